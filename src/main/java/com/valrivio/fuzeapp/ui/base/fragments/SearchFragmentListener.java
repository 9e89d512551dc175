/*
 * Back-press listener that also learns which recent search item the user picked.
 */
package com.valrivio.fuzeapp.ui.base.fragments;

import com.valrivio.fuzeapp.ui.base.OnBackPressedFragmentListener;

public interface SearchFragmentListener extends OnBackPressedFragmentListener {

    void onRecentSearchOnItemSelected(String selectedItem);
}
