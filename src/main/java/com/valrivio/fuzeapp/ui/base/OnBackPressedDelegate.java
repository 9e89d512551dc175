/*
 * Returns true when it consumed the back press itself.
 */
package com.valrivio.fuzeapp.ui.base;

public interface OnBackPressedDelegate {
    boolean handleBackPressed();
}
