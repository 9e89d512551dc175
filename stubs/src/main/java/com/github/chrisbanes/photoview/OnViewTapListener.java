// Stand-in for PhotoView (com.github.chrisbanes.photoview), which no registry here serves: only
// the members the app calls. Told of a single tap on the view, with the tap's position in it.
package com.github.chrisbanes.photoview;

import android.view.View;

public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
