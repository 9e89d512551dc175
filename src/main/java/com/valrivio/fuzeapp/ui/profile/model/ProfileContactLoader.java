/*
 * Loads a full contact profile for a URI in the background, picking a path from the URI's type: IM
 * key, phone or sip number, or numeric contact id. The IM and phone paths look in the local
 * provider first. If that finds nothing and the network is up, they query a remote directory
 * (Rolodex or Contactive, chosen by a capability flag), write the fetched raw contact into the
 * provider in one batch and post a sync event. If the contact was already grouped locally, they
 * reload it by that group id. The listener is told to show or hide progress around network work
 * and is told about bad ids. The last non-null result is kept and delivered again on start, and a
 * new load runs only when nothing is kept or content changed.
 */
package com.valrivio.fuzeapp.ui.profile.model;

import android.content.AsyncTaskLoader;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.OperationApplicationException;
import android.net.Uri;
import android.os.RemoteException;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.ContactSyncDoneEvent;
import com.valrivio.fuzeapp.data.io.manager.ContactOperationsManager;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.provider.FuzeContract;
import com.valrivio.fuzeapp.data.service.NetworkManager;
import com.valrivio.fuzeapp.data.util.IdGeneratorByRandom;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.data.util.PhoneUtils;
import com.valrivio.fuzeapp.data.util.UriUtils;
import com.valrivio.fuzeapp.domain.model.contact.ContactRelationsCached;
import com.valrivio.fuzeapp.domain.model.contact.RawContact;
import com.valrivio.fuzeapp.domain.model.contact.content.Phone;
import com.valrivio.fuzeapp.domain.model.contactive.PublicDirectory;
import com.valrivio.fuzeapp.domain.model.rolodex.RolodexContact;
import com.valrivio.fuzeapp.domain.model.rolodex.RolodexResponse;
import com.valrivio.fuzeapp.domain.response.FuzeResponse;
import com.valrivio.fuzeapp.domain.service.ContactiveServiceInterface;
import com.valrivio.fuzeapp.domain.service.RolodexServiceInterface;
import com.valrivio.fuzeapp.domain.type.RolodexContactSource;
import com.valrivio.fuzeapp.domain.type.contact.PhoneType;
import com.valrivio.fuzeapp.network.NetworkInfoFacade;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.util.ProfileContactUtil;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Loader of full contact profile by Uri
 */
class ProfileContactLoader extends AsyncTaskLoader<Pair<Uri, ProfileContact>> {

  private static final LogUtils logger = LogUtils.getInstance();
  private static final String logTag = LogUtils.makeLogTag(ProfileContactLoader.class);

  /**
   * Result delivered again by onStartLoading without reloading; it only ever holds results whose
   * profile is non-null and is cleared on reset.
   */
  private Pair<Uri, ProfileContact> lastResult;
  private ContactOperationsManager contactOperations;
  private Uri uri;
  /**
   * Scope argument passed to Contactive directory queries; the Rolodex path does not use it.
   */
  private String directoryScope;
  /**
   * Receives progress visibility changes and load errors; these calls are made from
   * loadInBackground, so they run on the loader's background thread.
   */
  private ProfileContactLoaderListener listener;
  private ContactiveServiceInterface contactiveService;
  private RolodexServiceInterface rolodexService;

  ProfileContactLoader(final Context context, final Uri uri, final String directoryScope,
      final ProfileContactLoaderListener listener) {
    super(context);
    // Services and the operations manager are taken once from their singletons and reused for
    // every load.
    this.contactOperations = ContactOperationsManager.getInstance();
    this.contactiveService = NetworkManager.getInstance().getContactiveService();
    this.rolodexService = NetworkManager.getInstance().getRolodexService();
    this.uri = uri;
    this.directoryScope = directoryScope;
    this.listener = listener;
  }

