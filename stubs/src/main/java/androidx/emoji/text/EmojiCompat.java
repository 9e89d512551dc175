// Stand-in for androidx.emoji's EmojiCompat, which no registry here serves: only the members the app
// calls. It keeps the one instance made from the given configuration; the platform's emoji font draws.
package androidx.emoji.text;

public class EmojiCompat {
    private static volatile EmojiCompat instance;

    private final Config config;

    private EmojiCompat(Config config) {
        this.config = config;
    }

    /** Sets up the single instance the first time; later calls return it unchanged. */
    public static EmojiCompat init(Config config) {
        if (instance == null) {
            synchronized (EmojiCompat.class) {
                if (instance == null) {
                    instance = new EmojiCompat(config);
                }
            }
        }
        return instance;
    }

    /** The configuration an instance is made from. */
    public abstract static class Config {
    }
}
