/*
 * Lets the user pick one of four meeting audio modes (VoIP, call me, dial in, no voice) from rows
 * that each hold a radio button, a title and a description. A tap on a row and a call to setMode
 * run the same handler. That handler gives the row the selected background, checks only its radio
 * button, stores the mode in audioMode and recolours every title and description. Views and click
 * handlers are wired by ButterKnife through MeetingsAudioModeSelectorView_ViewBinding. Tapping the
 * no-voice title instead opens an info bottom sheet, which needs an activity from setActivity.
 */
package com.valrivio.fuzeapp.ui.meetings.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.domain.type.MeetingAudioMode;
import com.valrivio.fuzeapp.ui.base.bottomsheets.CommonFullBottomSheetDialogFragment;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.util.ResourceUtils;

public class MeetingsAudioModeSelectorView extends LinearLayout {
	/**
	 * Bound fields are package-private so the binding class in this package can assign and later
	 * null them.
	 */
	@BindView(R.id.voip_radio_button)
	RadioButton voipRadioButton;

	@BindView(R.id.callme_radio_button)
	RadioButton callMeRadioButton;

	@BindView(R.id.dialin_radio_button)
	RadioButton dialInRadioButton;

	@BindView(R.id.no_voice_radio_button)
	RadioButton noVoiceRadioButton;

	@BindView(R.id.voip_option)
	View voipModeView;

	@BindView(R.id.callme_option)
	View callMeModeView;

	@BindView(R.id.dialin_option)
	View dialInModeView;

	@BindView(R.id.no_voice_option)
	View noVoiceModeView;

	@BindView(R.id.dialin_title)
	FuzeTextView dialInTitle;

	@BindView(R.id.dialin_desc)
	FuzeTextView dialInDescription;

	@BindView(R.id.call_me_title)
	FuzeTextView callMeTitle;

	@BindView(R.id.call_me_desc)
	FuzeTextView callMeDescription;

	@BindView(R.id.voip_title)
	FuzeTextView voipTitle;

	@BindView(R.id.voip_desc)
	FuzeTextView voipDescription;

	@BindView(R.id.no_voice_title)
	FuzeTextView noVoiceTitle;

	@BindView(R.id.no_voice_desc)
	FuzeTextView noVoiceDescription;

	/**
	 * Filled in initViews after binding, in the order VoIP, call me, dial in, no voice; setChecked
	 * walks them to select one entry.
	 */
	private RadioButton[] radioButtons;
	private View[] modeViews;

	/**
	 * Stays null until a row is tapped or setMode runs, so getAudioMode can return null.
	 */
	private MeetingAudioMode audioMode;

	/**
	 * These hold color resource ids, not color values: they are passed to setBackgroundResource
	 * and ResourceUtils.getColor.
	 */
	private int itemBgColor;
	private int itemBgSelColor;
	private int textColor;
	private int textDescriptionColor;

	private AppCompatActivity activity;


	public MeetingsAudioModeSelectorView(Context context) {
		super(context);
		initViews();
	}