  /**
   * Builds a one-phone raw contact of type other for a number that has no remote match.
   * libphonenumber parses the number with the configured country as the default region, e.g.
   * "(415) 555-0100" with region US gives country code 1 and national number 4155550100.
   */
  private RawContact createRawContactFromPhone(String originNumber) {
    RawContact rawContact = new RawContact();
    Phone phone = new Phone();
    phone.setOriginal(originNumber);
    phone.setType(PhoneType.other);
    String countryCode = SettingManager.getInstance()
        .getGlobalSettings().getCountryCode();
    try {
      Phonenumber.PhoneNumber phonenumber = PhoneNumberUtil.getInstance()
          .parse(phone.getOriginal(), countryCode);
      phone.setCountryCode(phonenumber.getCountryCode());
      phone.setNormalized(phonenumber.getNationalNumber());
    } catch (NumberParseException e) {
      // When parsing fails, the digits are kept with country code 0. Input with no digits, or more
      // than a long can hold, makes Long.parseLong throw NumberFormatException, which reaches the
      // caller.
      String normalized = PhoneNumberUtil.normalizeDigitsOnly(phone.getOriginal());
      phone.setNormalized(Long.parseLong(normalized));
      phone.setCountryCode(0);
    }
    List<Phone> phones = new ArrayList<>();
    phones.add(phone);
    rawContact.setPhones(phones);
    rawContact.setSyncStatus(FuzeContract.SyncStatus.SYNCED);
    rawContact.setOriginName("default");
    rawContact.setCached(true);
    // Origin item id is the current time in milliseconds, so each call produces a time-based id.
    rawContact.setOriginItemId(String.valueOf(System.currentTimeMillis()));
    return rawContact;
  }

  /**
   * Tries the local IM lookup first; only chat keys go on to the remote directory, and federation
   * keys with no result get a chat entry.
   */
  private ProfileContact loadContactForIm(String imLookup) {
    if (!TextUtils.isEmpty(imLookup)) {
      final ProfileContact profileContact = queryContactByImLookup(imLookup);
      if (profileContact != null) {
        return profileContact;
      }
    }

    logger.debug(logTag, "Profile - From IM - " + imLookup);
    ProfileContact profileContact = new ProfileContact();
    // Keys that are not chat keys skip the network block and go straight to the federation check
    // below.
    if (!TextUtils.isEmpty(imLookup) && NGChatUtil.isChatKey(imLookup)) {
      // check for connection in order to
      // retrieve from online connections
      NetworkInfoFacade networkInfoFacade = new NetworkInfoFacade();
      if (networkInfoFacade.isNetworkConnected()) {
        // Progress is hidden again at every exit from this block. Errors are caught as Throwable,
        // so even a failed fetch falls through to the GONE call below.
        listener.onShowProgress(View.VISIBLE);
        try {
          RawContact rawContactFetched = fetchRawContactByChatKey(imLookup);

          if (rawContactFetched != null) {
            boolean globalContactLoaded = true;
            long contactId = 0;

            rawContactFetched.setSyncStatus(FuzeContract.SyncStatus.SYNCED);
            // Matches the fetched contact against the cache by origin; on a hit, its group id and
            // cached flag are reused.
            ContactRelationsCached contactRelationsCached = contactOperations
                .fetchContactsCached();
            RawContact cachedRawContact = contactRelationsCached
                .getRawContactByOrigin(rawContactFetched);
            if (cachedRawContact != null) {
              contactId = cachedRawContact.getGroupId();
              rawContactFetched.setCached(cachedRawContact.isCached());
            } else {
              // With the Rolodex capability on, an unmatched contact whose origin is Forge is
              // stored with cached false; any other unmatched contact is stored with cached true.
              if (UserCapabilities.isRolodexTweakEnabled()
                  && TextUtils.equals(rawContactFetched.getOriginName(),
                      RolodexContactSource.FORGE.getValue())) {
                // if a contact was loaded from Forge and not local device
                // we don't cache it.
                rawContactFetched.setCached(false);
              } else {
                rawContactFetched.setCached(true);
              }
            }

            profileContact.addRawContact(rawContactFetched);

            ArrayList<ContentProviderOperation> operations = new ArrayList<>();
            List<Long> processedIds = new ArrayList<>();

            // A contact id of 0 means no cached match. A random id then groups the new raw
            // contact, and the in-memory profile is returned instead of a reload.
            if (contactId == 0) {
              globalContactLoaded = false;
              contactId = new IdGeneratorByRandom().generateLongId();

            }

            // Stamps the group id on each raw contact and collects the operations and processed
            // ids needed to write it.
            for (RawContact rawContact : profileContact.getRawContacts()) {
              rawContact.setGroupId(contactId);
              processedIds.addAll(contactOperations.addOrUpdateContact(operations, rawContact));
            }

            if (operations.size() > 0) {
              try {
                // Headers are generated from the processed ids before applyBatch. The sync event
                // is posted only when the batch succeeds; remote and apply failures are logged and
                // the flow continues with the in-memory profile.
                ContactOperationsManager.getInstance().generateHeaders(operations, processedIds);
                getContext().getContentResolver()
                    .applyBatch("com.valrivio.fuzeapp.data", operations);
                operations.clear();
                BusProvider.getInstance().post(new ContactSyncDoneEvent());
              } catch (RemoteException ex) {
                logger.warn(logTag, "Error saving data ", ex);
              } catch (OperationApplicationException ex) {
                logger.warn(logTag, "Error saving data ", ex);
              }
            }

            // A contact already grouped in the cache is reloaded by id, so the profile shows all
            // raw contacts of that group, not just the fetched one.
            if (globalContactLoaded) {
              profileContact = loadContactById(contactId);
              listener.onShowProgress(View.GONE);
              return profileContact;
            }
          }
        } catch (Throwable e) {
          logger.error(logTag, "Error response profile :", e);
        }
        listener.onShowProgress(View.GONE);
      }
    }

    // A federation key that produced no raw contacts still yields a profile holding just the chat
    // entry.
    if (!TextUtils.isEmpty(imLookup) && profileContact.getRawContacts().isEmpty()
        && NGChatUtil.isFederationKey(imLookup)) {
      profileContact.addNgChatContact(imLookup);
    }

    return profileContact;
  }

