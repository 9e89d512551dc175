/*
 * Binds a native RenderSource to this view's drawing surface and turns touch gestures into mouse
 * events for it. Surface callbacks get a native window handle from AppLayer. setup registers that
 * handle as the render owner with the display density and resumes rendering; destroy pauses
 * rendering and registers 0. mIsSetupDone records which of these states holds, and
 * setRenderSource, surfaceCreated and surfaceDestroyed each unregister before registering anew or
 * releasing the window. Gestures from GestureDetectorCompat become left-button mouse events in dp:
 * a tap sends a down/up pair with count 1, a double tap also calls the delegate and sends a pair
 * with count 2, and a scroll sends a synthetic down followed by moves.
 */
package com.valrivio.fuzeapp.ui.meetings.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.valrivio.fuzemeeting.applayer.AppLayer;
import com.valrivio.fuzemeeting.applayer.model.RenderSource;
import com.valrivio.fuzemeeting.jni.meetings.IMouseEvent;
import com.valrivio.fuzemeeting.log.FuzeLogger;

import androidx.core.view.GestureDetectorCompat;

//-----------------------------------------------------------------------------
// This is a base class that can be used to implement rendering on screen
//-----------------------------------------------------------------------------
public class FuzeSurfaceView extends SurfaceView implements
        SurfaceHolder.Callback,
        GestureDetector.OnGestureListener,
        GestureDetector.OnDoubleTapListener {

    protected RenderSource                  mRenderSource;
    private final GestureDetectorCompat gestureDetector;

    /**
     * Handle from nativeWindowFromSetSurface. 0 means no surface, which makes setup return early.
     */
    private long                         mNativeWindow;
    /**
     * True only between a setup that completes and the next destroy; destroy and surfaceDestroyed
     * skip unregistering while it is false.
     */
    protected boolean                       mIsSetupDone;
    protected float                         mDensity;
    protected String                        mDebugName;
    private Delegate delegate;

    public interface Delegate {
        void onSurfaceViewTap(SurfaceView sender);
        void onSurfaceViewDoubleTap(SurfaceView sender);
    }

    public FuzeSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        gestureDetector = new GestureDetectorCompat(context, this);
        mNativeWindow = 0;
        mIsSetupDone = false;
        mDensity = getDensity(context);

        this.getHolder().addCallback(this);
    }

    /**
     * Unregisters without releasing the native window, which surfaceDestroyed does. Rendering
     * stays paused until the next setup.
     */
    public void destroy() {

        writeLog("destroy()  mRenderSource=" + ((mRenderSource == null) ? "null" : mRenderSource.toString()) + " mNativeWindow=" + Long.toHexString(mNativeWindow) +  " mIsSetupDone=" + mIsSetupDone);

        if( !mIsSetupDone ) {
            return;
        }

        if( mRenderSource == null ) {
            FuzeLogger.info("Will not destroy the SurfaceView becuase the mRenderSource is not valid");
            return;
        }

        // unregister using the previous native window (set to 0)
        writeLog("Calling updateRenderOwner(0, " + mDensity + ")");

        mRenderSource.pauseRendering();
        mRenderSource.updateRenderOwner(0, mDensity);
        mIsSetupDone = false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        writeLog("onSizeChanged(w=" + w +" h=" + h + " oldw= " + oldw + " oldh=" +oldh);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        writeLog("surfaceCreated(" + holder.toString() + ")");

        Surface surface   = holder.getSurface();
        // get an unique identifier for the current surface
        mNativeWindow = AppLayer.getInstance().nativeWindowFromSetSurface(surface);

        // destroy first drops any registration held from an earlier surface, then setup registers
        // the new handle.
        destroy();
        setup();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        writeLog("surfaceChanged(" + holder.toString() + ", " + format +", " + width+ ", " + height + ")");

        // Re-registers on every format or size change: setup pauses, updates and resumes even when
        // already set up.
        setup();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

        writeLog("surfaceDestroyed(" + holder.toString() + ")  mIsSetupDone=" + mIsSetupDone + " mNativeWindow=" + Long.toHexString(mNativeWindow));

        // With no registration, only the native window is released, and only if one was obtained.
        if( !mIsSetupDone ) {
            FuzeLogger.info("Will not destroy the SurfaceView becuase is has alraedy been setup");
            if( mNativeWindow != 0 ) {
                AppLayer.getInstance().releaseNativeWindow(mNativeWindow);
                mNativeWindow = 0;
            }
            return;
        }

        // Unregistering comes before releaseNativeWindow, so the render source no longer owns the
        // window when the window is freed.
        destroy();

        AppLayer.getInstance().releaseNativeWindow(mNativeWindow);
        mNativeWindow = 0;
    }


    /**
     * Rounds to three decimals. Example: 1.33125 gives round(1331.25) = 1331, which becomes 1.331.
     */
    public static float getDensity(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        density = Math.round(1000 * density) / 1000f;
        return(density);
    }

    /**
     * Truncates toward zero. Example: x = 300 px at density 2.625 gives 114.28, which becomes 114.
     */
    private int toDp(float value) {
        return((int)((value)/mDensity));
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    /**
     * Set once a scroll has sent a synthetic down; the matching up is sent on ACTION_UP or ACTION_CANCEL.
     */
    boolean mouseDown = false;

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(final MotionEvent e) {
        return true;
    }

    /**
     * GestureDetector has already reported the first tap through onSingleTapUp. So a double tap
     * reaches the render source as a count-1 pair, then a count-2 pair at the second tap's
     * position.
     */
    @Override
    public boolean onDoubleTap(final MotionEvent e) {

        delegate.onSurfaceViewDoubleTap(this);

        sendEvent(IMouseEvent.MouseEventType.MouseEventTypeDown, e, 0, 0, 2);
        sendEvent(IMouseEvent.MouseEventType.MouseEventTypeUp, e, 0, 0, 2);
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(final MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        sendEvent(IMouseEvent.MouseEventType.MouseEventTypeDown, e, 0, 0, 1);
        sendEvent(IMouseEvent.MouseEventType.MouseEventTypeUp, e, 0, 0, 1);
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // The first scroll step of a gesture sends a down at e1, the gesture's initial down point.
        // Later steps only send moves at e2, carrying the scroll distance since the previous step.
        if (!mouseDown) {
            sendEvent(IMouseEvent.MouseEventType.MouseEventTypeDown, e1, 0, 0, 1);
            mouseDown = true;
        }

        sendEvent(IMouseEvent.MouseEventType.MouseEventTypeMove, e2, distanceX, distanceY, 1);
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning true keeps ACTION_MOVE and ACTION_UP coming after ACTION_DOWN, even though
        // onDown returns false.
        handleTouchEvent(ev);

        super.onTouchEvent(ev);

        return(true);  // true - the event was handled, false - pass-thru
    }

    private void handleTouchEvent(final MotionEvent event) {
        // The detector runs first, so any scroll move for this event is sent before the synthetic
        // up below.
        gestureDetector.onTouchEvent(event);

        String renderSourceStr = (mRenderSource == null ? "null" : mRenderSource.toString());
        writeLog("BALO send processTouchEvent(" + event.toString() + ")  mRenderSource=" + renderSourceStr +  " mNativeWindow=" + Long.toHexString(mNativeWindow) + " mIsSetupDone=" + mIsSetupDone);

        // ACTION_CANCEL also closes the synthetic press, so a down sent by onScroll is always
        // followed by an up.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (mouseDown) {
                mouseDown = false;
                sendEvent(IMouseEvent.MouseEventType.MouseEventTypeUp, event, 0, 0, 1);
            }
        }
    }

    /**
     * Needs both a render source and a native window, so whichever arrives last, setRenderSource
     * or a surface callback, completes the registration. Rendering is paused around
     * updateRenderOwner and resumed after it.
     */
    protected void setup() {
        String rs = (mRenderSource == null ? "null" : mRenderSource.toString());
        writeLog("setup()  mRenderSource=" + rs +  " mNativeWindow=" + Long.toHexString(mNativeWindow) + " mIsSetupDone=" + mIsSetupDone);

        if( mRenderSource == null ) {
            FuzeLogger.info("Will not setup the SurfaceView becuase the mRenderSource is not valid");
            return;
        }
        if( mNativeWindow == 0 ) {
            FuzeLogger.info("Will not setup the SurfaceView becuase the mNativeWindow is NULL");
            return;
        }

        // register using the newly created native window
        writeLog("Calling updateRenderOwner(" + Long.toHexString(mNativeWindow) + ", " + mDensity + ")");

        mRenderSource.pauseRendering();
        mRenderSource.updateRenderOwner(mNativeWindow, mDensity);
        mRenderSource.resumeRendering();

        mIsSetupDone = true;
    }

    public void setRenderSource(RenderSource renderSource) {
        writeLog("setRenderSource(" + renderSource.toString() + ")");

        // destroy runs while mRenderSource still holds the old source, so it is the old source
        // that gets unregistered.
        destroy();
        mRenderSource = renderSource;
        setup();
    }

    /**
     * Dropped unless a valid render source is set. The position is converted to dp, dx and dy are
     * truncated to ints, and the event time is cast to int.
     */
    public void sendEvent(IMouseEvent.MouseEventType eventType, MotionEvent e, float dx, float dy, int count) {
        if (mRenderSource != null && mRenderSource.isValid()) {
            mRenderSource.onMouseEvent(
                    eventType,
                    toDp(e.getX()),
                    toDp(e.getY()),
                    IMouseEvent.MouseButtons.MouseButtonLeft, count, (int) dx, (int) dy, (int) e.getEventTime());
        }
    }

    protected void writeLog(String message)
    {
        FuzeLogger.info(mDebugName + " " + message);
    }

    public void setDebugName(String debugName) {
        mDebugName = debugName;
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }
}
