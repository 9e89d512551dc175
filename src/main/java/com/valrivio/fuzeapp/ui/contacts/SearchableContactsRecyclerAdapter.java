/*
 * Base adapter for contact lists that can be searched. It remembers the current query and, during
 * bindViewHolders, highlights matches in the display name and picks a subtitle by the contact's
 * mime type, source and sort type. The three-argument swap stores the query before swapping the
 * cursor, so rows bound from the new data use it. A participants set blocks clicks on contacts
 * whose messaging account is already in it. Subclasses call bindViewHolders from their own
 * binding.
 */
package com.valrivio.fuzeapp.ui.contacts;

import android.content.Context;
import android.database.Cursor;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.util.PhoneUtils;
import com.valrivio.fuzeapp.domain.type.RolodexContactSource;
import com.valrivio.fuzeapp.ui.base.BaseContactItem;
import com.valrivio.fuzeapp.ui.base.rvadapters.ListAdapterListener;
import com.valrivio.fuzeapp.ui.contacts.model.ContactsItem;
import com.valrivio.fuzeapp.ui.contacts.viewholders.ContactSubtitleViewHolder;
import com.valrivio.fuzeapp.ui.ngchat.helper.TextFormatter;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.StringHighlighter;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.ViewBinderUtil;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public abstract class SearchableContactsRecyclerAdapter<T extends ContactSubtitleViewHolder> extends ContactsRecyclerAdapterBase<T> {

  /**
   * Holds the current query; when it is null or empty, highlighting and the search-specific
   * subtitles are skipped.
   */
  private String searchedString;
  /**
   * Holds the messaging accounts of participants; while it is null, no contact is blocked from
   * being clicked.
   */
  private Set<String> participants;
  /**
   * Selects NAME highlighting for the display name when true and T9 when false.
   */
  private boolean nameSearch;
  private TextFormatter textFormatter;

  private Context context;


  public SearchableContactsRecyclerAdapter(Context context, boolean nameSearch) {
    super(context);
    this.nameSearch = nameSearch;
    this.context = context;
    textFormatter = new TextFormatter(context);

  }

  public void setSearchedString(String searchedString) {
    this.searchedString = searchedString;
  }

  /**
   * Sets the query first so rows rebound after the swap use it.
   */
  public final void swap(Cursor cursor, String contact, String order) {
    searchedString = contact;
    swap(cursor, order);
  }

  public final void setParticipantsList(String[] participantsList) {
    // Duplicate accounts collapse into one entry; the array must not be null, since Arrays.asList
    // would throw.
    this.participants = new HashSet<>(Arrays.asList(participantsList));
  }

  @Override
  public void onClick(View v) {
    // Expects the clicked view's tag to be the row's ViewHolder.
    RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) v.getTag();
    // Passes the click on only when the contact has no messaging account or its account is not in
    // participants; with participants null, any resolved contact passes.
    BaseContactItem contact = getSelectedContact(viewHolder.getAdapterPosition());
    // disable interaction with invited participants
    if (contact != null && mListener != null && (participants == null ||
        contact.getNGAccount() == null || (!(participants.contains(contact.getNGAccount()))))) {
      ((ListAdapterListener) mListener).onItemClick(contact);
    }
  }

  public final Set<String> getParticipants() {
    return this.participants;
  }

  private String getSourceLabel(ContactsItem contact) {
    // Falls back to the origin name when the source is empty; if both are empty the result is "",
    // so the switch never receives null.
    String source = TextUtils.isEmpty(contact.getSource()) ? "" : contact.getSource();
    if (TextUtils.isEmpty(source) && !TextUtils.isEmpty(contact.getOriginName())) {
      source = contact.getOriginName();
    }
    String sourceFormatted = "";
    // Labels only salesforce and office365Contacts, each followed by " - "; tpn and every other
    // source give an empty prefix.
    switch (source) {
      case "salesforce":
        sourceFormatted = StringUtils.get(R.string.salesforce_word);
        break;
      case "office365Contacts":
        sourceFormatted = StringUtils.get(R.string.office365_word);
        break;
      case "tpn":
        // TPN From contacts
        break;
      default:
        break;
    }

    if (!TextUtils.isEmpty(sourceFormatted)) {
      sourceFormatted += " - ";
    }
    return sourceFormatted;
  }


  private SpannableString buildHighlightedSubtitle(ContactsItem contact) {
    String subtitle = "";

    // Prefers the phone number over the email, so a contact with both shows its phone. The source
    // label is prefixed, then matches are highlighted with PHONE validation.
    if (!TextUtils.isEmpty(contact.getPhoneNumber())) {
      subtitle = contact.getPhoneNumber();
    } else if (!TextUtils.isEmpty(contact.getEmail())) {
      subtitle = contact.getEmail();
    }
    subtitle = getSourceLabel(contact) + subtitle;

    return StringHighlighter.highlight(subtitle, searchedString,
        ResourceUtils.getColor(getContext(), R.color.fuchsia),
        StringHighlighter.HighlightType.ANY,
        StringHighlighter.HighlightValidation.PHONE);
  }

  public final void bindViewHolders(ContactSubtitleViewHolder holder, ContactsItem contact) {
    // Runs the shared binding first; the branches below only replace the name and subtitle texts.
    ViewBinderUtil.bindViewHolder(getContext(), holder, contact, mImageLoader,
        presenceCache, mPresenceFIFOCache, contact.isGroup(), textFormatter);

    // Applies search text only with a non-empty query and both views present.
    if (!TextUtils.isEmpty(searchedString) && holder.subtitleView != null &&
        holder.displayNameView != null) {
      SpannableString highlightedString = StringHighlighter.highlight(contact.getDisplayText(),
          searchedString, ResourceUtils.getColor(getContext(), R.color.fuchsia),
          StringHighlighter.HighlightType.ANY, nameSearch ?
              StringHighlighter.HighlightValidation.NAME :
              StringHighlighter.HighlightValidation.T9);

      holder.displayNameView.setText(highlightedString);

      if ("conversations".equals(contact.getMimeType())) {
        holder.subtitleView.setText(contact.getDescription());
      } else if ("remote_contact".equals(contact.getMimeType())) {
        // Prefers origin name, then company, then source, skipping a source whose text is "null".
        String subtitle = "";
        if (!TextUtils.isEmpty(contact.getOriginName())) {
          subtitle = contact.getOriginName();
        } else if (!TextUtils.isEmpty(contact.getCompany())) {
          subtitle = contact.getCompany();
        } else if (!TextUtils.isEmpty(contact.getSource()) &&
            !contact.getSource().equalsIgnoreCase("null")) {
          subtitle = contact.getSource();
        }
        // Returning here leaves the subtitle as the shared binding set it.
        if (TextUtils.isEmpty(subtitle)) {
          // Nothing to show for a remote contact without origin, company or source
          return;
        }
        // Shows the capitalized human name for "sfb" when the subtitle is activeDirectory.
        if (subtitle.equals("activeDirectory")) {
          holder.subtitleView.setText(new SpannableString(
              StringUtils.capitalize(NGChatUtil.getHumanStringForOrigin("sfb"))));
        } else if (subtitle.equals(RolodexContactSource.FORGE.getValue())) {
          holder.subtitleView.setText(buildHighlightedSubtitle(contact));
        } else if (contact.isGuest()) {
          String guestText = StringUtils.capitalize(
              StringUtils.getFormattedStringApplayer(R.string.guest_inline_message_company,
                  subtitle));
          holder.subtitleView.setText(new SpannableString(guestText));
        } else {
          // Shows the contact's groups if present, otherwise the capitalized subtitle.
          holder.subtitleView.setText((TextUtils.isEmpty(contact.getGroupsDisplay())) ?
              new SpannableString(StringUtils.capitalize(subtitle)) :
              new SpannableString(contact.getGroupsDisplay()));
        }
      } else if (!"phone".equals(contact.getMimeType()) &&
          TextUtils.isEmpty(contact.getPhoneNumber())) {
        // Outside ALL sort, a contact without a phone shows its highlighted email subtitle; in ALL
        // sort, or with no listener, it shows its groups.
        if (sortClickListener != null &&
            sortClickListener.getContactsSortType() != ContactsSortType.ALL) {
          SpannableString email = buildHighlightedSubtitle(contact);
          // If does not have Phone but does have email
          holder.subtitleView.setText((email != null) ? email : "");
        } else {
          holder.subtitleView.setText(contact.getGroupsDisplay());
        }
      } else if (PhoneUtils.isPhoneNumber(searchedString)) {
        // If looking for phone number, search in contact details and highlight the result
        // in the details and not the contact name.
        holder.subtitleView.setText(buildHighlightedSubtitle(contact));
      } else {
        // If looking for contact name, show the contact's groups.
        holder.subtitleView.setText(contact.getGroupsDisplay());
      }
    } else {
      if (holder.subtitleView != null) {
        // Without a query, shows the phone number, then the email, then the groups display,
        // whichever is first non-empty.
        String subtitle = TextUtils.isEmpty(contact.getPhoneNumber()) ? contact.getEmail() :
            contact.getPhoneNumber();
        holder.subtitleView.setText(TextUtils.isEmpty(subtitle) ? contact.getGroupsDisplay() :
            subtitle);
      }
    }
  }
}
