/*
 * Runs the member actions of a group conversation: opening the member picker, adding picked
 * accounts, composing a new group, removing a member and leaving. A picked account comes back
 * through onActivityResult and opens a dialog. That dialog either adds the account to this group
 * or starts a compose screen with the current participants plus the new ones. Adding a guest to an
 * unnamed group first asks for a group name; the accounts wait in pendingParticipants until the
 * rename succeeds and are then added. The dialogShowing flag keeps a second add dialog from
 * opening until the first is dismissed.
 */
package com.valrivio.fuzeapp.ui.profile.details.controllers;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.domain.model.chat.conversation.Conversation;
import com.valrivio.fuzeapp.ui.compose.AddMembersFragment;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeMaterialDialog;
import com.valrivio.fuzeapp.ui.widget.dialog.OkCancelBaseDialog;
import com.valrivio.fuzeapp.util.IntentUtils;
import com.valrivio.fuzeapp.util.NetworkUtils;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.UiUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The member controller helps a group conversation handle adding, removing and leaving members.
 */
public class MembersController {
    /**
     * Cast to Activity by showAddMemberDialog and leaveGroup, so an Activity must be passed for
     * those paths.
     */
    private Context context;
    private FuzeConversation conversation;
    /**
     * Set when the add dialog opens and cleared only by that dialog's dismiss listener.
     */
    private boolean dialogShowing = false;
    /**
     * Holds the accounts waiting for a group rename to succeed; onNamed adds them and then resets
     * this to null.
     */
    private List<String> pendingParticipants = null;

    public MembersController(Context context) {
        this.context = context;
    }

    /**
     * Adds the given participants to the current conversation.
     *
     * @param participants list of uid to add.
     */
    private void addParticipantsToConversation(List<String> participants) {
        for (String participantId : participants) {
            // For every participant, the conversation is looked up again by id from the
            // conversations manager, and the participant is added to that instance rather than to
            // the field.
            FuzeConversation fuzeConversation = FuzeManager.getInstance().getFuzeConversationsManager().getConversationById(conversation.getId());
            fuzeConversation.addParticipant(participantId);
        }
    }

    /**
     * Prompt the user for a group name and, if confirmed, set the conversation name.
     *
     * @param fuzeConversation the Legacy conversation object representing the conversation.
     */
    private void promptAndRenameGroup(final FuzeConversation fuzeConversation) {
        UiUtil.setGroupName(context, new UiUtil.NameCallback() {
            @Override
            public void onNameSet(String name) {

                // With a null conversation the chosen name is ignored.
                if (fuzeConversation != null) {
                    fuzeConversation.rename(name, new FuzeConversation.NameCallback() {
                        @Override
                        public void onNamed() {
                            Conversation conversation = fuzeConversation.getConversation();
                            // After a successful rename, the conversation is marked named and
                            // saved before the held accounts are added.
                            conversation.setIsNamed(true);
                            FuzeManager.getInstance().getFuzeConversationsManager().updateConversation(conversation);
                            addParticipantsToConversation(pendingParticipants);
                            pendingParticipants = null;
                        }

                        @Override
                        public void onFailed() {
                            // On failure the held accounts are neither added nor cleared; an
                            // offline device gets the no-network dialog, otherwise a generic error
                            // dialog is shown.
                            if (!NetworkUtils.isNetworkConnected()) {
                                UiUtil.showNoNetworkDialog(context);
                            } else  {
                                UiUtil.showGenericErrorDialog(context);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * The add member dialog currently also supports add members to a new group, so that's an available button for them.
     *
     * @param userAccountList list of uid to add.
     */
    private void showAddMemberDialog(final List<String> userAccountList) {
        // A second call while the dialog is open is ignored and does not replace
        // pendingParticipants.
        if (dialogShowing) {
            return;
        }

        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.add_member_dialog, null);

        final MaterialDialog dialog = new MaterialDialog.Builder(context).title(R.string.lkid_add_member)
                .customView(view, false)
                .negativeColor(context.getResources().getColor(R.color.generic_mutable_text_color))
                .negativeText(R.string.kdismiss)
                .backgroundColor(context.getResources().getColor(R.color.pop_up_color)).show();
        dialogShowing = true;
        // Stored so the rename path can add these accounts once the name has been set.
        pendingParticipants = (userAccountList);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dialogShowing = false;
            }
        });

        view.findViewById(R.id.add_to_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // An empty list just closes the dialog.
                if (userAccountList.isEmpty()) {
                    return;
                }
                // The name prompt runs only for an unnamed group with at least one guest id; a
                // named group, or one with no guests, gets the accounts added at once.
                if (!conversation.getConversation().isNamed() && NGChatUtil.isAnyUserIdGuest(userAccountList)) {
                    promptAndRenameGroup(conversation);
                } else {
                    addParticipantsToConversation(userAccountList);
                }
            }
        });

        view.findViewById(R.id.add_to_new_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                composeNewGroup(userAccountList);
            }
        });
    }

    public void addMember() {
        if (conversation == null) {
            return;
        }

        // An unnamed group with 12 or more participants gets a warning instead of the picker,
        // while one with 11 opens the picker; TextUtils.isEmpty treats null and empty names alike.
        if (TextUtils.isEmpty(conversation.getName()) && 11 < conversation.getParticipantsIds().size()) {
            FuzeMaterialDialog.with(context)
                    .setMessage(StringUtils.getFormattedStringApplayer(R.string.lkid_more_than_max_participants_warning))
                    .show();
        } else {
            AddMembersFragment.AddMembersActivity.open(context, conversation.getParticipantsIds(), conversation.getId());
        }
    }

    public void addMembers(List<String> userAccountList) {
        showAddMemberDialog(userAccountList);
    }

    public void composeNewGroup(final List<String> users) {
        // Copies the current ids so the conversation's own list is untouched; the new users are
        // appended without removing duplicates.
        final ArrayList<String> participants = new ArrayList<>(conversation.getParticipantsIds());
        participants.addAll(users);
        context.startActivity(IntentUtils.buildIntentComposeMessageView(context, participants));
    }

    public void kickUser(String user) {
        conversation.removeParticipant(user);
    }

    public void leaveGroup() {
        final FuzeMaterialDialog dialog = FuzeMaterialDialog.with(context);
        dialog.setTitle(ResourceUtils.getString(R.string.lkid_leave_group_chat))
                .setMessage(ResourceUtils.getString(R.string.lkid_leave_group_chat_message))
                .setOkText(ResourceUtils.getString(R.string.lkid_leave))
                .setCancelText(ResourceUtils.getString(R.string.kdismiss))
                .setOnOkListener(new OkCancelBaseDialog.PositiveListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        // Removes the id from NGChatUtil.getNGUserEntityId from the conversation,
                        // then finishes the hosting Activity.
                        kickUser(NGChatUtil.getNGUserEntityId());
                        ((Activity) context).finish();
                    }
                })
                .show();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a picker result with RESULT_OK is handled; the single ng_account extra becomes a
        // one-element list for the add dialog.
        if (requestCode == AddMembersFragment.AddMembersActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            showAddMemberDialog(Arrays.asList(data.getStringExtra("ng_account")));
        }
    }

    /**
     * Must be set before the member actions are used; addMember silently does nothing while it is
     * null, and the others read it without a check.
     */
    public void setConversation(FuzeConversation conversation) {
        this.conversation = conversation;
    }
}
