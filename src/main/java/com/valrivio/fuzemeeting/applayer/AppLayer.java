/*
 * Singleton bridge to the native layer: wraps native handles in Java objects, decodes result
 * codes, maps error codes to localized strings and records whether setup has run. Error text comes
 * from a native call naming a string resource, which is looked up in lower case, with the raw code
 * or input as the fallback.
 */
package com.valrivio.fuzemeeting.applayer;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.valrivio.fuzemeeting.applayer.model.Application;
import com.valrivio.fuzemeeting.log.FuzeLogger;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Locale;

public class AppLayer extends AppLayerJNI {
    private static AppLayer instance;
    private boolean initialized = false;

    private String resolveStringResource(Context context, String resourceName) throws Resources.NotFoundException {
        String packageName = context.getPackageName();
        Resources resources = context.getResources();
        // Lowercasing with the root locale keeps the lookup independent of the device language;
        // getIdentifier gives 0 when nothing matches, and that becomes NotFoundException.
        String lowerCaseName = resourceName.toLowerCase(Locale.ROOT);
        int identifier = resources.getIdentifier(lowerCaseName, "string", packageName);
        if (identifier != 0) {
            return context.getString(identifier);
        }
        throw new Resources.NotFoundException("resource name " + lowerCaseName + " was not found. getIdentifier returned " + Integer.toString(identifier) + ".");
    }

    public static String convertCStringToJniSafeString(byte[] bytes) {
        try {
            return new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException unused) {
            return "";
        }
    }

    public static AppLayer getInstance() {
        if (instance == null) {
            instance = new AppLayer();
        }
        return instance;
    }

    // Wraps each native handle in an instance of cls, built through its first constructor that takes arguments.
    public static <T> T[] getItemsFromHandles(long[] handles, Class<T> cls) {
        ArrayList arrayList = new ArrayList();
        for (long handle : handles) {
            Object item = null;
            try {
                // The chosen constructor must take one long; otherwise newInstance throws
                // IllegalArgumentException, which is caught below.
                int length = cls.getConstructors().length;
                int i = 0;
                while (true) {
                    if (i < length) {
                        Constructor<?> constructor = cls.getConstructors()[i];
                        if (constructor.getParameterTypes().length > 0) {
                            item = constructor.newInstance(handle);
                            break;
                        }
                        i++;
                    } else {
                        break;
                    }
                }
            } catch (InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                // Failed or impossible constructions drop that handle, so the result can be
                // shorter than handles.
                FuzeLogger.error(Log.getStackTraceString(e));
            }
            if (item != null) {
                arrayList.add(item);
            }
        }
        // Array.newInstance gives an array of the real element type, so the cast to T[] holds.
        return (T[]) arrayList.toArray((Object[]) Array.newInstance(cls, arrayList.size()));
    }

    public static boolean isFailure(long result) {
        // True only when bits 30 and 31 are set and no higher bit is: 0xC0000001 >> 30 is 3,
        // 0x40000000 >> 30 is 1, and negative values count as success.
        return (result >> 30) == 3;
    }

    public static boolean isFlagSet(long flags, long flag) {
        // Every bit of flag must be set: flags 0b0110 passes flag 0b0100 but not 0b0101; a zero
        // flag always passes.
        return (flags & flag) == flag;
    }

    public static boolean isSuccess(long result) {
        return (result >> 30) != 3;
    }

    public static void releaseArray(AppLayerHandle[] handles) {
        releaseArray(handles, null);
    }

    public static void releaseArray(AppLayerHandle[] handles, AppLayerHandle keep) {
        for (AppLayerHandle current : handles) {
            // Compared by native value, so every entry sharing keep's handle stays unreleased.
            if (keep == null || current.handle() != keep.handle()) {
                current.release();
            }
        }
    }

    public long fuzeapp_initializeApplication(Application application) {
        long result = application.initializeApplication();
        // Set whatever code comes back; check the returned value with isSuccess.
        this.initialized = true;
        return result;
    }

    public void fuzeapp_initializeApplicationNoMeetings(Application application, String sipAddress) {
        // SIP audio is set up before the rest of the application, the order the second method's
        // name calls for.
        application.initializeSIPAudio(sipAddress);
        application.initializeApplicationAfterSIPAudio();
        this.initialized = true;
    }

    public String getStringForError(Context context, long error) {
        String resourceName = getStringResrouceNameForError(error);
        String message;
        try {
            message = resolveStringResource(context, resourceName);
        } catch (Resources.NotFoundException e) {
            FuzeLogger.error(Log.getStackTraceString(e));
            // On a miss the decimal code is returned, so 42 yields "42".
            message = String.valueOf(error);
        }
        return message;
    }

    public String getStringForError(Context context, String errString) {
        // The input is the resource name itself and comes back unchanged on a miss.
        String ret = errString;
        try {
            ret = resolveStringResource(context, errString);
        } catch (Resources.NotFoundException e) {
            FuzeLogger.error(Log.getStackTraceString(e));
        }
        return ret;
    }

    public boolean isInitialized() {
        return this.initialized;
    }

    public void release(AppLayerHandle appLayerHandle) {
        FuzeLogger.debug("Will release app layer handle " + Long.toString(appLayerHandle.handle()) + " onclass " + appLayerHandle.getClass().getName());
        // Only a non-zero handle reaches the native release; the caller's handle field is not
        // cleared here.
        if (appLayerHandle.isValid()) {
            super.release(appLayerHandle.handle());
        }
    }
}
