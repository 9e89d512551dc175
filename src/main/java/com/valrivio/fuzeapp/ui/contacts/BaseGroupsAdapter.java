/*
 * Fills an expandable list of contacts grouped by group name from database cursors.
 * swapGroupCursor installs the group cursor and the search query. CursorTreeAdapter then asks
 * getChildrenCursor for each group's children, which are fetched through RosterDBUtils with that
 * query and the group value. Group rows show a title and a highlighted member count. Child rows
 * show a contact with the query highlighted, a subtitle of groups or phone number, dividers, and a
 * check mark for contacts already chosen. After each swap, the ExpandListener is told which groups
 * to expand. The presence FIFO cache is cleared on every swap and on every children load.
 */
package com.valrivio.fuzeapp.ui.contacts;

import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorTreeAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.io.manager.RosterDBUtils;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.data.util.PresenceFIFOCache;
import com.valrivio.fuzeapp.ui.contacts.model.ContactsCursor;
import com.valrivio.fuzeapp.ui.contacts.model.ContactsItem;
import com.valrivio.fuzeapp.ui.contacts.viewholders.ContactSubtitleViewHolder;
import com.valrivio.fuzeapp.ui.ngchat.helper.TextFormatter;
import com.valrivio.fuzeapp.ui.presence.NGPresenceCache;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.StringHighlighter;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzeapp.util.ViewBinderUtil;
import com.valrivio.fuzeapp.util.image.ImageLoader;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Subclasses supply the two CursorLoader factories.
 */
public abstract class BaseGroupsAdapter extends CursorTreeAdapter {
  private static final String TAG = BaseGroupsAdapter.class.getSimpleName();
  private static final LogUtils logger = LogUtils.getInstance();

  /**
   * An empty or null value means no search is active, and child rows then hide their subtitle.
   */
  protected String mQueryString;
  /**
   * Replaced on every child bind with a wrapper around that bind's cursor.
   */
  private ContactsCursor contactsCursor;
  private Context context;
  /**
   * Null until setParticipantsList is called; until then, check marks are never touched.
   */
  private Set<String> participantsSet;
  /**
   * Must be set before a non-empty cursor is swapped in, because expandGroups calls it without a
   * null check.
   */
  private ExpandListener expandListener;
  private ImageLoader imageLoader;
  private NGPresenceCache presenceCache;
  private PresenceFIFOCache presenceFifoCache;
  private TextFormatter textFormatter;

  BaseGroupsAdapter(Cursor cursor, Context context) {
    super(cursor, context);
    this.context = context;
    imageLoader = new ImageLoader(this.context);
    presenceCache = NGPresenceCache.getInstance();
    // Holds at most 20 entries.
    presenceFifoCache = new PresenceFIFOCache(20);
    textFormatter = new TextFormatter(this.context);
  }

  /**
   * Binds the shared contact fields through ViewBinderUtil, then picks the subtitle from the
   * search state.
   */
  private void bindContactView(ContactSubtitleViewHolder holder, ContactsItem item) {
    ViewBinderUtil.bindViewHolder(
        context,
        holder,
        item,
        imageLoader,
        presenceCache,
        presenceFifoCache,
        item.isGroup(),
        textFormatter);

    // Joins the non-empty group names, so ["Work", "", "Golf"] becomes "Work, Golf".
    StringBuilder groups = new StringBuilder();
    for (String group : item.getGroups()) {
      if (!TextUtils.isEmpty(group)) {
        if (groups.length() > 0) groups.append(", ");
        groups.append(group);
      }
    }

    TextView subtitleView = holder.subtitleView;
    // Layouts without a subtitle view stop after the shared binding.
    if (subtitleView == null) {
      return;
    }
    if (!TextUtils.isEmpty(mQueryString) && holder.displayNameView != null) {
      SpannableString spannable =
          StringHighlighter.highlight(
              item.getDisplayText(),
              mQueryString,
              ResourceUtils.getColor(context, R.color.fuchsia),
              StringHighlighter.HighlightType.ANY,
              StringHighlighter.HighlightValidation.NAME);
      holder.displayNameView.setText(spannable);
      CharSequence subtitleText;
      // A non-phone entry with groups and no phone number shows its groups. Otherwise the
      // highlighted phone number is shown.
      if (!"phone".equals(item.getMimeType())
          && !TextUtils.isEmpty(groups) && TextUtils.isEmpty(item.getPhoneNumber())) {
        subtitleText = groups.toString();
        if (subtitleText == null) {
          subtitleText = "";
        }
      } else {
        // The phone number is highlighted against the query using the PHONE validation.
        subtitleText = highlightPhoneNumber(item);
      }
      subtitleView.setText(subtitleText);
      subtitleView.setVisibility(View.VISIBLE);
    } else if (TextUtils.isEmpty(mQueryString)) {
      // With no search active, the subtitle is hidden.
      subtitleView.setVisibility(View.GONE);
    } else if(holder.subtitleView != null) {
      // This runs only when a search is active but there is no display name view. It shows plain
      // phone or group text and leaves visibility as it is.
      CharSequence subTitle = TextUtils.isEmpty(item.getPhoneNumber()) ? groups.toString() : item.getPhoneNumber();
      subtitleView.setText(subTitle);
    }
  }