	public MeetingsAudioModeSelectorView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		initViews();
	}

	public MeetingsAudioModeSelectorView(Context context, AttributeSet attributeSet, int defStyleAttr) {
		super(context, attributeSet, defStyleAttr);
		initViews();
	}

	public MeetingsAudioModeSelectorView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
		super(context, attributeSet, defStyleAttr, defStyleRes);
		initViews();
	}

	private void initViews() {
		inflate(getContext(), R.layout.audio_mode_view, this);
		// Binding must follow inflation, since ButterKnife looks the bound ids up in the children
		// just added.
		ButterKnife.bind(this);

		// Defaults that setItemBgColor, setItemBgSelColor and setTextDescriptionColor can replace;
		// textColor is given no value here.
		itemBgColor = R.color.grey13;
		itemBgSelColor = R.color.selected_item_bg;
		textDescriptionColor = R.color.white;

		modeViews = new View[]{voipModeView, callMeModeView, dialInModeView, noVoiceModeView};

		radioButtons = new RadioButton[]{voipRadioButton, callMeRadioButton, dialInRadioButton, noVoiceRadioButton};
	}

	/**
	 * The selected mode's title and description are drawn white; the others use textColor and
	 * textDescriptionColor. Since textDescriptionColor defaults to white, all descriptions look
	 * alike until it is changed.
	 */
	private void updateTextColors() {
		callMeTitle.setTextColor(audioMode == MeetingAudioMode.CALLME ? ResourceUtils.getColor(R.color.white) : ResourceUtils.getColor(textColor));
		callMeDescription.setTextColor(audioMode == MeetingAudioMode.CALLME ? ResourceUtils.getColor(R.color.white) : ResourceUtils.getColor(textDescriptionColor));

		dialInTitle.setTextColor(audioMode == MeetingAudioMode.DIALIN ? ResourceUtils.getColor(R.color.white) : ResourceUtils.getColor(textColor));
		dialInDescription.setTextColor(audioMode == MeetingAudioMode.DIALIN ? ResourceUtils.getColor(R.color.white) : ResourceUtils.getColor(textDescriptionColor));

		voipTitle.setTextColor(audioMode == MeetingAudioMode.VOIP ? ResourceUtils.getColor(R.color.white) : ResourceUtils.getColor(textColor));
		voipDescription.setTextColor(audioMode == MeetingAudioMode.VOIP ? ResourceUtils.getColor(R.color.white) : ResourceUtils.getColor(textDescriptionColor));

		noVoiceTitle.setTextColor(audioMode == MeetingAudioMode.NOVOICE ? ResourceUtils.getColor(R.color.white) : ResourceUtils.getColor(textColor));
		noVoiceDescription.setTextColor(audioMode == MeetingAudioMode.NOVOICE ? ResourceUtils.getColor(R.color.white) : ResourceUtils.getColor(textDescriptionColor));
	}

	private void setChecked(View view) {
		for (View modeView : modeViews) {
			// Items are compared by identity, so exactly one row gets itemBgSelColor when view is
			// in modeViews, and none does otherwise.
			modeView.setBackgroundResource(modeView == view ? itemBgSelColor : itemBgColor);
		}
	}

	private void setChecked(RadioButton radioButton) {
		for (RadioButton radioButton1 : radioButtons) {
			// Only the given button ends up checked; the rest are cleared one by one.
			radioButton1.setChecked(radioButton1 == radioButton);
		}
	}

	public MeetingAudioMode getAudioMode() {
		return audioMode;
	}

	@OnClick(R.id.callme_option)
	public void onCallMeClicked() {
		setChecked(callMeModeView);
		setChecked(callMeRadioButton);
		audioMode = MeetingAudioMode.CALLME;
		updateTextColors();
	}

	@OnClick(R.id.dialin_option)
	public void onDialInClicked() {
		setChecked(dialInModeView);
		setChecked(dialInRadioButton);
		audioMode = MeetingAudioMode.DIALIN;
		updateTextColors();
	}

	@OnClick(R.id.no_voice_option)
	public void onNoVoiceClicked() {
		setChecked(noVoiceModeView);
		setChecked(noVoiceRadioButton);
		audioMode = MeetingAudioMode.NOVOICE;
		updateTextColors();
	}

	@OnClick(R.id.no_voice_title)
	public void onNoVoiceInfoClicked() {
		if (activity == null) {
			return;
		}

		CommonFullBottomSheetDialogFragment fragment = CommonFullBottomSheetDialogFragment.newInstance(R.layout.fragment_no_voice_info);
		fragment.show(activity.getSupportFragmentManager(), CommonFullBottomSheetDialogFragment.class.getSimpleName());
	}

	@OnClick(R.id.voip_option)
	public void onVoipClicked() {
		setChecked(voipModeView);
		setChecked(voipRadioButton);
		audioMode = MeetingAudioMode.VOIP;
		updateTextColors();
	}

	public void setActivity(AppCompatActivity activity) {
		this.activity = activity;
	}

	/**
	 * Takes effect only at the next selection, because backgrounds are applied only inside
	 * setChecked.
	 */
	public void setItemBgColor(int itemBgColor) {
		this.itemBgColor = itemBgColor;
	}

	public void setItemBgSelColor(int itemBgSelColor) {
		this.itemBgSelColor = itemBgSelColor;
	}

	/**
	 * NONE is shown as VoIP, so afterwards getAudioMode returns VOIP, not NONE. A null argument
	 * throws from the switch, and a value without a case leaves the selection unchanged.
	 */
	public void setMode(MeetingAudioMode audioMode) {
		switch (audioMode) {
			case VOIP:
			case NONE:
				onVoipClicked();
				break;
			case CALLME:
				onCallMeClicked();
				break;
			case DIALIN:
				onDialInClicked();
				break;
			case NOVOICE:
				onNoVoiceClicked();
				break;
		}
	}

	/**
	 * Like the other color setters, this is read only when updateTextColors next runs during a
	 * selection.
	 */
	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public void setTextDescriptionColor(int textDescriptionColor) {
		this.textDescriptionColor = textDescriptionColor;
	}
}
