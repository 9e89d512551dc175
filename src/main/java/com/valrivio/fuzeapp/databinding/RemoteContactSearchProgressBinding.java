/*
 * Binds the remote_contact_search_progress layout, exposing a retry image, a progress bar and a
 * status text inside a LinearLayout root. The inflate overloads create the view and call bind,
 * which checks each child by id and throws naming the first one missing. The root is exposed
 * twice, through getRoot and as layoutRemoteContactSearchProgress.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;

import androidx.viewbinding.ViewBindings;

public final class RemoteContactSearchProgressBinding {
    private final LinearLayout rootView;

    public final ImageView imageviewRetry;

    /**
     * Same object as rootView, because bind passes the single cast root into both constructor
     * slots.
     */
    public final LinearLayout layoutRemoteContactSearchProgress;

    public final ProgressBar progressbarRemoteContactSearch;

    public final FuzeTextView textviewRemoteContactSearch;

    /**
     * Argument order matters: bind passes linearLayout for both the first and the third parameter.
     */
    private RemoteContactSearchProgressBinding(LinearLayout linearLayout, ImageView imageView, LinearLayout linearLayout2, ProgressBar progressBar, FuzeTextView fuzeTextView) {
        this.rootView = linearLayout;
        this.imageviewRetry = imageView;
        this.layoutRemoteContactSearchProgress = linearLayout2;
        this.progressbarRemoteContactSearch = progressBar;
        this.textviewRemoteContactSearch = fuzeTextView;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * No parent is given, so the view is built detached and its root layout params are not
     * resolved against a container.
     */
    public static RemoteContactSearchProgressBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot stays false during inflation, and the view is added afterward only when z is
     * true, which fails if viewGroup is null.
     */
    public static RemoteContactSearchProgressBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.remote_contact_search_progress, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * id follows the lookup order imageview_retry, progressbar, textview, so the exception names
     * the first missing view. The root is cast after the first lookup, so a wrong root type shows
     * up as ClassCastException only when imageview_retry exists.
     */
    public static RemoteContactSearchProgressBinding bind(View view) {
        int id = R.id.imageview_retry;
        ImageView imageView = ViewBindings.findChildViewById(view, R.id.imageview_retry);
        if (imageView != null) {
            LinearLayout linearLayout = (LinearLayout) view;
            id = R.id.progressbar_remote_contact_search;
            ProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.progressbar_remote_contact_search);
            if (progressBar != null) {
                id = R.id.textview_remote_contact_search;
                FuzeTextView fuzeTextView = ViewBindings.findChildViewById(view, R.id.textview_remote_contact_search);
                if (fuzeTextView != null) {
                    return new RemoteContactSearchProgressBinding(linearLayout, imageView, linearLayout, progressBar, fuzeTextView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
