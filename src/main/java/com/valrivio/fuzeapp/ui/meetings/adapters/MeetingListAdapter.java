/*
 * Drives a sectioned meeting list in a RecyclerView: a tab header switches between upcoming and
 * past meetings, and each day's meetings form a titled section below it. refresh() pulls both
 * lists from the meetings manager, splits each into same-day runs with groupMeetingsByDay, keeps
 * them in upcomingGroups and pastGroups, and shows the selected tab's groups through
 * updateSections. filterMeetings narrows the selected tab's groups by subject or id and also ends
 * in updateSections, so tab clicks, search and refresh all share tabSelected and searchQuery. Row
 * binding picks a subtitle from the meeting's kind and timing, and row or overflow taps lead to
 * joining, switching, a browser or a bottom-sheet menu.
 */
package com.valrivio.fuzeapp.ui.meetings.adapters;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.controller.FuzeMeetingsManager;
import com.valrivio.fuzeapp.data.layer.meetings.models.MeetingsGroup;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.domain.model.meetings.Meeting;
import com.valrivio.fuzeapp.ui.base.rvadapters.GroupsRecyclerViewAdapter;
import com.valrivio.fuzeapp.ui.base.rvadapters.sections.ListSection;
import com.valrivio.fuzeapp.ui.base.rvadapters.sections.PlaceholderHeader;
import com.valrivio.fuzeapp.ui.base.rvadapters.sections.Section;
import com.valrivio.fuzeapp.ui.base.rvadapters.sections.TabbedHeader;
import com.valrivio.fuzeapp.ui.meetings.MeetingObject;
import com.valrivio.fuzeapp.ui.meetings.MeetingsController;
import com.valrivio.fuzeapp.ui.meetings.adapters.viewholders.MeetingItemViewHolder;
import com.valrivio.fuzeapp.ui.meetings.adapters.viewholders.MeetingListEmptyHeaderViewHolder;
import com.valrivio.fuzeapp.ui.meetings.adapters.viewholders.SectionHeaderViewHolder;
import com.valrivio.fuzeapp.ui.meetings.adapters.viewholders.SimpleHeaderViewHolder;
import com.valrivio.fuzeapp.ui.meetings.adapters.viewholders.TabbedHeaderViewHolder;
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils;
import com.valrivio.fuzeapp.ui.meetings.views.MeetingDialogs;
import com.valrivio.fuzeapp.ui.ngchat.BottomSheetAdapter;
import com.valrivio.fuzeapp.ui.ngchat.BottomSheetAdapterItem;
import com.valrivio.fuzeapp.ui.rooms.QuickRoomLauncherDialog;
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeBottomSheetDialog;
import com.valrivio.fuzeapp.ui.widget.util.FuzeTextViewUtils;
import com.valrivio.fuzeapp.ui.widget.util.FuzeTypefaceManager;
import com.valrivio.fuzeapp.util.DateStringsUtil;
import com.valrivio.fuzeapp.util.IntentUtils;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.StringHighlighter;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelEventsHelper;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelManager;
import com.valrivio.fuzeapp.util.realwear.RealWearUtils;
import com.valrivio.fuzemeeting.applayer.model.Application;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Sections follow a fixed layout: id 1 is the tab header, which refresh adds only for non-room
 * accounts, and values from 2 upward hold either one section per day group or, when there are
 * none, a placeholder header.
 */
