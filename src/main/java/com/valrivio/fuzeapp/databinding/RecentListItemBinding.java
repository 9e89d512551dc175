/*
 * Holds typed references to the views of one list row layout so callers avoid repeated id lookups.
 * Either inflate overload builds the row from R.layout.recent_list_item and passes it to bind,
 * which finds every required child by id and throws if any is absent. bind can also be called on
 * its own for a row that is already inflated. Five children are wrapped in their own binding
 * classes, so those fields hold bindings rather than raw views.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valrivio.fuzeapp.R;
import com.github.ybq.android.spinkit.SpinKitView;

import androidx.viewbinding.ViewBindings;

public final class RecentListItemBinding {
    /**
     * Same object as inboxItemContainer, because bind passes the one cast root into both slots.
     */
    private final ConstraintLayout rootView;

    /**
     * Wraps the view with id badge_and_mute through its own binding class instead of holding a
     * bare View.
     */
    public final BadgeAndMuteBinding badgeAndMute;

    public final Barrier barrier;

    /**
     * Binding for the view with id bottom_right_textview: the field name follows the id, and the
     * type follows the wrapped layout.
     */
    public final DateTextviewBinding bottomRightTextview;

    public final ConstraintLayout inboxItemContainer;

    /**
     * Binding for the view with id list_image.
     */
    public final AvatarPresenceBinding listImage;

    public final ImageView messageIcon;

    public final ImageButton rowIcon;

    public final SubtitleTextviewBinding subtitleTextview;

    public final TitleTextviewBinding titleTextview;

    public final ImageButton videoIcon;

    public final SpinKitView viewTypingAnimation;

    /**
     * Argument order must match the order bind passes values in, and both ConstraintLayout
     * parameters receive the same root there.
     */
    private RecentListItemBinding(ConstraintLayout rootView2, BadgeAndMuteBinding badgeAndMuteBinding, Barrier barrier2, DateTextviewBinding dateTextviewBinding, ConstraintLayout constraintLayout, AvatarPresenceBinding avatarPresenceBinding, ImageView imageView, ImageButton imageButton, SubtitleTextviewBinding subtitleTextviewBinding, TitleTextviewBinding titleTextviewBinding, ImageButton imageButton2, SpinKitView spinKitView) {
        this.rootView = rootView2;
        this.badgeAndMute = badgeAndMuteBinding;
        this.barrier = barrier2;
        this.bottomRightTextview = dateTextviewBinding;
        this.inboxItemContainer = constraintLayout;
        this.listImage = avatarPresenceBinding;
        this.messageIcon = imageView;
        this.rowIcon = imageButton;
        this.subtitleTextview = subtitleTextviewBinding;
        this.titleTextview = titleTextviewBinding;
        this.videoIcon = imageButton2;
        this.viewTypingAnimation = spinKitView;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the row stays detached and its root layout params are not
     * resolved against any container.
     */
    public static RecentListItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflation always passes attachToRoot false, so the parent only supplies layout params, and
     * the view is added by hand when z is true. A null viewGroup with z true fails at addView.
     */
    public static RecentListItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.recent_list_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * id always holds the id being looked up, so the exception names the first missing view in this
     * order. Reordering the lookups changes which id is reported.
     */
    public static RecentListItemBinding bind(View view) {
        int id = R.id.badge_and_mute;
        // findChildViewById searches below view and returns null when the id is absent, and that
        // null drives each branch here.
        View findChildViewById = ViewBindings.findChildViewById(view, R.id.badge_and_mute);
        if (findChildViewById != null) {
            BadgeAndMuteBinding bind = BadgeAndMuteBinding.bind(findChildViewById);
            id = R.id.barrier;
            Barrier barrier2 = ViewBindings.findChildViewById(view, R.id.barrier);
            if (barrier2 != null) {
                id = R.id.bottom_right_textview;
                View findChildViewById2 = ViewBindings.findChildViewById(view, R.id.bottom_right_textview);
                if (findChildViewById2 != null) {
                    DateTextviewBinding bind2 = DateTextviewBinding.bind(findChildViewById2);
                    // The cast comes after three lookups succeed, so a root that is not a
                    // ConstraintLayout throws ClassCastException only when those views exist, and
                    // an earlier missing view is reported first.
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    id = R.id.list_image;
                    View findChildViewById3 = ViewBindings.findChildViewById(view, R.id.list_image);
                    if (findChildViewById3 != null) {
                        AvatarPresenceBinding bind3 = AvatarPresenceBinding.bind(findChildViewById3);
                        id = R.id.message_icon;
                        ImageView imageView = ViewBindings.findChildViewById(view, R.id.message_icon);
                        if (imageView != null) {
                            id = R.id.row_icon;
                            ImageButton imageButton = ViewBindings.findChildViewById(view, R.id.row_icon);
                            if (imageButton != null) {
                                id = R.id.subtitle_textview;
                                View findChildViewById4 = ViewBindings.findChildViewById(view, R.id.subtitle_textview);
                                if (findChildViewById4 != null) {
                                    SubtitleTextviewBinding bind4 = SubtitleTextviewBinding.bind(findChildViewById4);
                                    id = R.id.title_textview;
                                    View findChildViewById5 = ViewBindings.findChildViewById(view, R.id.title_textview);
                                    if (findChildViewById5 != null) {
                                        TitleTextviewBinding bind5 = TitleTextviewBinding.bind(findChildViewById5);
                                        id = R.id.video_icon;
                                        ImageButton imageButton2 = ViewBindings.findChildViewById(view, R.id.video_icon);
                                        if (imageButton2 != null) {
                                            id = R.id.view_typing_animation;
                                            SpinKitView spinKitView = ViewBindings.findChildViewById(view, R.id.view_typing_animation);
                                            if (spinKitView != null) {
                                                // constraintLayout fills both the rootView and
                                                // inboxItemContainer parameters.
                                                return new RecentListItemBinding(constraintLayout, bind, barrier2, bind2, constraintLayout, bind3, imageView, imageButton, bind4, bind5, imageButton2, spinKitView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null, and id still holds that lookup's id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
