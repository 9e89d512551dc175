/*
 * Attaches one click listener to every view a ConstraintLayout Group references, finding each id
 * under the group's root view.
 */
package com.valrivio.fuzeapp.util

import android.view.View

import androidx.constraintlayout.widget.Group

private fun setListenerOnReferencedViews(group: Group, listener: View.OnClickListener) {
    for (id in group.referencedIds) {
        // The !! throws if a referenced id has no view under rootView.
        group.rootView
            .findViewById<View>(id)!!
            .setOnClickListener(listener)
    }
}

fun Group.setAllOnClickListener(listener: View.OnClickListener) {
    // Posted, so the lookup runs on a later message-loop pass rather than immediately.
    post { setListenerOnReferencedViews(this, listener) }
}

fun Group.setAllOnClickListener(onClick: (v: View?) -> Unit) {
    setAllOnClickListener(View.OnClickListener { view ->
        onClick(view)
    })
}
