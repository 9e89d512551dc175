/*
 * Client for a contact directory and sync backend that covers sessions, directory lookups, search,
 * contact edits, pictures and revision-based raw contact sync. Each request through the
 * interceptor needs a non-empty token. The interceptor adds common headers unless the rolodex
 * tweak capability is on, always sets X-Contact-Version to 2, and logs a one-line timing summary.
 * A non-success response becomes an exception. Most methods run synchronously and return the
 * Retrofit body. search, refreshContact and uploadRawContactPicture enqueue instead. The
 * user-sources search keeps its last call in activeSearchCall, so starting a new search cancels
 * the one still pending.
 */
package com.valrivio.fuzeapp.data.service;

import android.text.TextUtils;

import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.data.net.ContactiveInterface;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.data.util.SystemUtils;
import com.valrivio.fuzeapp.domain.exception.InternalServerErrorException;
import com.valrivio.fuzeapp.domain.exception.RestError;
import com.valrivio.fuzeapp.domain.exception.UnauthorizedException;
import com.valrivio.fuzeapp.domain.model.contact.Contact;
import com.valrivio.fuzeapp.domain.model.contact.RawContact;
import com.valrivio.fuzeapp.domain.model.contactive.ContactiveUserPresenter;
import com.valrivio.fuzeapp.domain.model.contactive.PublicDirectory;
import com.valrivio.fuzeapp.domain.model.contactive.User;
import com.valrivio.fuzeapp.domain.model.contactive.sync.BatchRawContacts;
import com.valrivio.fuzeapp.domain.model.contactive.sync.ItemUpload;
import com.valrivio.fuzeapp.domain.model.contactive.sync.Revision;
import com.valrivio.fuzeapp.domain.response.ContactiveResponse;
import com.valrivio.fuzeapp.domain.response.UserSourcesSearchResult;
import com.valrivio.fuzeapp.domain.service.ContactiveServiceInterface;
import com.valrivio.fuzeapp.domain.service.TokenProvider;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Callback;

