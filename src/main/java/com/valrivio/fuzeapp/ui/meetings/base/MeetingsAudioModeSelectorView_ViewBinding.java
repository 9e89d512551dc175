/*
 * Implements ButterKnife's Unbinder for MeetingsAudioModeSelectorView. The constructor looks up
 * each bound view in source, stores it in the target's package-private fields and attaches
 * debounced click listeners that call the matching handler. The four option rows and the no-voice
 * title keep their own references here, so unbind can detach those listeners later. unbind clears
 * the target's fields and then the listeners, and may be called only once.
 */
package com.valrivio.fuzeapp.ui.meetings.base;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public class MeetingsAudioModeSelectorView_ViewBinding implements Unbinder {
	private MeetingsAudioModeSelectorView target;

	public MeetingsAudioModeSelectorView_ViewBinding(MeetingsAudioModeSelectorView target) {
		// Uses the target view itself as the root to search, as ButterKnife.bind(this) does in the
		// selector's initViews.
		this(target, target);
	}

	public MeetingsAudioModeSelectorView_ViewBinding(final MeetingsAudioModeSelectorView target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType throws if the id is missing or the view is not a RadioButton; the
		// quoted string names the field in that error.
		target.voipRadioButton = Utils.findRequiredViewAsType(source, R.id.voip_radio_button, "field 'voipRadioButton'", RadioButton.class);
		target.callMeRadioButton = Utils.findRequiredViewAsType(source, R.id.callme_radio_button, "field 'callMeRadioButton'", RadioButton.class);
		target.dialInRadioButton = Utils.findRequiredViewAsType(source, R.id.dialin_radio_button, "field 'dialInRadioButton'", RadioButton.class);
		target.noVoiceRadioButton = Utils.findRequiredViewAsType(source, R.id.no_voice_radio_button, "field 'noVoiceRadioButton'", RadioButton.class);
		view = Utils.findRequiredView(source, R.id.voip_option, "field 'voipModeView' and method 'onVoipClicked'");
		target.voipModeView = view;
		// Kept here so unbind can remove the listener after the target's field has already been
		// nulled.
		voipOptionView = view;
		// The debouncing listener ignores further clicks that arrive before the current one has
		// been posted through, so a quick double tap runs onVoipClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onVoipClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.callme_option, "field 'callMeModeView' and method 'onCallMeClicked'");
		target.callMeModeView = view;
		callMeOptionView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onCallMeClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.dialin_option, "field 'dialInModeView' and method 'onDialInClicked'");
		target.dialInModeView = view;
		dialInOptionView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onDialInClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.no_voice_option, "field 'noVoiceModeView' and method 'onNoVoiceClicked'");
		target.noVoiceModeView = view;
		noVoiceOptionView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onNoVoiceClicked();
			}
		});
		target.dialInTitle = Utils.findRequiredViewAsType(source, R.id.dialin_title, "field 'dialInTitle'", FuzeTextView.class);
		target.dialInDescription = Utils.findRequiredViewAsType(source, R.id.dialin_desc, "field 'dialInDescription'", FuzeTextView.class);
		target.callMeTitle = Utils.findRequiredViewAsType(source, R.id.call_me_title, "field 'callMeTitle'", FuzeTextView.class);
		target.callMeDescription = Utils.findRequiredViewAsType(source, R.id.call_me_desc, "field 'callMeDescription'", FuzeTextView.class);
		target.voipTitle = Utils.findRequiredViewAsType(source, R.id.voip_title, "field 'voipTitle'", FuzeTextView.class);
		target.voipDescription = Utils.findRequiredViewAsType(source, R.id.voip_desc, "field 'voipDescription'", FuzeTextView.class);
		// The no-voice title is both a field and a click source, so it is found as a plain View,
		// then cast for the field and kept uncast for the listener.
		view = Utils.findRequiredView(source, R.id.no_voice_title, "field 'noVoiceTitle' and method 'onNoVoiceInfoClicked'");
		target.noVoiceTitle = Utils.castView(view, R.id.no_voice_title, "field 'noVoiceTitle'", FuzeTextView.class);
		noVoiceTitleView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onNoVoiceInfoClicked();
			}
		});
		target.noVoiceDescription = Utils.findRequiredViewAsType(source, R.id.no_voice_desc, "field 'noVoiceDescription'", FuzeTextView.class);
	}

	@Override
	public void unbind() {
		MeetingsAudioModeSelectorView target = this.target;
		// A second unbind finds target null and throws instead of clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulls every bound field in the selector, so it must not touch these views after unbind.
		target.voipRadioButton = null;
		target.callMeRadioButton = null;
		target.dialInRadioButton = null;
		target.noVoiceRadioButton = null;
		target.voipModeView = null;
		target.callMeModeView = null;
		target.dialInModeView = null;
		target.noVoiceModeView = null;
		target.dialInTitle = null;
		target.dialInDescription = null;
		target.callMeTitle = null;
		target.callMeDescription = null;
		target.voipTitle = null;
		target.voipDescription = null;
		target.noVoiceTitle = null;
		target.noVoiceDescription = null;

		// Listeners are removed through the local copies because the target fields above are
		// already null.
		voipOptionView.setOnClickListener(null);
		voipOptionView = null;
		callMeOptionView.setOnClickListener(null);
		callMeOptionView = null;
		dialInOptionView.setOnClickListener(null);
		dialInOptionView = null;
		noVoiceOptionView.setOnClickListener(null);
		noVoiceOptionView = null;
		noVoiceTitleView.setOnClickListener(null);
		noVoiceTitleView = null;
	}

	private View voipOptionView;

	private View callMeOptionView;

	private View dialInOptionView;

	private View noVoiceOptionView;

	private View noVoiceTitleView;
}
