/*
 * Binds the supervisor-only monitor-mode views of the active call screen onto the fragment, on top
 * of the bindings that the base active-call binding makes. The super constructor binds the shared
 * fields first, and then the banner, the listen, whisper and join buttons, their titles and
 * subtitles, and a call-duration label are looked up. All of these lookups are optional, so a
 * layout without some of them leaves those fields null instead of failing. unbind clears this
 * class's fields before delegating to the base unbind, and a repeated call throws.
 */
package com.valrivio.fuzeapp.ui.calls.views.supervisor;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.calls.views.base.ActiveCallFragment_ViewBinding;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class SupervisorActiveCallFragment_ViewBinding extends ActiveCallFragment_ViewBinding {
  private SupervisorActiveCallFragment target;

  public SupervisorActiveCallFragment_ViewBinding(SupervisorActiveCallFragment target, View source) {
    super(target, source);

    this.target = target;

    // A plain findViewById gives null when the banner is absent and makes no type check.
    target.mMonitorModeBanner = source.findViewById(R.id.monitor_mode_banner);
    // Optional lookups return null when the id is missing, so fragment code using these fields has
    // to handle null.
    target.mMonitorModeListen = Utils.findOptionalViewAsType(source, R.id.button_listen, "field 'mMonitorModeListen'", LinearLayout.class);
    target.mMonitorModeWhisper = Utils.findOptionalViewAsType(source, R.id.button_whisper, "field 'mMonitorModeWhisper'", LinearLayout.class);
    target.mMonitorModeJoin = Utils.findOptionalViewAsType(source, R.id.button_join, "field 'mMonitorModeJoin'", LinearLayout.class);
    target.mMonitorModeListenTitle = Utils.findOptionalViewAsType(source, R.id.listen_title, "field 'mMonitorModeListenTitle'", FuzeTextView.class);
    target.mMonitorModeWhisperTitle = Utils.findOptionalViewAsType(source, R.id.whisper_title, "field 'mMonitorModeWhisperTitle'", FuzeTextView.class);
    target.mMonitorModeJoinTitle = Utils.findOptionalViewAsType(source, R.id.join_title, "field 'mMonitorModeJoinTitle'", FuzeTextView.class);
    target.mMonitorModeListenSubTitle = Utils.findOptionalViewAsType(source, R.id.listen_subtitle, "field 'mMonitorModeListenSubTitle'", FuzeTextView.class);
    target.mMonitorModeWhisperSubTitle = Utils.findOptionalViewAsType(source, R.id.whisper_subtitle, "field 'mMonitorModeWhisperSubTitle'", FuzeTextView.class);
    target.mMonitorModeJoinSubTitle = Utils.findOptionalViewAsType(source, R.id.join_subtitle, "field 'mMonitorModeJoinSubTitle'", FuzeTextView.class);
    target.mCallDurationMonitorMode = Utils.findOptionalViewAsType(source, R.id.call_duration_monitor_mode, "field 'mCallDurationMonitorMode'", FuzeTextView.class);
  }

  @Override
  public void unbind() {
    SupervisorActiveCallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the guard above.
    this.target = null;

    target.mMonitorModeBanner = null;
    target.mMonitorModeListen = null;
    target.mMonitorModeWhisper = null;
    target.mMonitorModeJoin = null;
    target.mMonitorModeListenTitle = null;
    target.mMonitorModeWhisperTitle = null;
    target.mMonitorModeJoinTitle = null;
    target.mMonitorModeListenSubTitle = null;
    target.mMonitorModeWhisperSubTitle = null;
    target.mMonitorModeJoinSubTitle = null;
    target.mCallDurationMonitorMode = null;

    // Base fields are released last, after this class's own fields, matching the reverse of the
    // binding order in the constructor.
    super.unbind();
  }
}
