/*
 * Wraps a WebRTC SurfaceViewRenderer in a FrameLayout and, after enableZoom, lets the user pinch,
 * double-tap and pan the video by scaling and translating the inner view. The gesture view's touch
 * listener updates mode, while the scale and gesture detectors change scale and dx/dy. The
 * listener then clamps dx/dy, and applyTransform writes them to the renderer. startFrameWatch and
 * takeScreenshot register helper frame listeners that report back through FrameWatchListener and
 * ScreenShotListener.
 */
package com.valrivio.fuzeapp.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrivio.fuzeapp.R;

import org.webrtc.EglRenderer;
import org.webrtc.RendererCommon;
import org.webrtc.SurfaceViewRenderer;

public class FuzeSurfaceViewRenderer extends FrameLayout implements ScaleGestureDetector.OnScaleGestureListener {

    private OnClickListener clickListener;
    boolean hasStarted;
    /**
     * DRAG is set only on a touch while zoomed in, and ZOOM when a second pointer goes down; the
     * clamp and transform run only in these modes.
     */
    private Mode mode = Mode.NONE;

    private float scale = 1.f;
    /**
     * Factor of the last applied onScale event, or 0 after a sign mismatch.
     */
    private float lastScaleFactor = 0f;

    // Touch start point, offset by the previous translation
    private float startX = 0f;
    private float startY = 0f;

    // How much to translate the canvas
    private float dx = 0f;
    private float dy = 0f;
    private float prevDx = 0f;
    private float prevDy = 0f;
    private float oldScale = 1f;
    private PointF zoomMidpoint = new PointF();

    @BindView(R.id.gesture_detection_view) View gestureDetectionView;
    @BindView(R.id.surface_view) SurfaceViewRenderer surfaceViewRenderer;

    public FuzeSurfaceViewRenderer(Context context) {
        super(context);
        initView();
    }

    public FuzeSurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FuzeSurfaceViewRenderer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public FuzeSurfaceViewRenderer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Pivot 0,0 scales from the top-left corner, so content point x appears at x * scale + dx.
     */
    private void applyTransform() {
        surfaceViewRenderer.setScaleX(scale);
        surfaceViewRenderer.setScaleY(scale);

        surfaceViewRenderer.setPivotX(0);
        surfaceViewRenderer.setPivotY(0);

        surfaceViewRenderer.setTranslationX(dx);
        surfaceViewRenderer.setTranslationY(dy);
    }

    private void initView() {
        FuzeSurfaceViewRenderer.inflate(
                getContext(),
                R.layout.fuze_surface_view_renderer,
                this
        );
        ButterKnife.bind(this);
    }

