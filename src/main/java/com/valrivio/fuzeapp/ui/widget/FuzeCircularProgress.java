package com.valrivio.fuzeapp.ui.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.util.LogUtils;

public final class FuzeCircularProgress extends View {

    private final static LogUtils logger = LogUtils.getInstance();
    private final static String logTag = LogUtils.makeLogTag(FuzeCircularProgress.class.getName());

    /**
     * Color for the background ring
     */
    private int backColor;

    /**
     * Diameter of the view
     */
    private int diameter;

    private Paint fillPaint;

    /**
     * Color for the progress arc and the filled circle
     */
    private int frontColor;

    /**
     * Whether the paint objects have been set up
     */
    private boolean initialized;

    /**
     * Is the view running?
     */
    private boolean running;

    /**
     * Reference to the animating thread
     */
    private Thread animThread;

    /**
     * Paint used for the progress arc
     */
    private Paint frontPaint;

    /**
     * Current degree
     */
    private int progress;

    /**
     * If set to true, the view will show the current progress arc, otherwise
     * it will show the circle filled with the frontColor.
     * Note: it has no effect when the view is running.
     */
    private boolean showProgress;

    /**
     * Inset of the ring from the edge of the view
     */
    private int strokeSize;

    /**
     * Stroke width of the ring
     */
    private int padding;

    /**
     * Paint used for the background ring
     */
    private Paint backPaint;

    /**
     * Bounds of our ring. This is required to make the use of canvas.drawArc easier.
     */
    private RectF arcBounds;

    /**
     * Radius of the ring
     */
    private float radius;

    /**
     * Whether the animation was running when the view was detached
     */
    private boolean resumeOnAttach;

    public FuzeCircularProgress(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(attrs);
    }

    public FuzeCircularProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FuzeCircularProgress(Context context, AttributeSet attrs, int defStyleAttr,
                                int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        readAttributes(attrs);
    }

    /**
     * Initializes the view
     */
    private void initialize() {
        // Paints are built only once here; the color setters rebuild them directly.
        if (initialized) {
            return;
        }

        initPaints();

        initialized = true;
    }

