// Stand-in for the Hauler library (app.futured.hauler), which no registry here serves: only the
// members the app calls. A container that can be dragged up or down to dismiss its screen: a
// vertical drag of more than a quarter of its height, released, reports the direction to the
// listener; a shorter drag puts the content back.
package app.futured.hauler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class HaulerView extends FrameLayout {

    private OnDragDismissedListener onDragDismissedListener;
    private float downY;
    private boolean dragging;

    public HaulerView(Context context) {
        super(context);
    }

    public HaulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HaulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnDragDismissedListener(OnDragDismissedListener listener) {
        this.onDragDismissedListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                dragging = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    setTranslationY(event.getRawY() - downY);
                }
                return dragging;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                float dy = event.getRawY() - downY;
                setTranslationY(0f);
                if (Math.abs(dy) > getHeight() / 4f && onDragDismissedListener != null) {
                    onDragDismissedListener.onDismissed(dy < 0 ? DragDirection.UP : DragDirection.DOWN);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                setTranslationY(0f);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
