package com.valrivio.fuzeapp.util.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.util.PhoneUtils;
import com.valrivio.fuzeapp.ui.widget.util.FuzeTextDrawable;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.UiUtil;

import java.util.Arrays;
import java.util.List;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.request.transition.Transition;

/**
 * This class is for utility methods related to loading an image into an ImageView
 * Specifically, loading avatars asynchronously, figuring out and building the correct placeholders
 * to be used, etc.
 */
public class ImageLoader {
    /**
     * All loads start from this context. When it is an Activity, its destroyed state is checked
     * before loading.
     */
    private final Context context;
    // FuzeTextDrawable is used as Placeholder in the same way of local assets or bitmap
    // and it is used to handle onError scenario when we want to display generated initials
    private final FuzeTextDrawable.IBuilder textDrawableBuilder;

    /**
     * A group's avatar is picked by index from its id's hash. Reordering, adding or removing
     * entries changes the avatar every existing group gets.
     */
    private static final List<Integer> groupAvatarIds = Arrays.asList(
            R.drawable.group_avatar_1,
            R.drawable.group_avatar_2,
            R.drawable.group_avatar_3,
            R.drawable.group_avatar_4,
            R.drawable.group_avatar_5,
            R.drawable.group_avatar_6,
            R.drawable.group_avatar_7,
            R.drawable.group_avatar_8);

    public ImageLoader(Context context) {
        this.context = context;
        // One round builder is shared by every initials drawable this loader makes.
        this.textDrawableBuilder = FuzeTextDrawable.builder().round();
    }

    /**
     * Null or empty text gives empty initials rather than failing.
     */
    private FuzeTextDrawable buildTextDrawable(String text) {

        String initials = "";

        if (!TextUtils.isEmpty(text)) {
            initials = getInitials(text);
        }

        // The text is 16sp converted to pixels. The "@" mention avatar gets purple3 and all other
        // initials get avatar_color_bg.
        return textDrawableBuilder.build(initials, (int) UiUtil.convertSpToPixels(16, context), "@".equalsIgnoreCase(initials) ? ResourceUtils.getColor(context, R.color.purple3) : ResourceUtils.getColor(context, R.color.avatar_color_bg));
    }

    private Drawable getGroupAvatarDrawable(Context context, String groupId) {
        return ContextCompat.getDrawable(context, getResourceForGroups(groupId));
    }

