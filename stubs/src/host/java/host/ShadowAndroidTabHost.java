package host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * TabHost as Android has it. Robolectric's own shadow keeps tab specs in a list of its own, never adds
 * an indicator to the tab widget, and looks the widget up through the activity, so a TabHost set up
 * in a fragment's onCreateView, before its view is attached, has no widget and no tabs. This shadow,
 * and the one of its TabSpec below (both listed in robolectric.properties), replace Robolectric's and
 * implement nothing: Android's own TabHost runs, whose setup() answers its own android.R.id.tabs child
 * and whose addTab puts each tab's indicator in that widget.
 */
@Implements(TabHost.class)
public class ShadowAndroidTabHost extends ShadowViewGroup {

    /** TabHost.TabSpec as Android has it (Robolectric's keeps the indicator and content to itself). */
    @Implements(TabHost.TabSpec.class)
    public static class ShadowAndroidTabSpec {
    }
}
