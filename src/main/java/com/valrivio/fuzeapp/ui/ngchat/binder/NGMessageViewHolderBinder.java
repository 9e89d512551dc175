/*
 * Binds chat message items into NGMessageViewHolder rows of a RecyclerView. Each bind runs in a
 * fixed order: header, message body, action menu, sent stamp, profile click and reactions. The
 * message body is built by one shared TextFormatter into a shared list of views. The binder then
 * shows a document attachment, a media preview or a meeting-invite card, or starts polling a
 * preview for the first URL in the text. Network and polling results write into the message model
 * and NGMessageDataLayer, then call notifyItemChanged for the holder's current position so the row
 * binds again with the new data.
 */
package com.valrivio.fuzeapp.ui.ngchat.binder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.contacts.contactive.ContactLoaderHelper;
import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.data.bus.BusLocker;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.ngchat.RemoveFakeNGChatItem;
import com.valrivio.fuzeapp.data.layer.NGMessageDataLayer;
import com.valrivio.fuzeapp.data.preference.LabFlags;
import com.valrivio.fuzeapp.data.service.NetworkManager;
import com.valrivio.fuzeapp.domain.model.chat.message.Attachment;
import com.valrivio.fuzeapp.domain.model.chat.message.Media;
import com.valrivio.fuzeapp.domain.model.chat.message.MediaPreview;
import com.valrivio.fuzeapp.domain.model.chat.message.Message;
import com.valrivio.fuzeapp.domain.model.chat.message.RenderPreview;
import com.valrivio.fuzeapp.domain.model.chat.message.UrlContentResponse;
import com.valrivio.fuzeapp.domain.model.presence.Presence;
import com.valrivio.fuzeapp.domain.model.presence.type.Status;
import com.valrivio.fuzeapp.ui.meetings.MeetingsController;
import com.valrivio.fuzeapp.ui.meetings.util.MeetingUtils;
import com.valrivio.fuzeapp.ui.meetings.views.MeetingDialogs;
import com.valrivio.fuzeapp.ui.ngchat.ChatPictureViewActivity;
import com.valrivio.fuzeapp.ui.ngchat.NGChatActionsController;
import com.valrivio.fuzeapp.ui.ngchat.NGChatRecyclerAdapter;
import com.valrivio.fuzeapp.ui.ngchat.PollingUrlPreviewInteractor;
import com.valrivio.fuzeapp.ui.ngchat.helper.ParsedMessageView;
import com.valrivio.fuzeapp.ui.ngchat.helper.TextFormatter;
import com.valrivio.fuzeapp.ui.ngchat.holder.NGMessageViewHolder;
import com.valrivio.fuzeapp.ui.ngchat.mentions.Mention;
import com.valrivio.fuzeapp.ui.ngchat.mentions.MentionsUtils;
import com.valrivio.fuzeapp.ui.ngchat.model.NGChatItem;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.ui.presence.NGPresenceCache;
import com.valrivio.fuzeapp.ui.profile.details.controllers.MembersController;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.spans.CenteredImageSpan;
import com.valrivio.fuzeapp.util.DateStringsUtil;
import com.valrivio.fuzeapp.util.FuzeUrlUtils;
import com.valrivio.fuzeapp.util.IntentUtils;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzeapp.util.ViewBinderUtil;
import com.valrivio.fuzeapp.util.image.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fields are reused on every bind, so each bind overwrites whatever the previous row left in
 * the formatter, the parsed view list and the action controller.
 */
