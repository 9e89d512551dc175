/*
 * ButterKnife binding that assigns the icon and progressBar children of the source view to the
 * button's fields. findRequiredViewAsType fails if either view is missing or has the wrong type.
 * unbind nulls those fields and works once; a second call throws IllegalStateException.
 */
package com.valrivio.fuzeapp.ui.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrivio.fuzeapp.R;

public final class DownloadThenPlayButton_ViewBinding implements Unbinder
{
    private DownloadThenPlayButton target;

    public DownloadThenPlayButton_ViewBinding(DownloadThenPlayButton target)
    {
        this(target, target);
    }

    public DownloadThenPlayButton_ViewBinding(DownloadThenPlayButton target, View source)
    {
        this.target = target;

        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.fuzeCircularProgress = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'fuzeCircularProgress'", FuzeCircularProgress.class);
    }

    @Override
    public void unbind()
    {
        DownloadThenPlayButton target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.icon = null;
        target.fuzeCircularProgress = null;
    }
}