  /**
   * Uses the in-memory cache when it is ready and otherwise falls back to a provider query. Errors
   * are logged and an empty profile is returned, never null.
   */
  private ProfileContact loadContactById(long contactId) {
    final ProfileContact profileContact = new ProfileContact();
    logger.info(logTag, "Profile - From ID - Cache is ready? " + contactOperations
        .isCacheReady());
    if (contactOperations.isCacheReady()) {
      try {
        ContactRelationsCached contactRelationsCached = contactOperations.fetchContactsCached();
        if (contactRelationsCached.containsRawContactsByGroup(contactId)) {
          List<RawContact> rawContacts = contactRelationsCached.getRawContactsByGroup(contactId);
          // A cached group is used only if its first raw contact has a positive id; otherwise the
          // provider is queried instead.
          if (!rawContacts.isEmpty() && rawContacts.get(0).getId() > 0) {
            profileContact.addRawContacts(rawContacts);
          }
          logger.info(logTag,
              "Profile - Loaded from cache. RawContacts: " + rawContacts.size());
        }
      } catch (ExecutionException e) {
        logger.error(logTag, "Access to cache interrupted", e);
      } catch (InterruptedException e) {
        logger.error(logTag, "Access to cache interrupted", e);
      }
    }
    if (profileContact.getRawContacts().isEmpty()) {
      final ContentResolver resolver = getContext().getContentResolver();
      final Uri uri = FuzeContract.RawContacts.buildContactDataUri(String.valueOf(contactId));
      ProfileContactCursor cursor = null;
      try {
        cursor = new ProfileContactCursor(resolver.query(uri, null, null, null, null));
        // query may return a null cursor; that case, like an empty one, returns the empty profile.
        if (cursor.getWrappedCursor() != null && cursor.moveToFirst()) {
          return cursor.peek();
        }
      } catch (Exception e) {
        logger.error(logTag, "Exception in trying to fetch contact", e);
      } finally {
        if (cursor != null) {
          cursor.close();
        }
      }
    }
    return profileContact;
  }

