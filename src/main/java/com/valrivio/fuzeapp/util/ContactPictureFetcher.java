/*
 * Looks up a cached contact's picture off the main thread and hands it to a main-thread image load
 * that later replaces a shortcut's default icon. The three fields are read again by
 * PictureLoadTask and IconTarget, which reach the shortcut builder and manager through this
 * object.
 */
package com.valrivio.fuzeapp.util;

import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.valrivio.fuzeapp.domain.model.contact.CachedContactSummary;

import com.valrivio.fuzeapp.contacts.ContactsCacheManager;

class ContactPictureFetcher implements Runnable
{
    final String contactKey;
    final ShortcutInfo.Builder builder;
    final ShortcutManager manager;

    ContactPictureFetcher(String contactKey, ShortcutInfo.Builder builder, ShortcutManager manager)
    {
        this.contactKey = contactKey;
        this.builder = builder;
        this.manager = manager;
    }

    @Override
    public void run()
    {
        CachedContactSummary contact = ContactsCacheManager.getInstance().getContactByKey(contactKey);
        // A missing contact or an empty picture ends the chain here, so the shortcut keeps its
        // default avatar.
        if (contact != null && !TextUtils.isEmpty(contact.getPicture()))
        {
            String picture = contact.getPicture();

            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new PictureLoadTask(this, picture));
        }
    }
}