  /**
   * With 3 groups, positions 0, 1 and 2 are expanded. With 5 groups, position 0 is expanded and
   * positions 1 to 4 are collapsed.
   */
  private void expandGroups(final Cursor cursor) {
    // An empty cursor returns before the listener is used.
    if (cursor.getCount() == 0) {
      return;
    }

    //When 4 or more groups are available, we will expand only the first one.
    //In case we have less than four groups, all of them will be expanded.
    boolean shouldExpandAll = cursor.getCount() < 4;

    if (shouldExpandAll) {
      for (int j = 0; j < cursor.getCount(); j++) {
        expandListener.expand(j);
      }
    } else {
      expandListener.expand(0);
      for (int j = 1; j < cursor.getCount(); j++) {
        expandListener.collapse(j);
      }
    }
  }

  private SpannableString highlightPhoneNumber(ContactsItem item) {
    return StringHighlighter.highlight(
        item.getPhoneNumber(),
        mQueryString,
        ResourceUtils.getColor(context, R.color.fuchsia),
        StringHighlighter.HighlightType.ANY,
        StringHighlighter.HighlightValidation.PHONE);
  }

  @Override
  protected void bindChildView(View view, Context context, Cursor cursor, boolean isLastChild) {
    if (cursor == null) {
      return;
    }

    LinearLayout contentLayout = view.findViewById(R.id.contact_item_container);
    // The inner container is made neither focusable nor clickable, so that touches reach the list
    // row rather than stopping at the container.
    contentLayout.setFocusable(false);
    contentLayout.setClickable(false);

    // peek reads the row the cursor is currently on, which is the child being bound.
    contactsCursor = new ContactsCursor(cursor);
    ContactSubtitleViewHolder holder = new ContactSubtitleViewHolder(view);
    ContactsItem item = contactsCursor.peek();
    bindContactView(holder, item);
    int position = cursor.getPosition();
    // Only the first child in a group shows the top divider.
    UiUtil.setVisibility(position == 0, view.findViewById(R.id.groups_header_top_divider));

    View divider = view.findViewById(R.id.contact_row_divider);
    divider.setVisibility(View.VISIBLE);
    // The row divider is hidden on the last child, which is detected when moving to the next row
    // fails.
    boolean moveToNext = contactsCursor.moveToPosition(position + 1);
    if (!moveToNext) {
      divider.setVisibility(View.GONE);
    }
    // Moves back to the bound row so that peekGroups and any later reads start from that row
    // again.
    contactsCursor.moveToPosition(position);

    // The tag carries this row's groups for whatever handles the view later.
    view.setTag(contactsCursor.peekGroups());

    ImageView checkView = (ImageView) view.findViewById(R.id.select_image);
    // With no participants set, the check view is left as it was.
    if (participantsSet != null && !participantsSet.isEmpty()) {
      if (participantsSet.contains(item.getNGAccount())) {
        Drawable checkDrawable = ContextCompat.getDrawable(this.context, R.drawable.check);
        checkView.setImageDrawable(checkDrawable);
        checkView.setVisibility(View.VISIBLE);
      } else {
        checkView.setVisibility(View.GONE);
      }
    }
  }

