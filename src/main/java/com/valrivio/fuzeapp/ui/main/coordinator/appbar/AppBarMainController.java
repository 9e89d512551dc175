/*
 * Extends the base app bar with the main toolbar's presence icon, compose-message button and
 * drawer button. onPostSetupToolbar looks all three up after the base setup. A compose tap is
 * tracked and then either opens the compose screen or, when chat is not enabled, shows a dialog. A
 * drawer tap goes to the item click listener's onHomeClicked, and board mode needs no extra work.
 */
package com.valrivio.fuzeapp.ui.main.coordinator.appbar;

import android.content.Intent;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.domain.model.presence.type.Status;
import com.valrivio.fuzeapp.ui.base.boards.BoardType;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeMaterialDialog;
import com.valrivio.fuzeapp.util.IntentUtils;
import com.valrivio.fuzeapp.util.PresenceUtil;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelManager;

public class AppBarMainController extends AppBarController {

    private ImageView presenceIcon;
    private ImageButton composeMessageButton;
    private View drawerOpenButton;

    public AppBarMainController(AppCompatActivity appCompatActivity, Toolbar toolbar, TextWatcher watcher, FuzeEditText.FuzeEditTextListener listener, TextView.OnEditorActionListener editorActionListener) {
        super(appCompatActivity, toolbar, watcher, listener, editorActionListener);
    }


    private void onComposeClick(View view) {
        // Tracking comes before the capability check, so a tap is counted even when chat is
        // disabled.
        MixPanelManager.getInstance().trackNavigation("compose");

        if (!UserCapabilities.isChatFeatureEnabled()) {
            FuzeMaterialDialog.with(getAppCompatActivity())
                    .setMessage(ResourceUtils.getString(R.string.lkid_chat_disabled)).show();
        } else {
            openComposeMessage();
        }
    }

    private void onHomeClick(View view) {
        // If no listener has been set yet, the tap does nothing.
        if (getItemClickListener() != null) {
            getItemClickListener().onHomeClicked();
        }
    }

    private void openComposeMessage() {
        Intent composeIntent = IntentUtils.buildIntentComposeMessageView(getAppCompatActivity());
        getAppCompatActivity().startActivity(composeIntent);
    }

    public final void changePresenceStatus(Status status) {
        // presenceIcon is assigned only in onPostSetupToolbar, so this call should come after
        // toolbar setup.
        PresenceUtil.setPresenceIcon(status, presenceIcon);
    }

    @Override
    protected void decorateActionBar(ActionBar actionBar) {
        configureActionBar(actionBar);
    }

    public View getDrawerOpenButton() {
        return drawerOpenButton;
    }

    @Override
    public ImageButton getToolbarComposeMessageButton() {
        return composeMessageButton;
    }

    @Override
    void onPostBoardMode(ActionBar actionBar, BoardType boardType) {
    }

    @Override
    protected void onPostSetupToolbar(View toolbar) {
        presenceIcon = (ImageView) toolbar.findViewById(R.id.toolbar_presence);

        composeMessageButton = (ImageButton) toolbar.findViewById(R.id.toolbar_board_compose_message);

        // Layouts without a compose button are allowed; getToolbarComposeMessageButton then
        // returns null.
        if (composeMessageButton != null) {
            composeMessageButton.setOnClickListener(this::onComposeClick);
        }

        // Shows the current presence right away rather than waiting for a status change.
        changePresenceStatus(PresenceUtil.getPresenceStatus());


        // Unlike the compose button, the drawer button is dereferenced without a check, so the
        // layout must contain it.
        drawerOpenButton = toolbar.findViewById(R.id.toolbar_board_drawer_button);
        drawerOpenButton.setOnClickListener(this::onHomeClick);
    }


}
