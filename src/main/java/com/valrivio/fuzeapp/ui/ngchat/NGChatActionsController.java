/*
 * The constructor sets itself as long-click listener on each non-null view passed in. Each press,
 * or a click on a view given to setOnClickItem, rebuilds the list from the current flags and the
 * item, so a flag changed after construction takes effect on the next press. Choosing an entry
 * maps its option constant through onOptionSelected and then dismisses the sheet, and the Listener
 * hears once the sheet is shown.
 */
package com.valrivio.fuzeapp.ui.ngchat;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.data.bus.BusLocker;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.ngchat.EditMessageRequestedEvent;
import com.valrivio.fuzeapp.data.bus.event.ngchat.MarkAsUnreadMessageRequestedEvent;
import com.valrivio.fuzeapp.data.bus.event.ngchat.QuoteMessageRequestedEvent;
import com.valrivio.fuzeapp.data.bus.event.ngchat.ResendMessageRequestedEvent;
import com.valrivio.fuzeapp.data.service.NetworkManager;
import com.valrivio.fuzeapp.ui.ngchat.model.NGChatItem;
import com.valrivio.fuzeapp.ui.ngchat.reactions.reaction_search.ReactionPickerFragment;
import com.valrivio.fuzeapp.ui.ngchat.reactions.reaction_search.ReactionPickerFragmentTablet;
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeBottomSheetDialog;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The long-press menu of a chat row. A long press on any of the row's views opens a bottom sheet
 * with the options enabled for the item: copy, edit, delete, mark as unread, resend, react and
 * quote. Edit, mark-unread, resend and quote are requested through the bus, so the conversation
 * screen carries them out. Copy and delete can be replaced by the row's own action.
 */
public class NGChatActionsController implements View.OnLongClickListener {

    /**
     * Told after the sheet has been shown.
     */
    public interface Listener {
        void onOptionsShown();
    }

    /**
     * Ids stored in each BottomSheetAdapterItem and switched on in onOptionSelected. They only
     * identify options; the menu order comes from buildOptions.
     */
    private static final int OPTION_COPY = 0;
    private static final int OPTION_EDIT = 1;
    private static final int OPTION_DELETE = 2;
    private static final int OPTION_MARK_UNREAD = 3;
    private static final int OPTION_RESEND = 4;
    private static final int OPTION_REACT = 5;
    private static final int OPTION_QUOTE = 6;

    private final Context context;
    private final NGChatRecyclerAdapter adapter;
    private final NGChatItem item;
    private final Listener listener;

    /**
     * Copy, edit, delete and mark-unread start on; resend, react and quote start off until a
     * setter turns them on.
     */
    private boolean optionCopy = true;
    private boolean optionEdit = true;
    private boolean optionDelete = true;
    private boolean optionMarkUnread = true;
    private boolean optionResend = false;
    private boolean reactions = false;
    private boolean quickQuoteReply = false;

    /**
     * When set, these replace the clipboard copy and the server delete.
     */
    private Runnable customCopy;
    private Runnable customDelete;

    public NGChatActionsController(Context context, NGChatRecyclerAdapter adapter, NGChatItem item,
                                   Listener listener, View... views) {
        this.context = context;
        this.adapter = adapter;
        this.item = item;
        this.listener = listener;

        // Null views are skipped, so callers may pass views a row does not have.
        for (View view : views) {
            if (view != null) {
                view.setOnLongClickListener(this);
            }
        }
    }

