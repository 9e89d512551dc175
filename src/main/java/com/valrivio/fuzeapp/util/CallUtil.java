/*
 * Static helpers for voice and video calls that the UI and call layer share, so no instance is
 * ever created. They check the device's phone state and emergency numbers, start calls, and turn a
 * contact choice into bus events for calling, adding to a call or transferring. They also bring up
 * the call screen or a ringing notification, and end, unhold or transfer SIP calls through
 * interactors from VoipInteractorFactory that are queued with postInMain. Most decisions read the
 * account config in SettingManager and the live call list in SipFacade. The only mutable state is
 * the cached telephony check in deviceCanMakeCalls.
 */
package com.valrivio.fuzeapp.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.call.MakeCall;
import com.valrivio.fuzeapp.call.TransferCallToActiveCallEvent;
import com.valrivio.fuzeapp.call.TransferCallToPhoneNumberEvent;
import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.communication.ActivityLifecycleMonitor;
import com.valrivio.fuzeapp.communication.sipstack.factories.VoipInteractorFactory;
import com.valrivio.fuzeapp.contacts.ContactsCacheManager;
import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.controller.FuzeManager;
import com.valrivio.fuzeapp.data.base.Interactor;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.ContactActionEvent;
import com.valrivio.fuzeapp.data.bus.event.sip.AddToCallEvent;
import com.valrivio.fuzeapp.data.bus.event.sip.CallTransferredEvent;
import com.valrivio.fuzeapp.data.layer.voip.SipFacade;
import com.valrivio.fuzeapp.data.layer.voip.enums.TransferSipCallType;
import com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces.EndSipCallInteractor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces.ToggleHoldSipCallInteractor;
import com.valrivio.fuzeapp.data.layer.voip.interactor.interfaces.TransferSipCallInteractor;
import com.valrivio.fuzeapp.data.layer.voip.model.interfaces.CallData;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.data.util.NameUtils;
import com.valrivio.fuzeapp.data.util.PhoneUtils;
import com.valrivio.fuzeapp.domain.model.chat.message.CallRating;
import com.valrivio.fuzeapp.domain.model.chat.message.Meeting;
import com.valrivio.fuzeapp.domain.model.citadel.options.RatingCategory;
import com.valrivio.fuzeapp.domain.model.contact.CachedContactSummary;
import com.valrivio.fuzeapp.domain.model.contact.content.Phone;
import com.valrivio.fuzeapp.statusreporting.OnBackgroundRingingNotification;
import com.valrivio.fuzeapp.statusreporting.OnBackgroundRingingVideoNotification;
import com.valrivio.fuzeapp.statusreporting.PickupGroupRingingNotification;
import com.valrivio.fuzeapp.statusreporting.Toaster;
import com.valrivio.fuzeapp.ui.calls.views.CallActivity;
import com.valrivio.fuzeapp.ui.contacts.model.ContactsItem;
import com.valrivio.fuzeapp.ui.profile.helper.ProfilePhoneListAdapter;
import com.valrivio.fuzeapp.ui.widget.dialog.FuzePhoneNumberInputDialog;
import com.valrivio.fuzeapp.ui.widget.dialog.OkCancelBaseDialog;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelEventsHelper;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.base.BaseDateTime;

public final class CallUtil {
    /**
     * The logger and tag are reached through getLogger and getLogTag from inside the anonymous
     * interactor callbacks below.
     */
    private static final LogUtils logger = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag(CallUtil.class);
    /**
     * Null means the telephony feature has not been checked yet. isDeviceAbleToMakeCalls fills it
     * on its first call and keeps the answer for the life of the process.
     */
    private static Boolean deviceCanMakeCalls = null;
    /**
     * Intent extra key that bringCallActivityToForeground sets only when it switches to a specific
     * call id.
     */
    public static final String WARM_TRANSFER_FLAG = "warm_transfer_flag";

    static private LogUtils getLogger() {
        return logger;
    }

    static private String getLogTag() {
        return logTag;
    }

