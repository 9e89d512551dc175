/*
 * Binds the compose message fragment layout, a FrameLayout root that holds contact-adding
 * controls, a tag view, search and conversation lists, a chat fragment container and two nested
 * new-conversation rows. inflate hands the root to bind, which checks each required child in turn
 * and builds the binding only after all are present. The two nested rows are bound by
 * NewConversationRowBinding.bind on the views found here, so whatever that call throws ends this
 * bind too. composeMessageContainer is the root itself, the same object that getRoot returns.
 */
package com.valrivio.fuzeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.ui.widget.MultiTagView;

public final class ComposeMessageFragmentBinding {
    public final AppCompatImageView addContact;
    public final LinearLayout addPeopleLayout;
    public final RelativeLayout chatContainer;
    public final FrameLayout chatFragmentContainer;
    public final RelativeLayout composeMessageContactsList;
    public final FrameLayout composeMessageContainer;
    public final LinearLayout existentConv;
    public final RecyclerView existentConvRecyclerview;
    public final ListView mainRegularSearchList;
    /**
     * This field holds a nested binding, not a View; its root is the view found under
     * R.id.new_conversation.
     */
    public final NewConversationRowBinding newConversation;
    /**
     * The second nested row, bound the same way from the view found under R.id.new_conversation2.
     */
    public final NewConversationRowBinding newConversation2;
    private final FrameLayout rootView;
    public final MultiTagView tagView;

    private ComposeMessageFragmentBinding(FrameLayout rootView, AppCompatImageView addContact, LinearLayout addPeopleLayout, RelativeLayout chatContainer, FrameLayout chatFragmentContainer, RelativeLayout composeMessageContactsList, FrameLayout composeMessageContainer, LinearLayout existentConv, RecyclerView existentConvRecyclerview, ListView mainRegularSearchList, NewConversationRowBinding newConversation, NewConversationRowBinding newConversation2, MultiTagView tagView) {
        this.rootView = rootView;
        this.addContact = addContact;
        this.addPeopleLayout = addPeopleLayout;
        this.chatContainer = chatContainer;
        this.chatFragmentContainer = chatFragmentContainer;
        this.composeMessageContactsList = composeMessageContactsList;
        this.composeMessageContainer = composeMessageContainer;
        this.existentConv = existentConv;
        this.existentConvRecyclerview = existentConvRecyclerview;
        this.mainRegularSearchList = mainRegularSearchList;
        this.newConversation = newConversation;
        this.newConversation2 = newConversation2;
        this.tagView = tagView;
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ComposeMessageFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ComposeMessageFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // inflate is told not to attach so that it returns the fragment root. addView below
        // attaches the root when asked, and then needs a non-null parent.
        View root = inflater.inflate(R.layout.compose_message_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Ten lookups run in field order, and the first null ends the chain. Its id, left in id, goes
     * into the exception message, so a message naming a late id means every earlier view was
     * found.
     */
    public static ComposeMessageFragmentBinding bind(View rootView) {
        int id = R.id.add_contact;
        AppCompatImageView addContact = ViewBindings.findChildViewById(rootView, id);
        if (addContact != null) {
            id = R.id.add_people_layout;
            LinearLayout addPeopleLayout = ViewBindings.findChildViewById(rootView, id);
            if (addPeopleLayout != null) {
                id = R.id.chat_container;
                RelativeLayout chatContainer = ViewBindings.findChildViewById(rootView, id);
                if (chatContainer != null) {
                    id = R.id.chat_fragment_container;
                    FrameLayout chatFragmentContainer = ViewBindings.findChildViewById(rootView, id);
                    if (chatFragmentContainer != null) {
                        id = R.id.compose_message_contacts_list;
                        RelativeLayout composeMessageContactsList = ViewBindings.findChildViewById(rootView, id);
                        if (composeMessageContactsList != null) {
                            // composeMessageContainer is the root itself, taken by cast and not
                            // looked up, so id is unchanged here. A root that is not a FrameLayout
                            // fails this cast.
                            FrameLayout composeMessageContainer = (FrameLayout) rootView;
                            id = R.id.existent_conv;
                            LinearLayout existentConv = ViewBindings.findChildViewById(rootView, id);
                            if (existentConv != null) {
                                id = R.id.existent_conv_recyclerview;
                                RecyclerView existentConvRecyclerview = ViewBindings.findChildViewById(rootView, id);
                                if (existentConvRecyclerview != null) {
                                    id = R.id.main_regular_search_list;
                                    ListView mainRegularSearchList = ViewBindings.findChildViewById(rootView, id);
                                    if (mainRegularSearchList != null) {
                                        id = R.id.new_conversation;
                                        // Looked up as a plain View, because the row's own binding
                                        // class, not this one, handles its children.
                                        View newConversation = ViewBindings.findChildViewById(rootView, id);
                                        if (newConversation != null) {
                                            // NewConversationRowBinding.bind runs before
                                            // new_conversation2 is searched, so anything it throws
                                            // ends this method before the later lookups.
                                            NewConversationRowBinding newConversationBinding = NewConversationRowBinding.bind(newConversation);
                                            id = R.id.new_conversation2;
                                            View newConversation2 = ViewBindings.findChildViewById(rootView, id);
                                            if (newConversation2 != null) {
                                                // Same nested binding for the second row. A view
                                                // carries one id, so the two rows are distinct views
                                                // with separate binding objects.
                                                NewConversationRowBinding newConversation2Binding = NewConversationRowBinding.bind(newConversation2);
                                                id = R.id.tag_view;
                                                MultiTagView tagView = ViewBindings.findChildViewById(rootView, id);
                                                if (tagView != null) {
                                                    // Reached only when all ten lookups succeed. The
                                                    // root is cast again here for the rootView field,
                                                    // giving the same object as composeMessageContainer.
                                                    return new ComposeMessageFragmentBinding((FrameLayout) rootView, addContact, addPeopleLayout, chatContainer, chatFragmentContainer, composeMessageContactsList, composeMessageContainer, existentConv, existentConvRecyclerview, mainRegularSearchList, newConversationBinding, newConversation2Binding, tagView);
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
        }
        // Example: if every view through main_regular_search_list is found but new_conversation is
        // missing, id is R.id.new_conversation, neither nested bind runs and tag_view is never
        // searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
