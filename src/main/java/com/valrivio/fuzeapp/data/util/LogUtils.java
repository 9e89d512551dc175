/*
 * Logging front end that sends each message either to a logback logger named "Fuze", which writes
 * to logcat, or to FuzeLogger, depending on a debug flag. init() configures logback on a
 * background thread. When the global settings are missing or in debug mode, it sets the level to
 * ALL and turns the flag on; otherwise the level is INFO. Until that thread finishes the flag is
 * false, so early messages go to FuzeLogger. The class also renders Intents and nested Bundles as
 * readable text and formats event messages.
 */
package com.valrivio.fuzeapp.data.util;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.android.LogcatAppender;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;

import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.provider.FuzeProvider;
import com.valrivio.fuzemeeting.applayer.AppLayer;
import com.valrivio.fuzemeeting.jni.application.IApplication;
import com.valrivio.fuzemeeting.log.FuzeLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.LoggerFactory;

import com.google.common.base.Joiner;

public final class LogUtils {

    private static LogUtils instance;
    /**
     * The cast requires logback to be the SLF4J binding; with another binding, class
     * initialisation throws ClassCastException.
     */
    private static final Logger logger = (Logger) LoggerFactory.getLogger("Fuze");
    /**
     * Volatile because it is written on init's background thread and read on whichever thread
     * logs.
     */
    private static volatile boolean debugEnabled = false;

    private LogUtils() {}

    /**
     * Arrays are expanded with Arrays.toString and nested Bundles recursively. For example, a
     * Bundle holding a=[1,2] prints as "Bundle[a=[1, 2]]", and a null Bundle prints as
     * "Bundle[null]".
     */
    private String bundleToString(Bundle bundle) {
        StringBuilder out = new StringBuilder("Bundle[");
        if (bundle == null) {
            out.append("null");
        } else {
            boolean first = true;
            for (String key : bundle.keySet()) {
                if (!first) {
                    out.append(", ");
                }
                out.append(key).append('=');
                Object value = bundle.get(key);
                if (value instanceof int[]) {
                    out.append(Arrays.toString((int[]) value));
                } else if (value instanceof byte[]) {
                    out.append(Arrays.toString((byte[]) value));
                } else if (value instanceof boolean[]) {
                    out.append(Arrays.toString((boolean[]) value));
                } else if (value instanceof short[]) {
                    out.append(Arrays.toString((short[]) value));
                } else if (value instanceof long[]) {
                    out.append(Arrays.toString((long[]) value));
                } else if (value instanceof float[]) {
                    out.append(Arrays.toString((float[]) value));
                } else if (value instanceof double[]) {
                    out.append(Arrays.toString((double[]) value));
                } else if (value instanceof String[]) {
                    out.append(Arrays.toString((String[]) value));
                } else if (value instanceof CharSequence[]) {
                    out.append(Arrays.toString((CharSequence[]) value));
                } else if (value instanceof Parcelable[]) {
                    out.append(Arrays.toString((Parcelable[]) value));
                } else if (value instanceof Bundle) {
                    out.append(bundleToString((Bundle) value));
                } else {
                    out.append(value);
                }
                first = false;
            }
        }
        out.append("]");
        return out.toString();
    }

    private void configureLogger() {
        LoggerContext logCtx = (LoggerContext) LoggerFactory.getILoggerFactory();
        // Resetting first clears any earlier configuration, so repeated calls do not stack
        // appenders.
        logCtx.reset();
        LogcatAppender logcatAppender = new LogcatAppender();
        PatternLayoutEncoder encoder = new PatternLayoutEncoder();
        encoder.setContext(logCtx);
        encoder.setPattern("[%thread] %msg%n");
        logcatAppender.setContext(logCtx);
        logcatAppender.setEncoder(encoder);
        // The encoder is started before the appender, which uses it to format every event.
        encoder.start();
        logcatAppender.start();
        // Detaching before adding the new appender leaves the logcat appender as the only output.
        logger.detachAndStopAllAppenders();
        Level logLevel = Level.INFO;
        // Missing settings are treated like debug mode, giving full logging.
        if (SettingManager.getInstance().getGlobalSettings() == null
                || SettingManager.getInstance().getGlobalSettings().isDebugMode()) {
            logLevel = Level.ALL;
            debugEnabled = true;
        }
        logger.setLevel(logLevel);
        FuzeProvider.setLogger(SettingManager.getInstance().getLogSettings().isDatabaseLoggingEnabled());
        logger.addAppender(logcatAppender);
    }

    private String intentToString(Intent intent) {
        if (intent == null) {
            return "";
        }
        // A null intent gives "", not "Bundle[null]".
        return intent.toString() + " " + bundleToString(intent.getExtras());
    }

    private boolean isDebugEnabled() {
        return debugEnabled;
    }

    private String formatMessage(String tag, String msg) {
        // For example, tag "Db" and message "x" become "<Db> x".
        return "<" + tag + "> " + msg;
    }

