/*
 * Wraps the inflated chat presence banner layout in an object whose public fields point at its
 * banner, title, description, dismiss button, image and inner linear layout. Either inflate
 * overload reads the layout and passes its root to bind. bind looks up each child and builds the
 * instance only when all of them are present; otherwise it throws a NullPointerException naming
 * the first missing id. The fields are final and set once in the private constructor, so an
 * instance is reached only through bind.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

public final class ChatPresenceBannerBinding {
    /**
     * This is the same object that getRoot returns, since bind casts the same rootView for both.
     */
    public final RelativeLayout chatPresenceBanner;
    public final FuzeTextView chatPresenceDescription;
    public final FuzeTextView chatPresenceTitle;
    public final AppCompatImageView dismissBannerBtn;
    public final AppCompatImageView imageView4;
    public final LinearLayout linearLayout;
    private final RelativeLayout rootView;

    private ChatPresenceBannerBinding(RelativeLayout rootView, RelativeLayout chatPresenceBanner, FuzeTextView chatPresenceDescription, FuzeTextView chatPresenceTitle, AppCompatImageView dismissBannerBtn, AppCompatImageView imageView4, LinearLayout linearLayout) {
        this.rootView = rootView;
        this.chatPresenceBanner = chatPresenceBanner;
        this.chatPresenceDescription = chatPresenceDescription;
        this.chatPresenceTitle = chatPresenceTitle;
        this.dismissBannerBtn = dismissBannerBtn;
        this.imageView4 = imageView4;
        this.linearLayout = linearLayout;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and attachToParent false, so the root takes no layout params from a
     * parent and is never added to one.
     */
    public static ChatPresenceBannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ChatPresenceBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater size the root from the parent's layout
        // params without attaching it. Attaching is left to the explicit addView below, and a true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.chat_presence_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChatPresenceBannerBinding bind(View rootView) {
        // The root itself is the banner, so a root that is not a RelativeLayout fails here with
        // ClassCastException before any lookup runs.
        RelativeLayout chatPresenceBanner = (RelativeLayout) rootView;
        // id always holds the id last looked up, so the exception names the first missing view in
        // lookup order.
        int id = R.id.chat_presence_description;
        FuzeTextView chatPresenceDescription = ViewBindings.findChildViewById(rootView, id);
        if (chatPresenceDescription != null) {
            id = R.id.chat_presence_title;
            FuzeTextView chatPresenceTitle = ViewBindings.findChildViewById(rootView, id);
            if (chatPresenceTitle != null) {
                id = R.id.dismiss_banner_btn;
                AppCompatImageView dismissBannerBtn = ViewBindings.findChildViewById(rootView, id);
                if (dismissBannerBtn != null) {
                    id = R.id.imageView4;
                    AppCompatImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
                    if (imageView4 != null) {
                        id = R.id.linearLayout;
                        LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
                        if (linearLayout != null) {
                            return new ChatPresenceBannerBinding((RelativeLayout) rootView, chatPresenceBanner, chatPresenceDescription, chatPresenceTitle, dismissBannerBtn, imageView4, linearLayout);
                        }
                    }
                }
            }
        }
        // For example, if description and title are found but dismiss_banner_btn is not, id holds
        // R.id.dismiss_banner_btn and getResourceName turns it into its full name in the form
        // package:id/dismiss_banner_btn.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
