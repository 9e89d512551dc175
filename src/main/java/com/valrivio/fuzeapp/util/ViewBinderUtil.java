/*
 * Static helpers fill the views of contact, inbox, chat-event and call rows, and build search tab
 * headers. Each public bindViewHolder overload runs the private helpers in a fixed sequence:
 * title, optional subtitle or subtitle icon, presence icon, typeface, then avatar. Unless the row
 * is greyed out, it then adds the contact's account to the presence FIFO cache. The
 * groupGreyNotAvailableView flag steers most branches: it hides the presence icon, shows the
 * optional subtitle, is passed on to the image loader and skips FIFO registration. The class holds
 * no state of its own; presence, images and strings come from the caches, loader and application
 * context passed in or fetched.
 */
package com.valrivio.fuzeapp.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;
import com.valrivio.fuzeapp.data.util.PhoneUtils;
import com.valrivio.fuzeapp.data.util.PresenceFIFOCache;
import com.valrivio.fuzeapp.domain.model.contact.content.Name;
import com.valrivio.fuzeapp.domain.model.presence.Presence;
import com.valrivio.fuzeapp.ui.base.BaseContactItem;
import com.valrivio.fuzeapp.ui.base.boards.BoardType;
import com.valrivio.fuzeapp.ui.base.viewholders.BaseContactViewHolder;
import com.valrivio.fuzeapp.ui.contacts.model.ContactsItem;
import com.valrivio.fuzeapp.ui.contacts.viewholders.ContactSubtitleViewHolder;
import com.valrivio.fuzeapp.ui.inbox.viewholders.InboxViewHolder;
import com.valrivio.fuzeapp.ui.ngchat.helper.TextFormatter;
import com.valrivio.fuzeapp.ui.ngchat.holder.NGChatEventViewHolder;
import com.valrivio.fuzeapp.ui.ngchat.mentions.MentionsEditTextController;
import com.valrivio.fuzeapp.ui.ngchat.model.NGChatActivePeople;
import com.valrivio.fuzeapp.ui.presence.NGPresenceCache;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.util.FuzeTextViewUtils;
import com.valrivio.fuzeapp.ui.widget.util.FuzeTypefaceManager;
import com.valrivio.fuzeapp.util.image.ImageLoader;

public class ViewBinderUtil {

	//lets avoid instantiate this class
	private ViewBinderUtil() {}
	
	/**
	 * A null subtitle view is skipped silently. The text is the item's description with formatting
	 * removed by the given formatter, and the colour comes from the item.
	 */
	private static void bindSubtitle(FuzeTextView subtitleView, BaseContactItem item, TextFormatter textFormater) {
		if(subtitleView == null) {
			return;
		}
		
		subtitleView.setText(item.getDescriptionParsedAndFormattingRemoved(textFormater));
		subtitleView.setTextColor(item.getSubtitleTextColor());
	}
	
	/**
	 * The same flag that hides the presence icon in bindPresenceView makes this subtitle visible.
	 * When the flag is false, GONE removes the subtitle from layout entirely, and its text and
	 * colour are left untouched.
	 */
	private static void bindOptionalSubtitle(FuzeTextView subtitleView, BaseContactItem item, TextFormatter textFormater, boolean groupGreyNotAvailableView) {
		if(subtitleView == null) {
			return;
		}
		
		if(groupGreyNotAvailableView) {
			subtitleView.setVisibility(View.VISIBLE);
			subtitleView.setText(item.getDescriptionParsedAndFormattingRemoved(textFormater));
			subtitleView.setTextColor(item.getSubtitleTextColor());
		}
		else {
			subtitleView.setVisibility(View.GONE);
		}
	}

	/**
	 * There are no null checks, so every referenced view in the holder must exist. The title is
	 * set directly, while the subtitle and action text go through UiUtil.setDynamicTextView.
	 */
	public static void bindChatEvent(NGChatEventViewHolder holder, int leftIconResource, int leftContainerBgResource, int mainContainerBgResource, String title, String subtitle, String actionText) {
		holder.mChatEventContainer.setVisibility(View.VISIBLE);
		holder.mChatEventLeftIcon.setImageResource(leftIconResource);
		holder.mChatEventLeftContainer.setBackgroundResource(leftContainerBgResource);
		holder.mChatEventContainer.setBackgroundResource(mainContainerBgResource);
		holder.mChatEventTitleText.setText(title);
		UiUtil.setDynamicTextView(holder.mChatEventSubtitleText, subtitle);
		UiUtil.setDynamicTextView(holder.mChatEventActionText, actionText);
	}

