/*
 * Pager adapter for main search that decides which tabs exist, creates each tab's fragment and
 * reports each tab's board type. The constructor rebuilds the static ITEMS list, which
 * MainSearchBoardViewPager also reads, so each new adapter resets the tab set that both classes
 * see. People, groups and departments tabs get a SearchableMainContactsFragment with a forced sort
 * type and a click handler that opens the contact's chat. The messages and files tabs get chat
 * search fragments. The constructor also creates a ChatSearchMentionsController from the context
 * and the toolbar listener, which is exposed through a getter.
 */
package com.valrivio.fuzeapp.ui.main.search;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.ContactActionEvent;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.domain.model.meetings.Meeting;
import com.valrivio.fuzeapp.ui.base.boards.BoardType;
import com.valrivio.fuzeapp.ui.base.fragments.EditTextToolbarListener;
import com.valrivio.fuzeapp.ui.base.fragments.RecyclerViewItemClickHandlerDelegate;
import com.valrivio.fuzeapp.ui.chatsearch.ChatSearchFileFragment;
import com.valrivio.fuzeapp.ui.chatsearch.ChatSearchMessagesFragment;
import com.valrivio.fuzeapp.ui.contacts.ContactsSortType;
import com.valrivio.fuzeapp.ui.contacts.SearchableMainContactsFragment;
import com.valrivio.fuzeapp.ui.contacts.model.ContactsItem;
import com.valrivio.fuzeapp.ui.main.nav.FuzeBottomNavigationController;
import com.valrivio.fuzeapp.ui.ngchat.mentions.ChatSearchMentionsController;
import com.valrivio.fuzeapp.ui.widget.viewpager.BoardViewPagerAdapter;
import com.valrivio.fuzeapp.util.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchFragmentPagerAdapter extends BoardViewPagerAdapter {

    /**
     * Tab values in page order. The list is static, so it is shared by every instance and by
     * MainSearchBoardViewPager.
     */
    final static public List<Integer> ITEMS = new ArrayList<>();

    public EditTextToolbarListener mListener;
    public ChatSearchMentionsController mController;

    private final Context context;

    /**
     * Click delegate for contact results: a contact click opens that contact's chat view and then
     * posts a VIEW_PROFILE event, while call and meeting clicks do nothing.
     */
    private static class SearchItemClickHandler implements RecyclerViewItemClickHandlerDelegate{

        private final Context context;

        SearchItemClickHandler(Context context) {

            this.context = context;
        }

        @Override
        public void handleContactItemClicked(ContactsItem contactsItem, Bundle bundle) {
			// The phone number is passed only when the contact has no NG account; otherwise null
			// goes in its place and the account identifies the contact.
			context.startActivity(IntentUtils.buildIntentContactChatView(
					contactsItem.getContactId(),
					contactsItem.getDisplayName(),
					TextUtils.isEmpty(contactsItem.getNGAccount()) ? contactsItem.getPhoneNumber() : null,
					contactsItem.getNGAccount(),
					contactsItem.getConversationId(),
                    contactsItem.isGroup()));

			BusProvider.getInstance().post(new ContactActionEvent(ContactActionEvent.ContactAction.VIEW_PROFILE));
        }

        @Override
        public void handleCallItemClicked(CallData callData) {
            // Do nothing
        }

        @Override
        public void handleMeetingClicked(Meeting meeting) {
            // Do nothing
        }
    }

    public SearchFragmentPagerAdapter(FragmentManager fm, Context context, EditTextToolbarListener listener) {
        super(fm);
        this.context = context;
        this.mListener = listener;
        // The context must be an AppCompatActivity, or this cast throws.
        mController = new ChatSearchMentionsController((AppCompatActivity) context, mListener);

        // Building tabs
        ITEMS.clear();
        // People and groups are always present, at positions 0 and 1.
        ITEMS.add(MainSearchBoardViewPager.TAB_INDEX_PEOPLE);
        ITEMS.add(MainSearchBoardViewPager.TAB_INDEX_GROUPS);

        // Departments appear only when rolodex search is off. When it is on, the later tabs each
        // move down one position.
        if (!UserCapabilities.isRolodexSearchEnabled()) {
            ITEMS.add(MainSearchBoardViewPager.TAB_INDEX_DEPARTMENTS);
        }

        // Inject chat search tabs requirements for chat search
        if (SettingManager.getInstance().getCitadelAccountConfig().isChatSearchEnabled() &&
                UserCapabilities.isChatFeatureEnabled()) {

            // Messages and files are added together, and only when both the account config and the
            // user's capabilities allow chat.
            ITEMS.add(MainSearchBoardViewPager.TAB_INDEX_MESSAGES);
            ITEMS.add(MainSearchBoardViewPager.TAB_INDEX_FILES);
        }
    }

    /**
     * Maps the page position, not the tab value, to a sort type: 1 gives GROUPS, 2 gives
     * DEPARTMENTS, and any other position gives ALL.
     */
    private ContactsSortType getSortTypeForPosition(final int position) {
        switch (position) {
            case 1:
                return ContactsSortType.GROUPS;

            case 2:
                return ContactsSortType.DEPARTMENTS;

            default:
                return ContactsSortType.ALL;
        }
    }


        @Override
        public BoardType getBoardTypeAt(int position) {
            // Same mapping as MainSearchBoardViewPager.getBoardTypeAt: position to tab value to
            // board type, with PEOPLE as the fallback.
            final Integer tabValue = ITEMS.get(position);
            switch (tabValue) {
                case MainSearchBoardViewPager.TAB_INDEX_DEPARTMENTS:
                    return BoardType.DEPARTMENTS;
                case MainSearchBoardViewPager.TAB_INDEX_MESSAGES:
                    return BoardType.MESSAGES;
                case MainSearchBoardViewPager.TAB_INDEX_GROUPS:
                    return BoardType.GROUPS;
                case MainSearchBoardViewPager.TAB_INDEX_FILES:
                    return BoardType.FILES;
            }

            return BoardType.PEOPLE;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;

            // A new fragment is built on every call. Every tab value except messages and files
            // gets a contacts fragment.
            final Integer tabValue = ITEMS.get(position);
            switch (tabValue) {
                case MainSearchBoardViewPager.TAB_INDEX_MESSAGES:
                    fragment = new ChatSearchMessagesFragment();
                    break;
                case MainSearchBoardViewPager.TAB_INDEX_FILES:
                    fragment = new ChatSearchFileFragment();
                    break;
                default:
                    fragment = new SearchableMainContactsFragment();
                    ((SearchableMainContactsFragment) fragment).setForceSortType(getSortTypeForPosition(position));
                    ((SearchableMainContactsFragment) fragment).setRecyclerViewItemClickHandlerDelegate(new SearchItemClickHandler(context));
            }

            return fragment;
        }

        @Override
        public int getCount() {
            // Follows ITEMS, so a later adapter's constructor also changes the count reported
            // here.
            return ITEMS.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "ASDASD";
        }

    public ChatSearchMentionsController getChatSearchMentionsController() {
        return mController;
    }

    /**
     * Lookups by bottom-navigation tab are not supported here: the board type is null and the
     * position is -1.
     */
    @Override
    public BoardType getBoardTypeAt(FuzeBottomNavigationController.Tab tab) {
        return null;
    }

    @Override
    public int getTabFragmentPosition(FuzeBottomNavigationController.Tab tab) {
        return -1;
    }
}
