/*
 * Finds the application class by name at runtime and calls its getApplication, getContext and
 * stopService members through reflection, so callers need no compile-time link to that class. The
 * keypad table maps each dialer digit to its letters string resource.
 */
package com.valrivio.fuzeapp.base

import android.app.Application
import android.content.Context
import com.valrivio.fuzeapp.R

object FuzeApplication {
    private fun getApplicationClassName(): String {
        // The two literals differ, so this returns the BaseFuzeApplication name.
        return if ("fuze" == "mdm") {
            "com.valrivio.fuzeapp.base.MAMFuzeApplication"
        } else {
            "com.valrivio.fuzeapp.base.BaseFuzeApplication"
        }
    }

    @JvmStatic
    fun getApplication(): Application {
        // Invoked with a null receiver, so getApplication must be static on the resolved class; a
        // missing class or method throws.
        return Class.forName(getApplicationClassName())
                .getMethod("getApplication")
                .invoke(null) as Application
    }

    @JvmStatic
    fun getContext(): Context {
        return Class.forName(getApplicationClassName())
                .getMethod("getContext")
                .invoke(null) as Context
    }

    @JvmStatic
    fun stopService() {
        // Unlike the two getters, stopService is called as an instance method on the object that
        // getApplication returns.
        Class.forName(getApplicationClassName())
                .getMethod("stopService")
                .invoke(getApplication())
    }

    /**
     * Indexed by digit, so index 2 gives R.string.keypad_letters_2.
     */
    @JvmField
    val KEYPAD_STRINGS_REF = intArrayOf(
            R.string.keypad_letters_0,
            R.string.keypad_letters_1,
            R.string.keypad_letters_2,
            R.string.keypad_letters_3,
            R.string.keypad_letters_4,
            R.string.keypad_letters_5,
            R.string.keypad_letters_6,
            R.string.keypad_letters_7,
            R.string.keypad_letters_8,
            R.string.keypad_letters_9)
}