	/**
	 * The icon is shown only when the item has an NG account and the row is not greyed. For
	 * example, an available account with the flag true still ends up INVISIBLE. INVISIBLE rather
	 * than GONE keeps the icon's space, so the row layout does not shift.
	 */
	public static void bindPresenceView(ImageView view, BaseContactItem item, NGPresenceCache presenceCache, boolean groupGreyNotAvailableView) {

		if (item.isNGAccountAvailable() && !groupGreyNotAvailableView) {
			Presence presence = presenceCache.getPresence(item.getNGAccount());
			view.setVisibility(View.VISIBLE);
			PresenceUtil.setPresenceIcon(presence, view);
		} else {
			view.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * The name is chosen in this order: a conference call uses the group drawable and the
	 * conference string. A profile with at least one name uses that first name's full name,
	 * falling back to the trimmed number when the name is empty. Otherwise the private-number text
	 * is used, or the number with all whitespace trimmed.
	 */
	public static void bindProfileImageAndNameOnCall(ImageLoader imageLoader,
												  ImageView profileView, TextView displayNameView, CallData item, ProfileContact profileContact) {
    	String displayName;
    	
    	if(item.isConferenceCall()) {
    		imageLoader.loadImageViewAvatar(profileView, "", "", "", R.drawable.group, true);
    		displayName = StringUtils.getFormattedStringApplayer(R.string.conference_call);
    	}
    	else {

			// A profile with no names is treated like an unknown caller. Pictures may be empty, in
			// which case the avatar URL stays "".
			if (profileContact != null && !profileContact.getNames().isEmpty()) {
				Name nameObj = profileContact.getNames().get(0);

				String avatar = "";
				if (!profileContact.getPictures().isEmpty()) {
					avatar = profileContact.getPictures().get(0).getLargeUrl();
				}

				String nameToLoad = nameObj.getFullName();
				// The last argument is always false here, because conference calls took the outer
				// branch.
				imageLoader.loadImageViewAvatar(profileView, avatar, nameToLoad, "", R.drawable.avatar_default_icon_active, item.isConferenceCall());

    			if (TextUtils.isEmpty(nameToLoad)) {
    				displayName = StringUtils.trimAllWhitespace(item.getNumber());
				}
				else {
    				displayName = nameToLoad;
				}
			} else {
				String number = item.getNumber();
				imageLoader.loadImageViewAvatar(profileView, "", "", "", R.drawable.avatar_default_icon_active, false);

    			displayName = PhoneUtils.isPrivateNumber(number)? PhoneUtils.getPrivateNumberText(number) : StringUtils.trimAllWhitespace(number);
    		}
    	}
    	
    	displayNameView.setText(displayName);
    }

	public static void bindTitle(FuzeTextView displayNameView, BaseContactItem item) {

		if(displayNameView == null) {
			return;
		}

		
		displayNameView.setText(item.getDisplayText());
		displayNameView.setTextColor(item.getDisplayNameTextColor());
	}

	/**
	 * Unlike the overload taking a TextFormatter, this one binds no subtitle. Greyed rows skip
	 * FIFO registration, so their accounts are not added to the presence FIFO cache.
	 */
	public static void bindViewHolder(Context context, BaseContactViewHolder viewHolder,
									  final BaseContactItem contactItem, ImageLoader imageLoader,
									  NGPresenceCache presenceCache, PresenceFIFOCache presenceFIFOCache,
									  boolean groupGreyNotAvailableView) {
		
		bindTitle(viewHolder.displayNameView, contactItem);
		
		bindPresenceView(viewHolder.presenceView, contactItem, presenceCache, groupGreyNotAvailableView);

		bindUnreadTypeface(viewHolder, contactItem, context);
		imageLoader.loadImageViewAvatar(viewHolder.profileView, contactItem.getPicture(), contactItem.getDisplayName(), contactItem.getContactAliasId(), groupGreyNotAvailableView);
		if (!groupGreyNotAvailableView) {
			presenceFIFOCache.addItem(contactItem.getNGAccount());
		}
	}

	/**
	 * This is the same sequence as the overload above, plus the group message view. That view is
	 * visible only when the row is greyed out, via bindOptionalSubtitle.
	 */
	public static void bindViewHolder(Context context, BaseContactViewHolder viewHolder, final BaseContactItem contactItem,
									  final ImageLoader imageLoader, NGPresenceCache presenceCache, PresenceFIFOCache presenceFIFOCache, boolean groupsGreyNotAvailableView, TextFormatter textFormatter) {
		
		bindTitle(viewHolder.displayNameView, contactItem);
		
		bindOptionalSubtitle(viewHolder.displayGroupMessageView, contactItem, textFormatter, groupsGreyNotAvailableView);
		
		bindPresenceView(viewHolder.presenceView, contactItem, presenceCache, groupsGreyNotAvailableView);

		bindUnreadTypeface(viewHolder, contactItem, context);
		imageLoader.loadImageViewAvatar(viewHolder.profileView, contactItem.getPicture(), contactItem.getDisplayName(), contactItem.getContactAliasId(), groupsGreyNotAvailableView);
		if (!groupsGreyNotAvailableView) {
			presenceFIFOCache.addItem(contactItem.getNGAccount());
		}
	}

	/**
	 * This is the fullest overload, with subtitle text, subtitle icon and semibold or regular
	 * typefaces on both lines. A non-zero isGroupParticipant is passed to the image loader with a
	 * null display name. In that case the grey flag reaches the loader only when the holder is an
	 * InboxViewHolder.
	 */
	public static void bindViewHolder(Context context, ContactSubtitleViewHolder viewHolder,
									  final ContactsItem contactItem,
									  final ImageLoader imageLoader,
									  int isGroupParticipant,
									  NGPresenceCache presenceCache,
									  PresenceFIFOCache presenceFIFOCache,
									  boolean groupsGreyNotAvailableView, TextFormatter textFormatter) {
		
		bindTitle(viewHolder.displayNameView, contactItem);
		bindSubtitle(viewHolder.subtitleView, contactItem, textFormatter);
		bindSubtitleIcon(viewHolder.subtitleIcon, contactItem);
		bindPresenceView(viewHolder.presenceView, contactItem, presenceCache, groupsGreyNotAvailableView);
		bindSubtitleTypeface(viewHolder, contactItem, context);
		
		// When the item's mime type equals the mentions trigger character, the loader's
		// group-mention avatar replaces the contact picture.
		if(MentionsEditTextController.SEARCH_WORD_TRIGGER_CHAR.equals(contactItem.getMimeType())) {
			imageLoader.loadGroupMentionAvatar(viewHolder.profileView);
		}
		else {
			if (isGroupParticipant != 0) {
				imageLoader.loadImageViewAvatar(viewHolder.profileView, contactItem.getPicture(), null, contactItem.getContactAliasId(),
						isGroupParticipant, viewHolder instanceof InboxViewHolder && groupsGreyNotAvailableView);

			} else {
				imageLoader.loadImageViewAvatar(viewHolder.profileView, contactItem.getPicture(), contactItem.getDisplayName(), contactItem.getContactAliasId(), groupsGreyNotAvailableView);
			}
		}
		
		if (!groupsGreyNotAvailableView) {
			presenceFIFOCache.addItem(contactItem.getNGAccount());
		}
	}

	public static void bindViewHolder(Context context, ContactSubtitleViewHolder viewHolder,
									  final ContactsItem contactItem,
									  final ImageLoader imageLoader,
									  NGPresenceCache presenceCache,
									  PresenceFIFOCache presenceFIFOCache,
									  boolean groupsGreyNotAvailableView, TextFormatter textFormatter) {
		// Passing 0 for isGroupParticipant selects the plain avatar branch, which passes the
		// display name.
		bindViewHolder(context, viewHolder, contactItem, imageLoader, 0, presenceCache, presenceFIFOCache, groupsGreyNotAvailableView, textFormatter);
	}
	
	/**
	 * This minimal binding uses the singleton presence cache and never greys the row. It sets no
	 * typeface and does not register the account in the FIFO cache.
	 */
	public static void bindViewHolder(BaseContactViewHolder viewHolder, BaseContactItem contactItem, ImageLoader imageLoader) {
		bindTitle(viewHolder.displayNameView, contactItem);
		bindPresenceView(viewHolder.presenceView, contactItem, NGPresenceCache.getInstance(), false);
		imageLoader.loadImageViewAvatar(viewHolder.profileView, contactItem.getPicture(), contactItem.getDisplayName(), contactItem.getContactAliasId(), false);
	}
	
	/**
	 * Both branches set mTypingView's visibility, so a holder bound earlier in the other state is
	 * reset. While someone is typing or recording, the subtitle icon is hidden. Otherwise the
	 * normal subtitle and icon are restored.
	 */
	public static void binderPresenceAware(final InboxViewHolder holder, ContactsItem item, NGChatActivePeople activeWho, TextFormatter textFormatter) {
		if(activeWho != null && activeWho.isAnyoneWritingOrRecording()) {
			holder.mTypingView.setVisibility(View.VISIBLE);
			holder.subtitleIcon.setVisibility(View.GONE);

			bindTypingStatus(holder, item, activeWho);
		}
		else {
			holder.mTypingView.setVisibility(View.GONE);
			
			bindSubtitle(holder.subtitleView, item, textFormatter);
			bindSubtitleIcon(holder.subtitleIcon, item);
		}
	}

	/**
	 * The icon defaults to GONE and becomes VISIBLE only when the item reports a text icon, after
	 * its resource is applied.
	 */
	private static void bindSubtitleIcon(ImageView subtitleIcon, BaseContactItem item) {
		if(subtitleIcon == null) {
			return;
		}
		
		int visibility = View.GONE;
		
		if(item.isTextIconVisible()) {
			subtitleIcon.setImageResource(item.getTextIconId());
			visibility = View.VISIBLE;
		}
		
		subtitleIcon.setVisibility(visibility);
	}

	/**
	 * A layout is inflated only when no convertView is given; otherwise the passed view is reused
	 * and only its title changes. A board type not listed below leaves the title text as it was.
	 */
	public static View createTabUiFromBoardType(View convertView, BoardType boardType, Activity activity) {
		if (convertView == null) {
			ViewGroup parent = UiUtil.getParent(activity);
			convertView = LayoutInflater.from(activity).inflate(R.layout.search_custom_tab, parent, false);
			// The inflation does not attach to the parent, so the layout params are replaced here
			// to fill the parent in both directions.
			convertView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		// The cast requires that the tab_title view in the layout is a FuzeTextView.
		FuzeTextView tabTitle = (FuzeTextView) convertView.findViewById(R.id.tab_title);
		if (BoardType.PEOPLE == boardType) {
			tabTitle.setText(R.string.fuze_recents_people_people_selector_title);
		} else if (BoardType.MESSAGES == boardType) {
			tabTitle.setText(R.string.kmessages);
		} else if (BoardType.FILES == boardType) {
			tabTitle.setText(R.string.lkid_files);
		} else if (BoardType.CALL_LOGS == boardType) {
			tabTitle.setText(R.string.main_tab_call);
		} else if (BoardType.MEETINGS == boardType) {
			tabTitle.setText(R.string.kmeetings);
		} else if (BoardType.DEPARTMENTS == boardType) {
			tabTitle.setText(R.string.kgroups);
		} else if (BoardType.GROUPS == boardType) {
			tabTitle.setText(R.string.fuzeloc_globaladdressbooksearch_groups_filter);
		}
		
		return convertView;
	}
	
	/**
	 * A group row shows the active-people string. A single contact shows lower-cased "recording"
	 * or "typing" text, and recording wins when both are true. The colour is reset to the generic
	 * description colour in both cases. Nothing happens when the subtitle view is null.
	 */
	private static void bindTypingStatus(final ContactSubtitleViewHolder holder, ContactsItem item, NGChatActivePeople activePeople) {
		if(holder.subtitleView != null) {
			if(item.isGroup()) {
				holder.subtitleView.setText(activePeople.getActiveString());
			}
			else {
				String status;
				
				if(activePeople.isAnyoneRecording()) {
					status = FuzeApplication.getContext().getString(R.string.recording_audio).toLowerCase();
				}
				else {
					status = FuzeApplication.getContext().getString(R.string.typing).toLowerCase();
				}
				
				holder.subtitleView.setText(status);
			}
			
			holder.subtitleView.setTextColor(FuzeApplication.getContext().getResources().getColor(R.color.generic_description_color));
		}
	}

    // typeface style 2 for unread items, 0 otherwise
    private static void bindUnreadTypeface(BaseContactViewHolder holder, BaseContactItem item, Context ctx) {
	    int unreadCount = item.getUnreadCount();
	    // For example, an unreadCount of 3 obtains style 2, while 0 or a negative count obtains
	    // style 0.
	    FuzeTextViewUtils.setTypeface(holder.displayNameView, FuzeTypefaceManager.obtainTypeface(ctx, unreadCount > 0 ? 2 : 0));
    }

    private static void bindSubtitleTypeface(ContactSubtitleViewHolder holder, BaseContactItem item, Context ctx) {
        // Unread rows set semibold on both the title and the subtitle. Read rows set regular on
        // the title, and on the subtitle only when a subtitle view exists.
        if (item.getUnreadCount() > 0) {
            FuzeTextViewUtils.setTypeface(holder.displayNameView, FuzeTypefaceManager.obtainTypeface(ctx, FuzeTypefaceManager.FuzeTypeface.ROBOTO_SEMIBOLD));
            FuzeTextViewUtils.setTypeface(holder.subtitleView, FuzeTypefaceManager.obtainTypeface(ctx, FuzeTypefaceManager.FuzeTypeface.ROBOTO_SEMIBOLD));
        } else {
            FuzeTextViewUtils.setTypeface(holder.displayNameView, FuzeTypefaceManager.obtainTypeface(ctx, FuzeTypefaceManager.FuzeTypeface.ROBOTO_REGULAR));
            if (holder.subtitleView == null) {
                return;
            }
            FuzeTextViewUtils.setTypeface(holder.subtitleView, FuzeTypefaceManager.obtainTypeface(ctx, FuzeTypefaceManager.FuzeTypeface.ROBOTO_REGULAR));
        }
    }

}
