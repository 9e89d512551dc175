package com.valrivio.fuzeapp.ui.base;

import com.valrivio.fuzeapp.ui.main.nav.FuzeBottomNavigationController;

/**
 * Gives access to the screen's bottom navigation bar, e.g. for a board that shows it again.
 */
public interface BottomBarProvider {

    FuzeBottomNavigationController getBottomBar();
}
