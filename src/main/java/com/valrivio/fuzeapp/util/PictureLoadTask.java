/*
 * Runs on the main thread after ContactPictureFetcher posts it, starting an avatar bitmap load for
 * the picture and sending the result to IconTarget.
 */
package com.valrivio.fuzeapp.util;

import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.util.image.ImageLoader;

class PictureLoadTask implements Runnable
{
    final ContactPictureFetcher fetcher;
    final String picture;

    PictureLoadTask(ContactPictureFetcher fetcher, String picture)
    {
        this.fetcher = fetcher;
        this.picture = picture;
    }

    @Override
    public void run()
    {
        ImageLoader loader = new ImageLoader(FuzeApplication.getContext());
        // IconTarget reaches the builder and manager through this task's fetcher field.
        loader.loadNotificationAvatarBitmap(picture, new IconTarget(this));
    }
}
