/*
 * Binds the ViewPager from the activity's layout into ScheduleMeetingActivity.mViewPager and
 * clears that field again on unbind.
 */
package com.valrivio.fuzeapp.ui.meetings.schedule;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.viewpager.FuzeViewPager;

public class ScheduleMeetingActivity_ViewBinding implements Unbinder {
    private ScheduleMeetingActivity activity;

    /**
     * Without an explicit root, the lookup starts from the window's decor view, so the whole
     * activity layout is searched.
     */
    public ScheduleMeetingActivity_ViewBinding(ScheduleMeetingActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public ScheduleMeetingActivity_ViewBinding(ScheduleMeetingActivity activity, View source) {
        this.activity = activity;
        activity.mViewPager = Utils.findRequiredViewAsType(source, R.id.meeting_viewpager, "field 'mViewPager'", FuzeViewPager.class);
    }

    @Override
    public void unbind() {
        ScheduleMeetingActivity activity = this.activity;
        // A null activity means unbind already ran, so a second call throws.
        if(activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            activity.mViewPager = null;
        }
    }
}
