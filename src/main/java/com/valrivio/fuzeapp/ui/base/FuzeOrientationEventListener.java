/*
 * Keeps the last orientation reported by OrientationEventListener so callers can read it with
 * getOrientation.
 */
package com.valrivio.fuzeapp.ui.base;

import android.content.Context;
import android.view.OrientationEventListener;

public class FuzeOrientationEventListener extends OrientationEventListener {

    /**
     * Stays 0 until the first callback arrives after enable().
     */
    private int orientation;

    public FuzeOrientationEventListener(Context context) {
        super(context);
    }

    public FuzeOrientationEventListener(Context context, int rate) {
        super(context, rate);

    }

    public int getOrientation() {
        return orientation;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        this.orientation = orientation;
    }
}
