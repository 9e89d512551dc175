package com.valrivio.fuzeapp.call.callmaker.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.call.callmaker.CallMakerError;
import com.valrivio.fuzeapp.call.callmaker.CallMakerInterface;
import com.valrivio.fuzeapp.call.callmaker.FourDigitOnlyError;
import com.valrivio.fuzeapp.call.dialogs.AnchorDIDProgress;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.data.util.PermissionUtils;
import com.valrivio.fuzeapp.data.util.PhoneUtils;
import com.valrivio.fuzeapp.network.NetworkInfoFacade;
import com.valrivio.fuzeapp.network.NetworkInfoInterface;
import com.valrivio.fuzeapp.statusreporting.Toaster;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

/**
 * Routes a call through the anchor DID so the native phone app dials it. execute applies the
 * replace, blacklist, PBX-only and carrier-only rules before opening AnchorDIDProgress.
 */
public final class GatewayCallMaker implements CallMakerInterface {

    private static final LogUtils log = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag("GatewayCallMaker");
    protected String destination;
    private Context context;
    private CallMakerError error;
    private boolean fourDigitOnly;

    public GatewayCallMaker(String destination, boolean fourDigitOnly) {
        this.destination = destination;
        context = FuzeApplication.getContext();
        this.fourDigitOnly = fourDigitOnly;
    }

    /**
     * Checks run in this order: airplane mode (500), no network (400), four-digit rule, voicemail
     * number (300). The first failure sets error and returns false.
     */
    private boolean checkCallAllowed() {
        NetworkInfoInterface networkInfo = new NetworkInfoFacade();

        if (networkInfo.isAirplaneModeOn()) {
            error = new CallMakerError(context.getString(R.string.air_plane_mode_on), 500);
            return false;
        }
        if (!networkInfo.isNetworkConnected()) {
            error = new CallMakerError(context.getString(R.string.connection_error), 400);
            return false;
        }
        if (fourDigitOnly && destination.length() != 4 && (SettingManager.getInstance().getGlobalSettings().isNativeDialerIntegrationFourDigit())) {
            error = new FourDigitOnlyError();
            return false;
        }

        // Calls to the device's voicemail number are refused. The check is skipped when no
        // voicemail number can be read.
        final String voiceCallNumberSettingsStr = PhoneUtils.readVoicemailNumberFromDevice(context);
        if (!TextUtils.isEmpty(voiceCallNumberSettingsStr)) {
            // PhoneNumberUtils.compare ignores formatting, so "555-1234" and "5551234" count as
            // the same number.
            if (PhoneNumberUtils.compare(destination, voiceCallNumberSettingsStr)) {
                error = new CallMakerError(context.getString(R.string.call_voice_number), 300);
                log.warn(logTag, error.getErrorMessage());
                return false;
            }
        }

        return true;
    }

    private void openAnchorProgress(String destination, boolean doNotIntegrate) {
        AnchorDIDProgress.openAnchorDIDProgress(destination, SettingManager.getInstance().getSipAccountConfig().getSipUsername(), doNotIntegrate);
    }

