/*
 * Glide target that finishes a message notification once its avatar load settles. On success the
 * loaded bitmap becomes the large icon; on failure the task's fallback drawable resource is
 * decoded instead. Either way the task's builder is rebuilt and posted under the task's
 * notification id, through the owning FireMessagesNotification's manager.
 */
package com.valrivio.fuzeapp.statusreporting;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.valrivio.fuzeapp.base.FuzeApplication;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

class AvatarTarget extends CustomTarget<Bitmap> {

    final AvatarTask task;

    AvatarTarget(AvatarTask task) {
        this.task = task;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        task.builder.setLargeIcon(resource);
        FireMessagesNotification.getNotificationManager(task.notification).notify(task.notificationId, task.builder.build());
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {

    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        // Decodes the drawable resource carried by the task, so a failed download still ends in a
        // posted notification.
        task.builder.setLargeIcon(BitmapFactory.decodeResource(FuzeApplication.getContext()
                .getResources(),task.iconRes));
        FireMessagesNotification.getNotificationManager(task.notification).notify(task.notificationId, task.builder.build());
    }
}
