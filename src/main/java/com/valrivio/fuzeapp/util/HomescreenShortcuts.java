/*
 * Keeps the launcher's dynamic shortcuts in line with the user's state: compose and call entries
 * when those features are enabled, followed by one entry per conversation up to the launcher's
 * limit. fillShortcuts clears them for logged-out users, returns early when the current set
 * already has the expected ids, and otherwise replaces the whole set. Contact entries start with a
 * default avatar; ContactPictureFetcher, PictureLoadTask and IconTarget later load the real
 * picture and update that shortcut by id.
 */
package com.valrivio.fuzeapp.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.authenticator.AccountHelper;
import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.ui.compose.ComposeActivity;
import com.valrivio.fuzeapp.ui.contacts.model.ContactsItem;
import com.valrivio.fuzeapp.util.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HomescreenShortcuts
{

    private HomescreenShortcuts()
    {
    }

    /**
     * Runs ContactPictureFetcher on AsyncTask's shared serial background executor, so the contact
     * cache lookup stays off the calling thread.
     */
    private static void loadContactIconAsync(String contactKey, ShortcutInfo.Builder builder, ShortcutManager manager)
    {
        AsyncTask.execute(new ContactPictureFetcher(contactKey, builder, manager));
    }

    @TargetApi(Build.VERSION_CODES.N_MR1)
    private static boolean hasAllShortcuts(List<ContactsItem> contactsList, ShortcutManager shortcutManager)
    {
        // Builds the ids fillShortcuts would publish: "call", "compose", then conversation ids,
        // stopping once the list reaches the launcher's per-activity maximum.
        List<String> shortcuts = new ArrayList<>();
        if (UserCapabilities.isCallFeatureEnabled())
        {
            shortcuts.add("call");
        }
        if (UserCapabilities.isChatFeatureEnabled())
        {
            shortcuts.add("compose");
        }
        if (contactsList != null && !contactsList.isEmpty())
        {
            for (ContactsItem item : contactsList)
            {
                shortcuts.add(item.getConversationId());
                if (shortcuts.size() == shortcutManager.getMaxShortcutCountPerActivity())
                {
                    break;
                }
            }
        }
        // Counts every pair of equal ids; with expected [call, compose, c1] and the same three
        // published, matches is 3 and both sizes are 3, so the result is true. An extra or missing
        // published shortcut makes it false, and order is ignored.
        int matches = 0;
        for (ShortcutInfo shortcut : shortcutManager.getDynamicShortcuts())
        {
            for (String adjusted : shortcuts)
            {
                if (TextUtils.equals(shortcut.getId(), adjusted))
                {
                    matches += 1;
                }
            }
        }
        return matches == shortcuts.size() && shortcutManager.getDynamicShortcuts().size() == shortcuts.size();
    }

    @TargetApi(Build.VERSION_CODES.N_MR1)
    private static ShortcutInfo createCallShortcut(Context context)
    {
        String label = context.getString(R.string.placeacall);
        return new ShortcutInfo.Builder(context, "call")
                .setShortLabel(label)
                .setLongLabel(label)
                .setIcon(Icon.createWithResource(context, R.drawable.call_btn))
                .setIntent(new Intent(Intent.ACTION_DIAL, Uri.parse("fuze:"))).build();
    }

    @TargetApi(Build.VERSION_CODES.N_MR1)
    public static void clearShortcuts(Context context)
    {
        if (!SdkUtils.hasNougatPlus())
        {
            return;
        }
        ShortcutManager manager = context.getSystemService(ShortcutManager.class);
        if (manager == null)
        {
            return;
        }
        manager.removeAllDynamicShortcuts();
    }

    @TargetApi(Build.VERSION_CODES.N_MR1)
    private static ShortcutInfo createComposeShortcut(Context context)
    {
        String label = context.getString(R.string.lkid_message);
        return new ShortcutInfo.Builder(context, "compose")
                .setShortLabel(label)
                .setLongLabel(label)
                .setIcon(Icon.createWithResource(context, R.drawable.message_btn))
                .setIntent(new Intent(Intent.ACTION_VIEW, null, context, ComposeActivity.class)).build();
    }

    @TargetApi(Build.VERSION_CODES.N_MR1)
    private static List<ShortcutInfo> buildContactShortcuts(Context context, List<ContactsItem> contactItemList, int maxCount, ShortcutManager manager)
    {
        List<ShortcutInfo> shortcutInfoList = new ArrayList<>();
        for (ContactsItem shorcutEntry : contactItemList)
        {
            if (shortcutInfoList.size() == maxCount)
            {
                break;
            }

            // Entries without a conversation id or a name are skipped and not counted toward
            // maxCount.
            if (TextUtils.isEmpty(shorcutEntry.getConversationId()) || TextUtils.isEmpty(shorcutEntry.getDisplayName()))
            {
                continue;
            }
            // The conversation id is passed to the chat intent only for group entries; one-to-one
            // entries pass null there.
            Intent intent = IntentUtils.buildIntentContactChatView(
                    shorcutEntry.getContactId(),
                    shorcutEntry.getDisplayName(),
                    shorcutEntry.getPhoneNumber(),
                    shorcutEntry.getNGAccount(),
                    shorcutEntry.isGroup() ? shorcutEntry.getConversationId() : null,
                    shorcutEntry.isGroup()
            );

            // The conversation id is the shortcut id, which is what hasAllShortcuts compares and
            // what IconTarget's updateShortcuts call matches later.
            ShortcutInfo.Builder builder = new ShortcutInfo.Builder(context, shorcutEntry.getConversationId())
                    .setShortLabel(shorcutEntry.getDisplayName())
                    .setLongLabel(shorcutEntry.getDisplayName())
                    .setIntent(intent);

            int iconResourceId;
            if (shorcutEntry.isGroup())
            {
                iconResourceId = ImageLoader.getResourceForGroups(shorcutEntry.getConversationId());
            }
            else
            { // default avatar until the contact picture is loaded in the background
                // The same builder goes to the background fetcher, which later sets the loaded
                // picture on it and rebuilds the shortcut; the default icon set below is what is
                // published first.
                loadContactIconAsync(shorcutEntry.getNGAccount(), builder, manager);
                iconResourceId = R.drawable.avatar_default_icon;
            }

            builder.setIcon(Icon.createWithResource(context, iconResourceId));
            shortcutInfoList.add(builder.build());
        }
        return shortcutInfoList;
    }

    public static void fillShortcuts(Context context)
    {
        fillShortcuts(context, null);
    }

    @TargetApi(Build.VERSION_CODES.N_MR1)
    public static void fillShortcuts(Context context, List<ContactsItem> contactsList)
    {
        if (!SdkUtils.hasNougatPlus())
        {
            return;
        }

        // A logged-out user gets all dynamic shortcuts removed instead of a rebuilt set.
        if (AccountHelper.getInstance().isNotLoggedIn())
        {
            clearShortcuts(context);
            return;
        }

        ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
        if (shortcutManager == null)
        {
            return;
        }

        // skip if the current dynamic shortcuts already match
        if (hasAllShortcuts(contactsList, shortcutManager))
        {
            return;
        }

        // All dynamic shortcuts are removed before rebuilding, so if no shortcut gets built the
        // launcher is left with none.
        shortcutManager.removeAllDynamicShortcuts();

        List<ShortcutInfo> shortcuts = new ArrayList<>();
        if (UserCapabilities.isChatFeatureEnabled())
        {
            shortcuts.add(createComposeShortcut(context));
        }
        if (UserCapabilities.isCallFeatureEnabled())
        {
            shortcuts.add(createCallShortcut(context));
        }
        if (contactsList != null && !contactsList.isEmpty())
        {
            // Contacts fill the remaining slots: with a maximum of 5 and both features on, 5 - 2 =
            // 3 contact shortcuts at most.
            shortcuts.addAll(buildContactShortcuts(context, contactsList, shortcutManager.getMaxShortcutCountPerActivity() - shortcuts.size(), shortcutManager));
        }
        if (shortcuts.isEmpty())
        {
            return;
        }
        shortcutManager.setDynamicShortcuts(shortcuts);
    }
}
