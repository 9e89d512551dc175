/*
 * Forwards log messages to the AppLayer singleton, tagging each with the source file and line of
 * the code that called the logging method. The error, info and warning methods split the message
 * on newlines and send one entry per line. They do nothing until AppLayer reports it is
 * initialized, and debug discards its input. The crash method turns an uncaught throwable's
 * message and stack trace into a single error entry.
 */
package com.valrivio.fuzemeeting.log;

import com.valrivio.fuzemeeting.applayer.AppLayer;

import java.io.PrintWriter;
import java.io.StringWriter;

public class FuzeLogger {

    private static FileLine callerFileLine() {
        // Frame 0 is this method and frame 1 is the public log method, so frame 2 is that method's
        // caller; this only holds when it is called directly from error, info or warning.
        StackTraceElement[] st = new Throwable().getStackTrace();
        if (st.length > 2)
            return new FileLine(st[2].getFileName(), st[2].getLineNumber());
        else
            return new FileLine("", 0);
    }

    public static void crash(Thread thread, Throwable ex) {
        String msg = ex.getMessage();
        StringWriter stringWriter = new StringWriter();
        ex.printStackTrace(new PrintWriter(stringWriter));
        // If the throwable has no message, String concatenation writes "null" before the stack
        // trace.
        String body = msg + "\n" + stringWriter.toString();
        if (AppLayer.getInstance().isInitialized())
            AppLayer.getInstance().logError("uncaughtException", 0, body);
    }

    public static void debug(String _message) {
        return;
    }

    public static void error(String _message) {
        FileLine fl = callerFileLine();
        if (AppLayer.getInstance().isInitialized()) {
            // Each line becomes its own entry with the same file and line; for example "a\n\nb"
            // gives entries "a", "" and "b", while trailing newlines produce no entries.
            String[] tokens = _message.split("\n");
            for (String token : tokens) {
                AppLayer.getInstance().logError(fl.getFile(), fl.getLine(), token);
            }
        }
    }

    public static void info(String _message) {
        FileLine fl = callerFileLine();
        if (AppLayer.getInstance().isInitialized()) {
            String[] tokens = _message.split("\n");
            for (String token : tokens)
                AppLayer.getInstance().logInfo(fl.getFile(), fl.getLine(), token);
        }
    }

    public static void warning(String _message) {
        FileLine fl = callerFileLine();
        if (AppLayer.getInstance().isInitialized()) {
            String[] tokens = _message.split("\n");
            for (String token : tokens)
                AppLayer.getInstance().logWarn(fl.getFile(), fl.getLine(), token);
        }
    }

    private static class FileLine {
        private String file;
        private int line;

        public FileLine(String _file, int _line) {
            file = _file;
            line = _line;
        }

        public String getFile() {
            return file;
        }

        public int getLine() {
            return line;
        }

    }

}
