package com.valrivio.fuzeapp.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.hardware.display.DisplayManager;
import android.os.PowerManager;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.communication.ActivityLifecycleMonitor;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContactsByCallsHolder;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.HorizontalSpaceItemDecoration;
import com.valrivio.fuzeapp.ui.widget.banner.ActiveItemListAdapter;

import java.util.List;

/**
 * Class holds common methods and static helper functions
 */
public final class UiUtil {

  /**
   * Interface for callback that gets triggered on group name has been set
   */
  public interface NameCallback {
    void onNameSet(String name);
  }

  /**
   * Constructor
   */
  private UiUtil() {
  }

  /**
   * Adds all {@link FuzeTextView} recursively that are children of container view group
   *
   * @param allFuzeTextViews array holds all recursively found instances of {@link FuzeTextView}
   * @param viewGroup        container view group to start recursive search
   */
  public static void addAllFuzeTextViewsRecursively(final List<View> allFuzeTextViews, final ViewGroup viewGroup) {
    View childView;
    for (int i = 0; i < viewGroup.getChildCount(); i++) {
      childView = viewGroup.getChildAt(i);
      if (childView instanceof FuzeTextView) {
        // A FuzeTextView is collected but not searched further. Other view groups are searched
        // depth-first in child order.
        allFuzeTextViews.add(childView);
      } else if (childView instanceof ViewGroup) {
        // View is container so call this method recursively
        addAllFuzeTextViewsRecursively(allFuzeTextViews, (ViewGroup) childView);
      }
    }
  }

  /**
   * Applies a little dark tint on the layout behind the popup window.
   *
   * @param context used to get the window manager service in order to update the view layout.
   * @param v       the container view of the popup window.
   */
  private static void applyDimBehind(Context context, View v) {
    final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    // The view must be a window root that was added through the WindowManager, or this cast fails
    // and updateViewLayout has nothing to update.
    final WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) v.getLayoutParams();

    layoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
    layoutParams.dimAmount = 0.3f;
    windowManager.updateViewLayout(v, layoutParams);
  }

  private static void invokeNameCallback(final NameCallback nameCallback, final MaterialDialog dialog, final CharSequence input) {
    // The callback runs before the dialog is dismissed.
    nameCallback.onNameSet(input.toString());
    dialog.dismiss();
  }

  /**
   * This method converts dp unit to equivalent pixels, depending on device density
   *
   * @param dp A value in dp (density independent pixels) unit
   * @return A float value to represent pixels equivalent to dp depending on device density
   */
  public static float convertDpToPixel(final float dp) {
    final ActivityLifecycleMonitor activityLifecycleMonitor = ActivityLifecycleMonitor.getInstance();
    Context currentActivity = null;
    // The current activity's resources are preferred. The application context is used when no
    // activity is tracked.
    if (activityLifecycleMonitor != null && activityLifecycleMonitor.getCurrentActivity() != null) {
      currentActivity = activityLifecycleMonitor.getCurrentActivity();
    }

    return convertDpToPixel(dp, currentActivity == null ? FuzeApplication.getContext() : currentActivity);
  }

  /**
   * This method converts dp unit to equivalent pixels, depending on device density
   *
   * @param dp      A value in dp (density independent pixels) unit
   * @param context Context to get resources and device specific display metrics
   * @return A float value to represent pixels equivalent to dp depending on device density
   */
  public static float convertDpToPixel(final float dp, final Context context) {
    final Resources resources = context.getResources();
    final DisplayMetrics metrics = resources.getDisplayMetrics();
    // densityDpi / 160 is the dp scale factor. At 480 dpi that is 3, so 10 dp gives 30 px.
    return dp * (metrics.densityDpi / 160f);
  }

  /**
   * This method converts percentage from 0-100 to 0-255 range int
   *
   * @param percentage 0-100 range
   * @return int percentage for 0-255 range
   */
  public static int convertPercentageTo255range(final int percentage) {
    if (percentage <= 0) {
      return 0;
    } else if (percentage >= 100) {
      return 255;
    } else {
      // Inputs are clamped to 0-100 first. Integer division truncates, so 50 gives 12750 / 100 =
      // 127.
      return (percentage * 255) / 100;
    }
  }

  /**
   * This method converts device specific pixels to density independent pixels.
   *
   * @param px      A value in px (pixels) unit
   * @param context Context to get resources and device specific display metrics
   * @return A float value to represent dp equivalent to px value
   */
  public static float convertPixelsToDp(final float px, final Context context) {
    final Resources resources = context.getResources();
    final DisplayMetrics metrics = resources.getDisplayMetrics();
    // This is the inverse of convertDpToPixel. At 480 dpi, 30 px gives 10 dp.
    return px / (metrics.densityDpi / 160f);
  }

  /**
   * This method converts device specific pixels to scale independent pixels.
   *
   * @param px      A value in px (pixels) unit
   * @param context Context to get resources and device specific display metrics
   * @return A float value to represent sp equivalent to px value
   */
  public static float convertPixelsToSp(final float px, final Context context) {
    // scaledDensity includes the user's font scale, so the result changes with the system font
    // size as well as with density.
    return px / context.getResources().getDisplayMetrics().scaledDensity;
  }

  /**
   * This method converts scale independent pixels dp to device specific pixels.
   *
   * @param sp      A value in sp (scale independent pixels) unit
   * @param context Context to get resources and device specific display metrics
   * @return A float value to represent pixels equivalent to sp according to device
   */
  public static float convertSpToPixels(final float sp, final Context context) {
    return sp * context.getResources().getDisplayMetrics().scaledDensity;
  }

  /**
   * Dims everything that's behind the popup window.
   *
   * @param popupWindow the popup window.
   */
  public static void dimBehind(final PopupWindow popupWindow) {
    final View container;
    if (popupWindow.getBackground() == null) {
      if (!SdkUtils.hasMarshmallow()) {
        container = popupWindow.getContentView();
      } else {
        // The number of parents to climb to reach the popup's window root depends on whether a
        // background is set and on the API level. The view passed on must be that root, because
        // applyDimBehind casts its layout params to WindowManager.LayoutParams.
        container = (View) popupWindow.getContentView().getParent();
      }
    } else {
      if (SdkUtils.hasMarshmallow()) {
        container = (View) popupWindow.getContentView().getParent().getParent();
      } else {
        container = (View) popupWindow.getContentView().getParent();
      }
    }

    applyDimBehind(popupWindow.getContentView().getContext(), container);
  }

  /**
   * Dims everything that's behind the list popup window.
   *
   * @param listPopupWindow the list popup window.
   */
  public static void dimBehind(final ListPopupWindow listPopupWindow) {
    final View container;
    if (listPopupWindow.getBackground() == null) {
      if (!SdkUtils.hasMarshmallow()) {
        container = listPopupWindow.getListView();
      } else {
        // Same parent walk as the PopupWindow overload, starting from the list view.
        container = (View) listPopupWindow.getListView().getParent();
      }
    } else {
      if (SdkUtils.hasMarshmallow()) {
        container = (View) listPopupWindow.getListView().getParent().getParent();
      } else {
        container = (View) listPopupWindow.getListView().getParent();
      }
    }

    applyDimBehind(listPopupWindow.getListView().getContext(), container);
  }

  /**
   * Generate a value suitable for use in setId(int).
   *
   * @return a generated ID value.
   */
  @SuppressLint("NewApi")
  public static int generateViewId() {
    // Returns an id that does not clash with ids from resources.
    return View.generateViewId();
  }

  /**
   * Method returns {@link AppCompatActivity} object associated with a given context or null if there is none.
   *
   * @param context Any context instance.
   * @return {@link AppCompatActivity} object associated with a given context or null.
   */
  public static AppCompatActivity getActivityFromContext(Context context) {
    // Unwraps nested ContextWrappers until an AppCompatActivity is found. A base context that is
    // not a wrapper ends the loop with null.
    while (context instanceof ContextWrapper) {
      if (context instanceof AppCompatActivity) {
        return (AppCompatActivity) context;
      }
      context = ((ContextWrapper) context).getBaseContext();
    }
    return null;
  }

  /**
   * Method returns parent view group of given activity.
   *
   * @param activity Activity to get parent for
   * @return Parent view group of given activity or null is null passed.
   */
  public static ViewGroup getParent(final Activity activity) {
    if (activity == null) {
      return null;
    }
    final ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
    // Returns the first child of the content frame, which is the root of the layout set on the
    // activity. The result is null if no layout has been set.
    return (ViewGroup) contentView.getChildAt(0);
  }

  /**
   * Method returns pixel height of a screen
   *
   * @param context Actaul context
   * @return Screen height
   */
  public static int getScreenHeight(final Activity context) {
    DisplayMetrics metrics = new DisplayMetrics();
    context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    return metrics.heightPixels;
  }

  /**
   * Method returns ratio between view width and screen width.
   *
   * @param view View to check.
   * @return Ratio between view width and screen width in a range 0-1.
   */
  public static float getWidthRatioToScreen(final View view) {
    final float width = view.getWidth();
    // A view that has not been laid out has width 0, and it returns 0 before any activity lookup.
    if (width == 0) {
      return 0;
    }
    final Activity context = getActivityFromContext(view.getContext());
    if (context == null) {
      return 0;
    }
    final DisplayMetrics displayMetrics = new DisplayMetrics();
    context.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
    // Real metrics include system decorations, so a 540 px view on a 1080 px screen gives 0.5.
    return width / displayMetrics.widthPixels;
  }

  /**
   * Method hides input method for a given activity.
   *
   * @param activity Activity to hide input foe.
   */
  public static void hideInputMethod(final Activity activity) {
    if (activity == null) {
      return;
    }

    final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    View view = activity.getCurrentFocus();
    if (view == null) {
      // A placeholder view gives the call a view to work on when nothing has focus.
      view = new View(activity);
    }
    if (imm != null) {
      view.clearFocus();
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }

  /**
   * Method hides input method for a given view.
   *
   * @param view View to hide input for.
   */
  public static void hideInputMethod(final View view) {
    if (view == null || view.getContext() == null) {
      return;
    }

    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      view.clearFocus();
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }

  /**
   * This method hides a view(s). If array of views passed empty, nothing will be done
   *
   * @param views View(s) to hide
   */
  public static void hideView(final View... views) {
    if (views.length == 0) {
      return;
    }
    // Null entries are skipped. The same applies to the other multi-view helpers.
    for (View view : views) {
      if (view != null) {
        view.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Tells whether app in background or not
   *
   * @param context application context
   * @return isInBackground
   */
  public static boolean isAppIsInBackground(final Context context) {
    final ActivityManager am =
        (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    final List<ActivityManager.RunningAppProcessInfo> procInfos =
        am.getRunningAppProcesses();
    // A null process list is treated as background.
    if (procInfos == null) {
      return true;
    }
    for (final ActivityManager.RunningAppProcessInfo processInfo : procInfos) {
      // The app is foreground only if a process at IMPORTANCE_FOREGROUND lists this package.
      if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
        for (final String s : processInfo.pkgList) {
          if (s.equals(context.getPackageName())) {
            return false;
          }
        }
      }
    }

    return true;
  }

  /**
   * Method checks whether device current orientation is on landscape.
   *
   * @param context Being used to access resources
   * @return True if current device hardware orientation is on landscape, otherwise false.
   */
  public static boolean isDeviceInLandscape(final Context context) {
    if (context == null) {
      return false;
    }

    DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
    Display display = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
    DisplayMetrics metrics = new DisplayMetrics();
    display.getMetrics(metrics);
    // Reads the display's pixel size rather than the configuration. A square display counts as
    // landscape.
    return metrics.widthPixels >= metrics.heightPixels;
  }

  /**
   * Method checks whether current orientation is on landscape. Always true for the RW flavor,
   * otherwise the configuration orientation of the given context is checked.
   *
   * @param context Being used to access resources
   * @return True if current orientation is on landscape, otherwise false.
   */
  public static boolean isInLandscape(final Context context) {
    // The RW flavor always reports landscape, whatever the configuration says.
    if (FlavorUtils.isRW()) {
      return true;
    }

    if (context != null) {
      return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    return false;
  }

  /**
   * Determine if keyboard is visible
   *
   * @param rootView root view supposed to contain window visible display frame.
   */
  public static boolean isKeyboardShown(final View rootView) {
    final int softKeyboardHeight = 128;
    final Rect visibleFrame = new Rect();
    rootView.getWindowVisibleDisplayFrame(visibleFrame);
    final DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
    final int heightDiff = rootView.getBottom() - visibleFrame.bottom;
    // The threshold is 128 dp, not 128 px. At density 2.0 the window must be covered by more than
    // 256 px to count as a keyboard.
    return heightDiff > softKeyboardHeight * dm.density;
  }

  /**
   * Checks if given array of views are not null. If there is at leas 1 null value method returns <strong>false</strong>.
   *
   * @param views Array of views to check
   * @return true if all of them aren't null, otherwise false
   */
  public static boolean isNotNull(final View... views) {
    // An empty argument list returns true.
    for (View view : views) {
      if (view == null) {
        return false;
      }
    }
    return true;
  }

  /**
   * Returns true if the application context is not a tablet one.
   *
   * @return true/false
   */
  public static boolean isPhone() {
    return !isTablet(FuzeApplication.getContext());
  }

  /**
   * Returns true if the device is not in an interactive state.
   *
   * @return is screen off or not
   */
  public static boolean isScreenOff() {
    final Context context = FuzeApplication.getContext();
    final PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    // Uses the application context, so it needs no activity. It returns true when the device is
    // not interactive.
    return !powerManager.isInteractive();
  }

  /**
   * Checks whether device is of small screen type, diagonal length less or equal to 7 inches
   *
   * @param activity Current activity
   * @return true if diagonal length is less or equals '7 inches'
   */
  public static boolean isSmallScreen(final Activity activity) {
    DisplayMetrics dm = new DisplayMetrics();
    activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
    float x = dm.widthPixels / dm.xdpi;
    float y = dm.heightPixels / dm.ydpi;
    // The diagonal is in physical inches. For 1080 x 1920 px at 420 dpi on both axes it is about
    // 2.57 and 4.57 inches, a diagonal of about 5.24, so the screen counts as small.
    double diagInches = Math.sqrt(x * x + y * y);
    return diagInches <= 7.0;
  }

  /**
   * Checks whether device is of small screen type or in portrait
   *
   * @param context Current activity
   * @return true if is small screen or portrait mode otherwise false
   */
  public static boolean isSmallScreenOrPortrait(final Activity context) {
    return isSmallScreen(context) || !isInLandscape(context);
  }

  /**
   * Helper method for multiwindow access.
   *
   * @param activity Reference to check {@link Activity#isInMultiWindowMode()} whether activity is in multiwindow.
   * @return True or false depend whether {@link Activity#isInMultiWindowMode()} was met.
   */
  public static boolean isSplitView(final Activity activity) {
    // Multi-window mode exists only from Nougat on. Earlier versions and a null activity give
    // false.
    if (activity != null && SdkUtils.hasNougat()) {
      return activity.isInMultiWindowMode();
    }
    return false;
  }

  /**
   * This method returns true if the given context is from a screen that is a tablet, false otherwise.
   *
   * @param context to get resources
   * @return is tablet or not
   */
  public static boolean isTablet(final Context context) {
    // The RW flavor always counts as a tablet.
    if (FlavorUtils.isRW()) {
      return true;
    }

    return context.getResources().getBoolean(R.bool.isTablet);
  }

  /**
   * Simple check to understand whether tablet and in landscape
   *
   * @param context to get resources
   * @return true if tablet and in landscape
   */
  public static boolean isTabletAndInLandscape(Context context) {
    // Reads the resource flag directly, so the RW overrides in isTablet and isInLandscape do not
    // apply here.
    return context.getResources().getBoolean(R.bool.isTabletAndLandscape);
  }

  public static boolean isTabletAndInPortrait(Context context) {
    // For the RW flavor this is always false, because isInLandscape returns true there.
    return isTablet(context) && !isInLandscape(context);
  }

  /**
   * Method add links to urls.
   *
   * @param textView TextView that is required to include urls
   */
  public static void linkifyUrls(final TextView textView) {
    Linkify.addLinks(textView, Linkify.WEB_URLS);
  }

  /**
   * @param textView     TextView that is required to be set
   * @param visibleValue text that is required to be shown to user, setting null or an empty string
   *                     will hide the text field
   */
  public static void setDynamicTextView(final TextView textView, final String visibleValue) {
    if (textView == null) {
      return;
    }
    // Whitespace-only text counts as non-empty, so it is shown as is.
    if (!TextUtils.isEmpty(visibleValue)) {
      showView(textView);
      textView.setText(visibleValue);
    } else {
      hideView(textView);
    }
  }

  /**
   * Method opens a dialog where user could set custom group name.
   *
   * @param context      Context to show MaterialDialog.
   * @param nameCallback Callback that gets triggered on name set part
   */
  public static void setGroupName(final Context context, final NameCallback nameCallback) {
    // The entered text is passed to nameCallback through invokeNameCallback.
    new MaterialDialog.Builder(context)
        .titleColor(ResourceUtils.getColor(context, R.color.generic_text_color))
        .title(R.string.lkid_name_this_group)
        .backgroundColor(ResourceUtils.getColor(context, R.color.pop_up_color))
        .contentColor(ResourceUtils.getColor(context, R.color.generic_text_color))
        .inputRange(1, 25)
        .input(null, null, false, (dialog, input) -> invokeNameCallback(nameCallback, dialog, input))
        .show();
  }

  /**
   * Updates view with respective text, insuring that string won't be null and that
   * text will not include spaces before and after
   *
   * @param textView TextView that text must be assigned
   * @param text     Text that must be set to text view
   */
  public static void setSafeTextView(final TextView textView, final String text) {
    // Null and empty both become "". Whitespace-only text becomes "" after the trim.
    final String locationTitle = (!TextUtils.isEmpty(text)) ? text.trim() : "";
    textView.setText(locationTitle);
  }

  /**
   * Sets the status bar color of the activity behind the given context.
   *
   * @param context           Activity context whose window is updated
   * @param statusBarColorHex color to set the status bar to
   */
  public static void setStatusBarColor(Context context, int statusBarColorHex) {
    // The context must be an Activity, or this cast throws.
    Window window = ((Activity) context).getWindow();
    // let the window draw the system bar backgrounds:
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    // finally change the color
    window.setStatusBarColor(statusBarColorHex);
  }

  /**
   * Recursively set enabled state on any kind of view.
   *
   * @param v       The parent view to iterate.
   * @param enabled Enable/disable view and child views.
   */
  public static void setViewAndChildrenEnabled(View v, boolean enabled) {
    // The parent's state is set before its children, and the whole subtree gets the same value.
    v.setEnabled(enabled);
    if (v instanceof ViewGroup) {
      ViewGroup viewGroup = (ViewGroup) v;
      for (int i = 0, length = viewGroup.getChildCount(); i < length; i++) {
        setViewAndChildrenEnabled(viewGroup.getChildAt(i), enabled);
      }
    }
  }

  /**
   * This method enables or disables a view(s). IF array of views passed empty, nothing will happen.
   *
   * @param views View(s) to enable or disable
   */
  public static void setViewsEnabled(final boolean enabled, final View... views) {
    if (views.length == 0) {
      return;
    }
    for (View view : views) {
      if (view != null) {
        view.setEnabled(enabled);
      }
    }
  }

  /**
   * This method makes a view(s) invisible. If array of views passed empty, nothing will happen.
   *
   * @param views View(s) to hide
   */
  public static void setViewsInvisible(final View... views) {
    if (views.length == 0) {
      return;
    }
    for (View view : views) {
      if (view != null) {
        view.setVisibility(View.INVISIBLE);
      }
    }
  }

  /**
   * This method sets custom visibility to view(s).
   *
   * @param visibility View-like visibility to set to view(s). Empty array of views will cause no effect.
   * @param views      View(s) to update
   */
  public static void setVisibility(final int visibility, final View... views) {
    if (views.length == 0) {
      return;
    }
    for (View view : views) {
      if (view != null) {
        view.setVisibility(visibility);
      }
    }
  }

  /**
   * This method sets view(s) visibility to View.VISIBLE if visibilityRule is true or to View.GONE otherwise.
   *
   * @param visibilityRule visibility rule
   * @param views          to update
   */
  public static void setVisibility(final boolean visibilityRule, final View... views) {
    if (views.length == 0) {
      return;
    }
    for (View view : views) {
      if (view != null) {
        view.setVisibility((visibilityRule ? View.VISIBLE : View.GONE));
      }
    }
  }

  public static void setupActiveItemList(final Activity activity, final RecyclerView itemList, final ActiveItemListAdapter activeItemListAdapter) {
    final int PADDING = (int) activity.getResources().getDimension(R.dimen.list_item_margin);
    final LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
    // The map is set before the adapter is attached, so the first layout pass already has it.
    activeItemListAdapter.setCallToContactsMap(ProfileContactsByCallsHolder.getInstance().getProfileContactsMap());
    // Each call adds another decoration, so calling twice on one list doubles the spacing.
    itemList.addItemDecoration(new HorizontalSpaceItemDecoration(PADDING));
    itemList.setLayoutManager(layoutManager);
    itemList.setAdapter(activeItemListAdapter);
  }

  /**
   * Helper method that returns true for tablet devices in landscape and false for everything else
   * @param context What context is used
   * @return True for tablets in landscape, false for all others
   */
  public static boolean shouldShowLandscapeLayout(final Context context) {
    // The RW flavor never uses this layout, even though it counts as tablet and landscape
    // elsewhere.
    if (FlavorUtils.isRW()) {
      return false;
    }

    if (context == null) {
      return false;
    }

    // Both the display's shape and the resource flag must agree on landscape.
    if (isDeviceInLandscape(context)) {
      return isTabletAndInLandscape(context);
    }

    return false;
  }

  /**
   * This method shows generic error dialog with a generic failure message on it.
   *
   * @param context        Context required to access resources
   */
  public static void showGenericErrorDialog(final Context context) {
    new MaterialDialog.Builder(context).content(context.getString(R.string.lkid_e_failed))
        .positiveText(context.getString(R.string.lkid_ok))
        .backgroundColor(ResourceUtils.getColor(context, R.color.pop_up_color))
        .show();
  }

  /**
   * Method shows an input method.
   *
   * @param view View that wants to show input.
   */
  public static void showInputMethod(final View view) {
    final InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      // Focus is requested first so the keyboard targets this view.
      view.requestFocus();
      imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
  }

  /**
   * This method shows generic dialog saying that there is no network connection.
   *
   * @param context Context required to access resources
   */
  public static void showNoNetworkDialog(final Context context) {
    new MaterialDialog.Builder(context).content(context.getString(R.string.dnd_no_network_dialog))
        .positiveText(context.getString(R.string.lkid_ok))
        .backgroundColor(ResourceUtils.getColor(context, R.color.pop_up_color))
        .show();
  }

  /**
   * This method makes a view(s) visible. If array of views passed empty, nothing will happen.
   *
   * @param views View(s) to show
   */
  public static void showView(final View... views) {
    if (views.length == 0) {
      return;
    }
    for (View view : views) {
      if (view != null) {
        view.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Method styles text by font color and font style.
   *
   * @param text       Text to style
   * @param styleTag   Font style, like bold, italic
   * @param fontColour Font color
   * @return Styled text
   */
  public static String styleHtml(final String text, final String styleTag, final int fontColour) {
    // The mask drops the alpha byte and %06x pads to six digits, so 0xFF336699 becomes "#336699".
    // text and styleTag are inserted as given.
    String hexColor = String.format("%06x", FuzeApplication.getContext().getResources().getColor(fontColour) & 0xffffff);
    hexColor = "#" + hexColor;
    String newText = "<font color='" + hexColor + "'>";
    if (!TextUtils.isEmpty(styleTag)) {
      newText += "<" + styleTag + ">";
    }
    newText += text;
    if (!TextUtils.isEmpty(styleTag)) {
      newText += "</" + styleTag + ">";
    }
    newText += "</font>";
    return newText;
  }

  /**
   * This method verifies is mandatory fields present in the form
   *
   * @param fields to verify
   * @return validation result
   */
  public static boolean validateMandatoryFields(final String... fields) {
    // An empty argument list passes. A null or empty field fails.
    for (final String field : fields) {
      if (TextUtils.isEmpty(field)) {
        return false;
      }
    }

    return true;
  }

}