    /**
     * Only static helpers live here, so the constructor is private and nothing can create an
     * instance.
     */
    private CallUtil() {
    }
    
    /**
     * Any state other than idle, whether ringing or off-hook, counts as being on a carrier call,
     * so an incoming GSM ring already returns true.
     */
    public static boolean isOnGSMCall() {
        TelephonyManager tm = (TelephonyManager) FuzeApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        return (tm.getCallState() != TelephonyManager.CALL_STATE_IDLE);
    }

    /**
     * Null or empty input returns false before any lookup. Otherwise the number is trimmed once,
     * so " 933 " matches the same way as "933".
     */
    public static boolean isEmergencyNumber(final String number) {
        if (TextUtils.isEmpty(number)) {
            return false;
        }

        final String trimmed = number.trim();
        final boolean isEmergency = PhoneNumberUtils.isEmergencyNumber(trimmed);
        // These two fixed strings are accepted as emergency numbers in addition to what the
        // platform check reports.
        final boolean equalsEmergencyServices = "933".equals(trimmed);
        final boolean equalsEmergencyNumber = "+15555550933".equals(trimmed);

        return isEmergency || equalsEmergencyServices || equalsEmergencyNumber;
    }

    public static boolean isCallFeatureEnabled() {
        return UserCapabilities.isCallFeatureEnabled();
    }

    public static boolean allowEmergencyNumbers() {
        return UserCapabilities.isEmergencyDialingEnabled();

    }

    /**
     * Calls the two-argument form with an empty display name.
     */
    public static void call(final String number) {
        call(number, "");
    }

    public static void call(final String number, final String displayName) {
        // MakeCall carries out the whole call setup when executed; this method only builds it from
        // the number and name.
        new MakeCall(number, displayName).execute();
    }

    /**
     * CallOrShowChoiceUseCase supplies a number from the contact through onPhoneNumberChosen, and
     * each subclass only decides what to do with it. Here the number is posted as an
     * AddToCallEvent for a bus subscriber to add to the current call.
     */
    public static void addToCallOrShowChoice(final Activity activity, final ContactsItem contacts) {
        new CallOrShowChoiceUseCase() {
            @Override
            protected void onPhoneNumberChosen(final String number) {
                BusProvider.getInstance().post(new AddToCallEvent(number));
            }
        }.execute(activity, contacts);
    }

    /**
     * Same pattern as addToCallOrShowChoice. The chosen number and the original contact item
     * travel together in a TransferCallToPhoneNumberEvent.
     */
    public static void transferCallOrShowChoice(final Activity activity, final ContactsItem contactItem) {
        new CallOrShowChoiceUseCase() {
            @Override
            protected void onPhoneNumberChosen(final String number) {
                BusProvider.getInstance().post(new TransferCallToPhoneNumberEvent(number, contactItem));
            }
        }.execute(activity, contactItem);
    }

    /**
     * The target call is taken off hold with setHold(false) before the transfer event is posted.
     * The success callback does nothing, and a failure is only logged.
     */
    public static void transferOngoingCallToAnotherOngoingCall(final CallData otherCallData) {
        ((ToggleHoldSipCallInteractor) VoipInteractorFactory.createToggleHoldSipCallInteractor()
            .callId(otherCallData.getId()))
            .callback(new ToggleHoldSipCallInteractor.Callback() {
                @Override
                public void onSipOperationFail() {
                    getLogger().error(getLogTag(),
                        "Failed in trying to unhold the call before transferring the call to another active call");
                }

                @Override
                public void onToggleHoldSuccess(final CallData callData) {
                }
            })
            .setHold(false)
            .postInMain();
        // This event is posted right after the unhold interactor is queued, not from its success
        // callback, so it goes out whether or not the unhold works.
        BusProvider.getInstance().post(new TransferCallToActiveCallEvent(otherCallData.getId()));
    }

