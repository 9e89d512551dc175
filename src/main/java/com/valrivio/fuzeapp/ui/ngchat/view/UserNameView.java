/*
 * Builds a chat message header: the layout is inflated and its three text views bound, then
 * fillView composes one styled text from the sender name, an optional app badge, the formatted
 * time and an optional SMS label, and sets the guest subtitle. Whether the message sits on the
 * left (another sender) or the right (the local user) picks the colors and the fallback name.
 * showTimeAnimation is separate; it briefly fades the standalone time view in and out. init must
 * have run before fillView or showTimeAnimation, since both use the bound views.
 */
package com.valrivio.fuzeapp.ui.ngchat.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.domain.model.contact.CachedContactSummary;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.spans.RoundedBackgroundSpan;
import com.valrivio.fuzeapp.ui.widget.util.FuzeTypefaceManager;
import com.valrivio.fuzeapp.util.DateStringsUtil;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.UiUtil;

public class UserNameView extends LinearLayout {
  @BindView(R.id.chatUsername) FuzeTextView userNameTextView;
  @BindView(R.id.chatTimeText) FuzeTextView msgTimeTextView;
  @BindView(R.id.subtitle_textview) FuzeTextView subtitleTextView;

  public UserNameView(Context context) {
    super(context);
    init();
  }
  public UserNameView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public UserNameView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  @TargetApi(21)
  public UserNameView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init();
  }

  /**
   * Every constructor calls this; inflating must come before binding because the binder looks up
   * the three child views by id inside this layout.
   */
  private void init() {
    inflate(getContext(), R.layout.chat_user_name_layout, this);
    ButterKnife.bind(this);
  }

  public void fillView(String jid, String cachedContactName, String type, long time, CachedContactSummary cachedContactSummary,
                       boolean showInLeft, boolean showGuestSubtitle, boolean isInMessageSection,boolean showAppLabel) {
    // The SMS label is set only when type is "message" and either the jid is a phone key or the
    // view is in the message section; otherwise it stays empty and its segment is skipped below.
    String smsLabel = "";
    if ((NGChatUtil.isPhoneKey(jid) || isInMessageSection) && "message".equals(type)) {
      smsLabel = getContext().getString(R.string.ksms);
    }
    String formattedTime = DateStringsUtil.formatChatTimeHeader(FuzeApplication.getContext(), time);

    userNameTextView.setVisibility(View.VISIBLE);
    // This color is used for the name text and also for the SMS label's own foreground span.
    int senderColor = showInLeft  ? ResourceUtils.getColor(R.color.chat_item_sender) : ResourceUtils.getColor(R.color.chat_item_sender_me);

    // A non-empty cached name always wins; otherwise left-side messages derive a name from the
    // summary and right-side ones show the "you" string.
    CharSequence username;
    if(!TextUtils.isEmpty(cachedContactName)){
      username = cachedContactName;
    }else {
      if(showInLeft){
        username = getDisplayName(cachedContactSummary,isInMessageSection);
      }else{
        username = ResourceUtils.getString(R.string.you);
      }
    }

    // Despite its name, this span uses the regular typeface, and it is applied to the time segment
    // only.
    FuzeTypefaceManager.CustomTypefaceSpan robotoMediumSpan = new FuzeTypefaceManager.CustomTypefaceSpan("",
        FuzeTypefaceManager.obtainTypeface(getContext(), FuzeTypefaceManager.FuzeTypeface.ROBOTO_REGULAR));

    // Each optional segment is appended after the text so far with a spacer, or becomes the whole
    // text when nothing precedes it, giving the order name, app badge, time, SMS label. Example:
    // name "Ana", badge on, time "10:42" yields "Ana", three spaces, the badge, two spaces,
    // "10:42".
    if (showAppLabel) {
      int textSize = (int)UiUtil.convertSpToPixels(10, getContext());
      String appTitle = ResourceUtils.getString(R.string.app);
      SpannableString appTitleSS = new SpannableString(appTitle);
      appTitleSS.setSpan(new RoundedBackgroundSpan(ResourceUtils.getColor(R.color.chat_app_label_bg), ResourceUtils.getColor(R.color.white)), 0, appTitle.length(), 0);
      appTitleSS.setSpan(new AbsoluteSizeSpan(textSize), 0, appTitle.length(), 0);

      if (!TextUtils.isEmpty(username)) {
        username = TextUtils.concat(username, "   ", appTitleSS);
      } else {
        username = appTitleSS;
      }
    }

    if(!TextUtils.isEmpty(formattedTime)){
      int timeTextColor = ResourceUtils.getColor(R.color.grey2);
      int textSize = (int)UiUtil.convertSpToPixels(12, getContext());
      SpannableString timeTextSS = new SpannableString(formattedTime);
      timeTextSS.setSpan(new ForegroundColorSpan(timeTextColor),0,formattedTime.length(),0);
      timeTextSS.setSpan(new AbsoluteSizeSpan(textSize),0,formattedTime.length(),0);
      timeTextSS.setSpan(robotoMediumSpan, 0, formattedTime.length(), 0);

      if (!TextUtils.isEmpty(username)){
        username = TextUtils.concat(username, "  " ,timeTextSS);
      } else {
        username = timeTextSS;
      }
    }

    if(!TextUtils.isEmpty(smsLabel)){
      int textSize = (int)UiUtil.convertSpToPixels(12, getContext());
      SpannableString smsLabelSS = new SpannableString(smsLabel);
      smsLabelSS.setSpan(new ForegroundColorSpan(senderColor),0,smsLabel.length(),0);
      smsLabelSS.setSpan(new AbsoluteSizeSpan(textSize),0,smsLabel.length(),0);
      smsLabelSS.setSpan(new FuzeTypefaceManager.CustomTypefaceSpan("",
          FuzeTypefaceManager.obtainTypeface(getContext(), FuzeTypefaceManager.FuzeTypeface.ROBOTO_REGULAR)), 0, smsLabel.length(), 0);

      if (!TextUtils.isEmpty(username)) {
        username = TextUtils.concat(username, "  ", smsLabelSS);
      } else {
        username = smsLabelSS;
      }
    }
    userNameTextView.setText(username);

    // The base color shows only where no segment carries its own foreground span; the time and SMS
    // label keep their span colors.
    userNameTextView.setTextColor(senderColor);

    // cachedContactSummary must be non-null when both flags and showInLeft are true; it is also
    // dereferenced in getDisplayName whenever the cached name is empty on the left side.
    if(showInLeft && showGuestSubtitle && cachedContactSummary.isGuest()) {
      if(!UserCapabilities.isPureGuest()) {
        subtitleTextView.setVisibility(View.VISIBLE);
        String subtitle = StringUtils.getFormattedStringApplayer(R.string.guest_inline_message_company, cachedContactSummary.getCompany());
        subtitleTextView.setText(subtitle);
      } else {
        subtitleTextView.setVisibility(View.GONE);
      }
    } else {
      subtitleTextView.setVisibility(View.GONE);
    }

  }

  /**
   * A federation-key display name is reduced to the extracted key; an empty display name falls
   * back to the phone number only when shouldShowNumber is true, which fillView passes as
   * isInMessageSection; otherwise the display name is returned as is, possibly empty.
   */
  public String getDisplayName(CachedContactSummary cachedContactSummary, boolean shouldShowNumber) {
    if(!TextUtils.isEmpty(cachedContactSummary.getDisplayName()) && NGChatUtil.isFederationKey(cachedContactSummary.getDisplayName())){
      return NGChatUtil.extractFederationKey(cachedContactSummary.getDisplayName());
    } else if(TextUtils.isEmpty(cachedContactSummary.getDisplayName()) && shouldShowNumber) {
      return cachedContactSummary.getPhoneNumber();
    } else {
      return cachedContactSummary.getDisplayName();
    }
  }

  /**
   * The time fades in over 300 ms, stays until 2000 ms, then fades out over 300 ms, about 2.3 s in
   * all; AnimationSet(false) lets each part keep its own interpolator.
   */
  public void showTimeAnimation() {
    msgTimeTextView.setVisibility(View.VISIBLE);

    Animation fadeIn = new AlphaAnimation(0, 1);
    fadeIn.setInterpolator(new DecelerateInterpolator());
    fadeIn.setDuration(300);

    Animation fadeOut = new AlphaAnimation(1, 0);
    fadeOut.setInterpolator(new AccelerateInterpolator());
    fadeOut.setStartOffset(2000);
    fadeOut.setDuration(300);
    fadeOut.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {

      }

      @Override
      public void onAnimationEnd(Animation animation) {
        // Setting GONE at the end stops the view from staying in the layout while fully
        // transparent.
        msgTimeTextView.setVisibility(View.GONE);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });

    AnimationSet animation = new AnimationSet(false);
    animation.addAnimation(fadeIn);
    animation.addAnimation(fadeOut);
    msgTimeTextView.setAnimation(animation);
  }
}