  @Override
  protected void bindGroupView(View view, Context context, Cursor cursor, boolean isExpanded) {
    if (cursor == null) {
      return;
    }

    ImageView indicator = (ImageView) view.findViewById(R.id.group_indicator);
    // The indicator is flipped vertically while the group is expanded.
    indicator.setScaleY(isExpanded ? -1f : 1f);

    FuzeTextView titleView = (FuzeTextView) view.findViewById(R.id.group_title);
    FuzeTextView descView = (FuzeTextView) view.findViewById(R.id.group_subtitle);

    String distinctGroup = cursor.getString(cursor.getColumnIndex("contact_distinct_group"));
    // An empty group value is shown under the phone contacts label.
    titleView.setText(TextUtils.isEmpty(distinctGroup) ? context.getString(R.string.lkid_phone_contacts_label) : distinctGroup);

    int childCount = 0;
    // If there is no count(*) column, the count stays 0.
    int columnCount = cursor.getColumnIndex("count(*)");
    if (columnCount != -1) {
      childCount = cursor.getInt(columnCount);
    }

    String contacts = this.context.getString(R.string.kcontacts).toLowerCase();
    String count = String.valueOf(childCount);
    // A count of 1 gives "1 " plus the lowercased singular string; a count of 5 gives "5 " plus
    // the lowercased plural string.
    String subtitle =  count + " " + (childCount == 1 ? this.context.getString(R.string.kcontact).toLowerCase() : contacts);
    // The BEGIN highlight colors the leading count in the generic text color.
    SpannableString spannableString =
            StringHighlighter.highlight(
                    subtitle,
                    count,
                    ResourceUtils.getColor(this.context, R.color.generic_text_color),
                    StringHighlighter.HighlightType.BEGIN,
                    null);
    descView.setText(spannableString);
  }


  protected abstract CursorLoader createDefaultChildrenLoader(Uri uri, String query);

  protected abstract CursorLoader createSearchChildrenLoader(
      Uri uri, String query, String sortOrder);

  void swapGroupCursor(Cursor cursor, String query) {
    // The query is stored before the cursor is set, so children cursors fetched afterwards filter
    // by the new query. Expanding comes last, after the adapter has been notified.
    init();
    mQueryString = query;
    setGroupCursor(cursor);
    notifyDataSetChanged();

    expandGroups(cursor);
  }

  @Override
  protected Cursor getChildrenCursor(Cursor groupCursor) {
    // The group's value from contact_distinct_group and the current query together select the
    // children.
    final Cursor groupByCursor = this.getGroup(groupCursor.getPosition());
    String groupValue =
        groupByCursor.getString(
            groupByCursor.getColumnIndex("contact_distinct_group"));

    final RosterDBUtils rosterDBUtils = RosterDBUtils.INSTANCE;
    final Cursor childCursor = rosterDBUtils.getChildren(mQueryString, groupValue);
    // If childCursor is null, the NullPointerException is caught and logged, and null is returned.
    try {
      logger.debug(TAG, "childCursor " + childCursor.getCount());
      childCursor.moveToFirst();
      init();

    } catch (Exception e) {
      logger.debug(TAG, e.getMessage());
    }
    return childCursor;
  }

  protected Context getContext() {
    return context;
  }

  /**
   * Subclasses may override this; by default it only clears the presence FIFO cache.
   */
  protected void init() {
    presenceFifoCache.clear();
  }

  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition) {
    // Every child row can be selected.
    return true;
  }

  @Override
  protected View newChildView(Context context, Cursor cursor, boolean isLastChild, ViewGroup viewGroup) {
    return LayoutInflater.from(viewGroup.getContext())
        .inflate(R.layout.contact_select_with_header, viewGroup, false);
  }

  @Override
  protected View newGroupView(Context context, Cursor cursor, boolean isExpanded, ViewGroup viewGroup) {
    return LayoutInflater.from(viewGroup.getContext())
        .inflate(R.layout.groups_header, viewGroup, false);
  }

  public void setExpandListener(ExpandListener expandListener) {
    this.expandListener = expandListener;
  }

  public void setParticipantsList(String[] participantsList) {
    // Duplicate ids collapse into one entry; a null array throws.
    participantsSet = new HashSet<>(Arrays.asList(participantsList));
  }

  /**
   * Checks whether the given JID is in the presence cache of the current visible list.
   *
   * @return true if it was already loaded for the current visible list
   */
  public final boolean visibleListContainsPresence(String jid) {
    return presenceFifoCache.contains(jid);
  }

  /**
   * Positions are group indices in the order of the group cursor.
   */
  public interface ExpandListener {
    void expand(int groupPosition);

    void collapse(int groupPosition);
  }
}