    /**
     * After the call starts, a CALL_CONTACT ContactActionEvent is posted so bus listeners learn
     * that a contact was called.
     */
    public static void callOrShowChoice(final Activity activity, final ContactsItem contactsItem,
        final String displayName) {
        new CallOrShowChoiceUseCase() {
            @Override
            protected void onPhoneNumberChosen(final String number) {
                CallUtil.call(number, displayName);
                BusProvider.getInstance().post(new ContactActionEvent(ContactActionEvent.ContactAction.CALL_CONTACT));
            }
        }.execute(activity, contactsItem);
    }

    /**
     * Integer.MIN_VALUE is the sentinel for "no particular call". It leads to the "bringitup"
     * extra instead of "switchcall".
     */
    public static void bringCallActivityToForeground(final Context mContext) {
        bringCallActivityToForeground(mContext, Integer.MIN_VALUE);
    }

    public static void bringCallActivityToForeground(final Context mContext, final int callId) {
        bringCallActivityToForeground(mContext, callId, false);
    }

    /**
     * REORDER_TO_FRONT brings an existing CallActivity forward instead of stacking a new one. With
     * callId MIN_VALUE only "bringitup" is sent and isWarmTransfer is dropped. Otherwise both the
     * id under "switchcall" and the warm transfer flag go with the intent.
     */
    public static void bringCallActivityToForeground(final Context mContext, final int callId,
        final boolean isWarmTransfer) {
        Intent intent = new Intent(mContext, CallActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setFlags(
            Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        if (Integer.MIN_VALUE == callId) {
            intent.putExtra("bringitup", true);
        } else {
            intent.putExtra("switchcall", callId);
            intent.putExtra(WARM_TRANSFER_FLAG, isWarmTransfer);
        }
        mContext.startActivity(intent);
    }

    /**
     * Hangs up the active call with the given phone number, or all active calls if the number is empty.
     *
     * @return the data of the call being ended, or null if there are no active calls or the number was not found
     */
    public static CallData hangupSipCallFromOutside(final String phoneNumber) {
        if (!SipFacade.hasAtLeastOneActiveCall()) {
            return null;
        }

        Interactor interactor;
        CallData toReturn = null;

        // A non-empty number ends only the matching call. An empty or null number ends every
        // active call.
        if (!TextUtils.isEmpty(phoneNumber)) {
            // MIN_VALUE marks "not found" because no matching call has set a real id yet.
            int callId = Integer.MIN_VALUE;

            for (CallData callData : SipFacade.getListOfActiveCallData()) {
                // PhoneNumberUtils.compare tolerates formatting differences, so "+1 555-0100" and
                // "15550100" can match. The first match wins and the loop stops.
                if (PhoneNumberUtils.compare(phoneNumber, callData.getNumber())) {
                    callId = callData.getId();
                    toReturn = callData;
                    break;
                }
            }

            // toReturn is still null at this point, so callers receive null when nothing matched.
            if (callId == Integer.MIN_VALUE) {
                getLogger().error(getLogTag(), "[SIP] Intent to end call " + phoneNumber
                    + " but that phoneNumber was not found in our list of active sip calls");
                return toReturn;
            }
            // Both callbacks only log the outcome, so a failed hangup is not reported back to the
            // caller.
            interactor = ((EndSipCallInteractor) VoipInteractorFactory.createEndSipCallInteractor()
                .callId(callId))
                .callback(new EndSipCallInteractor.Callback() {
                    @Override
                    public void onEndCallSuccess(final CallData callData) {
                        getLogger().info(getLogTag(), "[SIP] Intent Succeeded in ending the call " + phoneNumber);
                    }

                    @Override
                    public void onSipOperationFail() {
                        getLogger().error(getLogTag(), "[SIP] Intent Failed in ending the call " + phoneNumber);
                    }
                });

        } else {

            // In the end-all branch toReturn stays null, so callers get null even though calls are
            // being ended.
            interactor = VoipInteractorFactory.createEndAllSipCallsInteractor();
        }

        // The interactor is only queued, so the returned CallData may still be active when this
        // method returns.
        interactor.postInMain();
        return toReturn;
    }

    /**
     * Uses contact id 0 and the MIN_VALUE sentinel, meaning the call is not being added into
     * another call.
     */
    public static void invokeCallActivity(final CallData callData) {
        invokeCallActivityDefault(callData, 0);
    }

    private static void invokeCallActivityDefault(final CallData callData, final long contactUuid) {
        invokeCallActivity(callData, contactUuid, Integer.MIN_VALUE);
    }

    /**
     * Decides between announcing the call with a ringing notification and opening the call screen
     * directly. callIdToBeAddedInto is passed through as an extra, with MIN_VALUE meaning none.
     */
    public static void invokeCallActivity(final CallData callData, final long contactUuid,
        final int callIdToBeAddedInto) {

        Context context = FuzeApplication.getContext();

        // -1 marks "not a pickup group call". It is forced when the account has pickup groups
        // disabled, whatever the call data says.
        final int pickUpGroupId;
        if (SettingManager.getInstance().getCitadelAccountConfig().isPickupGroupsEnabled()) {
            pickUpGroupId = callData.getPickupGroupId();
        } else {
            pickUpGroupId = -1;
        }

        // Monitoring mode counts as active only for a non-null, non-empty string.
        final boolean isInMonitoringMode = callData.getMonitoringMode() != null
            && !callData.getMonitoringMode().isEmpty();
        // on Oreo and later, a plain incoming call is announced through a ringing notification
        // instead of opening the call screen directly
        if (SdkUtils.hasOreo() && callData.isIncoming() && pickUpGroupId == -1
            && !isInMonitoringMode) {
            CallLogger.info(logTag, "invokeCallActivity with background notification");
            // Pickup group members get the pickup group ringing notification and everyone else
            // gets the ordinary background one. Both are looked up by call id.
            boolean isMemberOfPickupGroup =
                FuzeManager.getInstance().getPickupGroupsManager().isMember();

            int callId = callData.getId();
            if (isMemberOfPickupGroup) {
                PickupGroupRingingNotification instance = PickupGroupRingingNotification.getMemberInstance(callId);
                instance.execute();
            } else {
                OnBackgroundRingingNotification instance = OnBackgroundRingingNotification.getInstance(callId);
                instance.execute();
            }
        } else {
            CallLogger.info(logTag, "invokeCallActivity directy");

            // An empty name is replaced with an "unknown" text, and the number is normalized
            // before it goes into the intent.
            final String name = callData.getNameOrNumber();
            Intent callIntent = IntentUtils.buildIntentContactCall(contactUuid, StringUtils.returnUnknownIfEmpty(name, context),
                PhoneUtils.normalizeNumber(callData.getNumber()), null,
                null);
            // NEW_TASK is needed because the activity is started from the application context, not
            // from an Activity.
            callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // With a call already connected, REORDER_TO_FRONT reuses the existing call screen
            // instead of creating another.
            if (SipFacade.hasAtLeastOneConnectedCall()) {
                callIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            }

            // When the app is not in the foreground, CLEAR_TASK makes the call screen start a
            // fresh task.
            if (!ActivityLifecycleMonitor.getInstance().isInForeground()) {
                callIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }

            callIntent.putExtra("com.valrivio.fuzeapp.ui.CallScreen.CALL_ID", callData.getId());
            callIntent.putExtra("com.valrivio.fuzeapp.ui.CallScreen.CALL_TYPE_OUTGOING", !callData.isIncoming());
            // Pickup group and monitoring calls are flagged for acceptance. For example,
            // pickUpGroupId 3 gives true, while -1 with no monitoring mode gives false.
            callIntent.putExtra("accept_call", pickUpGroupId >= 0 || isInMonitoringMode);
            callIntent.putExtra("com.valrivio.fuzeapp.ui.CallScreen.CALL_ID_TO_BE_ADDED_INTO", callIdToBeAddedInto);

            context.startActivity(callIntent);
        }
    }

    /**
     * On Oreo and later, while the app is in the background, a video ringing notification is shown
     * instead of the activity. A meetup call targets the meeting id as a string, and any other
     * call targets the conversation's one-to-one participant.
     */
    public static void invokeVideoCallActivity(final Meeting meetup, final FuzeConversation conversation, final boolean isMeetupCall) {
        Context context = FuzeApplication.getContext();

        if(UiUtil.isAppIsInBackground(context) && SdkUtils.hasOreo()) {
            OnBackgroundRingingVideoNotification.getInstance(meetup, conversation).execute();
        } else {
            final String meetingId = String.valueOf(meetup.getMeetingId());

            Intent callIntent = IntentUtils.buildIntentContactVideoCall(!isMeetupCall ? conversation.getOneToOneParticipant() : meetingId, conversation.getId());
            callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // As with voice calls, CLEAR_TASK is added only when the app is not in the foreground.
            if (!ActivityLifecycleMonitor.getInstance().isInForeground()) {
                callIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            callIntent.putExtra("com.valrivio.fuzeapp.ui.videocall.CONTENT", meetup);

            context.startActivity(callIntent);
        }
    }

    /**
     * Only the first call uses the given context to query FEATURE_TELEPHONY. Later calls return
     * the cached result and ignore the context.
     */
    public static boolean isDeviceAbleToMakeCalls(final Context context) {
        if (deviceCanMakeCalls == null) {
            PackageManager pManager = context.getPackageManager();
            boolean hasFeatureTelePhony = pManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
            deviceCanMakeCalls = hasFeatureTelePhony;
        }
        return deviceCanMakeCalls;
    }

    /**
     * Ratings are 1-based, so rating 1 reads categories[0], and the rating must lie between 1 and
     * the array length or the access throws. The result is true only when that category's main
     * array is non-null and non-empty.
     */
    public static boolean doCategoriesExistForRating(int rating) {
        RatingCategory[] categories = SettingManager.getInstance().getCitadelAccountConfig()
            .getCallQualityRatingCategories();
        int index = rating - 1;
        return categories[index].getMain() != null && SettingManager.getInstance()
            .getCitadelAccountConfig().getCallQualityRatingCategories()[index].getMain().length > 0;
    }

     /**
      * which is the position tapped in the adapter, and the adapter was built from the same phones
      * list, so it indexes phones directly. The adapter's bus registration is undone before the
      * dialog is dismissed.
      */
     private static void onPhoneDialogItemClicked(List<Phone> phones, String displayName, ProfilePhoneListAdapter adapter, MaterialDialog dialog, View view, int which, CharSequence text) {
        CallUtil.call(phones.get(which).getOriginal(), displayName);
        adapter.unRegisterBus();
        dialog.dismiss();
    }

    /**
     * The title is formatted from the first name. Both exit paths, tapping a number and
     * cancelling, unregister the adapter from the bus.
     */
    public static void openPhoneDialogList(Context context, String firstName, final List<Phone> phones,
        String presenceUser, final String displayName) {
        String title = StringUtils
            .getFormattedStringApplayer(R.string.profile_pgone_list_title, NameUtils.getFirstName(firstName));
        final ProfilePhoneListAdapter adapter =
            new ProfilePhoneListAdapter(context, phones, presenceUser);

        new MaterialDialog.Builder(context)
            .title(title)
            .icon(ContextCompat.getDrawable(context, R.drawable.callscall))
            .titleGravity(GravityEnum.START)
            .titleColor(ResourceUtils.getColor(context, R.color.generic_text_color))
            .adapter(adapter, (dialog, view, which, text) -> onPhoneDialogItemClicked(phones, displayName, adapter,
                dialog, view, which, text))
            .backgroundColor(ResourceUtils.getColor(context, R.color.pop_up_color))
            .cancelListener(dialog -> adapter.unRegisterBus()).show();
    }

    /**
     * Does nothing when the SIP account is not registered. Otherwise the number is validated and
     * stored on the call data, then an interactor performs a TOPHONENUMBER transfer. On success a
     * CallTransferredEvent is posted with MIN_VALUE as the other call id, and analytics record
     * "switchToCarrier" or "transfer" depending on switchToCarrier. A failure is ignored silently.
     */
    public static void onTransferCallToPhoneNumber(final int callId, final String phoneNumber, boolean switchToCarrier) {
        if (SipFacade.isSipAccountRegistered()) {
            CallData callData = SipFacade.getActiveCallData(callId);
            callData.setTransferred("no");
            // The number from before the transfer is captured here so the success event can report
            // both the old and the new party.
            String originalNumber = callData.getNumber();

            String validatedNumber = validatePhoneNumber(phoneNumber);
            callData.setTransferredPhoneNumber(validatedNumber);
            callData.setTransferred("no");

            VoipInteractorFactory.createTransferSipCallInteractor()
                    .callId(callId)
                    .setDestinationPhoneNumber(validatedNumber)
                    .setTransferSipCallType(TransferSipCallType.TOPHONENUMBER)
                    .callback(new TransferSipCallInteractor.Callback() {
                        @Override
                        public void onTransferCallSuccess() {
                            BusProvider.getInstance().post(new CallTransferredEvent(callId, Integer.MIN_VALUE, originalNumber, validatedNumber));
                            MixPanelEventsHelper.trackInCall(switchToCarrier ? "switchToCarrier" : "transfer",
                                    "app");
                        }

                        @Override
                        public void onSipOperationFail() {
                        }
                    })
                    .postInMain();
        }
    }

    /**
     * Both numbers are looked up in the contacts cache and reduced to the first word of the
     * display name. The "from" side falls back to its raw number when no name is found, and the
     * "to" side starts as its number. A destination that starts with "*" uses the voicemail
     * message, and every other destination uses the general transfer message.
     */
    public static void showCallTransferredSnackbar(String fromPhoneNumber, String toPhoneNumber) {
        final ContactsCacheManager cache = ContactsCacheManager.getInstance();
        final CachedContactSummary summaryFrom = cache.getContactByKey(fromPhoneNumber);
        String firstNameFrom = null;
        if (summaryFrom != null && !TextUtils.isEmpty(summaryFrom.getDisplayName())) {
            firstNameFrom = StringUtils.getFirstWord(summaryFrom.getDisplayName());
        }

        final CachedContactSummary summaryNew = cache.getContactByKey(toPhoneNumber);
        String firstNameNew = toPhoneNumber;
        if (summaryNew != null && !TextUtils.isEmpty(summaryNew.getDisplayName())) {
            firstNameNew = StringUtils.getFirstWord(summaryNew.getDisplayName());
        }

        String message;

        if (toPhoneNumber.startsWith("*")) {
            message = StringUtils.getFormattedStringApplayer(R.string.transfer_to_voicemail_success, !TextUtils.isEmpty(firstNameFrom) ? firstNameFrom : fromPhoneNumber, firstNameNew);
        } else {
            message = StringUtils.getFormattedStringApplayer(R.string.the_call_has_been_transferred_name, !TextUtils.isEmpty(firstNameFrom) ? firstNameFrom : fromPhoneNumber, firstNameNew);
        }

        Toaster.successToast(message);
    }

    /**
     * Removes ratings older than two hours from the given list in place and returns that same
     * list, or null for null input. For example, at 14:00 a rating stamped 11:30 is removed and
     * one stamped 12:30 is kept. Stale entries are collected first and removed afterwards, because
     * removing inside the for-each loop would throw ConcurrentModificationException.
     */
    public static ArrayList<CallRating> cleanCallRatings(ArrayList<CallRating> mCallRatings) {
        ArrayList<CallRating> ratingsToClean;
        BaseDateTime toRemoveDate = new DateTime().minusHours(2);
        if (mCallRatings != null) {
            ratingsToClean = new ArrayList<>();
            for (CallRating rating : mCallRatings) {
                if (rating.getTimestamp() < toRemoveDate.getMillis()) {
                    ratingsToClean.add(rating);
                }
            }
            mCallRatings.removeAll(ratingsToClean);
        }
        return mCallRatings;
    }

    /**
     * Private numbers come back unchanged. Star codes only have their separators stripped. Any
     * other number is formatted to E.164 with the country code from global settings, and if that
     * formatting returns empty the raw input is used instead. For example, "(555) 123-4567" with
     * an empty E.164 result becomes "5551234567".
     */
    public static String validatePhoneNumber(String phoneNumber) {
        if (PhoneUtils.isPrivateNumber(phoneNumber)) {
            return phoneNumber;
        }
        String validatedNumber = phoneNumber;
        if (PhoneUtils.isStarCodeNumber(phoneNumber)) {
            validatedNumber = PhoneNumberUtils.stripSeparators(validatedNumber);
        } else {
            String e164number = PhoneUtils.formatPhoneNumberToE164(phoneNumber, SettingManager.getInstance().getGlobalSettings().getCountryCode());
            validatedNumber = PhoneNumberUtils.stripSeparators(!TextUtils.isEmpty(e164number) ? e164number : validatedNumber);
        }
        return validatedNumber;
    }

    /**
     * Returns true only when the rating was not shown too recently, the call lasted longer than
     * the configured minimum, and SipFacade reports fewer than two unique calls. For example, with
     * interval 4 and the last rating at 10:00, a call at 13:00 is within 4 hours and is
     * suppressed, while a call at 15:00 is not. Interval values outside the listed cases never
     * suppress the rating.
     */
    public static boolean showCallRatingDialog(long duration, long callTimestamp) {
        boolean isFrequentlyRated = false;
        long lastRatedTimestamp = SettingManager.getInstance().getCitadelAccountConfig().getCallRatingLastShowTime();
        int showInterval = SettingManager.getInstance().getCitadelAccountConfig().getCallQualityRatingSurveyFrequency();
        // the survey frequency is an interval in hours; 99 means never show the rating
        switch (showInterval) {
            case 1:
            case 2:
            case 4:
            case 8:
            case 12:
            case 24:
                // A last-shown timestamp of 0 means the rating has never been shown, so it is not
                // suppressed.
                isFrequentlyRated = lastRatedTimestamp != 0 && (callTimestamp - lastRatedTimestamp <= TimeUnit.HOURS.toMillis(showInterval));
                break;

            case 99:
                isFrequentlyRated = true;
                break;

            default:
                break;
        }

        return !isFrequentlyRated
            && duration > SettingManager.getInstance().getCitadelAccountConfig().getCallQualityRatingMinCallDuration()
            && SipFacade.getUniqueCallsCount() < 2;
    }

    /**
     * Transfers the call to the user's stored mobile number. When no number is stored, a dialog
     * asks for one, and the number entered is used with switchToCarrier set to true.
     */
    public static void switchToCarrier(final Context context, final View view, final int callId) {
        String mobilePhoneNumber = SettingManager.getInstance().getUserAccountConfig().getMobilePhoneNumber();
        if (!TextUtils.isEmpty(mobilePhoneNumber)) {
            onTransferCallToPhoneNumber(callId, SettingManager.getInstance().getUserAccountConfig().getMobilePhoneNumber(), true);
        } else {
            OkCancelBaseDialog dialog = FuzePhoneNumberInputDialog.with(context)
                .title(ResourceUtils.getString(R.string.lkid_your_phone_number))
                .subtitle(context.getString(R.string.incall_poor_network_redial_description))
                .callback(new FuzePhoneNumberInputDialog.Callback() {
                    @Override
                    public void onPhoneNumberDoneInputted(final String phoneNumber) {
                        onTransferCallToPhoneNumber(callId, phoneNumber, true);
                    }
                });

            dialog.setCancelText(R.string.lkid_cancel);
            dialog.setOkText(R.string.lkid_ok);
            // Dismissing the dialog, whether after OK or cancel, hides the soft keyboard that was
            // opened for the given view.
            dialog.getMaterialDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    UiUtil.hideInputMethod(view);
                }
            });
            dialog.show();
        }
    }
}
