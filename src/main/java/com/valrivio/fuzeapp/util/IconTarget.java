/*
 * Glide target that receives a contact's decoded bitmap and publishes it as the icon of the
 * shortcut being updated.
 */
package com.valrivio.fuzeapp.util;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

@TargetApi(Build.VERSION_CODES.N_MR1)
class IconTarget extends CustomTarget<Bitmap>
{
    final PictureLoadTask pictureLoadTask;

    IconTarget(PictureLoadTask pictureLoadTask)
    {
        this.pictureLoadTask = pictureLoadTask;
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder)
    {
    }


    /**
     * On failure nothing is updated, so the shortcut keeps the default avatar.
     */
    @Override
    public void onLoadFailed(Drawable errorDrawable)
    {
        super.onLoadFailed(errorDrawable);
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition)
    {
        Icon pic = Icon.createWithBitmap(resource);
        // Sets the icon on the builder shared with ContactPictureFetcher and rebuilds the
        // shortcut; updateShortcuts changes only a published shortcut with the same id, so one
        // removed in the meantime is not brought back.
        pictureLoadTask.fetcher.builder.setIcon(pic);
        ContactPictureFetcher fetcher = pictureLoadTask.fetcher;
        fetcher.manager.updateShortcuts(Arrays.asList(fetcher.builder.build()));
    }
}