public class MeetingListAdapter extends GroupsRecyclerViewAdapter<Meeting, MeetingItemViewHolder,
        SectionHeaderViewHolder> {

    /**
     * Value of tabSelected and of the TabbedHeader choice for the upcoming tab; the past tab uses
     * the bare literal 1 in onPastTabClicked and refresh.
     */
    public static final int UPCOMING_TAB_INDEX = 0;
    /**
     * Used only to format the numeric meeting id shown as the menu title for non-external
     * meetings.
     */
    private final Application application = new Application();
    /**
     * Full, unfiltered day groups for each tab, rebuilt by refresh; filterMeetings only reads
     * them, so a tab click with an empty query can show the full list again.
     */
    private final List<MeetingsGroup> upcomingGroups = new ArrayList<>();
    private final List<MeetingsGroup> pastGroups = new ArrayList<>();
    /**
     * 0 for upcoming, 1 for past; starts at 0, so the first refresh shows upcoming meetings.
     * Written only by updateTabs and read by refresh, filterMeetings and the search tracking.
     */
    private int tabSelected;
    /**
     * Last query passed to filterMeetings; null until the first search. While null or empty, tab
     * clicks show the full groups and row taps are tracked as plain joins.
     */
    private String searchQuery;
    /**
     * Used for strings, browser intents and the switch dialog; joining casts it to Activity, so it
     * must be an Activity by then. It is separate from the base adapter's getContext().
     */
    private Context context;
    /**
     * Optional; while null the empty-list header is bound without decoration.
     */
    private MeetingListEmptyDecorator emptyListDecorator;

    public MeetingListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Overflow button handler: opens the per-meeting bottom sheet and records a menu event; the
     * clicked view is not used.
     */
    private void onOverflowClicked(Meeting meeting, View v) {
        showMeetingMenu(meeting);
        MixPanelEventsHelper.trackMeetingList(MixPanelManager.MENU, null);
    }

    /**
     * Confirm action of the switch dialog: starts the chosen meeting without asking again.
     */
    private void joinMeetingDirectly(Meeting meeting) {
        startMeeting(meeting);
    }

    /**
     * Cancel action of the switch dialog, so declining leaves the current meeting running.
     */
    private static void doNothing() {
    }

    /**
     * Dispatches on the tapped row's type rather than its position, because which rows exist
     * differs per meeting. The dialog is dismissed after every tap, including the header row of
     * type 0, which matches no case.
     */
    private void onMenuItemSelected(List<BottomSheetAdapterItem> items,
                                    Meeting meeting, FuzeBottomSheetDialog dialog,
                                    BottomSheetAdapter.ItemHolder holder, int position) {

        switch (items.get(position).getType()) {
            case 5:
                IntentUtils.openUrlOnBrowser(context, meeting.getCalendarLink());
                MixPanelEventsHelper.trackMeetingList("viewCalendar", MixPanelManager.ROW_MENU);
                break;
            case 4:
                MeetingsController.exitActiveMeeting();
                break;
            case 3:
                QuickRoomLauncherDialog
                        .with(context, meeting.getId())
                        .show();
                MixPanelEventsHelper.trackMeetingList(MixPanelManager.LAUNCH_IN_ROOM, null);
                break;
            case 2:
                copyMeetingLink(meeting);
                break;
            case 1:
                // External meetings open in the browser at the provider's URL; the analytics event
                // is sent only when the provider maps to a non-empty event name.
                if (meeting.isExternalMeeting()) {
                    IntentUtils.openUrlOnBrowser(context, meeting.getExternalJoinUrl());
                    String event = MixPanelEventsHelper.getExternalJoinEvent(meeting.getExternalProvider());
                    if (!TextUtils.isEmpty(event)) {
                        MixPanelEventsHelper.trackMeetingList(event, MixPanelManager.ROW_MENU);
                    }
                } else {
                    // Internal meetings go through joinOrSwitchMeeting, which asks first when
                    // another meeting is active.
                    joinOrSwitchMeeting(meeting);
                    MixPanelEventsHelper.trackMeetingList("join", MixPanelManager.ROW_MENU);
                }
                break;
        }
        dialog.dismiss();
    }

    /**
     * Picks one of three format resources by size: minFormat takes the minutes, hrFormat the whole
     * hours, hrMinuteFormat the hours and the remaining minutes.
     */
    private String formatMinutes(int minutes, int minFormat, int hrFormat, int hrMinuteFormat) {
        // Zero or negative counts are shown as one minute, so a meeting ending within the current
        // minute, or already past, reads as 1 minute rather than 0 or a negative number.
        if (minutes <= 0) minutes = 1;

        if (minutes < 60) {
            return StringUtils.getFormattedStringApplayer(minFormat, minutes);

        } else {
            // Example: 135 gives hours 2 and remainder 15, so hrMinuteFormat gets 2 and 15; 120
            // gives remainder 0 and uses hrFormat with 2; 45 stays below 60 and uses minFormat
            // with 45.
            int hours = minutes / 60;
            int remainingMinutes = minutes % 60;
            if (remainingMinutes == 0) {
                return StringUtils.getFormattedStringApplayer(hrFormat, hours);
            }
            return StringUtils.getFormattedStringApplayer(hrMinuteFormat, hours, remainingMinutes);
        }
    }

    /**
     * Builds the bottom-sheet menu for one meeting. Join and copy link are always added; room
     * launch only for internal meetings, exit only when this meeting is the active one, and
     * calendar view only for external meetings, in that order.
     */
    private void showMeetingMenu(final Meeting meeting) {
        FuzeBottomSheetDialog dialog = new FuzeBottomSheetDialog(getContext());
        // External meetings are titled by their subject, internal ones by the meeting id label
        // followed by the formatted numeric id.
        String headerTitle = meeting.isExternalMeeting()
                ? meeting.getSubject()
                : context.getString(R.string.lkid_meeting_id) + ": " + application.fetchFormattedMeeting(String.valueOf(meeting.getId()));

        List<BottomSheetAdapterItem> items = new ArrayList<>();

        // Item types: 0 header, 1 join, 2 copy link, 3 launch in room, 4 exit meeting, 5 view in calendar
        items.add(new BottomSheetAdapterItem(0,
                headerTitle, R.color.generic_text_color,
                0, R.color.app_bg, false));

        // External meetings get the provider-specific join text and the teal video icon; internal
        // ones the plain join text and the purple join icon.
        BottomSheetAdapterItem joinItem = new BottomSheetAdapterItem(1,
                meeting.isExternalMeeting() ? StringUtils.getFormattedStringApplayer(R.string.join_3rd_party_meeting, meeting.getExternalProviderName()) : context.getString(R.string.lkid_join_meeting),
                R.color.generic_text_action_color,
                meeting.isExternalMeeting() ? R.drawable.call_video_teal_no_margin : R.drawable.join_meeting_purple,
                R.color.app_bg, false);
        joinItem.setTintIconColor(R.color.generic_text_action_color);
        items.add(joinItem);

        BottomSheetAdapterItem linkItem = new BottomSheetAdapterItem(2,
                context.getString(R.string.lkid_copy_meeting_url),
                R.color.generic_text_color, R.drawable.link_purple, R.color.app_bg, false);
        linkItem.setTintIconColor(R.color.bottom_sheet_generic_icon);
        items.add(linkItem);

        if (!meeting.isExternalMeeting()) {
            BottomSheetAdapterItem roomItem = new BottomSheetAdapterItem(3,
                    context.getString(R.string.fuzeloc_room_join_menu_item),
                    R.color.generic_text_color, R.drawable.launch_room_purple, R.color.app_bg, false);
            roomItem.setTintIconColor(R.color.bottom_sheet_generic_icon);
            items.add(roomItem);
        }
        // The active meeting is matched by numeric id, so a different Meeting object with the same
        // id still gets the exit row.
        Meeting activeMeeting = MeetingUtils.getActiveMeeting();
        if (activeMeeting != null && meeting.getId() == activeMeeting.getId()) {
            items.add(new BottomSheetAdapterItem(
                    4,
                    context.getString(R.string.lkid_exit_meeting),
                    0,
                    R.drawable.icon_exit,
                    R.color.app_bg,
                    false
            ));
        }
        if(meeting.isExternalMeeting()){

            BottomSheetAdapterItem calendarItem = new BottomSheetAdapterItem(5,
                    context.getString(R.string.view_in_calendar),
                    R.color.generic_text_color, R.drawable.meeting_no_padding, R.color.app_bg, false);
            calendarItem.setTintIconColor(R.color.bottom_sheet_generic_icon);
            items.add(calendarItem);
        }

        BottomSheetAdapter adapter = new BottomSheetAdapter(getContext(), items);
        // The lambda captures items and dialog so onMenuItemSelected can read the tapped row's
        // type and close the sheet.
        adapter.setOnItemClickListener((holder, position) -> onMenuItemSelected(items, meeting, dialog, holder, position));
        // Inflated with no parent because the view becomes the dialog's content.
        View bottomMainView = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_main, null);
        RecyclerView itemContainer = bottomMainView.findViewById(R.id.recyclerView);
        itemContainer.setHasFixedSize(true);
        itemContainer.setLayoutManager(new LinearLayoutManager(getContext()));
        itemContainer.setAdapter(adapter);
        dialog.setContentView(bottomMainView);
        dialog.show();
    }

    /**
     * Hides the keyboard, records the join in search analytics, then hands MeetingsController a
     * MeetingObject carrying the meeting's id and subject and marked as joined from the list.
     */
    private void startMeeting(Meeting meeting) {
        UiUtil.hideInputMethod((Activity) context);

        // The search event carries only the query length (0 for null or empty), the current tab's
        // name and the action.
        MixPanelEventsHelper.trackSearch("meetings", TextUtils.isEmpty(searchQuery) ? 0 : searchQuery.length(),
                tabSelected == UPCOMING_TAB_INDEX ? "upcoming" : "past", "join");

        MeetingObject meetingObject = new MeetingObject();
        meetingObject.setMeetingId(String.valueOf(meeting.getId()));
        meetingObject.setMeetingName(meeting.getSubject());
        meetingObject.setJoinedBy("list");
        MeetingsController.startMeeting((Activity) context, meetingObject);
    }

    /**
     * Stores the choice and restyles both tabs: the selected one is marked selected and gets
     * typeface 3 and the main text colour, the other gets typeface 2 and the description colour.
     * Shown sections are left alone; the click handlers change those.
     */
    private void updateTabs(TabbedHeaderViewHolder tabbed, int choice) {
        tabSelected = choice;
        boolean isUpcoming = choice == UPCOMING_TAB_INDEX;
        tabbed.futureTab.setSelected(isUpcoming);
        tabbed.pastTab.setSelected(!isUpcoming);

        FuzeTextViewUtils.setTypeface(tabbed.futureTab, FuzeTypefaceManager.obtainTypeface(getContext(),
                isUpcoming ? 3 : 2));

        FuzeTextViewUtils.setTypeface(tabbed.pastTab, FuzeTypefaceManager.obtainTypeface(getContext(),
                isUpcoming ? 2 : 3));
        tabbed.futureTab.setTextColor(ResourceUtils.getColor(tabbed.itemView.getContext(),
                isUpcoming ? R.color.generic_text_color : R.color.generic_description_color));
        tabbed.pastTab.setTextColor(ResourceUtils.getColor(tabbed.itemView.getContext(),
                isUpcoming ? R.color.generic_description_color : R.color.generic_text_color));
    }

    /**
     * Replaces every section after the tab header with the given groups, or with a placeholder
     * header when the list is null or empty, then redraws the whole list.
     */
    private void updateSections(List<MeetingsGroup> groups) {
        // With no section 1, as for room accounts, this removal step does nothing; refresh clears
        // all sections before calling here.
        if (getSectionById(1) != null) {
            // Removing sections but the tabbed header (section 1)
            int firstSectionPosition = getSectionById(1).getPosition();
            // Sections are compared by position, not id, so everything shown below the tab header
            // is removed whatever its id.
            for (Section<Meeting> section : getSections()) {
                if (section.getPosition() > firstSectionPosition) {
                    removeSection(section.getId());
                }
            }
        }

        if (groups == null || groups.isEmpty()) {
            addPlaceholderHeader();
            notifyDataSetChanged();
        } else {
            for (int i = 0; i < groups.size(); i++) {
                // Group i is created and added with i + 2, leaving 1 to the tab header; the first
                // day group uses 2, the third uses 4.
                int index = i + 2;
                Section<Meeting> implementation = new ListSection<>(
                        index,
                        groups.get(i).getGroupTitle(),
                        2,
                        groups.get(i).getMeetings());
                addSection(index, implementation);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Added with 2, the value the first day group would otherwise get.
     */
    private void addPlaceholderHeader() {
        Section.SectionHeader placeHolderHeader = new PlaceholderHeader();
        addHeader(2, placeHolderHeader);
    }

    /**
     * Minutes from now until the meeting's end as an "ends in" string; after the end it shows one
     * minute because formatMinutes clamps.
     */
    private String getEndsInText(Meeting meeting) {
        int minutesUntilEnd = (int) DateStringsUtil.howManyMinutesUntil(meeting.getEndTime().getTime());
        return formatMinutes(minutesUntilEnd, R.string.lkid_ends_in_x_mins, R.string.lkid_ends_in_x_hour, R.string.lkid_ends_in_x_hr_x_m);
    }

    /**
     * Span from start to end in the plain duration strings, whatever the local variable is called.
     */
    private String getDurationText(long startTime, long endTime) {
        int minutesUntilStart = (int) DateStringsUtil.howManyMinutesBetween(startTime, endTime);
        return formatMinutes(minutesUntilStart, R.string.lkid_mins, R.string.lkid_hour, R.string.lkid_x_hr_x_m);
    }

    /**
     * Time of day only, in the device's 12- or 24-hour style; the day comes from the section
     * header.
     */
    private String formatStartTime(long startTime) {
        return DateUtils.formatDateTime(getContext(),
                startTime,
                DateUtils.FORMAT_SHOW_TIME);
    }

    /**
     * Minutes from now until the start as an "in N" string; called only from the starting-soon
     * branch of row binding.
     */
    private String getStartsInText(Meeting meeting) {
        int minutesUntilStart = (int) DateStringsUtil.howManyMinutesUntil(meeting.getStartTime().getTime());
        return formatMinutes(minutesUntilStart, R.string.lkid_in_x_mins, R.string.lkid_in_x_hour, R.string.lkid_in_x_hr_x_m);
    }

    /**
     * Groups consecutive meetings that share a day, each group titled with a friendly date header
     * from its first meeting's start. Each meeting is compared only with the one before it, so the
     * input must be ordered by start time for a day to form a single group; an empty list gives no
     * groups.
     */
    private List<MeetingsGroup> groupMeetingsByDay(List<Meeting> unsortedMeetingList) {
        List<MeetingsGroup> result = new ArrayList<>();
        if (unsortedMeetingList.size() > 0) {
            List<Meeting> child = new ArrayList<>();
            Meeting prev = unsortedMeetingList.get(0);
            for (Meeting curr : unsortedMeetingList) {
                Date prevDate = prev.getStartTime();
                Date currDate = curr.getStartTime();
                // prev starts as the first meeting, so the day test alone is false for it; the
                // equals check makes the first meeting open a group.
                if (DateStringsUtil.isDifferentDay(prevDate.getTime(), currDate.getTime()) || curr.equals(unsortedMeetingList.get(0))) {
                    child = new ArrayList<>();
                    result.add(new MeetingsGroup(currDate, DateStringsUtil.formatHumanFriendlyMeetingDateHeader(getContext(), currDate.getTime()), child));
                }
                // child always points at the newest group's list. Example: starts Mon 9:00, Mon
                // 14:00, Tue 8:00 give two groups, of two and one meetings.
                child.add(curr);
                prev = curr;
            }
        }
        return result;
    }

    /**
     * Copies the meeting's link as a raw URI labelled with the meeting URL string; if the
     * clipboard service is unavailable nothing is copied or tracked.
     */
    private void copyMeetingLink(Meeting meeting) {
        ClipboardManager clipboardManager =
                (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            MixPanelEventsHelper.trackMeetingList("copyLink", null);
            ClipData clipData;
            // External meetings use their join URL when it has non-blank text; otherwise, and for
            // every internal meeting, the access URL is used.
            if (meeting.isExternalMeeting() && !StringUtils.isNullOrWhiteSpace(meeting.getExternalJoinUrl())) {
                clipData = ClipData.newRawUri(getContext().getResources().getString(R.string.lkid_meeting_url), Uri.parse(meeting.getExternalJoinUrl()));
            } else {
                clipData = ClipData.newRawUri(getContext().getResources().getString(R.string.lkid_meeting_url), Uri.parse(meeting.getAccessUrl()));
            }
            clipboardManager.setPrimaryClip(clipData);
        }
    }

    /**
     * With another meeting active, asks before switching and joins only on confirm; with none
     * active, or this same meeting active, starts it directly.
     */
    private void joinOrSwitchMeeting(Meeting meeting) {
        Meeting activeMeeting = MeetingUtils.getActiveMeeting();
        if (activeMeeting != null && meeting.getId() != activeMeeting.getId()) {
            MeetingDialogs.showMeetingSwitchDialog((Activity) context,
                    meeting.getSubject(), String.valueOf(meeting.getId()),
                    () -> joinMeetingDirectly(meeting),
                    MeetingListAdapter::doNothing);
        } else {
            startMeeting(meeting);
        }
    }

    /**
     * Rows with id 0 are treated as calendar-only: they show the calendar text, and a tap opens
     * the calendar link instead of joining.
     */
    private boolean hasMeetingId(Meeting meeting) {
        return meeting.getId() != 0;
    }

    /**
     * True strictly between start and end; at the exact start or end millisecond it is false.
     */
    private boolean isOngoing(Meeting meeting) {
        return (meeting.getStartTime().getTime() < System.currentTimeMillis())
                && (meeting.getEndTime().getTime() > System.currentTimeMillis());
    }

    /**
     * Splits joinable internal rows into not-ended and ended.
     */
    private boolean hasNotEnded(Meeting meeting) {
        return meeting.getEndTime().getTime() > System.currentTimeMillis();
    }

    /**
     * Integer division truncates toward zero. Example: 59 min 59 s ahead gives 59 and counts as
     * soon, 60 min gives 60 and does not; a start already passed gives zero or less and also
     * counts.
     */
    private boolean isStartingSoon(Meeting meeting) {
        long minutes = (meeting.getStartTime().getTime() - System.currentTimeMillis()) / 1000 / 60;
        return minutes < 60;
    }

    /**
     * Chooses by holder class, not header type: simple headers get colour and height from their
     * type, the tab header is wired to the tab handlers and restyled from its stored choice, and
     * the empty-list header goes to the decorator.
     */
    @Override
    public void bindViewHolderForSectionHeader(SectionHeaderViewHolder holder, Section.SectionHeader header, boolean expanded) {
        if (holder instanceof SimpleHeaderViewHolder) {
            SimpleHeaderViewHolder simple = (SimpleHeaderViewHolder) holder;
            int headerType = header.getHeaderType();
            String headerTitle = header.getHeaderTitle();
            // Types 1 and 3 get the red background and all others the spacer colour; only type 1
            // gets a fixed 48 dp height, the rest wrap their content.
            holder.itemView.setBackgroundColor(ResourceUtils.getColor((headerType == 1 || headerType == 3) ?
                    R.color.red : R.color.spacer));
            holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, headerType == 1 ? (int) UiUtil.convertDpToPixel(48) : ViewGroup.LayoutParams.WRAP_CONTENT));
            simple.headerTextView.setText(headerTitle);
        } else if (holder instanceof TabbedHeaderViewHolder) {
            TabbedHeaderViewHolder tabbed = (TabbedHeaderViewHolder) holder;

            RealWearUtils.setRwContentDescription(tabbed.futureTab, R.string.lkid_upcoming);
            RealWearUtils.setRwContentDescription(tabbed.pastTab, R.string.meetings_tab_past);

            // Listeners are set on every bind so they capture the current header and holder; the
            // header keeps the choice, so a rebound holder shows the same tab.
            tabbed.futureTab.setOnClickListener(v -> onUpcomingTabClicked(header, tabbed, v));
            tabbed.pastTab.setOnClickListener(v -> onPastTabClicked(header, tabbed, v));

            // The cast requires a TabbedHeaderViewHolder to be bound only to a TabbedHeader.
            updateTabs(tabbed, ((TabbedHeader) header).getChoice());
        } else if (holder instanceof MeetingListEmptyHeaderViewHolder) {
            MeetingListEmptyHeaderViewHolder meetingsListHeaderViewHolder = (MeetingListEmptyHeaderViewHolder) holder;
            if (emptyListDecorator != null) {
                emptyListDecorator.decorateViewHolder(meetingsListHeaderViewHolder);
            }
        }
    }

    /**
     * Updates the header's stored choice and the tab styles first, because filterMeetings picks
     * its groups from tabSelected, which updateTabs sets. Then shows the full upcoming groups, or
     * reruns the current query against them.
     */
    private void onUpcomingTabClicked(Section.SectionHeader header, TabbedHeaderViewHolder tabbed, View v) {
        ((TabbedHeader) header).setChoice(UPCOMING_TAB_INDEX);
        updateTabs(tabbed, UPCOMING_TAB_INDEX);
        if (TextUtils.isEmpty(searchQuery)) {
            updateSections(upcomingGroups);
        } else {
            filterMeetings(searchQuery);
        }
        MixPanelEventsHelper.trackMeetingList("upcoming", null);
    }

    /**
     * Same steps for the past tab, choice 1; updateTabs must run before filterMeetings so the
     * filter reads pastGroups.
     */
    private void onPastTabClicked(Section.SectionHeader header, TabbedHeaderViewHolder tabbed, View v) {
        ((TabbedHeader) header).setChoice(1);
        updateTabs(tabbed, 1);
        if (TextUtils.isEmpty(searchQuery)) {
            updateSections(pastGroups);
        } else {
            filterMeetings(searchQuery);
        }
        MixPanelEventsHelper.trackMeetingList("past", null);
    }

    /**
     * Fills one row: title with search matches highlighted, start time and duration, then a
     * subtitle chosen in this order: external meeting, no id, not yet ended (ongoing, within the
     * hour, or later), ended. Ends by wiring the row and overflow taps.
     */
    @Override
    public void bindViewHolderForSectionItem(MeetingItemViewHolder holder, Meeting meeting, int maxItems) {
        // A null meeting leaves the holder as it was last bound.
        if (meeting == null) {
            return;
        }
        if (!TextUtils.isEmpty(meeting.getSubject())) {
            SpannableString wrappedItem = StringHighlighter.highlight(meeting.getSubject(),
                    searchQuery,
                    ResourceUtils.getColor(holder.itemView.getContext(), R.color.fuchsia),
                    StringHighlighter.HighlightType.ANY,
                    StringHighlighter.HighlightValidation.NAME);

            holder.titleTextView.setText(wrappedItem);
        } else {
            holder.titleTextView.setText("");
        }

        // Background and text colours are reset on every bind because holders are reused and
        // branches below change the subtitle colour.
        holder.itemContainer.setBackgroundColor(ResourceUtils.getColor(holder.itemView.getContext(), R.color.app_bg));
        holder.starttimeTextView.setText(formatStartTime(meeting.getStartTime().getTime()));
        holder.durationTextView.setText(getDurationText(meeting.getStartTime().getTime(), meeting.getEndTime().getTime()));

        holder.subtitleTextView.setTextColor(ResourceUtils.getColor(holder.itemView.getContext(), R.color.generic_description_color));
        holder.titleTextView.setTextColor(ResourceUtils.getColor(R.color.generic_text_color));

        if (meeting.isExternalMeeting()) {
            holder.subtitleTextView.setVisibility(View.VISIBLE);
            holder.subtitleTextView.setText(StringUtils.getFormattedStringApplayer(R.string.join_3rd_party_meeting, meeting.getExternalProviderName()));
            holder.subtitleTextView.setTextColor(ResourceUtils.getColor(this.getContext(), R.color.generic_text_action_color));
            holder.subtitleTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.call_video_teal_no_margin, 0, 0, 0);
            holder.adjSubtitleTextView.setVisibility(View.GONE);

            // Ongoing external meetings show the ongoing text and the time until the end on the
            // second line; otherwise that line stays hidden.
            if (isOngoing(meeting)) {
                holder.subtitleTextView.setText(StringUtils.getFormattedStringApplayer(R.string.ongoing_3rd_party_meeting, meeting.getExternalProviderName()));
                holder.adjSubtitleTextView.setVisibility(View.VISIBLE);
                holder.adjSubtitleTextView.setText(getEndsInText(meeting));
            } else {
                holder.subtitleTextView.setText(StringUtils.getFormattedStringApplayer(R.string.join_3rd_party_meeting, meeting.getExternalProviderName()));
            }

        } else if (!hasMeetingId(meeting)) {
            // Calendar-only row: plain "view in calendar" text with no icon.
            holder.subtitleTextView.setVisibility(View.VISIBLE);
            holder.adjSubtitleTextView.setVisibility(View.GONE);
            holder.subtitleTextView.setText(R.string.view_in_calendar);
            holder.subtitleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else if (hasNotEnded(meeting)) {
            // Ongoing internal meeting: the app name fills the ongoing text, and the second line
            // shows the time until the end.
            if (isOngoing(meeting)) {
                holder.itemContainer.setBackgroundColor(ResourceUtils.getColor(this.getContext(), R.color.app_bg));
                holder.subtitleTextView.setVisibility(View.VISIBLE);
                holder.adjSubtitleTextView.setVisibility(View.VISIBLE);
                holder.subtitleTextView.setText(StringUtils.getFormattedStringApplayer(R.string.ongoing_3rd_party_meeting, ResourceUtils.getString(R.string.mobileapp_name)));
                holder.subtitleTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.call_video_teal_no_margin, 0, 0, 0);
                holder.adjSubtitleTextView.setText(getEndsInText(meeting));
                holder.subtitleTextView.setTextColor(ResourceUtils.getColor(this.getContext(), R.color.generic_text_action_color));
            } else {
                // More than an hour away shows the grey join prompt; within the hour shows the "in
                // N" countdown in the action colour.
                if (!isStartingSoon(meeting)) {
                    holder.subtitleTextView.setVisibility(View.VISIBLE);
                    holder.subtitleTextView.setText(R.string.lkid_join_meeting);
                    holder.subtitleTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.call_video_grey, 0, 0, 0);
                    holder.adjSubtitleTextView.setVisibility(View.GONE);
                } else {
                    holder.subtitleTextView.setVisibility(View.VISIBLE);
                    holder.adjSubtitleTextView.setVisibility(View.GONE);
                    holder.subtitleTextView.setText(getStartsInText(meeting));
                    holder.subtitleTextView.setTextColor(ResourceUtils.getColor(this.getContext(), R.color.generic_text_action_color));
                }
            }
        } else {
            // Ended meetings still show the grey join prompt.
            holder.subtitleTextView.setVisibility(View.VISIBLE);
            holder.adjSubtitleTextView.setVisibility(View.GONE);
            holder.subtitleTextView.setText(R.string.lkid_join_meeting);
            holder.subtitleTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.call_video_grey, 0, 0, 0);
        }

        // Listeners capture this meeting, so a reused holder acts on the meeting it was last bound
        // to.
        holder.itemView.setOnClickListener(v -> onMeetingClicked(meeting, v));
        // Shown for every external meeting, and for meetings with an id only while the room
        // feature flag is off.
        UiUtil.setVisibility((hasMeetingId(meeting) && !SettingManager.getInstance().getFeatureFlags().isRoomFeatureEnabled()) || meeting.isExternalMeeting(), holder.overflowButton);
        holder.overflowButton.setOnClickListener(v -> onOverflowClicked(meeting, v));
    }

    /**
     * External meetings open in the browser, meetings with an id are joined or switched to, and
     * calendar-only meetings open their calendar link when they have one; otherwise the tap does
     * nothing.
     */
    private void onMeetingClicked(Meeting meeting, View v) {
        if (meeting.isExternalMeeting()) {
            IntentUtils.openUrlOnBrowser(context, meeting.getExternalJoinUrl());
            String event = MixPanelEventsHelper.getExternalJoinEvent(meeting.getExternalProvider());
            if (!TextUtils.isEmpty(event)) {
                MixPanelEventsHelper.trackMeetingList(event, MixPanelManager.ROW_SELECTION);
            }
        } else if (hasMeetingId(meeting)) {
            joinOrSwitchMeeting(meeting);
            // Tracked as "search" with no source while a query is set, otherwise as "join" from a
            // row selection.
            String source = null;
            String action = "search";
            if (TextUtils.isEmpty(searchQuery)) {
                action = "join";
                source = MixPanelManager.ROW_SELECTION;
            }
            MixPanelEventsHelper.trackMeetingList(action, source);
        } else if (!TextUtils.isEmpty(meeting.getCalendarLink())) {
            MixPanelEventsHelper.trackMeetingList("viewCalendar", MixPanelManager.ROW_SELECTION);
            IntentUtils.openUrlOnBrowser(context, meeting.getCalendarLink());
        }
    }

    /**
     * Type 3 inflates the tab row, 4 the empty-list row, and 2 or any other type the simple day
     * header.
     */
    @Override
    public SectionHeaderViewHolder createViewHolderForSectionHeader(ViewGroup parent, int headerType) {
        View holderView;
        SectionHeaderViewHolder viewHolder;
        switch (headerType) {
            case 3:
                holderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sort_meetings_row, parent, false);
                viewHolder = new TabbedHeaderViewHolder(holderView);
                break;
            case 4:
                holderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.meeting_no_data_for_list_item, parent, false);
                viewHolder = new MeetingListEmptyHeaderViewHolder(holderView);
                break;
            case 2:
                // Fall through
            default:
                holderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.meetings_item_header, parent, false);
                viewHolder = new SimpleHeaderViewHolder(holderView);
                break;
        }
        holderView.setTag(viewHolder);
        return viewHolder;
    }

    /**
     * Every item uses the same row layout; the header type is ignored.
     */
    @Override
    public MeetingItemViewHolder createViewHolderForSectionItem(ViewGroup parent, int headerType) {
        View holderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.meeting_item, parent, false);
        MeetingItemViewHolder viewHolder = new MeetingItemViewHolder(holderView);
        holderView.setTag(viewHolder);
        return viewHolder;
    }

    /**
     * Stores the query, then keeps, per group of the current tab, the meetings whose
     * accent-stripped lower-case subject contains the normalized query or whose id contains the
     * raw query. Groups left empty are dropped, so an unmatched query ends in the placeholder
     * header.
     */
    public final void filterMeetings(String query) {

        this.searchQuery = query;

        // Normalize query
        String normalizedQuery = StringUtils.cleanStringAccents(query).toLowerCase();
        List<MeetingsGroup> groups = tabSelected == UPCOMING_TAB_INDEX ?
                upcomingGroups : pastGroups;
        List<MeetingsGroup> filteredGroups = new ArrayList<>();

        if (groups != null) {

            for (MeetingsGroup group : groups) {

                List<Meeting> filteredMeetings = new ArrayList<>();
                for (Meeting meeting : group.getMeetings()) {
                    String subject = StringUtils.cleanStringAccents(meeting.getSubject());
                    subject = subject.toLowerCase();

                    // Ids are matched against the raw query; for example 123 matches id 41235.
                    if (subject.contains(normalizedQuery) || String.valueOf(meeting.getId()).contains(query)) {
                        filteredMeetings.add(meeting);
                    }
                }

                // Ignore groups that have no meetings
                if (filteredMeetings.size() != 0) {
                    // The filtered group is dated by its first remaining meeting but keeps the
                    // original day title.
                    filteredGroups.add(new MeetingsGroup(filteredMeetings.get(0).getStartTime(),
                            group.getGroupTitle(),
                            filteredMeetings));
                }
            }
        }
        updateSections(filteredGroups);
    }

    public int getTabSelected() {
        return tabSelected;
    }

    /**
     * Rebuilds from the meetings manager: clears all sections, re-adds the tab header with the
     * saved choice except for room accounts, regroups both lists by day and shows the selected
     * tab's groups. The stored search query is not reapplied here.
     */
    public void refresh() {
        clear();
        // Room accounts get no tab header, so no section 1 exists and updateSections skips its
        // removal step.
        if (!UserCapabilities.isRoomAccount()) {
            TabbedHeader tabbedHeader = new TabbedHeader();
            tabbedHeader.setChoice(tabSelected);
            addHeader(1, tabbedHeader);
        }
        upcomingGroups.clear();
        pastGroups.clear();
        FuzeMeetingsManager meetingsManager = FuzeManager.getInstance().getFuzeMeetingsManager();
        List<MeetingsGroup> pastMeetings = groupMeetingsByDay(meetingsManager.getPastMeetings());
        pastGroups.addAll(pastMeetings);
        List<MeetingsGroup> upcomingMeetings = groupMeetingsByDay(meetingsManager.getUpcomingMeetings());
        upcomingGroups.addAll(upcomingMeetings);
        // Tab 1 shows the past groups; any other value shows the upcoming ones.
        updateSections(1 == tabSelected ? pastGroups : upcomingGroups);
    }

    /**
     * Takes effect the next time the empty-list header is bound; null turns decoration off.
     */
    public void setEmptyListDecorator(MeetingListEmptyDecorator emptyListDecorator) {
        this.emptyListDecorator = emptyListDecorator;
    }

    /**
     * Replaces only this class's field; getContext() from the base adapter keeps its own context,
     * so the clipboard and the menu dialog still use that one.
     */
    public void updateContext(Context context) {
        this.context = context;
    }
}
