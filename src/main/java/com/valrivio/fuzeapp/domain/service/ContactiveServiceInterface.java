/*
 * Declares the contact directory operations. Results are wrapped in ContactiveResponse, whose
 * status can be compared with STATUS_OK (0) or STATUS_DUPLICATED (1031). Search, picture upload
 * and refreshContact are asynchronous and report through Retrofit callbacks. The other calls
 * block, return directly and throw IOException on transport failure.
 * cancelPendingContactiveSearchRequest lets a caller drop in-flight searches, such as when a newer
 * query replaces an older one.
 */
package com.valrivio.fuzeapp.domain.service;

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

import java.io.IOException;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Callback;

@SuppressWarnings({"JavaDoc", "unused"})
public interface ContactiveServiceInterface {

    // Without a source, the result groups hits by source and includes per-source statuses in
    // UserSourcesSearchResult.
    void search(String query, Callback<ContactiveResponse<UserSourcesSearchResult>> callback);

    // With a source, the result is a flat list of RawContact for that one source.
    void search(String query, String source, Callback<ContactiveResponse<List<RawContact>>> callback);

    void cancelPendingContactiveSearchRequest();

    // Uploads a batch and returns one ItemUpload per item, which lets the caller match per-item
    // outcomes.
    ContactiveResponse<List<ItemUpload>> uploadRawContacts(BatchRawContacts batchContact) throws IOException;

    // The requestTime parameter is an int that is passed along with the key, key type and value.
    ContactiveResponse<List<PublicDirectory>> getGlobalDirectoryByKeyType(String key, String keyType,
                                                                          String value, int requestTime) throws IOException;

    ContactiveResponse<ContactiveUserPresenter> getUserPresenter() throws IOException;

    ContactiveResponse<User> removeLocalContacts(long userId) throws IOException;

    ContactiveResponse<Boolean> deleteRawContact(long contactId) throws IOException;

    ContactiveResponse<List<PublicDirectory>> getRawContactByUsername(String username,
                                                                      String domain) throws IOException;

    // Takes both a file path and a prepared RequestBody for the picture. The result arrives
    // asynchronously as a Boolean.
    void uploadRawContactPicture(String rawContactId,
                                 String filePath,
                                 RequestBody rawContactPicture,
                                 Callback<ContactiveResponse<Boolean>> callback);

    ContactiveResponse<ContactiveUserPresenter> sendSession() throws IOException;

    ContactiveResponse<Boolean> editContact(RawContact contact) throws IOException;

    // Unlike editContact, which returns a Boolean, this call returns the updated RawContact for
    // the given id.
    ContactiveResponse<RawContact> updateRawContact(long contactId, RawContact contact) throws IOException;

    ContactiveResponse<User> removeService(long serviceId) throws IOException;

    // Fetches raw contacts changed since a revision, filtered by a serviceTypes string.
    ContactiveResponse<Revision> getRawContactsByRevision(long anchor, String serviceTypes, long revision) throws IOException;

    void refreshContact(String contactToken, Callback<ContactiveResponse<Contact>> callback);
}