    /**
     * Request the Phone app (i.e. com.android.phone) to place a call using a phone number (PBX extension) over the native phone app using Fuze app as a provider.
     * Nothing is started if the CALL_PHONE permission has not been granted.
     *
     * @param phone the PBX phone number
     * @param did   the anchor's DID for the call being made, if empty the call is placed without the gateway provider extras
     */
    @SuppressLint("MissingPermission")
    public static void callPbxOverVoice(String phone, final String did) {
        final Context context = FuzeApplication.getContext();
        // A single leading * or # is dropped, so "*123" becomes "123". A one-character "*" or "#"
        // is kept as is.
        if (!TextUtils.isEmpty(phone) && phone.length() > 1 && (phone.startsWith("*") || phone.startsWith("#"))) {
            phone = phone.substring(1);
        }
        Uri callUri = Uri.parse("tel:" + phone);
        final Intent nativePhoneAppCallIntent = new Intent(Intent.ACTION_CALL, callUri);
        nativePhoneAppCallIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (!TextUtils.isEmpty(did)) {
            String didInGatewayFomat = did;
            final PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            Phonenumber.PhoneNumber didPhoneNumber = null;
            try {
                // up to now, we did not perform any phone format validation on the did string
                // so, we are about to throw this to android native phone app and will let the native app to figure out if this is a valid did
                // separators are stripped only when the did can be parsed into a real PhoneNumber object,
                // otherwise we will simply forward the did as is.
                final String userCountryISOCode = "ZZ"; // if we do not know user country ISO, we'll set it to the default "unknown" ZZ ISO code
                didPhoneNumber = phoneUtil.parse(did, userCountryISOCode);
            } catch (NumberParseException e) {
                log.error(logTag, "Cannot create PhoneNumber object from the anchor phone number, e: " + e.getMessage());
            }

            // Separators are stripped only when parse returned a number, e.g. "+1 (555) 123-4567"
            // becomes "+15551234567". If parse threw, the did goes out unchanged.
            if (didPhoneNumber != null) {
                didInGatewayFomat = PhoneNumberUtils.stripSeparators(did);
            }
            final String gatewayUri = "tel:" + didInGatewayFomat;

            // These extras ask the phone app to dial through the gateway URI on behalf of this
            // package. They are left out entirely when did is empty.
            nativePhoneAppCallIntent.putExtra("com.android.phone.extra.GATEWAY_URI", gatewayUri);
            nativePhoneAppCallIntent.putExtra("com.android.phone.extra.GATEWAY_PROVIDER_PACKAGE", "com.valrivio.fuzeapp");
            log.info(logTag, "will attempt to call " + phone + " via " + gatewayUri);
        }
        if (PermissionUtils.isPermissionGranted(context, android.Manifest.permission.CALL_PHONE)) {
            log.info(logTag, "\n<sending call intent>\n" + nativePhoneAppCallIntent.toString() + "\n" + (nativePhoneAppCallIntent.getExtras() != null ? nativePhoneAppCallIntent.getExtras().toString() : "no extras!") + "\n</sending call intent>");
            context.startActivity(nativePhoneAppCallIntent);
            log.info(logTag, "phone app invoked");
        }
    }

    @Override
    public final boolean execute() {
        if (!checkCallAllowed()) {
            return false;
        }

        // The replace rule runs first so the blacklist, PBX-only and carrier-only checks see the
        // rewritten number. A null result only triggers a toast, and the call goes on with the
        // original destination.
        String replacedDid = com.valrivio.fuzeapp.data.helper.RuleHelper.doReplaceRule(destination);
        if (replacedDid == null) {
            Toaster.toast(FuzeApplication.getContext().getString(R.string.bad_replace_error));
        } else {
            destination = replacedDid;
        }

        // A blacklisted number returns true with no error set. The user learns of it only through
        // the toast.
        if (com.valrivio.fuzeapp.data.helper.RuleHelper.isBlacklisted(destination)) {
            Toaster.toast(context.getString(R.string.blacklist_error));
            return true;
        }

        boolean pbxOnly = com.valrivio.fuzeapp.data.helper.RuleHelper.isPbxOnly(destination);
        final boolean carOnly = com.valrivio.fuzeapp.data.helper.RuleHelper.isCarrierOnly(destination);

        // A number that is both PBX-only and carrier-only cannot be routed either way, so it is
        // handled like a blacklisted one.
        if (pbxOnly && carOnly) {
            Toaster.toast(context.getString(R.string.blacklist_error));
            return true;
        }

        // Carrier-only is reported as a failure with code 300 rather than with a toast.
        if (carOnly) {
            error = new CallMakerError(context.getString(R.string.carrier_only_error), 300);
            return false;
        }

        // pbxOnly is passed on as doNotIntegrate.
        openAnchorProgress(destination, pbxOnly);
        return true;
    }

    @Override
    public final CallMakerError getError() {
        return error;
    }

}
