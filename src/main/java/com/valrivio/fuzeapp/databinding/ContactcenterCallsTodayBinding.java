/*
 * Exposes the views of the contactcenter_calls_today layout as typed fields, with a LinearLayout
 * as the root. The three figure fields, todayCallsAbandoned, todayCallsCompleted and
 * todayCallsServiceLevel, are FuzeAppCompatTextView. The titles and subtitles are FuzeTextView,
 * and the alert icons and wrappers are plain ImageView and LinearLayout. inflate builds the layout
 * and delegates to bind, which needs all thirteen ids to resolve and otherwise throws a
 * NullPointerException naming the first one missing. Once built, the object only holds references;
 * it keeps no state of its own.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeAppCompatTextView;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class ContactcenterCallsTodayBinding implements ViewBinding {
  /**
   * The root passed to bind, typed as LinearLayout because bind casts it to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView abandonedCallsAlertIcon;

  @NonNull
  public final LinearLayout abandonedCallsAlertWrapper;

  @NonNull
  public final ImageView serviceLevelAlertIcon;

  @NonNull
  public final LinearLayout serviceLevelAlertWrapper;

  @NonNull
  public final LinearLayout serviceLevelWrapper;

  /**
   * Declared as FuzeAppCompatTextView rather than FuzeTextView, as are todayCallsCompleted and
   * todayCallsServiceLevel. Code that reads these fields must use that type.
   */
  @NonNull
  public final FuzeAppCompatTextView todayCallsAbandoned;

  @NonNull
  public final FuzeTextView todayCallsAbandonedSubtitle;

  @NonNull
  public final FuzeTextView todayCallsAbandonedTitle;

  @NonNull
  public final FuzeAppCompatTextView todayCallsCompleted;

  @NonNull
  public final FuzeTextView todayCallsCompletedSubtitle;

  @NonNull
  public final FuzeAppCompatTextView todayCallsServiceLevel;

  @NonNull
  public final FuzeTextView todayCallsServiceLevelSubtitle;

  @NonNull
  public final FuzeTextView todayCallsServiceLevelTitle;

  /**
   * Reachable only from bind, which calls it after every lookup has succeeded. It copies the
   * thirteen references into the final fields without checking them.
   */
  private ContactcenterCallsTodayBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView abandonedCallsAlertIcon,
      @NonNull LinearLayout abandonedCallsAlertWrapper,
      @NonNull ImageView serviceLevelAlertIcon, @NonNull LinearLayout serviceLevelAlertWrapper,
      @NonNull LinearLayout serviceLevelWrapper,
      @NonNull FuzeAppCompatTextView todayCallsAbandoned,
      @NonNull FuzeTextView todayCallsAbandonedSubtitle,
      @NonNull FuzeTextView todayCallsAbandonedTitle,
      @NonNull FuzeAppCompatTextView todayCallsCompleted,
      @NonNull FuzeTextView todayCallsCompletedSubtitle,
      @NonNull FuzeAppCompatTextView todayCallsServiceLevel,
      @NonNull FuzeTextView todayCallsServiceLevelSubtitle,
      @NonNull FuzeTextView todayCallsServiceLevelTitle) {
    this.rootView = rootView;
    this.abandonedCallsAlertIcon = abandonedCallsAlertIcon;
    this.abandonedCallsAlertWrapper = abandonedCallsAlertWrapper;
    this.serviceLevelAlertIcon = serviceLevelAlertIcon;
    this.serviceLevelAlertWrapper = serviceLevelAlertWrapper;
    this.serviceLevelWrapper = serviceLevelWrapper;
    this.todayCallsAbandoned = todayCallsAbandoned;
    this.todayCallsAbandonedSubtitle = todayCallsAbandonedSubtitle;
    this.todayCallsAbandonedTitle = todayCallsAbandonedTitle;
    this.todayCallsCompleted = todayCallsCompleted;
    this.todayCallsCompletedSubtitle = todayCallsCompletedSubtitle;
    this.todayCallsServiceLevel = todayCallsServiceLevel;
    this.todayCallsServiceLevelSubtitle = todayCallsServiceLevelSubtitle;
    this.todayCallsServiceLevelTitle = todayCallsServiceLevelTitle;
  }

  /**
   * Returns the LinearLayout that bind received, not a copy or a wrapper.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the returned root has no layout params from
   * a parent until the caller adds it somewhere.
   */
  @NonNull
  public static ContactcenterCallsTodayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attach is fixed at false when calling the inflater, so the returned view is this layout's root
   * and not the parent. The parent still lets the inflater build layout params for the root. If
   * attachToParent is true, parent must not be null, since addView is called on it directly.
   */
  @NonNull
  public static ContactcenterCallsTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contactcenter_calls_today, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each of the thirteen ids beneath rootView in field order. The first id not found ends
   * the search. For example, if only today_calls_completed is missing, the eight views checked
   * before it are found and discarded, and the error names today_calls_completed. rootView must be
   * a LinearLayout for the final cast to succeed.
   */
  @NonNull
  public static ContactcenterCallsTodayBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    // A break out of this block means the lookup for id returned null. Falling off the end cannot
    // happen, because the last statement inside is a return.
    missingId: {
      id = R.id.abandoned_calls_alert_icon;
      ImageView abandonedCallsAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (abandonedCallsAlertIcon == null) {
        break missingId;
      }

      id = R.id.abandoned_calls_alert_wrapper;
      LinearLayout abandonedCallsAlertWrapper = ViewBindings.findChildViewById(rootView, id);
      if (abandonedCallsAlertWrapper == null) {
        break missingId;
      }

      id = R.id.service_level_alert_icon;
      ImageView serviceLevelAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (serviceLevelAlertIcon == null) {
        break missingId;
      }

      id = R.id.service_level_alert_wrapper;
      LinearLayout serviceLevelAlertWrapper = ViewBindings.findChildViewById(rootView, id);
      if (serviceLevelAlertWrapper == null) {
        break missingId;
      }

      id = R.id.service_level_wrapper;
      LinearLayout serviceLevelWrapper = ViewBindings.findChildViewById(rootView, id);
      if (serviceLevelWrapper == null) {
        break missingId;
      }

      id = R.id.today_calls_abandoned;
      FuzeAppCompatTextView todayCallsAbandoned = ViewBindings.findChildViewById(rootView, id);
      if (todayCallsAbandoned == null) {
        break missingId;
      }

      id = R.id.today_calls_abandoned_subtitle;
      FuzeTextView todayCallsAbandonedSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (todayCallsAbandonedSubtitle == null) {
        break missingId;
      }

      id = R.id.today_calls_abandoned_title;
      FuzeTextView todayCallsAbandonedTitle = ViewBindings.findChildViewById(rootView, id);
      if (todayCallsAbandonedTitle == null) {
        break missingId;
      }

      id = R.id.today_calls_completed;
      FuzeAppCompatTextView todayCallsCompleted = ViewBindings.findChildViewById(rootView, id);
      if (todayCallsCompleted == null) {
        break missingId;
      }

      id = R.id.today_calls_completed_subtitle;
      FuzeTextView todayCallsCompletedSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (todayCallsCompletedSubtitle == null) {
        break missingId;
      }

      id = R.id.today_calls_service_level;
      FuzeAppCompatTextView todayCallsServiceLevel = ViewBindings.findChildViewById(rootView, id);
      if (todayCallsServiceLevel == null) {
        break missingId;
      }

      id = R.id.today_calls_service_level_subtitle;
      FuzeTextView todayCallsServiceLevelSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (todayCallsServiceLevelSubtitle == null) {
        break missingId;
      }

      id = R.id.today_calls_service_level_title;
      FuzeTextView todayCallsServiceLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (todayCallsServiceLevelTitle == null) {
        break missingId;
      }

      // All thirteen views resolved. Only here is the root cast, so a root of another type fails
      // with ClassCastException after all the lookups have run.
      return new ContactcenterCallsTodayBinding((LinearLayout) rootView, abandonedCallsAlertIcon,
          abandonedCallsAlertWrapper, serviceLevelAlertIcon, serviceLevelAlertWrapper,
          serviceLevelWrapper, todayCallsAbandoned, todayCallsAbandonedSubtitle,
          todayCallsAbandonedTitle, todayCallsCompleted, todayCallsCompletedSubtitle,
          todayCallsServiceLevel, todayCallsServiceLevelSubtitle, todayCallsServiceLevelTitle);
    }
    // Uses the root's resources to turn id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
