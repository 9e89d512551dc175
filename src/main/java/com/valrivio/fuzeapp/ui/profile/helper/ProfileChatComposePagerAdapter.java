/*
 * Builds the pages of a three-page pager: position 1 is a ProfileFragment, position 2 a
 * ComposeMessageFragment, and any other position an NGChatFragment. Each new fragment is set to
 * keep its instance when the activity is recreated.
 */
package com.valrivio.fuzeapp.ui.profile.helper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.valrivio.fuzeapp.ui.compose.ComposeMessageFragment;
import com.valrivio.fuzeapp.ui.ngchat.NGChatFragment;
import com.valrivio.fuzeapp.ui.profile.details.ProfileFragment;
import com.valrivio.fuzeapp.ui.widget.viewpager.FuzeViewPagerAdapter;

/**
 * Pager adapter for Profile (chat, details and compose) fragment
 *
 */
public class ProfileChatComposePagerAdapter extends FuzeViewPagerAdapter {

    public ProfileChatComposePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // This count must match the positions handled in getItem; raising it without adding a case
        // makes each extra page a chat fragment.
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            case 1:
            {
                fragment = new ProfileFragment();
                break;
            }
            case 2: {
                fragment = new ComposeMessageFragment();
                break;
            }
            // Covers position 0 and any position outside 1 and 2.
            default: {
                fragment = new NGChatFragment();
                break;
            }
        }

        // A retained fragment outlives activity recreation, so its fields persist across
        // configuration changes.
        fragment.setRetainInstance(true);
        return fragment;
    }
}