    /**
     * Reads custom attributes from XML
     */
    private void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FuzeCircularProgress);

        try {
            frontColor = a.getColor(R.styleable.FuzeCircularProgress_circularFrontColor,
                    getResources().getColor(R.color.generic_text_action_color));
            backColor = a.getColor(R.styleable.FuzeCircularProgress_circularBackColor,
                    getResources().getColor(R.color.app_bg));
            diameter = a.getDimensionPixelSize(R.styleable.FuzeCircularProgress_circularOuterDiameter,
                    getResources().getDimensionPixelSize(R.dimen.tpn_circular_progress_diameter_default));
            strokeSize = a.getDimensionPixelSize(R.styleable.FuzeCircularProgress_circularStrokeSize,
                    getResources().getDimensionPixelSize(R.dimen.tpn_circular_progress_stroke_size));
            padding = a.getDimensionPixelSize(R.styleable.FuzeCircularProgress_circularInnerPadding,
                    getResources().getDimensionPixelSize(R.dimen.tpn_circular_progress_padding));
        } finally {
            a.recycle();
        }

        running = false;
        // Start angle at the top of the ring, since drawArc measures 0 degrees from the 3 o'clock
        // position.
        progress = -90;

        initialize();
    }

    /**
     * Sets up the paint objects with the corresponding settings
     */
    private void initPaints() {
        // The ring width comes from padding, not strokeSize, which only insets the ring.
        int backStroke = padding;

        float halfDiameter = diameter / 2;
        // Integer division, e.g. diameter 100 with strokeSize 10 gives radius 40 and bounds from
        // 10 to 90.
        radius = (diameter / 2) - strokeSize;

        // Compute the square on where we want to draw the arc
        arcBounds = new RectF(halfDiameter - radius, halfDiameter - radius, halfDiameter + radius, halfDiameter + radius);

        backPaint = new Paint();
        backPaint.setAntiAlias(true);
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(backStroke);
        backPaint.setStrokeCap(Paint.Cap.ROUND);
        backPaint.setColor(backColor);

        frontPaint = new Paint();
        frontPaint.setAntiAlias(true);
        frontPaint.setStyle(Paint.Style.STROKE);
        frontPaint.setStrokeWidth(backStroke);
        frontPaint.setStrokeCap(Paint.Cap.ROUND);
        frontPaint.setColor(frontColor);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setColor(frontColor);
    }

    /**
     * Requests a redraw of the view
     */
    private void redraw() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!initialized) {
            return;
        }

        float initialProgress = -90;

        // Filled mode is drawn only when neither spinning nor showing progress.
        if (!running && !showProgress) { // View is initially filled, paint the circle and center
            canvas.drawCircle(diameter/2, diameter/2, radius, fillPaint);
        } else {
            canvas.drawArc(arcBounds, initialProgress, 360, false, backPaint);
            // When view is running paint a portion of 70 degrees
            if (running) {
                // Spinning mode draws a fixed 70 degree arc starting at the current angle.
                canvas.drawArc(arcBounds, progress, 70, false, frontPaint);
            } else { // Shows the current rendering progress
                // Progress mode sweeps clockwise from the top by the converted angle.
                canvas.drawArc(arcBounds, initialProgress, progress, false, frontPaint);
            }
        }

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        redraw();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeOnAttach) {
            resumeOnAttach = false;
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (running) {
            stop();
            resumeOnAttach = true;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Sets the color for the background ring
     *
     * @param backColor
     *            Color
     */
    public void setBackColor(int backColor) {
        this.backColor = backColor;

        // Rebuilds every paint and the arc bounds, not just the back paint.
        initPaints();
        invalidate();
    }

    /**
     * Sets the state of the view to be filled
     */
    public void setFilled() {
        initialize();

        running = false;
        showProgress = false;
        resumeOnAttach = false;

        redraw();
    }

    /**
     * Sets the color for the progress arc and the filled circle
     *
     * @param frontColor
     *            Color
     */
    public void setFrontColor(int frontColor) {
        this.frontColor = frontColor;

        initPaints();
        invalidate();
    }

    /**
     * Shows the current progress for this view
     * @param percent progress
     */
    public void setProgress(int percent) {
        // Stops any spinning first, so the arc shows the given progress instead of the moving
        // start angle.
        stop();
        initialize();

        showProgress = true;
        // Converts percent to a sweep angle with integer division, e.g. 25 gives 90, 33 gives 118
        // and 100 gives a full 360.
        progress = percent == 0 ? 0 : (percent * 360) / 100;

        redraw();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        // Only GONE stops the animation; INVISIBLE leaves the thread running.
        if (visibility == View.GONE) {
            stop();
        }
    }

    /**
     * Starts painting the circle with a 'loading' effect
     */
    public void start() {
        invalidate();
        initialize();

        // A second call while running must not start another thread.
        if (running) {
            return;
        }

        running = true;

        animThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // An interrupt that lands during sleep is caught and ends the loop.
                while (running && !animThread.isInterrupted()) {
                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Drops updates that were queued before stop() interrupted the thread.
                            if (animThread.isInterrupted()) {
                                return;
                            }

                            // Progress is used as the start angle of the spinning arc and keeps
                            // growing past 360, which drawArc wraps; each step moves it one degree
                            // about every 3 ms.
                            progress += 1;
                            redraw();
                        }
                    });

                    try {
                        Thread.sleep(3);
                    } catch (InterruptedException e) {
                        logger.debug(logTag, "Error sleeping thread: " + e.getMessage());
                        break;
                    }
                }
            }
        });
        animThread.start();
    }

    /**
     * Stops the 'loading' effect
     */
    public void stop() {
        if (animThread != null) {
            animThread.interrupt();
        }

        running = false;
        showProgress = false;
        resumeOnAttach = false;
    }
}