    private void setupZoomGestures(Context context) {
        final ScaleGestureDetector scaleGestureDetector = new ScaleGestureDetector(
                context,
                this
        );
        final GestureDetector gestureDetector = new GestureDetector(
                context,
                new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                toggleZoom(e);
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (clickListener != null) {
                    clickListener.onClick(FuzeSurfaceViewRenderer.this);
                }
                return super.onSingleTapUp(e);
            }
        });

        gestureDetectionView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {

                int action = event.getAction();
                int curTouchCount = action & MotionEvent.ACTION_MASK;

                // Handles the event for the different touch events
                switch (curTouchCount) {
                    case MotionEvent.ACTION_DOWN:
                        // Subtracting prevDx makes the drag resume from the saved offset: prevDx
                        // -200 and a down at x 500 give startX 700, and moving to 450 then gives
                        // dx -250.
                        if (scale > 1.f) {
                            mode = Mode.DRAG;

                            startX = event.getX() - prevDx;;
                            startY = event.getY() - prevDy;;
                        }
                        break;

                    case MotionEvent.ACTION_POINTER_DOWN:
                        mode = Mode.ZOOM;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        if (mode == Mode.DRAG) {
                            dx = event.getX() - startX;
                            dy = event.getY() - startY;
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        mode = Mode.NONE;
                        prevDx = dx;
                        prevDy = dy;
                        break;

                    case MotionEvent.ACTION_POINTER_UP:
                        mode = Mode.NONE;
                        break;
                }

                // The detectors run after the mode switch, so a pinch or double tap can change
                // scale and dx/dy before the clamp below.
                scaleGestureDetector.onTouchEvent(event);
                gestureDetector.onTouchEvent(event);

                // detect if the user is dragging or zooming
                if ((mode == Mode.DRAG && scale >= 1f) || mode == Mode.ZOOM) {
                    getParent().requestDisallowInterceptTouchEvent(true);

                    // how far can we go on the X-axis
                    float maxX = (getWidth()) * (scale - 1);
                    // how far can we go on the Y-axis
                    float maxY = (getHeight()) * (scale - 1);

                    // Keeps the scaled content covering the view: width 1000 at scale 1.5 gives
                    // maxX 500, so dx 100 becomes 0 and -700 becomes -500; at scale 1 dx is forced
                    // to 0.
                    dx = Math.min(Math.max(dx, -maxX), 0);
                    dy = Math.min(Math.max(dy, -maxY), 0);

                    applyTransform();
                }

                return true;
            }
        });
    }

    private void toggleZoom(MotionEvent event) {
        // Exact comparison: any other scale, such as 1.2 left by a pinch, resets to 1. From 1, dx
        // becomes 2 * dx - x so the tapped point stays put: with dx 0 and a tap at x 300, dx is
        // -300 and content point 300 lands at 300 * 2 - 300 = 300.
        if (scale == 1f) {
            scale = 2f;
            dx = dx + (dx - event.getX());
            dy = dy + (dy - event.getY());
        } else {
            scale = 1f;
            dy = dx = 0;
        }
        applyTransform();
    }

    /**
     * Calls the View method directly because the override only stores the listener.
     */
    public void disableClicks() {
        super.setOnClickListener(null);
    }

    public void disableZoom() {
        gestureDetectionView.setOnTouchListener(null);
    }

    public void enableClicks() {
        disableZoom();
        super.setOnClickListener(clickListener);
    }

    /**
     * The cast requires the inner view's layout params to be FrameLayout.LayoutParams.
     */
    public void enableScaleFit() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) surfaceViewRenderer.getLayoutParams();
        layoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        surfaceViewRenderer.setLayoutParams(layoutParams);
        surfaceViewRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
        surfaceViewRenderer.requestLayout();
    }

    /**
     * Clicks then arrive only through onSingleTapUp, which calls the stored listener.
     */
    public void enableZoom() {
        disableClicks();
        setupZoomGestures(this.getContext());
    }

    public SurfaceViewRenderer getSurfaceViewRenderer() {
        return surfaceViewRenderer;
    }

    public boolean isHasStarted() {
        return hasStarted;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();

        // Don't let the object get too small or too large.
        if (lastScaleFactor == 0 ||
                (Math.signum(scaleFactor) == Math.signum(lastScaleFactor))) {
            oldScale = scale;
            scale *= scaleFactor;
            scale = Math.max(
                    1.f,
                    Math.min(
                            scale,
                            3.f
                    )
            );
            lastScaleFactor = scaleFactor;

            zoomMidpoint.x = detector.getFocusX();
            zoomMidpoint.y = detector.getFocusY();

            // Keeps the focus point under the fingers: scale 1 to 1.5 with dx 0 and focus x 400
            // gives scaleChange 0.5 and dx -200, and 400 * 1.5 - 200 = 400. When the clamp holds
            // scale at 3, scaleChange is 0.
            float scaleChange = ((scale / oldScale) - 1.f);
            dx = dx + ((dx - zoomMidpoint.x) * scaleChange);
            dy = dy + ((dy - zoomMidpoint.y) * scaleChange);
        } else {
            lastScaleFactor = 0;
        }

        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }

    /**
     * Only stores the listener; enableClicks registers it with the View, and the zoom handler
     * calls it on a single tap.
     */
    @Override
    public void setOnClickListener(final OnClickListener l) {
        clickListener = l;
    }

    @Override
    public void setVisibility(int vis) {
        super.setVisibility(vis);
        surfaceViewRenderer.setVisibility(vis);
    }

    /**
     * Resets hasStarted, then registers a FrameWatchFrameListener at full scale (1.f); a rendered
     * frame sets hasStarted and leads to onFrameReady through RemoveFrameWatchTask.
     */
    public void startFrameWatch(FrameWatchListener frameWatchListener) {
        hasStarted = false;
        final EglRenderer.FrameListener frameListener = new FrameWatchFrameListener(
                this,
                null,
                frameWatchListener
        );
        surfaceViewRenderer.addFrameListener(frameListener, 1.f);
    }

    public void takeScreenshot(ScreenShotListener listener) {
        final EglRenderer.FrameListener frameListener = new ScreenShotFrameListener(
                this,
                listener,
                null
        );
        surfaceViewRenderer.addFrameListener(frameListener, 1.f);
    }

    public interface FrameWatchListener {
        void onFrameReady();
    }

    public interface ScreenShotListener {
        void onScreenShotReady(Bitmap screenShot);
    }

    private enum Mode {
        NONE,
        DRAG,
        ZOOM
    }
}
