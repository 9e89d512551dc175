package com.valrivio.fuzeapp.ui.base;

import androidx.fragment.app.Fragment;

/**
 * Listener that container (usually activity) implements to be notified about back button pressed in fragment
 */
public interface OnBackPressedFragmentListener {
    /**
     * when called it means that fragment want to be closed,
     * which means that you have to navigate fragment to another place
     * @param fragment - that wants to navigate back
     */
    void onBackPressedFragment(Fragment fragment);
}