public class NGMessageViewHolderBinder extends NGBaseViewHolderBinder
        implements ChatItemViewHolderBinder {

    /**
     * Provides the image loader, the cached contact lookup for name and avatar, and the
     * profile-picture click handler used by every bind.
     */
    private final ContactLoaderHelper contactLoaderHelper;
    private final FuzeConversation conversation;
    /**
     * Built once. renderMessages re-initialises it on every bind, and textFormatter.isFormatted()
     * is only meaningful after createFormattedMessages has run for the current item.
     */
    private final TextFormatter textFormatter;
    /**
     * Filled by textFormatter during createFormattedMessages and drained into the row by
     * addMessageViews. renderMessages clears it first, so it only ever holds the current row's
     * views.
     */
    private final List<ParsedMessageView> parsedMessageViews;

    /**
     * Defaults to true. When false, bindViewHolder skips building the action controller and the
     * formatter is told not to linkify.
     */
    private boolean shouldLinkify = true;

    public NGMessageViewHolderBinder(Context context,
                                     NGChatRecyclerAdapter adapter,
                                     NGBinderListener listener,
                                     ContactLoaderHelper contactLoaderHelper,
                                     FuzeConversation conversation) {

        // mContext is read right after this call to build the TextFormatter, so the base
        // constructor must store the context first.
        super(context, adapter, listener);

        this.contactLoaderHelper = contactLoaderHelper;
        this.conversation = conversation;
        this.textFormatter = new TextFormatter(mContext);
        this.parsedMessageViews = new ArrayList<>();
    }

    /**
     * A non-null serviceName means bindDocumentPreview resolved a cloud provider, so the file URL
     * opens in the browser. Without a provider the attachment is treated as an image and opened in
     * the in-app picture viewer.
     */
    private void onAttachmentClicked(String serviceName, NGMessageViewHolder holder, Attachment attachment, View v) {
        if (serviceName != null) {
            IntentUtils.openUrlOnBrowser(holder.itemView.getContext(), attachment.getUrl());
        } else {
            openPictureView(attachment);
        }
    }

    private static void openMediaUrl(NGMessageViewHolder holder, Media media, View v) {
        // Assumes the row was inflated with an Activity context; the cast throws otherwise.
        IntentUtils.openUrlOnBrowser((Activity) holder.itemView.getContext(), media.getUrl());
    }

    @Override
    public void bindViewHolder(final RecyclerView.ViewHolder viewHolder, NGChatItem item) {
        // The adapter only routes holders here when canBind accepted the item, so the cast expects
        // an NGMessageViewHolder.
        NGMessageViewHolder holder = (NGMessageViewHolder) viewHolder;
        if (holder != null) {
            // Remove eventual background
            // Because of reusability of the cell
            if(holder.mChatEventContainer != null){
                holder.mChatEventContainer.setVisibility(View.GONE);
            }
            // The body is bound before setOnClickListener, which collects the text views present
            // under messages_container at that moment; binding the body later would leave the new
            // views without the action handlers.
            bindHeaderInfo(holder, item);
            bindMessageContent(holder, item);

            if (shouldLinkify) {
                setOnClickListener(viewHolder, item);
            }

            // The adapter position is read at bind time; the base class uses it together with the
            // item to decide the sent and failed stamps.
            bindSentStamp(viewHolder.getAdapterPosition(), item, holder.sentStamp, holder.messageDeliveryFailedStamp);
            contactLoaderHelper.setProfileClick(mContext, holder.mProfilePictureImageView, item);
            bindReactions(holder, item);
        }
    }

    @Override
    public final boolean canBind(final NGChatItem chatItem) {
        // Accepts only chat types 1 and 17; every other type is left to other binders.
        return chatItem.getNGChatType() == 1 || chatItem.getNGChatType() == 17;
    }

    private boolean isAttachmentUrlMissing(NGChatItem item) {
        // True only for a real (non-fake) item whose message has a non-empty attachment list and a
        // picked attachment with a null or empty URL. This is what triggers fetchRenderPreview.
        // After a successful fetch the URL is set, so the next bind does not fetch again.
        return !item.isFake()
                && item.getMessage() != null
                && item.getMessage().getAttachments() != null
                && !item.getMessage().getAttachments().isEmpty()
                && item.getMessage().pickAttachment() != null
                && TextUtils.isEmpty(item.getMessage().pickAttachment().getUrl());
    }

    private void openPictureView(Attachment attachment) {
        // Started from the application context, so FLAG_ACTIVITY_NEW_TASK is required for
        // startActivity to succeed outside an Activity. The image travels in the "urlImage" extra.
        Intent intent = new Intent(FuzeApplication.getContext(), ChatPictureViewActivity.class);
        intent.putExtra("urlImage", attachment.getUrl());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        FuzeApplication.getContext().startActivity(intent);
    }

    /**
     * Used for the not-in-conversation and out-of-office banners. It keeps the caller's spans,
     * enables LinkMovementMethod so clickable spans respond, shows imageView6, and sets the left
     * padding back to 0 to undo the 16dp that showQuietNotification may have left on a recycled
     * row.
     */
    private void showStyledText(View view, SpannableString message) {
        FuzeTextView mentionNotificationText = view.findViewById(R.id.text);
        mentionNotificationText.setText(message);
        mentionNotificationText.setMovementMethod(LinkMovementMethod.getInstance());
        view.findViewById(R.id.extra_info).setVisibility(View.VISIBLE);
        view.findViewById(R.id.imageView6).setVisibility(View.VISIBLE);
        View mentionNotificationLayout = view.findViewById(R.id.mention_notification_layout);
        mentionNotificationLayout.setPadding(0, mentionNotificationLayout.getPaddingTop(),
                mentionNotificationLayout.getPaddingRight(), mentionNotificationLayout.getPaddingBottom());
    }


    /**
     * Receives plain text with no spans, so it rebuilds the styling itself. Two spaces are
     * prepended, index 0 becomes the icon span, and bold runs from index 1 to names length plus 2.
     * For names "Ann", the text "  Ann is ..." gets bold over [1,5), which covers the second space
     * and "Ann". This assumes displayMessage starts with the names.
     */
    private void showQuietNotification(View view, String displayMessage, String personNamesMessage, int icon) {
        FuzeTextView mentionNotificationText = view.findViewById(R.id.text);
        LinearLayout mentionNotificationLinearLayout = view.findViewById(R.id.mention_notification_layout);

        mentionNotificationText.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableString styledMessage = new SpannableString("  " + displayMessage);
        styledMessage.setSpan(new StyleSpan(Typeface.BOLD), 1, personNamesMessage.length() + 2, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledMessage.setSpan(new CenteredImageSpan(mContext, icon), 0, 1, 0);

        mentionNotificationText.setText(styledMessage);
        // The left padding leaves room for the inline icon. showStyledText resets it.
        mentionNotificationLinearLayout.setPadding((int) UiUtil.convertDpToPixel(16), 0, 0, 0);

        view.findViewById(R.id.extra_info).setVisibility(View.VISIBLE);
        // Unlike showStyledText, this hides imageView6, because the inline icon replaces it.
        view.findViewById(R.id.imageView6).setVisibility(View.GONE);

    }

    /**
     * Renders the text, invalidates stale previews, picks at most one preview kind, and may show
     * the mention banner. The else-if at the end expects a non-null message for non-fake items.
     */
    private void bindMessageContent(NGMessageViewHolder holder, NGChatItem item) {
        // Kept for URL detection and the mention check. renderMessages gets separate builders from
        // fresh getDisplayContent and getRawDisplayContent calls, so itemContent is never the
        // object handed to the formatter.
        SpannableStringBuilder itemContent = getDisplayContent(item);
        // Hidden on every bind because rows are recycled; only bindMentionNotification turns it
        // back on.
        holder.mMentionNotification.setVisibility(View.GONE);

        // Must run before addMessageViews: it empties the container and refills
        // parsedMessageViews, which addMessageViews then attaches.
        renderMessages(holder, item, getRawDisplayContent(item), getDisplayContent(item));
        addMessageViews(holder);

        // Drop cached previews that no longer match the edited message
        if (item.getMessage() != null && (
                (item.getMessage().getMediaPreview() != null
                        && item.getMessage().getMediaPreview().getTimestamp() != item.getMessage().getEditedAt()
                ) || (
                        item.getMessage().getAttachments() != null
                                && !item.getMessage().getAttachments().isEmpty()
                                && item.getMessage().getEditedAt() != item.getMessage().pickAttachment().getTimestamp()
                        )
        )) {
            // Previews stored by pollUrlPreview are stamped with the message's editedAt, so a
            // mismatch means the text was edited after the preview was fetched. Example: a preview
            // stamped 0 on a message now edited with editedAt 5000 is dropped from storage and
            // memory. Attachments and media preview both become null, and the branches below then
            // re-poll the URL from the new text.
            NGMessageDataLayer dataLayer = new NGMessageDataLayer(FuzeApplication.getContext());
            dataLayer.setAttachment(item.getMessage().getId(), null);
            dataLayer.setMediaPreview(item.getMessage().getId(), null);
            item.getMessage().setAttachments(null);
            item.getMessage().setMediaPreview(null);
        }

        // Enters only when the expand container exists and the message has attachments, a media
        // preview or a meeting link. mLinearExpandMessage being null skips straight to the later
        // branches.
        if(holder.mLinearExpandMessage != null
                && item.getMessage() != null
                && (item.getMessage().getAttachments() != null
                || item.getMessage().getMediaPreview() != null
                || MeetingUtils.containsMeetingLink(item.getMessage().getContent())
        )) {

            if (isAttachmentUrlMissing(item)) {
                // Fires an asynchronous fetch; binding continues below with the current data, and
                // the response rebinds the row.
                fetchRenderPreview(holder, item);
            }

            // Priority is attachment, then media preview, then meeting card. The meeting card is
            // only shown when the formatter did not format the text, and fake items can only get
            // the meeting card.
            if (!item.isFake() && item.getMessage().getAttachments() != null) {
                bindDocumentPreview(holder, item);

            } else if (!item.isFake() && item.getMessage().getMediaPreview() != null){
                bindMediaPreview(holder, item);

            } else if(!textFormatter.isFormatted()){
                bindMeetingLinkEvent(holder, item);
            }

        } else if (!item.isFake()
                && item.getMessage().getMediaPreview() == null
                && item.getMessage().getAttachments() == null) {

            // Only the first URL in the displayed text is considered for a preview.
            final String firstUrl = FuzeUrlUtils.getUrl(itemContent.toString());

            if (!TextUtils.isEmpty(firstUrl) && !textFormatter.isFormatted()) {
                // Skipped when the formatter marked the text as formatted, in which case the
                // expand area is hidden instead.
                pollUrlPreview(holder, item, firstUrl);

            } else {
                UiUtil.hideView(holder.mLinearExpandMessage);
            }
        } else {
            UiUtil.hideView(holder.mLinearExpandMessage);
        }

        // The banner needs non-empty text with mentions, an author that passes
        // NGChatUtil.isNGUserEntityId, and a timestamp for which DateStringsUtil.isLessThan(2,
        // timestamp, now) holds. Older messages never show it.
        if (TextUtils.isEmpty(itemContent) == false
                && item.hasMentions()
                && NGChatUtil.isNGUserEntityId(item.getAuthor())
                && DateStringsUtil.isLessThan(2, item.getTimestamp(), System.currentTimeMillis())) {
            bindMentionNotification(holder, item);
        }
    }

    private void bindHeaderInfo(NGMessageViewHolder holder, NGChatItem item) {
        // showHeaderInfo in the base class decides whether this row starts a new sender group.
        // Both branches set padding and visibility explicitly because recycled rows keep the
        // previous state.
        if(showHeaderInfo(item, holder.getAdapterPosition())) {
            // Padding from top to distinct groups
            holder.itemView.setPadding(0, (int) UiUtil.convertDpToPixel(20), 0, 0);
            UiUtil.showView(holder.mUserNameView, holder.mProfilePictureImageView);
            // The conversation passed here is looked up by the item's conversation id through
            // FuzeManager, not taken from the constructor's conversation.
            contactLoaderHelper.searchContactCachedByKey(item, holder.mUserNameView, holder.mProfilePictureImageView, getConversationById(item.getConversationId()));
        } else {
            holder.itemView.setPadding(0, 0, 0, 0);
            UiUtil.hideView(holder.mUserNameView, holder.mProfilePictureImageView);
        }
    }

    private boolean hasUrlPreview(Message message) {
        // The capability switch disables both document and media previews.
        if (!UserCapabilities.isPreviewUrlEnabled()) return false;

        List<Attachment> attachments = message.getAttachments();

        if (attachments != null && !attachments.isEmpty()) {
            // Only the first attachment is inspected. A preview URL or, failing that, a non-empty
            // file type is enough to show the document preview.
            final Attachment attachment = attachments.get(0);

            if (!TextUtils.isEmpty(attachment.getPreviewUrl())) {
                return true;
            }

            return !TextUtils.isEmpty(attachment.getFileType());
        }

        return false;
    }

    private boolean hasExpandPreview(Message message) {
        if (!UserCapabilities.isPreviewUrlEnabled()) return false;

        if (message.getMediaPreview() != null
                && message.getMediaPreview().getPreviewType() != null) {
            // EXPAND_IMAGE needs nothing else. Video and both link-image types also need a
            // non-empty title and description. Any other type, or a null type, falls through and
            // returns false.
            switch (message.getMediaPreview().getPreviewType()) {
                case EXPAND_IMAGE:
                    return true;
                case EXPAND_VIDEO:
                case EXPAND_LINK_IMAGE_BIG:
                case EXPAND_LINK_IMAGE_SMALL:
                    return !TextUtils.isEmpty(message.getMediaPreview().getTitle()) && !TextUtils.isEmpty(message.getMediaPreview().getDescription());
            }
        }

        return false;
    }

    private void bindDocumentPreview(NGMessageViewHolder holder, NGChatItem item) {
        // The same hasUrlPreview check is repeated here. When it fails, the whole expand area is
        // hidden rather than left with stale content from a recycled row.
        if (item != null && item.getMessage() != null && hasUrlPreview(item.getMessage())) {
            Attachment attachment = item.getMessage().pickAttachment();
            String providerName = null;

            if (attachment.getServiceName() != null) {
                // A service name of "office365OneDrive" maps to the OneDrive label. Any other
                // non-null service maps to the Google label. A null service leaves providerName
                // null, which hides the header and makes a tap open the picture viewer.
                providerName = ResourceUtils.getString("office365OneDrive".equals(attachment.getServiceName())
                        ? R.string.fuzeloc_fileupload_onedrive
                        : R.string.fuzeloc_chat_clouddrive_service_google);
            }

            final String imageUrl = attachment.getPreviewUrl();

            if (providerName != null) {
                String documentTitle = attachment.getFileName();
                UiUtil.setVisibility(View.VISIBLE, holder.mDocPreviewHeader);
                UiUtil.setDynamicTextView(holder.mDocTitle, documentTitle);
                UiUtil.setDynamicTextView(holder.mDocDescription, StringUtils.getFormattedStringApplayer(R.string.document_from, providerName));
            } else {
                UiUtil.setVisibility(View.GONE, holder.mDocPreviewHeader);
            }

            UiUtil.hideView(holder.mVideoPlayIcon);

            ImageLoader imageLoader = contactLoaderHelper.getImageLoader();
            // R.color.grey3 is passed as the placeholder while the preview image loads.
            imageLoader.loadImageView(holder.mDocImage, imageUrl, R.color.grey3);

            // A final copy is needed so the click lambda can capture the resolved provider.
            final String serviceName = providerName;
            holder.mDocContentView.setOnClickListener(v -> onAttachmentClicked(serviceName, holder, attachment, v));

            // The document layout and the simple (media) layout share mLinearExpandMessage, so the
            // other one is hidden explicitly.
            UiUtil.showView(holder.mLinearExpandMessage, holder.mDocContentView);
            UiUtil.hideView(holder.mSimpleContentView);
        } else {
            UiUtil.hideView(holder.mLinearExpandMessage);
        }
    }

    private void bindMediaPreview(NGMessageViewHolder holder, NGChatItem item) {
        // Title and description are set for every accepted type, then the switch only decides
        // which image view, play icon and click behaviour apply.
        if (item != null && item.getMessage() != null && hasExpandPreview(item.getMessage())) {
            final MediaPreview mediaPreview = item.getMessage().getMediaPreview();

            UiUtil.setDynamicTextView(holder.mExpandTitleMessage, mediaPreview.getTitle());
            UiUtil.setDynamicTextView(holder.mExpandDescriptionMessage, mediaPreview.getDescription());

            switch (mediaPreview.getPreviewType()) {
                case EXPAND_IMAGE:
                case EXPAND_LINK_IMAGE_BIG:
                case EXPAND_LINK_IMAGE_SMALL: {

                    UiUtil.hideView(holder.mVideoPlayIcon);

                    // An image must be present and match Patterns.WEB_URL. The break only leaves
                    // the switch, so the title and description are still shown below without an
                    // image.
                    if (mediaPreview.getSingleImage() == null
                            || TextUtils.isEmpty(mediaPreview.getSingleImage().getUrl())
                            || !Patterns.WEB_URL.matcher(mediaPreview.getSingleImage().getUrl()).matches()) {
                        UiUtil.hideView(holder.mExpandImageAttachmentContainer,
                                holder.mLinkImage);
                        break;
                    }

                    final Media singleImage = mediaPreview.getSingleImage();
                    ImageLoader imageLoader;
                    ImageView imageView;

                    // The small link type shows its image in the compact mLinkImage. The other
                    // image types use the large attachment container.
                    if(mediaPreview.getPreviewType() == MediaPreview.PreviewType.EXPAND_LINK_IMAGE_SMALL){
                        UiUtil.showView(holder.mLinkImage);
                        UiUtil.hideView(holder.mExpandImageAttachmentContainer);
                        imageLoader = contactLoaderHelper.getImageLoader();
                        imageView = holder.mLinkImage;
                    }else{
                        UiUtil.hideView(holder.mLinkImage);
                        UiUtil.showView(holder.mExpandImageAttachmentContainer);
                        imageLoader = contactLoaderHelper.getImageLoader();
                        imageView = holder.mExpandImageAttachment;
                    }
                    imageLoader.loadImageView(imageView, singleImage.getUrl(), R.color.grey3);

                    // Only the large image types open the in-app viewer, and they pass the URL as
                    // "filePathImage". The small link image gets no click handler here.
                    if(mediaPreview.getPreviewType() == MediaPreview.PreviewType.EXPAND_IMAGE || mediaPreview.getPreviewType() == MediaPreview.PreviewType.EXPAND_LINK_IMAGE_BIG) {
                        holder.mExpandImageAttachment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(FuzeApplication.getContext(), ChatPictureViewActivity.class);
                                intent.putExtra("filePathImage", singleImage.getUrl());
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                FuzeApplication.getContext().startActivity(intent);
                            }
                        });
                    }
                    break;
                }

                case EXPAND_VIDEO: {
                    UiUtil.showView(holder.mVideoPlayIcon);
                    UiUtil.hideView(holder.mLinkImage);

                    // A video needs a non-empty video URL. The thumbnail comes from singleImage,
                    // and a null URL is passed to the loader when there is none.
                    if (mediaPreview.getSingleVideo() == null
                            || TextUtils.isEmpty(mediaPreview.getSingleVideo().getUrl())) {
                        UiUtil.hideView(holder.mExpandImageAttachmentContainer, holder.mLinkImage);
                        break;
                    }

                    final Media singleVideo = mediaPreview.getSingleVideo();
                    final Media singleImage = mediaPreview.getSingleImage();

                    UiUtil.showView(holder.mExpandImageAttachmentContainer);
                    ImageLoader imageLoader = contactLoaderHelper.getImageLoader();
                    imageLoader.loadImageView(holder.mExpandImageAttachment, singleImage != null ? singleImage.getUrl() : null, R.color.grey3);
                    // A tap opens the video URL through openMediaUrl, which needs an Activity
                    // context.
                    holder.mExpandImageAttachment.setOnClickListener(v -> openMediaUrl(holder, singleVideo, v));
                    break;
                }
                default:
                    break;
            }

            // Reached after any switch case, including the early breaks, so the text part of the
            // media preview is always shown once hasExpandPreview passed.
            UiUtil.showView(holder.mLinearExpandMessage, holder.mSimpleContentView);
            UiUtil.hideView(holder.mDocContentView);
        } else {
            UiUtil.hideView(holder.mLinearExpandMessage);
        }
    }

    private void collectTextViews(List<View> list, View v) {
        // A null view adds nothing. A ViewGroup contributes the FuzeTextViews found inside it. Any
        // other view is added itself.
        if (v == null) return;
        if (v instanceof ViewGroup) {
            UiUtil.addAllFuzeTextViewsRecursively(list, (ViewGroup) v);
        } else {
            list.add(v);
        }
    }

    private void addMessageViews(NGMessageViewHolder holder) {
        // Views are attached in list order and null entries are skipped. Because renderMessages
        // emptied the container first, re-binding never duplicates children.
        for (ParsedMessageView parsedMessageView : this.parsedMessageViews) {
            if (parsedMessageView.getView() != null) {
                holder.mMessagesContainer.addView(parsedMessageView.getView());
            }
        }
    }

    private void bindMeetingLinkEvent(NGMessageViewHolder holder, NGChatItem item){
        // The expand area is hidden first, so a meeting link only ever produces the chat event
        // card.
        UiUtil.hideView(holder.mLinearExpandMessage);
        if(MeetingUtils.containsMeetingLink(item.getContent())){
            // Only the first meeting URL in the content is used.
            final String url = MeetingUtils.extractFirstMeetingUrl(item.getContent());

            if (!TextUtils.isEmpty(url) && holder.mChatEventContainer != null) {
                ViewBinderUtil.bindChatEvent(holder,
                    R.drawable.video_call_white,
                    R.drawable.chat_event_left_rounded_green_square,
                    R.drawable.chat_event_rounded_green_square,
                    StringUtils.get(R.string.chat_meeting_invite),
                    url,
                    StringUtils.get(R.string.fuzeloc_generic_joinnow));

                holder.mChatEventContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The meeting id is parsed again at tap time. An empty id makes the tap do
                        // nothing.
                        String meetingId = MeetingUtils.getMeetingIdFromMeetingUrl(url);
                        if (!TextUtils.isEmpty(meetingId)) {
                            // When a different meeting is already active, the user must confirm a
                            // switch. Cancelling does nothing. With no active meeting, or the same
                            // meeting id, it starts directly with source "chat".
                            if (MeetingUtils.isMeetingActive()
                                    && !String.valueOf(MeetingUtils.getActiveMeeting().getId()).equals(meetingId)) {
                                MeetingDialogs.showMeetingSwitchDialog((Activity) mContext,
                                        null,
                                        meetingId,
                                        new MeetingDialogs.PositiveListener() {
                                            @Override
                                            public void onPositiveClicked() {
                                                MeetingsController.startMeeting(mContext, meetingId, "chat");
                                            }
                                        },
                                        new MeetingDialogs.NegativeListener() {
                                            @Override
                                            public void onNegativeClicked() {

                                            }
                                        });
                            } else {
                                MeetingsController.startMeeting(mContext, meetingId, "chat");
                            }
                        }
                    }
                });
            }
        }
    }

    private void bindMentionNotification(NGMessageViewHolder holder, NGChatItem item) {
        // Sorts mentions into three lists. Group mentions are skipped. Anyone not among the
        // conversation's participant ids is "not in conversation". Participants with a cached
        // presence whose entity id fails isNGUserEntityId are either out of office (only counted
        // in group conversations) or quiet. The contains checks keep duplicate mentions out.
        boolean isGroup = NGChatUtil.isGroupConversation(getConversation().getConversation().getKind());
        List<Mention> listOOOMentions = new ArrayList<>();
        List<Mention> listMentionsNotInConversation = new ArrayList<>();
        List<Mention> listMentionsQuietUsers = new ArrayList<>();
        FuzeTextView mentionNotificationActionText = holder.mMentionNotification.findViewById(R.id.action_text);

        for (Mention mention : item.getMentionString().getMentionList()) {
            if (MentionsUtils.isGroupMention(mention)) continue;

            if (!getConversation().getParticipantsIds().contains(mention.getCommand())
                    && !listMentionsNotInConversation.contains(mention)) {
                listMentionsNotInConversation.add(mention);
                continue;
            }

            Presence presence = NGPresenceCache.getInstance().getPresence(mention.getCommand());
            // Mentions with no cached presence are ignored, so a participant whose presence has
            // not loaded produces no banner.
            if (presence != null) {
                Presence p = NGPresenceCache.getInstance().getPresence(mention.getCommand());
                if (!NGChatUtil.isNGUserEntityId(p.getEntityId())) {
                    if (isGroup && p.getStatus() == Status.OUT_OF_OFFICE && !listOOOMentions.contains(mention)) {
                        listOOOMentions.add(mention);
                    } else if (p.getStatus() == Status.QUIET && !listMentionsQuietUsers.contains(mention)) {
                        listMentionsQuietUsers.add(mention);
                    }
                }
            }
        }

        // With nothing to report the banner stays hidden from bindMessageContent.
        if (listOOOMentions.isEmpty() && listMentionsNotInConversation.isEmpty() && listMentionsQuietUsers.isEmpty()) {
            return;
        }

        List<String> listTextNames = new ArrayList<>();
        // Only one category is shown, chosen by precedence: not in conversation, then out of
        // office, then quiet.
        List<Mention> notifications =
                !listMentionsNotInConversation.isEmpty()
                        ? listMentionsNotInConversation
                        : !listOOOMentions.isEmpty()
                            ? listOOOMentions
                            : listMentionsQuietUsers;

        for (Mention mention : notifications) {
            listTextNames.add(mention.getDisplay());
        }

        // Display names are joined using ", " and the localized "and" word as separators.
        String peopleNames = StringUtils.join(listTextNames, ", ", " " + ResourceUtils.getString(R.string.and) + " ");
        SpannableString notification;

        // Group chats get singular or plural "not in group" text. One-to-one chats get the
        // private-conversation text.
        if (!listMentionsNotInConversation.isEmpty()) {
            String mentionNotificationText;
            if (isGroup) {
                mentionNotificationText = StringUtils.getFormattedStringApplayer(listMentionsNotInConversation.size() == 1
                        ? R.string.mention_not_in_group
                        : R.string.mention_not_in_group_plural, peopleNames);
            } else {
                mentionNotificationText = StringUtils.getFormattedStringApplayer(R.string.mention_private_conversation, peopleNames);
            }
            notification = new SpannableString(mentionNotificationText);
            String actionText;
            if (isGroup) {
                // For one missing person the action reads the add word plus the first word of
                // their name. For several, it reads the "add them" string.
                if (listMentionsNotInConversation.size() == 1) {
                    actionText = new StringBuilder()
                            .append(ResourceUtils.getString(R.string.lkid_add))
                            .append(" ")
                            .append(StringUtils.getFirstWord(listTextNames.get(0)))
                            .toString();
                } else {
                    actionText = ResourceUtils.getString(R.string.mentions_add_them);
                }
            } else {
                actionText = ResourceUtils.getString(R.string.mention_private_conversation_send_group_message);
            }

            // Only the action part is uppercased, and the blue bold spans cover [0, actionText
            // length). For example, an action "Add Ann" of length 7 styles "ADD ANN" and leaves
            // the suffix plain.
            String addText = new StringBuilder()
                    .append(actionText.toUpperCase())
                    .append(" ")
                    .append(ResourceUtils.getString(
                            isGroup
                            ? R.string.mentions_add_to_this_group
                            : R.string.mention_private_conversation_send_group_message_2)
                    )
                    .toString();
            SpannableString spannableString = new SpannableString(addText);
            spannableString.setSpan(
                    new ForegroundColorSpan(ResourceUtils.getColor(R.color.blue1)),
                    0,
                    actionText.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, actionText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            mentionNotificationActionText.setVisibility(View.VISIBLE);
            mentionNotificationActionText.setText(spannableString);
            // The tap adds the missing people to the group, or starts a new group with them from a
            // one-to-one chat.
            mentionNotificationActionText.setOnClickListener(v -> onMentionNotificationClicked(holder, listMentionsNotInConversation, isGroup, v));
        } else {
            // The singular or plural string is chosen from the size of the list being shown.
            notification = !listOOOMentions.isEmpty()
                    ? new SpannableString(StringUtils.getFormattedStringApplayer(listOOOMentions.size() == 1
                    ? R.string.mention_ooo
                    : R.string.mention_ooo_plural, peopleNames)
            ) : new SpannableString(StringUtils.getFormattedStringApplayer(listMentionsQuietUsers.size() == 1
                    ? R.string.quietmode_banner_title
                    : R.string.quietmode_banner_title_multiplepeople, peopleNames));

            mentionNotificationActionText.setVisibility(View.GONE);
        }

        // The bold span assumes the formatted string begins with the joined names, covering [0,
        // names length).
        notification.setSpan(new StyleSpan(Typeface.BOLD), 0, peopleNames.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The quiet-only case gets the icon layout. notification.toString() drops the spans, so
        // showQuietNotification reapplies the bold.
        if(!listMentionsQuietUsers.isEmpty() && listOOOMentions.isEmpty() && listMentionsNotInConversation.isEmpty()){
            showQuietNotification(holder.mMentionNotification, notification.toString(), peopleNames, R.drawable.ic_quiet_presence);
        }else{
            showStyledText(holder.mMentionNotification, notification);
        }

        UiUtil.showView(holder.mMentionNotification);
    }

    private void renderMessages(final NGMessageViewHolder holder, final NGChatItem item, final SpannableStringBuilder rawDisplayContent, final SpannableStringBuilder displayContent) {
        // Both the container and the shared list survive from the previous bind, so both must be
        // emptied before formatting.
        holder.mMessagesContainer.removeAllViews();
        parsedMessageViews.clear();

        textFormatter.init(
                conversation,
                parsedMessageViews,
                shouldLinkify,
                isEditedByUser(item),
                true,
                rawDisplayContent,
                displayContent,
                getHighlightText(item),
                getQueryString(),
                shouldHighlight());

        // Items without a message pass a null id to the formatter.
        textFormatter.createFormattedMessages(
                item.getMessage() != null
                ? item.getMessage().getId()
                : null
        );
    }

    private void fetchRenderPreview(final NGMessageViewHolder holder, final NGChatItem item) {
        final Attachment attachment = item.getMessage().pickAttachment();
        // The render preview is requested by attachment id and conversation. A null body and any
        // failure are ignored, leaving the row as it is.
        NetworkManager.getInstance().getMeetingsService().getRenderPreview(attachment.getId(), item.getConversationId(), new Callback<RenderPreview>() {
            @Override
            public void onResponse(Call<RenderPreview> call, Response<RenderPreview> response) {
                if (response.body() != null) {
                    attachment.setPreviewUrl(response.body().getPreviewUrl());
                    // Setting the render URL makes isAttachmentUrlMissing false, so the rebind
                    // below does not fetch again.
                    attachment.setUrl(response.body().getRenderUrl());
                    NGMessageDataLayer dataLayer = new NGMessageDataLayer(FuzeApplication.getContext());
                    dataLayer.setAttachment(item.getId(), attachment);
                    item.getMessage().setAttachments(Arrays.asList(attachment));
                    // The position is read when the response arrives, so it reflects wherever the
                    // holder is bound at that time.
                    getAdapter().notifyItemChanged(holder.getAdapterPosition());
                }
            }

            @Override
            public void onFailure(Call<RenderPreview> call, Throwable t) {

            }
        });
    }

    private void pollUrlPreview(final NGMessageViewHolder holder, final NGChatItem item, String url) {
        // A document result becomes the media preview. A content result becomes an attachment that
        // needs a second render-preview request. Both are stamped with the message's current
        // editedAt, which is what lets bindMessageContent drop them after a later edit.
        new PollingUrlPreviewInteractor().startPolling(url, item.getId(), item.getConversationId(), new PollingUrlPreviewInteractor.UrlPreviewCallback() {
            @Override
            public void onUrlPreviewCompleted(UrlContentResponse urlContentResponse) {
                // A null response does nothing and the row is not rebound.
                if (urlContentResponse == null) return;

                if (urlContentResponse.getDocument() != null) {
                    NGMessageDataLayer dataLayer = new NGMessageDataLayer(FuzeApplication.getContext());
                    dataLayer.setMediaPreview(item.getId(), urlContentResponse.getDocument());

                    MediaPreview mediaPreview = urlContentResponse.getDocument();
                    mediaPreview.setTimestamp(item.getMessage().getEditedAt());

                    item.getMessage().setMediaPreview(mediaPreview);
                } else if (urlContentResponse.getContent() != null) {
                    final Attachment attachment = urlContentResponse.getContent();
                    // The polled URL becomes the attachment URL, so isAttachmentUrlMissing stays
                    // false for it.
                    attachment.setUrl(urlContentResponse.getUrl());
                    attachment.setTimestamp(item.getMessage().getEditedAt());
                    NetworkManager.getInstance().getMeetingsService().getRenderPreview(attachment.getId(), item.getConversationId(), new Callback<RenderPreview>() {

                        @Override
                        public void onResponse(Call<RenderPreview> call, Response<RenderPreview> response) {
                            if (response.body() != null) {
                                attachment.setPreviewUrl(response.body().getPreviewUrl());
                                NGMessageDataLayer dataLayer = new NGMessageDataLayer(FuzeApplication.getContext());
                                dataLayer.setAttachment(item.getId(), attachment);
                                // The attachment list is replaced by a single-element list holding
                                // this attachment, which bindDocumentPreview reads on the rebind.
                                item.getMessage().setAttachments(Arrays.asList(attachment));
                                getAdapter().notifyItemChanged(holder.getAdapterPosition());
                            }
                        }

                        @Override
                        public void onFailure(Call<RenderPreview> call, Throwable t) {

                        }
                    });
                }

                // The content case rebinds from the render preview callback instead, once the
                // attachment is set.
                if (urlContentResponse.getDocument() != null || urlContentResponse.getContent() == null) {
                    getAdapter().notifyItemChanged(holder.getAdapterPosition());
                }
            }

            @Override
            public void onUrlPreviewFailed() {

            }
        });
    }

    private SpannableStringBuilder getDisplayContent(NGChatItem item) {
        // An edited message always shows its current content, even when it is a fake item.
        // Otherwise fake items show their pending fake text.
        if (item.getMessage() != null && item.getMessage().getEditedAt() > 0) {
            return new SpannableStringBuilder(item.getContent());
        }
        return new SpannableStringBuilder(item.isFake() ? item.getFakeMessage() : item.getContent());
    }

    private FuzeConversation getConversation() {
        // This is the conversation given to the constructor, used for participants, kind and
        // members. getConversationById instead looks up the item's own conversation.
        return conversation;
    }

    private FuzeConversation getConversationById(String conversationId) {
        return FuzeManager.getInstance().getFuzeConversationsManager().getConversationById(conversationId);
    }

    private SpannableStringBuilder getHighlightText(NGChatItem item) {
        // Returns null when there is no highlight content, and the formatter receives that null as
        // is.
        if (!TextUtils.isEmpty(item.getHighlightContent())) {
            return new SpannableStringBuilder(item.getHighlightContent());
        }

        return null;
    }

    private SpannableStringBuilder getRawDisplayContent(NGChatItem item) {
        // Follows the same choice as getDisplayContent, but with the raw content variants.
        if (item.getMessage() != null && item.getMessage().getEditedAt() > 0) {
            return new SpannableStringBuilder(item.getRawContent());
        }
        return new SpannableStringBuilder(item.isFake() ? item.getRawFakeMessage() : item.getRawContent());
    }

    private boolean isEditedByUser(NGChatItem item) {
        // Counts as user-edited only when editedAt is positive and the author is not a phone key.
        return item.getMessage() != null && item.getMessage().getEditedAt() > 0 && !NGChatUtil.isPhoneKey(item.getAuthor());
    }

    private void onMentionNotificationClicked(NGMessageViewHolder holder, List<Mention> mentionNotInConversation, boolean isGroup, View v) {
        // The mention commands are the ids compared against participant ids in
        // bindMentionNotification, and those ids are what get added or grouped.
        MembersController membersController = new MembersController(holder.itemView.getContext());
        membersController.setConversation(getConversation());
        List<String> list = new ArrayList<>();

        for (Mention mention : mentionNotInConversation) {
            list.add(mention.getCommand());
        }

        if (isGroup) {
            membersController.addMembers(list);
        } else {
            membersController.composeNewGroup(list);
        }
    }

    private void copyFakeMessage(NGChatItem item) {
        // Uses the controller that setOnClickListener installed this callback on, so the copy
        // comes from the fake text rather than the displayed message.
        mNGChatActionsController.copyMessage(item.getFakeMessage());
    }

    private void removeFakeMessage(NGChatItem item) {
        // The item is removed locally, parked in BusLocker under its hashCode, and an event
        // carrying only that key is posted so subscribers can fetch the item. A full dataset
        // refresh follows.
        mAdapter.removeItem(item);
        BusLocker.store(item.hashCode(), item);
        BusProvider.getInstance().post(new RemoveFakeNGChatItem(item.hashCode()));
        mAdapter.notifyDataSetChanged();
    }

    protected String getQueryString() {
        // Returns null here and is passed to the formatter on each bind. Subclasses can override
        // it to supply a search query.
        return null;
    }

    /**
     * Builds a new action controller on every bind for the row and its text views. Fake items that
     * failed can be resent or deleted locally. Other fake items cannot be edited or deleted. Real
     * items get options based on phone status and ownership.
     */
    public void setOnClickListener(final RecyclerView.ViewHolder viewHolder, final NGChatItem item) {
        NGMessageViewHolder holder = (NGMessageViewHolder) viewHolder;
        List<View> list = new ArrayList<>();
        list.add(holder.itemView);
        collectTextViews(list, holder.mMessageBox.findViewById(R.id.messages_container));

        mNGChatActionsController = new NGChatActionsController(mContext, mAdapter, item, this, list.toArray(new View[list.size()]));

        if (item.isFake()) {
            (mNGChatActionsController).setCustomCopy(() -> copyFakeMessage(item));

            if (item.getFakeState() == NGChatItem.FakeState.failed) {
                (mNGChatActionsController).setOptionResend(true);
                (mNGChatActionsController).setOptionEdit(false);
                (mNGChatActionsController).setOptionDelete(true);
                (mNGChatActionsController).setOptionMarkUnread(false);
                (mNGChatActionsController).setQuickQuoteReply(false);
                (mNGChatActionsController).setOnClickItem(holder.itemView);
                (mNGChatActionsController).setCustomDelete(() -> removeFakeMessage(item));

            } else {
                (mNGChatActionsController).setOptionDelete(false);
                (mNGChatActionsController).setOptionEdit(false);
            }
        } else {
            final boolean isPhoneMessage = NGChatUtil.isPhoneConversation(getConversationById(item.getConversationId()))
                    || NGChatUtil.isPhoneKey(item.getAuthor());

            // Mark-unread is off for phone messages. Otherwise it is on unless the row is at
            // adapter position 0, where it is allowed only for guest items.
            boolean markUnreadEnabled = !isPhoneMessage && (viewHolder.getAdapterPosition() != 0 || NGChatUtil.isGuest(item));

            // Only the user's own messages may be edited or deleted.
            final boolean isOwnMessage = item.getMessage() != null && NGChatUtil.isNGUserEntityId(item.getMessage().getAuthorId());

            (mNGChatActionsController).setOptionMarkUnread(markUnreadEnabled);
            (mNGChatActionsController).setOptionDelete(!isPhoneMessage && isOwnMessage);
            (mNGChatActionsController).setOptionEdit(!isPhoneMessage && isOwnMessage);
            (mNGChatActionsController).setReactions(!isPhoneMessage);
            (mNGChatActionsController).setQuickQuoteReply(LabFlags.getInstance().isQuickQuoteReplyEnabled());
        }

        // Runs after both branches, so a profile contact whose chat account passes isFederationKey
        // turns off edit and delete even for the user's own messages.
        if (getProfileContact() != null
                && getProfileContact().getChats() != null
                && NGChatUtil.isFederationKey(getProfileContact().getChats().getChatAccountID())) {
            (mNGChatActionsController).setOptionEdit(false);
            (mNGChatActionsController).setOptionDelete(false);
        }
    }

    public void setShouldLinkify(boolean shouldLinkify) {
        // Only affects later binds; rows already bound keep their current handlers.
        this.shouldLinkify = shouldLinkify;
    }

    /**
     * Returns false here and is fed to the formatter. Subclasses can override it to turn
     * highlighting on.
     */
    protected boolean shouldHighlight() {
        return false;
    }

}