    public static LogUtils getInstance() {
        if (instance == null) {
            instance = new LogUtils();
        }
        return instance;
    }

    public static String makeLogTag(Class<?> cls) {
        return cls.getSimpleName();
    }

    @Deprecated
    public static String makeLogTag(String tag) {
        return tag;
    }

    /**
     * The flag is recomputed from the settings no matter which level is passed. Setting ALL while
     * debug mode is off still routes messages to FuzeLogger.
     */
    public static void setLogLevel(Level logLevel) {
        if (logger != null) {
            logger.setLevel(logLevel);
            debugEnabled = SettingManager.getInstance().getGlobalSettings().isDebugMode();
        }
    }

    /**
     * Messages reach FuzeLogger only while the debug flag is set.
     */
    public void debug(final String tag, final String msg) {
        if (logger != null && isDebugEnabled()) {
            FuzeLogger.debug(msg);
        }
    }

    public void debug(final String tag, final String msg, final Throwable throwable) {
        if (logger != null && isDebugEnabled()) {
            FuzeLogger.debug(msg);
        }
    }

    public void dumpIntent(final String tag, final Intent intent) {
        info(tag, intentToString(intent));
    }

    // In debug mode messages go through the logback logger, otherwise through FuzeLogger.
    public void error(final String tag, final String msg) {
        if (logger != null) {
            if (isDebugEnabled()) {
                logger.error("<{}> {}", tag, msg);
            } else {
                FuzeLogger.error(formatMessage(tag, msg));
            }
        }
    }

    /**
     * The throwable reaches only the logback path; FuzeLogger receives just the formatted text.
     */
    public void error(final String tag, final String msg, final Throwable throwable) {
        if (logger != null) {
            if (isDebugEnabled()) {
                logger.error("<{}> {}", tag, msg, throwable);
            } else {
                FuzeLogger.error(formatMessage(tag, msg));
            }
        }
    }

    public void info(final String tag, final String msg) {
        if (logger != null) {
            if (isDebugEnabled()) {
                logger.info("<{}> {}", tag, msg);
            } else {
                FuzeLogger.info(formatMessage(tag, msg));
            }
        }
    }

    public void info(final String tag, final String msg, final Throwable throwable) {
        if (logger != null) {
            if (isDebugEnabled()) {
                logger.info("<{}> {}", tag, msg, throwable);
            } else {
                FuzeLogger.info(formatMessage(tag, msg));
            }
        }
    }

    public void infoNoFileLine(final String tag, final String msg) {
        if (logger != null) {
            if (isDebugEnabled()) {
                logger.info("<{}> {}", tag, msg);
            } else if (AppLayer.getInstance().isInitialized()) {
                for (String line : msg.split("\n")) {
                    AppLayer.getInstance().logInfo("", 0, line);
                }
            }
        }
    }

    /**
     * Asynchronous, so messages logged right after this call may still take the FuzeLogger path.
     */
    public void init() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                configureLogger();
            }
        }).start();
    }

    /**
     * Properties print as the set of flag names in debug mode and as a decimal number otherwise;
     * the error code prints in hex. For example, type 2, action 1 and error code 255 give " type=2
     * properties = {...} action = 1 errorCode = ff".
     */
    public void logEventMsg(final String tag, final String msg, final long control, final int type, final long properties, final int action, final long errorCode) {
        String tempProportiesDebug = Long.toString(properties);
        if (isDebugEnabled()) {
            List<String> list = new ArrayList<>();
            for (IApplication.Properties it : IApplication.Properties.values()) {
                if (AppLayer.isFlagSet(properties, it.swigValue()) && it != IApplication.Properties.None) {
                    list.add(String.valueOf(it));
                }
            }
            tempProportiesDebug = "{" + Joiner.on(",").skipNulls().join(list) + "}";
        }
        StringBuilder eventMessage = new StringBuilder();
        eventMessage.append(new String());
        eventMessage.append(msg);
        eventMessage.append(" type=").append(Integer.toString(type));
        eventMessage.append(" properties = ").append(tempProportiesDebug);
        eventMessage.append(" action = ").append(Integer.toString(action));
        eventMessage.append(" errorCode = ").append(Long.toHexString(errorCode));
        debug(tag, eventMessage.toString());
    }

    /**
     * Always sent through logback at trace level. At INFO level it is filtered out, so it appears
     * only when the level is ALL.
     */
    public void verbose(final String tag, final String msg) {
        if (logger != null) {
            logger.trace("<{}> {}", tag, msg);
        }
    }

    public void warn(final String tag, final String msg) {
        if (logger != null) {
            if (isDebugEnabled()) {
                logger.warn("<{}> {}", tag, msg);
            } else {
                FuzeLogger.warning(formatMessage(tag, msg));
            }
        }
    }

    public void warn(final String tag, final String msg, final Throwable throwable) {
        if (logger != null) {
            if (isDebugEnabled()) {
                logger.warn("<{}> {}", tag, msg, throwable);
            } else {
                FuzeLogger.warning(formatMessage(tag, msg));
            }
        }
    }
}