    /**
     * Puts the text on the clipboard. Empty text copies nothing.
     */
    public void copyMessage(String text) {
        // Covers both null and "".
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // getSystemService may return null, and then nothing is copied.
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("message", text));
        }
    }

    @Override
    public boolean onLongClick(View v) {
        showOptions();
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    public void setCustomCopy(Runnable customCopy) {
        this.customCopy = customCopy;
    }

    public void setCustomDelete(Runnable customDelete) {
        this.customDelete = customDelete;
    }

    /**
     * A plain click on this view opens the menu too.
     */
    public void setOnClickItem(View view) {
        if (view != null) {
            view.setOnClickListener(v -> showOptions());
        }
    }

    public void setOptionCopy(boolean optionCopy) {
        this.optionCopy = optionCopy;
    }

    public void setOptionDelete(boolean optionDelete) {
        this.optionDelete = optionDelete;
    }

    public void setOptionEdit(boolean optionEdit) {
        this.optionEdit = optionEdit;
    }

    public void setOptionMarkUnread(boolean optionMarkUnread) {
        this.optionMarkUnread = optionMarkUnread;
    }

    public void setOptionResend(boolean optionResend) {
        this.optionResend = optionResend;
    }

    public void setQuickQuoteReply(boolean quickQuoteReply) {
        this.quickQuoteReply = quickQuoteReply;
    }

    public void setReactions(boolean reactions) {
        this.reactions = reactions;
    }

    /**
     * The options shown for the item, in menu order.
     */
    List<BottomSheetAdapterItem> buildOptions() {
        // With every flag on and a server message, the menu reads: try again, react, quote, copy,
        // edit, mark unread, delete. Without a message, react, quote and edit drop out.
        List<BottomSheetAdapterItem> options = new ArrayList<>();
        if (optionResend) {
            options.add(new BottomSheetAdapterItem(OPTION_RESEND, context.getString(R.string.fuzeloc_generic_tryagain), R.color.generic_text_color, 0, 0, false));
        }
        // A reaction or a quote needs a message from the server.
        if (reactions && item.getMessage() != null) {
            options.add(new BottomSheetAdapterItem(OPTION_REACT, context.getString(R.string.chat_menu_react), R.color.generic_text_color, 0, 0, false));
        }
        if (quickQuoteReply && item.getMessage() != null) {
            options.add(new BottomSheetAdapterItem(OPTION_QUOTE, context.getString(R.string.fuzeloc_chat_formatquote), R.color.generic_text_color, 0, 0, false));
        }
        if (optionCopy) {
            options.add(new BottomSheetAdapterItem(OPTION_COPY, context.getString(R.string.chat_menu_copy), R.color.generic_text_color, 0, 0, false));
        }
        if (optionEdit && item.getMessage() != null) {
            options.add(new BottomSheetAdapterItem(OPTION_EDIT, context.getString(R.string.chat_menu_edit), R.color.generic_text_color, 0, 0, false));
        }
        if (optionMarkUnread) {
            options.add(new BottomSheetAdapterItem(OPTION_MARK_UNREAD, context.getString(R.string.menu_mark_as_unread), R.color.generic_text_color, 0, 0, false));
        }
        if (optionDelete) {
            // Delete alone uses the red text colour.
            options.add(new BottomSheetAdapterItem(OPTION_DELETE, context.getString(R.string.lkid_delete), R.color.red, 0, 0, false));
        }
        return options;
    }

    /**
     * Carries out one option of the menu.
     */
    void onOptionSelected(int option) {
        switch (option) {
            case OPTION_COPY:
                if (customCopy != null) {
                    customCopy.run();
                } else {
                    // Copies the item's content through copyMessage, so empty content copies
                    // nothing.
                    copyMessage(item.getContent());
                }
                break;
            case OPTION_EDIT:
                BusProvider.getInstance().post(new EditMessageRequestedEvent(true, item.getMessage()));
                break;
            case OPTION_DELETE:
                if (customDelete != null) {
                    customDelete.run();
                } else {
                    // No callback is passed, so the outcome of the delete is not handled here.
                    NetworkManager.getInstance().getChatService().deleteMessage(item.getConversationId(),
                            item.getId(), item.getRawContent(), null);
                }
                break;
            case OPTION_MARK_UNREAD:
                // The event carries only the key under which the item is stored.
                BusLocker.store(item.hashCode(), item);
                // The subscriber takes the item out of BusLocker by this same hashCode.
                BusProvider.getInstance().post(new MarkAsUnreadMessageRequestedEvent(item.hashCode()));
                break;
            case OPTION_RESEND:
                // The subscriber resends only if a placeholder with this id is still in its
                // conversation.
                BusProvider.getInstance().post(new ResendMessageRequestedEvent(item.getRawFakeMessage(), item.getId()));
                break;
            case OPTION_REACT:
                if (UiUtil.isTablet(context)) {
                    // The cast needs the context to be an AppCompatActivity.
                    ReactionPickerFragmentTablet.Companion.open((AppCompatActivity) context, item, MixPanelManager.REACTION_NEW_REACTION);
                } else {
                    ReactionPickerFragment.Companion.open((AppCompatActivity) context, item, MixPanelManager.REACTION_NEW_REACTION);
                }
                break;
            case OPTION_QUOTE:
                BusProvider.getInstance().post(new QuoteMessageRequestedEvent(item.getMessage()));
                break;
            default:
                break;
        }
    }

    private void showOptions() {
        final List<BottomSheetAdapterItem> options = buildOptions();
        // With every option off, or a context that is not an Activity, nothing is shown and the
        // listener is not told.
        if (options.isEmpty() || !(context instanceof Activity)) {
            return;
        }

        final FuzeBottomSheetDialog dialog = new FuzeBottomSheetDialog(context);
        BottomSheetAdapter sheetAdapter = new BottomSheetAdapter(context, options);
        // The position indexes the same options list the adapter was built from, so its type gives
        // the option.
        sheetAdapter.setOnItemClickListener((itemHolder, position) -> {
            onOptionSelected(options.get(position).getType());
            dialog.dismiss();
        });

        // Inflated without a parent; the dialog takes the view as its content below.
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.bottom_sheet_main, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(sheetAdapter);

        dialog.setContentView(view);
        dialog.show();

        // Only reached after the dialog has been shown.
        if (listener != null) {
            listener.onOptionsShown();
        }
    }
}
