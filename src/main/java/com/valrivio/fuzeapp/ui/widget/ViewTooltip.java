/*
 * Each chained setter writes straight into a TooltipView field, so the settings take effect when
 * show posts showOn to the target's message queue. showOn attaches the bubble to the activity's
 * decor view, measures it within the decor's size, places it by translation beside the target and,
 * if auto-hide is on, schedules close on a main-thread handler. close cancels that timer, detaches
 * the bubble and calls the hide listener only if the bubble was attached. ViewTooltip itself holds
 * only the activity and target; the bubble's state lives in TooltipView.
 */
package com.valrivio.fuzeapp.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A text bubble shown next to a target view, above the activity's content. Built with
 * {@link #on(View)} and the chained setters, then shown with {@link #show()}. It hides itself
 * after {@link #duration(long)} or, with {@link #autoHide(boolean, long)}, after the given delay,
 * and on a click when {@link #clickToHide(boolean)} is set.
 */
public class ViewTooltip {

    public enum ALIGN {
        START,
        CENTER,
        END
    }

    public enum Position {
        LEFT,
        RIGHT,
        TOP,
        BOTTOM
    }

    public interface ListenerDisplay {
        void onDisplay(View view);
    }

    public interface ListenerHide {
        void onHide(View view);
    }

    private final Activity activity;
    private final View targetView;
    private final TooltipView tooltipView;

    private ViewTooltip(Activity activity, View targetView) {
        this.activity = activity;
        this.targetView = targetView;
        // Without an activity the bubble is still built, from the target's context, but show will
        // not display it.
        this.tooltipView = new TooltipView(activity != null ? activity : targetView.getContext());
    }

    private static Activity findActivity(Context context) {
        // Unwraps nested context wrappers until an Activity turns up; a chain that ends without
        // one, such as the application context, gives null.
        while (context instanceof android.content.ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static ViewTooltip on(View targetView) {
        return new ViewTooltip(findActivity(targetView.getContext()), targetView);
    }

    public static ViewTooltip on(Activity activity, View targetView) {
        return new ViewTooltip(activity, targetView);
    }

    public ViewTooltip align(ALIGN align) {
        tooltipView.align = align;
        return this;
    }

    public ViewTooltip position(Position position) {
        tooltipView.position = position;
        return this;
    }

    public ViewTooltip corner(int corner) {
        // The radius is in pixels and applies to the text's background.
        tooltipView.background.setCornerRadius(corner);
        return this;
    }

    public ViewTooltip text(int textRes) {
        tooltipView.textView.setText(textRes);
        return this;
    }

    public ViewTooltip text(CharSequence text) {
        tooltipView.textView.setText(text);
        return this;
    }

    public ViewTooltip textColor(int color) {
        tooltipView.textView.setTextColor(color);
        return this;
    }

    public ViewTooltip color(int color) {
        tooltipView.background.setColor(color);
        return this;
    }

    public ViewTooltip maxWidth(int maxWidth) {
        tooltipView.textView.setMaxWidth(maxWidth);
        return this;
    }

    public ViewTooltip autoHide(boolean autoHide, long duration) {
        // With autoHide false the bubble stays until close runs; the duration is kept for a later
        // change.
        tooltipView.autoHide = autoHide;
        tooltipView.duration = duration;
        return this;
    }

    public ViewTooltip duration(long duration) {
        // Unlike autoHide, this always turns auto-hide on; for example, duration(2000) closes the
        // bubble two seconds after it appears.
        tooltipView.autoHide = true;
        tooltipView.duration = duration;
        return this;
    }

    public ViewTooltip clickToHide(boolean clickToHide) {
        tooltipView.clickToHide = clickToHide;
        return this;
    }

    public ViewTooltip withShadow(boolean withShadow) {
        // Elevation is in pixels, so the shadow does not scale with density.
        tooltipView.setElevation(withShadow ? 8f : 0f);
        return this;
    }

    public ViewTooltip onDisplay(ListenerDisplay listener) {
        tooltipView.listenerDisplay = listener;
        return this;
    }

    public ViewTooltip onHide(ListenerHide listener) {
        tooltipView.listenerHide = listener;
        return this;
    }

    /**
     * Shows the tooltip once the target view is laid out. Without an activity or a target
     * nothing is shown.
     */
    public TooltipView show() {
        if (activity == null || targetView == null) {
            return tooltipView;
        }
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Posting to the target runs the placement after any layout already queued, so the
        // target's position and size are read after that layout.
        targetView.post(() -> tooltipView.showOn(decor, targetView));
        return tooltipView;
    }

    public void close() {
        tooltipView.close();
    }

    /**
     * The bubble itself.
     */
    public static class TooltipView extends FrameLayout {

        private final TextView textView;
        private final GradientDrawable background = new GradientDrawable();
        /**
         * Bound to the main looper, so the delayed close runs on the UI thread.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        private ALIGN align = ALIGN.CENTER;
        private Position position = Position.BOTTOM;
        private boolean autoHide = true;
        /**
         * Default auto-hide delay in milliseconds.
         */
        private long duration = 4000L;
        private boolean clickToHide;
        private ListenerDisplay listenerDisplay;
        private ListenerHide listenerHide;

        TooltipView(Context context) {
            super(context);
            int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
            textView = new TextView(context);
            textView.setTextColor(Color.WHITE);
            textView.setPadding(padding, padding, padding, padding);
            background.setColor(Color.BLACK);
            textView.setBackground(background);
            addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            setOnClickListener(v -> {
                // A click with clickToHide off does nothing.
                if (clickToHide) {
                    close();
                }
            });
        }

        void showOn(ViewGroup parent, View target) {
            // Already attached means already shown: a second showOn neither adds the view again
            // nor starts another timer.
            if (getParent() != null) {
                return;
            }
            parent.addView(this, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.START));
            // Measured here, before the parent's layout pass, so place has a width and height;
            // AT_MOST keeps the bubble within the decor view's size.
            measure(MeasureSpec.makeMeasureSpec(parent.getWidth(), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(parent.getHeight(), MeasureSpec.AT_MOST));
            place(parent, target);
            if (listenerDisplay != null) {
                listenerDisplay.onDisplay(this);
            }
            if (autoHide) {
                handler.postDelayed(this::close, duration);
            }
        }

        private void place(ViewGroup parent, View target) {
            int[] parentLocation = new int[2];
            int[] targetLocation = new int[2];
            parent.getLocationInWindow(parentLocation);
            target.getLocationInWindow(targetLocation);
            // Both locations are in window coordinates, so the difference gives the target's
            // position inside the decor view.
            int left = targetLocation[0] - parentLocation[0];
            int top = targetLocation[1] - parentLocation[1];
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();

            float x;
            float y;
            if (position == Position.TOP || position == Position.BOTTOM) {
                // For TOP and BOTTOM the bubble sits above or below the target and align picks its
                // horizontal edge; for example, BOTTOM and CENTER with a target at (100, 300), 80
                // by 40, and a 200 by 60 bubble give x 40 and y 340.
                y = position == Position.TOP ? top - height : top + target.getHeight();
                if (align == ALIGN.START) {
                    x = left;
                } else if (align == ALIGN.END) {
                    x = left + target.getWidth() - width;
                } else {
                    x = left + (target.getWidth() - width) / 2f;
                }
            } else {
                // LEFT and RIGHT mirror this: the bubble sits beside the target and align picks
                // its vertical edge.
                x = position == Position.LEFT ? left - width : left + target.getWidth();
                if (align == ALIGN.START) {
                    y = top;
                } else if (align == ALIGN.END) {
                    y = top + target.getHeight() - height;
                } else {
                    y = top + (target.getHeight() - height) / 2f;
                }
            }
            // x is kept between 0 and the parent's width minus the bubble's, falling back to 0 for
            // a bubble wider than the parent; y only has a floor of 0.
            setTranslationX(Math.max(0, Math.min(x, parent.getWidth() - width)));
            setTranslationY(Math.max(0, y));
        }

        /**
         * Removes the bubble and tells the hide listener. Does nothing when it is not shown.
         */
        public void close() {
            // Clears every pending message on this handler, so a scheduled auto-hide cannot fire
            // after a manual close; a second close finds no parent and calls no listener.
            handler.removeCallbacksAndMessages(null);
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
                if (listenerHide != null) {
                    listenerHide.onHide(this);
                }
            }
        }

        public void closeNow() {
            close();
        }
    }
}
