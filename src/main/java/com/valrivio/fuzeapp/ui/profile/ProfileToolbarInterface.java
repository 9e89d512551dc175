/*
 * Gives access to the profile toolbar through this interface alone.
 */
package com.valrivio.fuzeapp.ui.profile;

import com.valrivio.fuzeapp.ui.profile.view.ProfileToolbar;

public interface ProfileToolbarInterface {
    public abstract ProfileToolbar getToolbar();
}