    /**
     * Gets the first two initials from the passed in string
     *
     * @param displayName - String to get the initials from
     * @return string that contains the first two intials
     */
    static String getInitials(String displayName) {
        // A null name gives empty initials.
        if (displayName == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Splits on single spaces only, so runs of spaces leave empty parts, which the check below
        // skips.
        String[] textArray = displayName.split(" ");

        for (int i = 0; i < textArray.length; i++) {
            if (!TextUtils.isEmpty(textArray[i])) {

                for (char ch : textArray[i].toCharArray()) {
                    // Each part contributes its first defined character. For example, "  ada
                    // lovelace smith" gives "AL".
                    if (Character.isDefined(ch)) {
                        sb.append(ch);
                        break;
                    }
                }
            }
            // Checked after each part so no more than two initials are collected.
            if (sb.length() == 2) {
                break;
            }
        }
        // Uppercased with the default locale.
        return sb.toString().toUpperCase();
    }

    public final void loadImageViewAvatar(ImageView imageView, String url, String displayName, String groupId, boolean enableRound) {
        loadImageViewAvatar(imageView, url, displayName, groupId, R.drawable.avatar_default_icon, enableRound);
    }

    /**
     * Fails before starting any load if there is no callback.
     */
    public final void checkImageResolution(String url, final ImageResolutionCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("Must define a callback");
        }

        GlideApp.with(context).load(url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // An intrinsic width of 200 or more counts as high. For example, 199 is low and
                // 200 is high.
                callback.onSuccess(resource.getIntrinsicWidth() >= 200 ? ImageResolution.high : ImageResolution.low);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                callback.onFail();
            }
        });
    }

    public final void loadImageView(ImageView imageView, Object model, @DrawableRes int placerHolder) {
        // thumbnail(0.2f) first shows a copy at 20% of the full size while the full image loads.
        GlideApp.with(context).load(model).placeholder(placerHolder).thumbnail(0.2f).into(imageView);
    }

    public final void loadImageView(final ImageView imageView, Object model, @DrawableRes int placerHolder, final ImageResolutionCallback callback) {
        GlideApp.with(context).load(model).placeholder(placerHolder).thumbnail(0.2f).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                callback.onFail();
                // Returning false lets Glide go on with its own handling of the view.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                callback.onSuccess(resource.getIntrinsicWidth() >= 200 ? ImageResolution.high : ImageResolution.low);
                return false;
            }
        }).into(imageView);
    }

    public final void loadImageViewInResumeCard(ImageView imageView, String url, String displayName) {
        FuzeTextDrawable drawable = buildTextDrawable((displayName));
        GlideApp.with(context).load(url).placeholder(drawable).fitCenter().into(imageView);
    }

    public final void loadImageViewAvatarFromResource(ImageView imageView, @DrawableRes int placeholder) {
        GlideApp.with(context).load("").placeholder(placeholder).circleCrop().thumbnail(0.2f).into(imageView);
    }

    public final void loadNotificationAvatarBitmap(String url, CustomTarget<Bitmap> target) {
        // 64dp converted to pixels. Both sides are forced to this size, so the circle crop yields
        // a square bitmap.
        int size = (int) UiUtil.convertDpToPixel(64, context);
        GlideApp
                .with(context)
                .asBitmap()
                .circleCrop()
                .override(size, size)
                .load(url)
                .into(target);
    }

    public final void loadNotificationGroupAvatarBitmap(String groupId, CustomTarget<Bitmap> target) {
        int size = (int) UiUtil.convertDpToPixel(64, context);
        GlideApp
                .with(context)
                .asBitmap()
                .circleCrop()
                .override(size, size)
                .load(getGroupAvatarDrawable(context, groupId))
                .into(target);
    }

    public final void loadImageViewAvatar(ImageView imageView, String url, Drawable placeholder, Drawable error) {
        // The error drawable is only a fallback placeholder and is never set as the request's
        // error image.
        if (placeholder == null) placeholder = error;

        // Glide cannot start a load for a destroyed Activity, so the call returns without loading.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) return;
        GlideApp
                .with(context)
                .load(TextUtils.isEmpty(url) ? "" : url)
                .placeholder(placeholder)
                .circleCrop()
                .thumbnail(0.2f)
                .into(imageView);
    }

    public final void loadImageViewAvatar(ImageView imageView, String imageUrl, String displayName, String groupId, @DrawableRes int placeHolder, boolean enableRound) {
        loadImageViewAvatar(imageView, imageUrl, displayName, groupId, placeHolder, enableRound, false);
    }

    /**
     * Load ImageView with imageUrl, cropped into a circle, with a placeholder chosen as follows:
     * IF useDefaultAvatar is true, the default avatar resource is shown
     * IF enableRound is true, the group avatar picked from groupId is shown
     * IF displayName is empty or in the format of a phone number, the default avatar resource is shown
     * Otherwise the initials of displayName are shown: the string is split on spaces and the first
     * character of the first two parts is taken, e.g. "Firstname lastname" shows "FL".
     *
     * @param imageView        - the view that image will be assigned to
     * @param imageUrl         - image url address
     * @param displayName      - display name that will be used to get the initial of the name.
     * @param groupId          - id used to pick the group avatar
     * @param defaultResId     - default place holder
     * @param enableRound      - whether to show the group avatar as place holder
     * @param useDefaultAvatar - whether to always show the default place holder
     */
    public final void loadImageViewAvatar(ImageView imageView, String imageUrl, String displayName, String groupId, @DrawableRes int defaultResId, boolean enableRound, boolean useDefaultAvatar) {
        // A null view is ignored silently.
        if (imageView == null) return;
        FuzeTextDrawable textDrawable = null;
        Drawable placeHolderDrawable = null;

        // Order decides the placeholder: forced default, then the group avatar, then initials,
        // then the default.
        if (useDefaultAvatar) { // show default avatar icon
            placeHolderDrawable = ContextCompat.getDrawable(context, defaultResId);

        } else if (enableRound) { // show the group avatar
            placeHolderDrawable = getGroupAvatarDrawable(context, groupId);

        } else if (!TextUtils.isEmpty(displayName) && !PhoneUtils.isPhoneNumber(displayName)) { // show initial of display name in the text drawable
            textDrawable = buildTextDrawable(displayName);

        } else { // show default avatar icon
            placeHolderDrawable = ContextCompat.getDrawable(context, defaultResId);

        }
        // Exactly one of these two is set. The initials drawable goes in as the placeholder and
        // the other as its fallback.
        loadImageViewAvatar(imageView, imageUrl, textDrawable, placeHolderDrawable);
    }

    public static int getResourceForGroups(String groupId) {

        // Null and empty ids share one avatar.
        if (TextUtils.isEmpty(groupId)) {
            groupId = "";
        }

        // For example, a hash of 13 gives 13 % 8 = 5, which is group_avatar_6.
        return groupAvatarIds.get(Math.abs(groupId.hashCode()) % groupAvatarIds.size());
    }

    /**
     * Loads the "@" group mention avatar.
     *
     * @param avatar imageView
     */
    public final void loadGroupMentionAvatar(ImageView avatar) {
        // There is no url, so the "@" drawable stays shown.
        loadImageViewAvatar(avatar, null, buildTextDrawable("@"), null);
    }

    public enum ImageResolution {low, high}

    public interface ImageResolutionCallback {
        void onSuccess(ImageResolution quality);

        void onFail();
    }

    /**
     * Zero or a negative radius gives a circle crop instead.
     */
    public final void loadRoundedImage(ImageView imageView, Object model, int radius) {
        com.bumptech.glide.request.BaseRequestOptions requestOptions = null;
        if(radius > 0) {
            // The center crop runs first, so the corners are rounded on the cropped frame.
            requestOptions = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(radius));
        } else {
            requestOptions = new RequestOptions().transforms(new CircleCrop());
        }

        GlideApp
                .with(context)
                .load(model)
                .apply(requestOptions)
                .into(imageView);
    }
}
