package host;

/**
 * Stand-in for the desktop-mode system service ("desktopmode") of a phone that drives a desk
 * monitor, which Robolectric's Android does not have: a device, so a plain host class. It reports
 * the state the device is in through the members the app reads by reflection (DeXUtils:
 * getDesktopModeState, then the state's getEnabled and getDisplayType against its ENABLED and
 * DISPLAY_TYPE_DUAL). A test gives the device this service on the application's context
 * (ShadowContextImpl.setSystemService) and moves it between states with setState.
 */
public final class DesktopModeService {

    /** The desktop mode as the service reports it. */
    public static final class State {
        public static final int DISABLED = 0;
        public static final int ENABLED = 1;
        public static final int DISPLAY_TYPE_STANDALONE = 0;
        public static final int DISPLAY_TYPE_DUAL = 1;

        private final int enabled;
        private final int displayType;

        public State(int enabled, int displayType) {
            this.enabled = enabled;
            this.displayType = displayType;
        }

        public int getEnabled() {
            return enabled;
        }

        public int getDisplayType() {
            return displayType;
        }
    }

    private volatile State state = new State(State.DISABLED, State.DISPLAY_TYPE_STANDALONE);

    public State getDesktopModeState() {
        return state;
    }

    /** The monitor connected or gone: the mode the device is in from now on. */
    public void setState(int enabled, int displayType) {
        state = new State(enabled, displayType);
    }
}