public final class ContactiveDataServiceInterface extends BaseDataService<ContactiveInterface>
        implements ContactiveServiceInterface {

    public static final String KEY_PHONES = "phones";
    public static final String KEY_CHATS = "chats";
    /**
     * Sent twice in sendSession: once as the device type and once as the platform name.
     */
    public static final String TYPE_DEVICE = "android";
    public static final String PATH_ACTIVE_DIRECTORY = "activeDirectory";
    private static final LogUtils log = LogUtils.getInstance();
    private static final String logTag = LogUtils.makeLogTag(ContactiveDataServiceInterface.class);

    private final Gson gson = new Gson();
    private final SettingManager settingManager = SettingManager.getInstance();

    /**
     * Holds the most recent user-sources search; each call to that search overload replaces it.
     * The other search overload never touches it.
     */
    private Call activeSearchCall;

    ContactiveDataServiceInterface(String host, TokenProvider tokenProvider) {
        super(host, tokenProvider, ContactiveInterface.class);
    }

    @Override
    protected Interceptor buildInterceptor() {
        return this::proceedWithHeaders;
    }

    /**
     * Checks for a token, decorates and sends the request, logs the outcome, and converts error
     * responses into exceptions.
     */
    private Response proceedWithHeaders(Interceptor.Chain chain) throws IOException {

        Request.Builder requestBuilder = chain.request().newBuilder();

        // A missing token is logged and raised as IOException before the request reaches the
        // network.
        if (TextUtils.isEmpty(getTokenProvider().getToken())) {
            log.error(logTag, "We don't have token to authenticate the request");
            throw new IOException("We don't have token to authenticate the request");
        }

        // Common headers are skipped when the rolodex tweak is on, but the contact version header
        // below is added in every case.
        if (!UserCapabilities.isRolodexTweakEnabled()) {
            addCommonHeaders(requestBuilder);
        }
        requestBuilder.addHeader("X-Contact-Version", String.valueOf(2));

        Response response = chain.proceed(requestBuilder.build());

        Headers headers = response.headers();
        if (headers != null) {
            // A CloudFront request id in the response is included in the log line to help match
            // client and edge logs.
            String cloudFrontRequestId = headers.get("x-amz-cf-id");

            // Example line: "URL <<< 404 " followed by the request URL, then " (85ms) -
            // CloudFront: No". The millisecond figure is the received time minus the sent time.
            String requestDescriptor = new StringBuilder().append("URL <<< ").append(response.code())
                    .append(' ').append(response.request().url()).append(" (")
                    .append(response.receivedResponseAtMillis() - response.sentRequestAtMillis())
                    .append("ms)")
                    .append(" - CloudFront: ").append(TextUtils.isEmpty(cloudFrontRequestId) ?
                            "No" : "Yes - " + cloudFrontRequestId)
                    .toString();

            log.info(logTag, requestDescriptor);
        }

        // Here a parse failure becomes an InternalServerErrorException at once. The finally block
        // closes only the body, and it runs even when the parse throws.
        if (!response.isSuccessful()) {
            RestError restError;
            try {
                restError = gson.fromJson(response.body().charStream(), RestError.class);
            } catch (Exception e) {
                throw new InternalServerErrorException(e);
            } finally {
                response.body().close();
            }

            // An empty error body makes Gson return null instead of throwing, so that case is
            // mapped to a parser error here.
            if (restError == null) {
                throw new InternalServerErrorException(new IOException(),
                        "Something went wrong with response parser");
            }

            // Only status 1004 counts as unauthorized for this backend; the server message becomes
            // the IOException text.
            if (isUnauthorizedError(restError.getStatus())) {
                throw new UnauthorizedException(new IOException(restError.getMsg()));
            }

            // Every other error status, e.g. 5000, becomes a server error that carries the
            // server's message.
            throw new InternalServerErrorException(new IOException(), restError.getMsg());
        }

        return response;
    }

    /**
     * The only server status this client treats as an authentication failure.
     */
    private boolean isUnauthorizedError(int status) {
        return status == 1004;
    }

    /**
     * Opens a session by sending the country code, language, device model, client id, app version
     * code, Android version and time-zone id, plus fixed "true" and empty-string arguments. The
     * call is synchronous.
     */
    @Override
    public ContactiveResponse<ContactiveUserPresenter> sendSession() throws IOException {
        return getService().sendSession(SettingManager.getInstance().getGlobalSettings().getCountryCode(),
                Locale.getDefault().getLanguage(), "", Boolean.TRUE.toString(),
                TYPE_DEVICE, SystemUtils.getModel(),
                settingManager.getGlobalSettings().getClientId(), "",
                String.valueOf(settingManager.getGlobalSettings().getAppVersionCode()),
                TYPE_DEVICE, SystemUtils.getAndroidVersion(), TimeZone.getDefault().getID())
                .execute()
                .body();
    }

    @Override
    public ContactiveResponse<List<PublicDirectory>> getRawContactByUsername(String phone,
                                                                            String contextId)
            throws IOException {
        return getService().getRawContactByUsername(phone, contextId)
                .execute()
                .body();
    }

    @Override
    public ContactiveResponse<List<PublicDirectory>> getGlobalDirectoryByKeyType(
            String keyValue, String keyType, String username, int limit)
            throws IOException {
        return getService().getGlobalDirectoryByKeyType(keyValue, keyType, username, limit)
                .execute()
                .body();
    }

    @Override
    public ContactiveResponse<User> removeService(long rawContactId) throws IOException {
        return getService().removeService(rawContactId).execute().body();
    }

    @Override
    public ContactiveResponse<User> removeLocalContacts(long rawContactId) throws IOException {
        return getService().removeLocalContacts(rawContactId).execute().body();
    }

    /**
     * Not stored in activeSearchCall, so later searches never cancel it.
     */
    @Override
    public void search(String query, String mode,
                       final Callback<ContactiveResponse<List<RawContact>>> callback) {
        getService().search(query, mode).enqueue(callback);
    }

    /**
     * Cancels any pending user-sources search first, so only the newest query can still deliver
     * results. The fixed numbers 100 and 10000 are passed as they stand.
     */
    @Override
    public void search(String query,
                       final Callback<ContactiveResponse<UserSourcesSearchResult>> callback) {
        cancelPendingContactiveSearchRequest();

        activeSearchCall = getService().search(query, 100, 10000);
        activeSearchCall.enqueue(callback);
    }

    /**
     * Cancels only a call that has been enqueued or executed and is not already cancelled. It does
     * nothing when no search has run.
     */
    @Override
    public void cancelPendingContactiveSearchRequest() {
        if (activeSearchCall != null && activeSearchCall.isExecuted()
                && !activeSearchCall.isCanceled()) {
            activeSearchCall.cancel();
        }
    }

    @Override
    public ContactiveResponse<Boolean> editContact(RawContact contact) throws IOException {
        return getService().editContact(contact).execute().body();
    }

    /**
     * Asynchronous refresh that always passes true as the second service argument.
     */
    @Override
    public void refreshContact(String contactId,
                               Callback<ContactiveResponse<Contact>> callback) {
        getService().refreshContact(contactId, true).enqueue(callback);
    }

    /**
     * Uploads the caller's prepared RequestBody for the given contact hex id and number, and
     * reports through the callback.
     */
    @Override
    public void uploadRawContactPicture(String contactHexId, String contactNumber,
                                        RequestBody body,
                                        Callback<ContactiveResponse<Boolean>> callback) {
        getService().uploadRawContactPicture(contactHexId, contactNumber, body).enqueue(callback);
    }

    @Override
    public ContactiveResponse<ContactiveUserPresenter> getUserPresenter() throws IOException {
        return getService().getUserPresenter().execute().body();
    }

    /**
     * Synchronous sync step that fetches raw contacts for one revision, source and phone id.
     */
    @Override
    public ContactiveResponse<Revision> getRawContactsByRevision(long revision, String source,
                                                                 long phoneId)
            throws IOException {
        return getService().getRawContactsByRevision(revision, source, phoneId).execute().body();
    }

    @Override
    public ContactiveResponse<RawContact> updateRawContact(long rawContactId,
                                                           RawContact contact)
            throws IOException {
        return getService().updateRawContact(rawContactId, contact).execute().body();
    }

    /**
     * Sends a batch in one request and returns one ItemUpload entry per uploaded item, as parsed
     * from the response.
     */
    @Override
    public ContactiveResponse<List<ItemUpload>> uploadRawContacts(BatchRawContacts contacts)
            throws IOException {
        return getService().uploadRawContacts(contacts).execute().body();
    }

    @Override
    public ContactiveResponse<Boolean> deleteRawContact(long id) throws IOException {
        return getService().deleteRawContact(id).execute().body();
    }
}
