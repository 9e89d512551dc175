/*
 * Builds the pages of a two-page pager: position 1 is a ProfileFragment, and any other position,
 * including 0, is an NGChatFragment.
 */
package com.valrivio.fuzeapp.ui.profile.helper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.valrivio.fuzeapp.ui.ngchat.NGChatFragment;
import com.valrivio.fuzeapp.ui.profile.details.ProfileFragment;
import com.valrivio.fuzeapp.ui.widget.viewpager.FuzeViewPagerAdapter;

/**
 * Pager adapter for Profile (Details and chat) fragment
 */
public class ProfileChatPagerAdapter extends FuzeViewPagerAdapter {

    public ProfileChatPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // Must stay at 2 to match the single non-default case in getItem.
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            case 1 : fragment = new ProfileFragment(); break;
            default: fragment = new NGChatFragment(); break;
        }

        // Not retained, so each fragment is destroyed and rebuilt along with its activity and
        // loses its field state.
        fragment.setRetainInstance(false);
        return fragment;
    }
}
