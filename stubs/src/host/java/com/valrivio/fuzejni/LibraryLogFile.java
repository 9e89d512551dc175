package com.valrivio.fuzejni;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the log file the native library FuzeJni writes (see FuzeJni): each line the app
 * logs through AppLayerJNI is appended, with its time, level and source, to one file a day named
 * "Fuze-yyyyMMdd.log" in the directory the app handed to initJni (its log cache path), where the
 * app's log collector and cleaner look for "Fuze…" files. Before initJni nothing is written.
 */
final class LibraryLogFile {

    private LibraryLogFile() {
    }

    static synchronized void append(String level, String file, int line, String message) {
        String dir = FuzeJni.get(FuzeJni.APPLICATION, "tempDir", "");
        if (dir.isEmpty()) {
            return;
        }
        Date now = new Date();
        File log = new File(dir, "Fuze-" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(now) + ".log");
        try (Writer out = new FileWriter(log, true)) {
            out.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " " + level + " "
                    + file + ":" + line + " " + message + "\n");
        } catch (IOException e) {
            // A log line that can't be written is lost, as the library's would be.
        }
    }
}
