/*
 * Gathers small standalone extension helpers: case-insensitive list search, string shortening,
 * view visibility, dialog showing, Parcel booleans, list element replacement and one-shot LiveData
 * observation. The Parcel pair stores a boolean as the int 1 or 0, so values must be read with
 * readBooleanCompat after being written with writeBooleanCompat.
 */
package com.valrivio.fuzeapp.util

import android.os.Parcel
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun ArrayList<String>.containsIgnoreCase(value: String) = this.any { it.equals(value, ignoreCase = true) }

/**
 * Keeps limit + 1 characters before the ellipsis when the string is longer than limit, e.g.
 * "abcdef".ellipsize(3) gives "abcd…".
 */
fun String.ellipsize(limit: Int): String {
    return if (this.length > limit) {
        "${this.substring(0, limit + 1)}${"\u2026"}"
    } else {
        this
    }
}

/**
 * Takes the text before the first space and after the last one, e.g. "Ann Marie Lee" becomes "Ann
 * Lee", and text without a space comes back unchanged.
 */
fun String.firstAndLastWord() = if (this.contains(" ")) {
    val firstWord = this.substringBefore(" ")
    val lastWord = this.substringAfterLast(" ")
    "$firstWord $lastWord"
} else {
    this
}

fun <T> List<T>.hasOnlyOneElement() = this.size == 1

fun View.hide() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun DialogFragment.showAllowingStateLoss(manager: FragmentManager, tag: String?) {
    val fragmentTransaction = manager.beginTransaction()
    fragmentTransaction.add(this, tag)
    // Unlike commit, this does not throw when the manager's state has already been saved.
    fragmentTransaction.commitAllowingStateLoss()
}

/**
 * Any stored int other than 1 reads as false.
 */
fun Parcel.readBooleanCompat() = 1 == this.readInt()
fun Parcel.writeBooleanCompat(bool: Boolean) = writeInt(if (bool) 1 else 0)

/**
 * Returns a new list in which every element matching block is replaced, not only the first one.
 */
fun <T> List<T>.replace(newValue: T, block: (T) -> Boolean): List<T> {
    return this.map {
        if (block.invoke(it)) {
            return@map newValue
        }
        it
    }
}

fun View.show() {
    visibility = View.VISIBLE
}

/** Allows an Observer to receive a single callback and then immediately get removed */
fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(t: T?) {
            observer.onChanged(t)
            // Removes this wrapper, not the observer that was passed in, right after the first
            // value is forwarded.
            removeObserver(this)
        }
    })
}