  /**
   * A local lookup by the raw number comes first; otherwise the number is converted to E.164 for
   * the remote lookup and the result is persisted.
   */
  private ProfileContact loadContactByPhone(final String phoneNumber) {
    if (!TextUtils.isEmpty(phoneNumber)) {
      final ProfileContact profileContact = queryContactByPhoneLookup(phoneNumber);
      if (profileContact != null) {
        return profileContact;
      }
    }

    final String country = SettingManager.getInstance()
        .getGlobalSettings().getCountryCode();
    // Normalizes, then formats to E.164 with the configured country; an empty result skips the
    // network and ends with an empty contact for the number.
    final String normalized = PhoneUtils.normalizeNumber(phoneNumber);
    String e164format;
    e164format = PhoneUtils.formatPhoneNumberToE164(normalized, country);

    logger.debug(logTag, "Profile - From Phone Number - " + e164format +
        " - original " + phoneNumber);
    ProfileContact profileContact = new ProfileContact();
    if (!TextUtils.isEmpty(e164format)) {
      // check for connection in order to
      // retrieve from online connections
      NetworkInfoFacade networkInfoFacade = new NetworkInfoFacade();
      if (networkInfoFacade.isNetworkConnected()) {
        listener.onShowProgress(View.VISIBLE);
        try {
          RawContact rawContactFetched = fetchRawContactByPhone(e164format);

          if (rawContactFetched != null) {
            profileContact.addRawContact(rawContactFetched);
          }

          // The original number is added to the profile so the phone loop below can look it up
          // locally.
          profileContact.addPhone(phoneNumber);

          // Stays true only if every fetched raw contact matched the cache, which includes the
          // case where nothing was fetched. contactId ends as the group id of the last match.
          boolean allRawContactsCached = true;
          long contactId = 0;

          // mark raw contacts as cached, taking the group id
          // from those already present in cache
          for (RawContact rawContact : profileContact.getRawContacts()) {
            rawContact.setSyncStatus(FuzeContract.SyncStatus.SYNCED);
            ContactRelationsCached contactRelationsCached = contactOperations
                .fetchContactsCached();
            RawContact cachedRawContact = contactRelationsCached
                .getRawContactByOrigin(rawContact);
            if (cachedRawContact != null) {
              contactId = cachedRawContact.getGroupId();
              rawContact.setCached(cachedRawContact.isCached());
            } else {
              rawContact.setCached(true);
              allRawContactsCached = false;
            }
          }

          // Each phone that PhoneNumberUtils.compare says differs from the E.164 form is looked up
          // locally; the first hit's group id replaces contactId and ends the loop.
          if (!profileContact.getPhones().isEmpty()) {
            for (Phone numberPhone : profileContact.getPhones()) {
              if (!PhoneNumberUtils.compare(numberPhone.getOriginal(), e164format)) {
                ProfileContact search = queryContactByPhoneLookup(numberPhone.getOriginal());
                if (search != null && !search.getRawContacts().isEmpty()) {
                  contactId = search.getRawContacts().get(0).getGroupId();
                  break;
                }
              }
            }
          }

          // When no fetched contact is new, a synthetic raw contact for the number is added under
          // the group id found so far.
          if (allRawContactsCached) {
            RawContact rawContact = createRawContactFromPhone(phoneNumber);
            rawContact.setGroupId(contactId);
            profileContact.addRawContact(rawContact);
          }

          ArrayList<ContentProviderOperation> operations = new ArrayList<>();
          List<Long> processedIds = new ArrayList<>();

          boolean globalContactLoaded = true;
          if (contactId == 0) {
            globalContactLoaded = false;
            contactId = new IdGeneratorByRandom().generateLongId();
          }

          // Raw contacts with a null name are skipped here, so they are not written and keep any
          // earlier group id.
          for (RawContact rawContact : profileContact.getRawContacts()) {
            if (rawContact.getName() != null) {
              rawContact.setGroupId(contactId);
              processedIds.addAll(contactOperations.addOrUpdateContact(operations, rawContact));
            }
          }

          if (operations.size() > 0) {
            try {
              ContactOperationsManager.getInstance().generateHeaders(operations, processedIds);
              getContext().getContentResolver()
                  .applyBatch("com.valrivio.fuzeapp.data", operations);
              operations.clear();
              BusProvider.getInstance().post(new ContactSyncDoneEvent());
            } catch (RemoteException ex) {
              logger.warn(logTag, "Error saving data ", ex);
            } catch (OperationApplicationException ex) {
              logger.warn(logTag, "Error saving data ", ex);
            }
          }

          // A known group is reloaded by id so the returned profile reflects the provider after
          // the batch.
          if (globalContactLoaded) {
            ProfileContact loadedContact = loadContactById(contactId);
            listener.onShowProgress(View.GONE);
            return loadedContact;
          }
        } catch (Exception e) {
          // Any failure, including IOException from the fetch, is logged; progress is hidden and
          // the partly built profile is used.
          logger.error(logTag, "Error response profile :", e);
        }
        listener.onShowProgress(View.GONE);
      }
    }

    // Ensures the screen still gets a contact carrying the number when nothing was found or
    // persisted.
    if (profileContact.getRawContacts().isEmpty()) {
      profileContact.addAnEmptyContact(phoneNumber);
    }
    return profileContact;
  }

