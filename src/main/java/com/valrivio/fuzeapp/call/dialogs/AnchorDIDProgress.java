/*
 * Looks up an anchor number for a destination behind a progress dialog, then either places the
 * call or falls back to the AnchorCallDialog prompt. openAnchorDIDProgress starts this activity
 * with a destination, a peer name and a pbx-only flag. onCreate copies these into fields and
 * starts FetchAnchorNumberTask. The task shows the progress dialog, queries the Citadel service
 * off the main thread, and then picks the outcome on the main thread. On every path it hides the
 * dialog and finishes the activity, and onDestroy dismisses the dialog again in case the activity
 * goes away first.
 */
package com.valrivio.fuzeapp.call.dialogs;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.call.callmaker.impl.GatewayCallMaker;
import com.valrivio.fuzeapp.data.service.NetworkManager;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.domain.model.citadel.outgoing.OutgoingCall;
import com.valrivio.fuzeapp.statusreporting.Toaster;
import com.valrivio.fuzeapp.util.ResourceUtils;

public class AnchorDIDProgress extends Activity {

    public static final String DESTINATION_KEY = "AnchorDIDProgress.destination";
    public static final String PBX_KEY = "AnchorDIDProgress.pbx";
    public static final String PEER_NAME = "AnchorDIDProgress.peerName";

    private static final LogUtils logger = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag("AnchorDIDProgress");

    private ProgressDialog progressDialog;
    private String destination;
    private boolean pbxOnly;
    private String peerName;

    /**
     * Called from onPostExecute and again from onDestroy after finish; dismissing a dialog that is
     * already dismissed has no effect.
     */
    private void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void showProgressDialog() {
        progressDialog = new ProgressDialog(AnchorDIDProgress.this, R.style.FuzeProgressDialog);
        progressDialog.setMessage(ResourceUtils.getString(R.string.tips_confirm_call));
        progressDialog.show();
    }

    /**
     * The task's destination and pbxOnly hold the same values as the activity's fields.
     * doInBackground and the pbxOnly checks read the activity's fields, while the calls in
     * onPostExecute use the task's own destination.
     */
    private class FetchAnchorNumberTask extends AsyncTask<Void, Void, Boolean> {

        String destination;
        String anchorNumber;
        boolean pbxOnly;

        public FetchAnchorNumberTask(String destination, boolean pbxOnly) {
            this.destination = destination;
            // Starts empty so that onPostExecute treats a missing number the same as one that was
            // never set.
            anchorNumber = "";
            this.pbxOnly = pbxOnly;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            Boolean response;
            try {
                // This runs off the main thread. Any Throwable here is reported as false instead of
                // crashing.
                OutgoingCall outgoingCall = NetworkManager.getInstance().getCitadelService()
                        .getAnchorNumber(AnchorDIDProgress.this.destination, peerName).getData();
                // Only a non-empty anchoring number is stored. A null result or an empty number
                // leaves "" here, and the task still reports success.
                if (outgoingCall != null && (!TextUtils.isEmpty(outgoingCall.getAnchoringNumber()))){
                    anchorNumber = outgoingCall.getAnchoringNumber();
                    logger.info(logTag, "gateway obtained: " + anchorNumber);
                }
                // True means only that the request finished without throwing, not that a number
                // was found.
                response = true;
            } catch (Throwable t) {
                response = false;
            }
            return response;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            super.onPostExecute(success);
            // Outcomes: an exception gives a toast if pbxOnly, then the prompt. A number found
            // gives a gateway call with that number. Success with an empty number gives a combined
            // toast when pbxOnly, and otherwise a log entry and the prompt.
            if (!success) {
                if (AnchorDIDProgress.this.pbxOnly) {
                    Toaster.toast(AnchorDIDProgress.this.getString(R.string.pbx_only_error));
                }
                // The prompt appears here even when pbxOnly is set, after its toast.
                AnchorCallDialog.showAnchorCallDialog(destination);
            } else {
                if (!TextUtils.isEmpty(anchorNumber)) {
                    GatewayCallMaker.callPbxOverVoice(destination, anchorNumber);
                } else {
                    String error = AnchorDIDProgress.this.getString(R.string.errornoanchoring);
                    if (AnchorDIDProgress.this.pbxOnly) {
                        // In this pbx-only case no prompt follows; the toast is the only feedback.
                        Toaster.toast(error + " " + AnchorDIDProgress.this.getString(R.string.pbx_only_error));

                    } else {
                        logger.error(logTag, "anchor did from server is empty: " + error);
                        AnchorCallDialog.showAnchorCallDialog(destination);
                    }
                }
            }
            AnchorDIDProgress.this.hideProgressDialog();
            AnchorDIDProgress.this.finish();
        }
    }

    /**
     * The number argument is stored under PEER_NAME and is sent to the server as the peer name.
     */
    public static void openAnchorDIDProgress(String dest, String number, boolean pbxOnly) {
        Context context = FuzeApplication.getContext();
        Intent intent = new Intent(context, AnchorDIDProgress.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(DESTINATION_KEY, dest);
        intent.putExtra(PBX_KEY, pbxOnly);
        intent.putExtra(PEER_NAME, number);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touches outside the window do not end the activity while the lookup runs.
        setFinishOnTouchOutside(false);
        destination = getIntent().getExtras().getString(DESTINATION_KEY);
        pbxOnly = getIntent().getExtras().getBoolean(PBX_KEY);
        peerName = getIntent().getStringExtra(PEER_NAME);
        // execute() runs onPreExecute on this thread before it returns, so the progress dialog is
        // showing before onCreate ends.
        new FetchAnchorNumberTask(destination, pbxOnly).execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideProgressDialog();
    }

}