  /**
   * Returns the first match, or null when the response holds none. With Rolodex, the first result
   * of the first data entry is converted; with Contactive, the first origin of the first directory
   * entry is used. IOException from either service reaches the caller.
   */
  private RawContact fetchRawContactByPhone(final String phoneNumber) throws IOException {
    if (UserCapabilities.isRolodexTweakEnabled()) {
      FuzeResponse<List<RolodexResponse.ContactResponse>> rolodexResponse = rolodexService
          .get("phones", phoneNumber);

      if (rolodexResponse != null && rolodexResponse.getData() != null
          && !rolodexResponse.getData().isEmpty() && rolodexResponse.getData().get(0) != null
          && rolodexResponse.getData().get(0).getResults() != null && !rolodexResponse.getData()
          .get(0).getResults().isEmpty()) {
        RolodexContact rolodexContact = rolodexResponse.getData().get(0).getResults()
            .get(0).getContact();

        if (rolodexContact != null) {
          return rolodexContact.convertToRawContact();
        }
      }

    } else {
      FuzeResponse<List<PublicDirectory>> response = contactiveService
          .getGlobalDirectoryByKeyType("phones", phoneNumber, directoryScope, 9);
      List<PublicDirectory> publicDirectories = response.getData();
      if (publicDirectories != null && !publicDirectories.isEmpty() &&
          !publicDirectories.get(0).getOrigins().isEmpty()) {
        return publicDirectories.get(0).getOrigins().get(0);
      }
    }
    return null;
  }

  /**
   * With Rolodex, the user key from the chat key is looked up in the "mine" organization and the
   * first contact is converted. With Contactive, the chat prefix is searched under key type
   * "chats". Returns null when nothing matches.
   */
  private RawContact fetchRawContactByChatKey(String chatKey) throws IOException {
    if (UserCapabilities.isRolodexTweakEnabled()) {
      FuzeResponse<List<RolodexContact>> rolodexResponse = rolodexService
          .getFromOrganization("mine", NGChatUtil.extractUserKey(chatKey));

      if (rolodexResponse != null && rolodexResponse.getData() != null
          && !rolodexResponse.getData().isEmpty() && rolodexResponse.getData().get(0) != null) {

        RolodexContact rolodexContact = rolodexResponse.getData().get(0);

        if (rolodexContact != null) {
          return rolodexContact.convertToRawContact();
        }
      }

    } else {
      FuzeResponse<List<PublicDirectory>> response = contactiveService
          .getGlobalDirectoryByKeyType("chats", NGChatUtil.generateChatPrefix(chatKey),
              directoryScope, 9);
      List<PublicDirectory> publicDirectories = response.getData();
      if (publicDirectories != null && !publicDirectories.isEmpty() &&
          !publicDirectories.get(0).getOrigins().isEmpty()) {
        return publicDirectories.get(0).getOrigins().get(0);
      }
    }
    return null;
  }

  /**
   * Returns null when no row matches or the query fails; callers use null to fall back to the
   * remote path. Deleted contacts are excluded and the newest data row comes first.
   */
  private ProfileContact queryContactByImLookup(String imLookup) {
    final ContentResolver resolver = getContext().getContentResolver();
    final Uri uri = FuzeContract.LookupContact.buildIMLookupUri(imLookup);
    ProfileContactCursor cursor = null;
    ProfileContact lookupContact = null;
    try {
      final String order = "data_id DESC";
      cursor = new ProfileContactCursor(resolver.query(uri, new String[]
          {
              "contacts._id"
          },
          "contact_deleted!=? ",
          new String[]
              {
                  String.valueOf(1)
              },
          order));
      // Only the first matching row is used; its contact id is loaded through loadContactById.
      if (cursor.moveToFirst()) {
        lookupContact = new ProfileContact();
        lookupContact = loadContactById(cursor.getLong(0));
      }
    } catch (Exception e) {
      logger.error(logTag, "Exception in trying to fetch contact by phone number", e);
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }

    return lookupContact;
  }

  /**
   * Looks up the contacts matching the phone number and merges their raw contacts,
   * stopping at the first Fuze contact found.
   *
   * @param phoneLookup - the phone number to look upon
   * @return ProfileContact that match the phoneNumber
   */
  private ProfileContact queryContactByPhoneLookup(String phoneLookup) {
    // Filters to contacts that have a phone and are not deleted, newest data first; returns null
    // when no row matches.
    final ContentResolver resolver = getContext().getContentResolver();
    final Uri uri = FuzeContract.LookupContact.buildPhoneLookupUri(phoneLookup);
    ProfileContactCursor cursor = null;
    ProfileContact lookupContact = null;
    try {
      final String order = "data_id DESC";
      cursor = new ProfileContactCursor(resolver.query(uri, new String[]
          {
              "contacts._id"
          },
          "contact_has_phone> ? AND contact_deleted!=? ",
          new String[]
              {
                  String.valueOf(0),
                  String.valueOf(1)
              },
          order));
      // Merges rows until a Fuze contact is reached. Example: rows A and B are not Fuze and C is;
      // the result is A plus B's and C's raw contacts. If the first row is Fuze, it is returned
      // alone.
      while (cursor.moveToNext()) {
        final ProfileContact searchContact = loadContactById(cursor.getLong(0));
        if (lookupContact == null && searchContact.isFuzeContact()) {
          lookupContact = searchContact;
          break;
        }

        if (searchContact.isFuzeContact()) {
          lookupContact.addRawContacts(searchContact.getRawContacts());
          break;
        }

        if (lookupContact == null) {
          lookupContact = searchContact;
        } else {
          lookupContact.addRawContacts(searchContact.getRawContacts());
        }
      }
    } catch (Exception e) {
      logger.error(logTag, "Exception in trying to fetch contact by phone number", e);
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }

    return lookupContact;
  }

  /**
   * Results after a reset and results with a null profile are dropped, so a bad id, already
   * reported through the listener, never replaces the kept result.
   */
  @Override
  public final void deliverResult(final Pair<Uri, ProfileContact> result) {
    if (isReset()) {
      return;
    }
    if (result.second == null) {
      return;
    }
    lastResult = result;
    super.deliverResult(result);
  }

  @Override
  public final Pair<Uri, ProfileContact> loadInBackground() {
    ProfileContact profileContact = null;

    String value = UriUtils.getUriValue(uri);

    switch (ProfileContactUtil.getType(uri)) {
      case im:
        profileContact = loadContactForIm(value);
        break;

      // The case has no break, so after the number is extracted from the sip value it falls into
      // the phone case.
      case sip:
        // a sip value is loaded by its phone number
        value = PhoneUtils.getPhoneNumberFromShema(value);
      case phone:
        profileContact = loadContactByPhone(value);
        break;

      default:
        try {
          long id = Long.valueOf(value);
          profileContact = loadContactById(id);
        } catch (NumberFormatException e) {
          // A non-numeric id reports an empty profile to the listener, and the returned pair
          // carries a null profile that deliverResult drops.
          logger.error(logTag, "Wrong contact item Id - cannot fetch contact entity", e);
          listener.onErrorLoading(new Pair<>(uri, new ProfileContact()));
        }
    }

    return new Pair<>(uri, profileContact);
  }

  @Override
  protected final void onReset() {
    super.onReset();
    // Cancels any running load before clearing the kept result, so the next start loads again.
    onStopLoading();
    lastResult = null;
  }

  @Override
  protected final void onStartLoading() {
    // A kept result is delivered at once; takeContentChanged also clears the changed flag, so only
    // a real change or a missing result triggers forceLoad.
    if (lastResult != null) {
      deliverResult(lastResult);
    }
    if (takeContentChanged() || lastResult == null) {
      forceLoad();
    }
  }

  @Override
  protected final void onStopLoading() {
    // Cancels a load in progress when the loader stops.
    cancelLoad();
  }
}
