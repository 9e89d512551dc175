/*
 * Loads every raw contact and its typed data rows from the app's content provider into an
 * in-memory relation cache, and turns RawContact objects into batches of ContentProviderOperation
 * that write raw contact rows, data rows, name and lookup index rows, and one header row per
 * contact group. init must run first: it stores the Context and keypad digits and submits the
 * cache-loading task to a single-thread executor, and fetchContactsCached blocks on that task's
 * Future. A caller passes one batch through addOrUpdateContact for each contact, collects the
 * returned group ids, then hands them to generateHeaders, which rebuilds or deletes the header row
 * of each group from the cached raw contacts. The cache, the external-source weights and the
 * column-index map are shared state that every read and write path here depends on.
 */
package com.valrivio.fuzeapp.data.io.manager;

import android.content.ContentProviderOperation;
import android.content.ContentProviderOperation.Builder;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.SparseIntArray;

import com.valrivio.fuzeapp.data.provider.FuzeContract;
import com.valrivio.fuzeapp.data.provider.FuzeDataType;
import com.valrivio.fuzeapp.data.util.ImageUtils;
import com.valrivio.fuzeapp.data.util.KeypadConverterHelper;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.data.util.ParserUtils;
import com.valrivio.fuzeapp.data.util.PhoneUtils;
import com.valrivio.fuzeapp.domain.model.contact.ContactRelationsCached;
import com.valrivio.fuzeapp.domain.model.contact.RawContact;
import com.valrivio.fuzeapp.domain.model.contact.content.Address;
import com.valrivio.fuzeapp.domain.model.contact.content.Chat;
import com.valrivio.fuzeapp.domain.model.contact.content.Email;
import com.valrivio.fuzeapp.domain.model.contact.content.Group;
import com.valrivio.fuzeapp.domain.model.contact.content.HybridChat;
import com.valrivio.fuzeapp.domain.model.contact.content.Name;
import com.valrivio.fuzeapp.domain.model.contact.content.Phone;
import com.valrivio.fuzeapp.domain.model.contact.content.Picture;
import com.valrivio.fuzeapp.domain.model.contact.content.business.BusinessInfo;
import com.valrivio.fuzeapp.domain.model.contact.content.business.Ticker;
import com.valrivio.fuzeapp.domain.model.contact.content.crm.Note;
import com.valrivio.fuzeapp.domain.model.contact.content.crm.Opportunity;
import com.valrivio.fuzeapp.domain.model.contact.content.rating.Rating;
import com.valrivio.fuzeapp.domain.model.contact.content.rating.Review;
import com.valrivio.fuzeapp.domain.model.contact.content.work.CompanyInfo;
import com.valrivio.fuzeapp.domain.model.contact.content.work.Employee;
import com.valrivio.fuzeapp.domain.model.contact.content.work.Work;
import com.valrivio.fuzeapp.domain.model.externalsource.ExternalSource;
import com.valrivio.fuzeapp.domain.model.externalsource.ExternalSourcesCached;
import com.valrivio.fuzeapp.domain.model.externalsource.Weight;
import com.valrivio.fuzeapp.domain.type.contact.InstitutionType;
import com.valrivio.fuzeapp.util.ObjectUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class ContactOperationsManager {

	private static final LogUtils logger = LogUtils.getInstance();
	private static final String logTag = LogUtils.makeLogTag("ContactOperationsManager");

	/**
	 * Runs loadCacheTask off the caller's thread; being single-threaded, repeated init calls queue
	 * their loads one after another rather than in parallel.
	 */
	private final ExecutorService executor;
	/**
	 * Serializes list and array fields (reviews, employees, tickers, string arrays) to JSON text
	 * for data columns and parses them back when reading.
	 */
	private final Gson gson = new Gson();
	private final Type stringArrayType = new TypeToken<String[]>() {
	}.getType();
	private final Type employeeListType = new TypeToken<ArrayList<Employee>>() {
	}.getType();

	/**
	 * Stays empty until init supplies the digits that insertName passes to convertToKeypadNumber
	 * when building the keypad name columns.
	 */
	private int[] keypadNumbers = new int[0];
	/**
	 * Maps origin names to external sources, with a "default" entry used as fallback; applyWeights
	 * and readRawContactFromDatabase dereference it, so it must be loaded before either runs.
	 */
	private ExternalSourcesCached externalSourcesCache;
	private Callable<ContactRelationsCached> loadCacheTask;
	/**
	 * Null until init submits the load task; fetchContactsCached calls get on it, so it needs init
	 * to have run first.
	 */
	private Future<ContactRelationsCached> cacheFuture;
	/**
	 * Null until a load completes; isCacheReady tests this field, and loadContactsCache returns it
	 * as is when it is set.
	 */
	private ContactRelationsCached cache;
	private Context context;

	/**
	 * Keyed by the hash of a column name and holding that column's position; nothing in this class
	 * clears it, so each cursor read here must place these columns at the same positions as the
	 * first cursor that resolved them.
	 */
	private final SparseIntArray columnIndexCache;

	/**
	 * Private so the only instance is the one built by InstanceHolder.
	 */
	private ContactOperationsManager() {
		executor = Executors.newSingleThreadExecutor();
		columnIndexCache = new SparseIntArray();
		// External sources are fetched before the contacts because readRawContactFromDatabase
		// looks up each contact's weight in externalSourcesCache while the cursor is walked.
		loadCacheTask = new Callable<ContactRelationsCached>() {
			@Override
			public ContactRelationsCached call() throws Exception {
				ContactOperationsManager.this.externalSourcesCache = ExternalSourcesManager
						.getInstance().fetchExternalSourcesCached();
				cache = loadContactsCache();
				return cache;
			}
		};
	}

	/**
	 * Column layout matches insertChats: data3 holds the origin IM id, data2 the origin name and
	 * data4 the value written only for "ngchat" chats.
	 */
	private Chat readChat(Cursor cursor) {
		Chat chat = new Chat();
		chat.setOriginImId(cursor
				.getString(getCachedColumnIndex(cursor, "data3")));
		chat.setOriginName(cursor
				.getString(getCachedColumnIndex(cursor, "data2")));
		chat.setUsername(cursor.getString(getCachedColumnIndex(cursor, "data4")));
		return chat;
	}

	/**
	 * Walks one cursor over all data rows and folds consecutive rows that share the value in
	 * column 0 into a single RawContact; exceptions from reading a raw contact are logged and the
	 * contacts gathered so far are still returned.
	 */
	private ContactRelationsCached loadContactsCache() {

		// reset clears the field before calling here, which is what forces a real reload instead
		// of this early return.
		if (isCacheReady()) {
			return cache;
		}

		ContactRelationsCached c = new ContactRelationsCached();

		final long startTime = System.currentTimeMillis();

		Cursor cursor = context.getContentResolver().query(FuzeContract.RawContacts.CONTENT_DATA_URI, null,
				null, null, "rawcontact_contact_id ASC");

		RawContact rc = null;
		long currentId = -1;
		try {
			if (cursor != null) {
				// Example: column 0 values 5, 5, 7 give a contact for 5 built from the first row,
				// the second row adds its data to it, and the third row stores contact 5 and
				// starts contact 7, which the check after the loop stores.
				for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
					// A new RawContact starts only when column 0 changes from the previous row, so
					// rows of one raw contact are merged only while they are adjacent in the
					// cursor.
					if (rc == null || currentId != cursor.getLong(0)) {
						if (rc != null) {
							c.addRawContact(rc);
						}
						// loading is true so the contact is not added to the cache field, which
						// may still be null; it goes into the local result instead once its last
						// row is read.
						rc = readRawContactFromDatabase(cursor, true);
					}
					rc = readDataFromDatabase(cursor, rc);
					currentId = cursor.getLong(0);
				}

				// The loop only stores a contact when the next one starts, so the final contact
				// must be added here.
				if (rc != null) {
					c.addRawContact(rc);
				}
			}
		} catch (InterruptedException | ExecutionException ex) {
			logger.error(logTag, "Contacts cached process interrupted", ex);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		logger.debug(
				logTag,
				"Contacts cached (" + c.getCountGroup() + ") " + c.getCountOrigin() + "  "
						+ "Time: " + (System.currentTimeMillis() - startTime) + "ms");
		return c;
	}

	/**
	 * data1 is the address and data2 the type string that insertEmails writes with String.valueOf.
	 */
	private Email readEmail(Cursor cursor, String origin) {
		Email e = new Email();

		e.setAddress(cursor.getString(getCachedColumnIndex(cursor, "data1")));
		e.setType(FuzeDataType.convertEmailTypeFromString(cursor.getString(getCachedColumnIndex(
				cursor, "data2"))));
		e.setSource(origin);
		return e;
	}

	private Group readGroup(Cursor cursor) {
		Group g = new Group();
		g.setOriginGroupId(cursor.getString(getCachedColumnIndex(cursor, "data2")));
		g.setName(cursor.getString(getCachedColumnIndex(cursor, "data1")));
		return g;
	}

	/**
	 * The weight comes from the raw contact's Weight, which readRawContactFromDatabase sets before
	 * any data row is read.
	 */
	private Name readName(Cursor cursor, Weight weight) {
		Name n = new Name();
		n.setFirstName(cursor.getString(getCachedColumnIndex(cursor, "data2")));
		n.setLastName(cursor.getString(getCachedColumnIndex(cursor, "data4")));
		n.setMiddleName(cursor.getString(getCachedColumnIndex(cursor, "data3")));
		n.setPrefix(cursor.getString(getCachedColumnIndex(cursor, "data9")));
		n.setSuffix(cursor.getString(getCachedColumnIndex(cursor, "data10")));
		n.setWeight(weight.getName());
		return n;
	}

	private Note readNote(Cursor cursor) {
		Note n = new Note();
		n.setOriginFieldId(cursor.getString(getCachedColumnIndex(cursor, "data10")));
		n.setOriginFieldUrl(cursor
				.getString(getCachedColumnIndex(cursor, "data9")));
		n.setTitle(cursor.getString(getCachedColumnIndex(cursor, "data2")));
		n.setBody(cursor.getString(getCachedColumnIndex(cursor, "data3")));
		n.setCreationDate(cursor.getLong(getCachedColumnIndex(cursor, "data4")));
		return n;
	}

	/**
	 * Column layout mirrors insertOpportunities; amount and probability come back as float and
	 * int, dates as epoch-style longs.
	 */
	private Opportunity readOpportunity(Cursor cursor) {
		Opportunity o = new Opportunity();
		o.setAmount(cursor.getFloat(getCachedColumnIndex(cursor, "data6")));
		o.setCloseDate(cursor.getLong(getCachedColumnIndex(cursor, "data3")));
		o.setName(cursor.getString(getCachedColumnIndex(cursor, "data2")));
		o.setProbability(cursor.getInt(getCachedColumnIndex(cursor, "data4")));
		o.setStage(cursor.getString(getCachedColumnIndex(cursor, "data5")));
		o.setCurrency(cursor.getString(getCachedColumnIndex(cursor, "data7")));
		o.setCreationDate(cursor.getLong(getCachedColumnIndex(cursor, "data8")));
		o.setOriginFieldId(cursor.getString(getCachedColumnIndex(cursor,
				"data10")));
		o.setOriginFieldUrl(cursor.getString(getCachedColumnIndex(cursor,
				"data9")));
		return o;
	}

	/**
	 * data1 is read as a long normalized number while data2 keeps the number as originally
	 * entered; type is parsed from the string insertPhones wrote in data5.
	 */
	private Phone readPhone(Cursor cursor, String origin, Weight weight) {
		Phone p = new Phone();
		p.setOriginal(cursor.getString(getCachedColumnIndex(cursor, "data2")));
		p.setType(FuzeDataType.convertPhoneTypeFromString(cursor.getString(getCachedColumnIndex(
				cursor, "data5"))));
		p.setNormalized(cursor.getLong(getCachedColumnIndex(cursor, "data1")));
		p.setCountryCode(cursor.getLong(getCachedColumnIndex(cursor, "data4")));
		p.setPinTime(cursor.getLong(getCachedColumnIndex(cursor, "data_pintime")));
		p.setExtension(cursor.getString(getCachedColumnIndex(cursor, "data6")));
		p.setSource(origin);
		p.setWeight(weight.getName());
		return p;
	}

	/**
	 * Returns null when a stored "file" image cannot be turned into a non-empty Base64 string, and
	 * readDataFromDatabase then drops the picture instead of adding an empty one.
	 */
	private Picture readPicture(Cursor cursor, Weight weight) {
		Picture p = null;

		String small = cursor.getString(getCachedColumnIndex(cursor, "data2"));
		// Small URLs beginning with "file" point at local images, which are inlined as Base64 into
		// both small and large URL fields; any other value, including empty, is copied from the
		// columns unchanged.
		if (!TextUtils.isEmpty(small) && small.startsWith("file")) {
			try {
				String base64String = ImageUtils.convertImageToBase64String(context,
						Uri.parse(small));
				if (!TextUtils.isEmpty(base64String)) {
					p = new Picture();
					p.setSmallUrl(base64String);
					p.setLargeUrl(base64String);
				}
			} catch (IOException e) {
				// A missing file and other I/O failures are both only logged, leaving p null.
				if (e instanceof FileNotFoundException) {
					logger.info(logTag,
							"file not found when converting image to base 64 String: " + e);
				} else {
					logger.info(logTag, "input/output exception when closing streams: " + e);
				}
			}
		} else {
			p = new Picture();
			p.setLargeUrl(
					cursor.getString(getCachedColumnIndex(cursor, "data3")));
			p.setSmallUrl(
					cursor.getString(getCachedColumnIndex(cursor, "data2")));
		}

		// Retrieval time, pin time and weight are applied only when a picture was built.
		if (p != null) {
			p.setRetrieved(cursor.getLong(getCachedColumnIndex(cursor, "data4")));
			p.setPinTime(cursor.getLong(getCachedColumnIndex(cursor,
					"data_pintime")));
			p.setWeight(weight.getPicture());
		}

		return p;
	}

	/**
	 * data4 holds the JSON array insertRatings wrote from the latest reviews.
	 */
	private Rating readRating(Cursor cursor) {
		Rating r = new Rating();
		r.setValue(cursor.getFloat(getCachedColumnIndex(cursor, "data1")));
		r.setReviewCount(cursor.getInt(getCachedColumnIndex(cursor, "data3")));
		r.setRatingImgUrl(cursor.getString(getCachedColumnIndex(cursor, "data2")));
		// A new type token is made on each call, unlike the array and list types kept as fields.
		Type reviewListType = new TypeToken<Review[]>() {
		}.getType();
		r.setLatestReviews((Review[]) gson.fromJson(
				cursor.getString(getCachedColumnIndex(cursor, "data4")),
				reviewListType));
		return r;
	}

	private String readUrl(Cursor cursor) {
		return cursor.getString(getCachedColumnIndex(cursor, "data1"));
	}

	/**
	 * Managers, subordinates and company info are parsed back from the JSON insertWorks wrote;
	 * data13 equal to 1 means active, any other value inactive.
	 */
	private Work readWork(Cursor cursor, Weight weight, String origin) {
		Work w = new Work();
		w.setPosition(cursor.getString(getCachedColumnIndex(cursor, "data2")));
		w.setCompany(cursor.getString(getCachedColumnIndex(cursor, "data1")));
		w.setStarted(cursor.getLong(getCachedColumnIndex(cursor, "data3")));
		w.setFinished(cursor.getLong(getCachedColumnIndex(cursor, "data4")));
		w.setManagers((List<Employee>) gson.fromJson(cursor.getString(getCachedColumnIndex(cursor,
				"data5")), employeeListType));
		w.setSubordinates((List<Employee>) gson.fromJson(cursor.getString(getCachedColumnIndex(cursor,
				"data6")), employeeListType));
		w.setDivision(cursor.getString(getCachedColumnIndex(cursor, "data7")));
		w.setDepartment(cursor.getString(getCachedColumnIndex(cursor, "data8")));
		w.setAlias(cursor.getString(getCachedColumnIndex(cursor, "data9")));
		w.setCompanyInfo(gson.fromJson(
				cursor.getString(getCachedColumnIndex(cursor, "data12")),
				CompanyInfo.class));
		w.setOriginFieldId(cursor.getString(getCachedColumnIndex(cursor,
				"data10")));
		w.setOriginFieldUrl(cursor.getString(getCachedColumnIndex(cursor,
				"data11")));
		w.setActive(cursor.getInt(getCachedColumnIndex(cursor, "data13")) == 1);
		w.setWeight(weight.getWork());
		w.setSource(origin);
		return w;
	}

	/**
	 * Latitude and longitude are read as floats; the type is parsed from the string
	 * insertAddresses stored in data10.
	 */
	private Address readAddress(Cursor cursor, String origin) {
		Address a = new Address();
		a.setAddress1(cursor.getString(getCachedColumnIndex(cursor, "data2")));
		a.setAddress2(cursor.getString(getCachedColumnIndex(cursor, "data3")));
		a.setState(cursor.getString(getCachedColumnIndex(cursor, "data5")));
		a.setCountry(cursor.getString(getCachedColumnIndex(cursor, "data7")));
		a.setCity(cursor.getString(getCachedColumnIndex(cursor, "data4")));
		a.setZip(cursor.getString(getCachedColumnIndex(cursor, "data6")));
		a.setLatitude(cursor.getFloat(getCachedColumnIndex(cursor, "data8")));
		a.setLongitude(cursor.getFloat(getCachedColumnIndex(cursor, "data9")));
		a.setType(FuzeDataType.convertAddressTypeFromString(cursor.getString(getCachedColumnIndex(
				cursor, "data10"))));
		a.setSource(origin);
		return a;
	}

	/**
	 * Industries, specialties and email domains are JSON string arrays parsed with the shared
	 * stringArrayType; tickers use their own array type token.
	 */
	private BusinessInfo readBusinessInfo(Cursor cursor) {
		BusinessInfo bi = new BusinessInfo();
		bi.setPeopleCount(cursor.getString(getCachedColumnIndex(cursor, "data2")));
		bi.setIndustries((String[]) gson.fromJson(cursor.getString(getCachedColumnIndex(cursor,
				"data3")), stringArrayType));
		bi.setSpecialties((String[]) gson.fromJson(cursor.getString(getCachedColumnIndex(cursor,
				"data4")), stringArrayType));
		bi.setEmailDomains((String[]) gson.fromJson(cursor.getString(getCachedColumnIndex(cursor,
				"data7")), stringArrayType));
		bi.setInstitutionType(FuzeDataType.convertInstitutionTypeFromString(cursor
				.getString(getCachedColumnIndex(cursor, "data1"))));

		Type tickersType = new TypeToken<Ticker[]>() {
		}.getType();
		bi.setTickers(
				(Ticker[]) gson.fromJson(
						cursor.getString(getCachedColumnIndex(cursor, "data5")),
						tickersType));
		return bi;
	}

	/**
	 * Returns the instance created lazily by InstanceHolder the first time it is touched.
	 */
	public static synchronized ContactOperationsManager getInstance() {
		return InstanceHolder.INSTANCE;
	}

	// ================================================================================
	// Private API
	// ================================================================================

	private void queueContactOperations(ArrayList<ContentProviderOperation> batch,
			RawContact rc, int op) {

		// For a raw contact that already has a positive id, its data rows, name lookup rows and
		// lookup rows are deleted first, so the inserts queued after them replace its data instead
		// of adding to it; op is the batch index of the raw contact operation that inserts without
		// an id use as back reference.
		if (rc.getId() > 0) {
			batch.add(ContentProviderOperation.newDelete(FuzeContract.Datas.CONTENT_URI)
					.withSelection("data_rawcontact_id =? ",
							new String[] { String.valueOf(rc.getId()) })
					.withYieldAllowed(true).build());

			Builder builder = ContentProviderOperation
					.newDelete(FuzeContract.NamesLookup.CONTENT_URI);
			builder.withSelection("name_lookup_raw_contact_id =? ",
					new String[] { String.valueOf(rc.getId()) });
			builder.withYieldAllowed(true);
			batch.add(builder.build());

			builder = ContentProviderOperation.newDelete(FuzeContract.Lookup.CONTENT_URI);
			builder.withSelection("rawcontact_id =? ",
					new String[] { String.valueOf(rc.getId()) });
			builder.withYieldAllowed(true);
			batch.add(builder.build());
		}

		// A deleted contact keeps only the deletes above and gets no new data rows.
		if (rc.isDeleted()) {
			return;
		}

		// Each kind of data is queued only when its list or object is non-null; the order of these
		// calls fixes the order of the rows in the batch.
		if (rc.getName() != null) {
			insertName(batch, rc, op);
		}

		if (rc.getEmails() != null) {
			insertEmails(batch, rc, op);
		}

		if (rc.getPhones() != null) {
			insertPhones(batch, rc, op);
		}

		if (rc.getPictures() != null) {
			insertPictures(batch, rc, op);
		}

		if (rc.getWorks() != null) {
			insertWorks(batch, rc, op);
		}

		if (rc.getAddresses() != null) {
			insertAddresses(batch, rc, op);
		}

		if (rc.getRatings() != null) {
			insertRatings(batch, rc, op);
		}

		if (rc.getOpportunities() != null) {
			insertOpportunities(batch, rc, op);
		}

		if (rc.getNotes() != null) {
			insertNotes(batch, rc, op);
		}

		if (rc.getUrls() != null) {
			insertUrls(batch, rc, op);
		}

		if (rc.getBusinessInfo() != null) {
			insertBusinessInfo(batch, rc, op);
		}

		if (rc.getGroups() != null) {
			insertGroups(batch, rc, op);
		}

		if (rc.getChats() != null) {
			insertChats(batch, rc, op);
		}
	}

	/**
	 * Each insert helper below writes the raw contact id directly when it is positive, and
	 * otherwise back-references the id produced by the operation at batch index op, the raw
	 * contact row queued by addOrUpdateContact.
	 */
	private void insertEmails(ArrayList<ContentProviderOperation> batch, RawContact rc,
			int op) {
		for (Email email : rc.getEmails()) {
			Builder builder = ContentProviderOperation
					.newInsert(FuzeContract.Datas.CONTENT_URI);
			if (rc.getId() > 0) {
				builder.withValue("data_rawcontact_id", rc.getId());
			} else {
				builder.withValueBackReference("data_rawcontact_id", op);
			}

			builder.withValue("data_type_id", "email");
			builder.withYieldAllowed(true);
			// Only a non-empty address that ParserUtils.isValidEmail accepts is added; for any
			// other address the builder is dropped and no row is queued.
			if (!TextUtils.isEmpty(email.getAddress())
					&& ParserUtils.isValidEmail(email.getAddress())) {
				builder.withValue("data1", email.getAddress());
				builder.withValue("data2", String.valueOf(email.getType()));
				batch.add(builder.build());
			}
		}
	}

	/**
	 * Groups with an empty name are skipped; data1 holds the name and data2 the origin group id,
	 * the layout readGroup reads back.
	 */
	private void insertGroups(ArrayList<ContentProviderOperation> batch, RawContact rc, int op) {
		for (Group group : rc.getGroups()) {
			if (TextUtils.isEmpty(group.getName())) {
				continue;
			}
			Builder builder = ContentProviderOperation
					.newInsert(FuzeContract.Datas.CONTENT_URI);
			if (rc.getId() > 0) {
				builder.withValue("data_rawcontact_id", rc.getId());
			} else {
				builder.withValueBackReference("data_rawcontact_id", op);
			}
			builder.withValue("data_type_id", "group");
			builder.withYieldAllowed(true);
			builder.withValue("data1", group.getName());
			builder.withValue("data2", group.getOriginGroupId());
			batch.add(builder.build());
		}
	}

	private void insertName(ArrayList<ContentProviderOperation> batch, RawContact rc, int op) {
		// The batch size before adding is the index the name data row will take; example: with 4
		// operations queued, the name row lands at index 4 and the lookup row back-references 4 to
		// get its data id.
		int idx = batch.size();

		Name name = rc.getName();

		Builder builder = ContentProviderOperation.newInsert(FuzeContract.Datas.CONTENT_URI);
		if (rc.getId() > 0) {
			builder.withValue("data_rawcontact_id", rc.getId());
		} else {
			builder.withValueBackReference("data_rawcontact_id", op);
		}
		builder.withValue("data_type_id", "name");
		builder.withYieldAllowed(true);
		// Name parts are trimmed and empty ones stored as null; prefix and suffix are stored as
		// given.
		builder.withValue("data1",
				(!TextUtils.isEmpty(name.getFullName()) ? name.getFullName().trim() : null));
		builder.withValue("data2",
				(!TextUtils.isEmpty(name.getFirstName()) ? name.getFirstName().trim() : null));
		builder.withValue("data4",
				(!TextUtils.isEmpty(name.getLastName()) ? name.getLastName().trim() : null));
		builder.withValue("data3",
				(!TextUtils.isEmpty(name.getMiddleName()) ? name.getMiddleName().trim()
						: null));
		builder.withValue("data10", name.getSuffix());
		builder.withValue("data9", name.getPrefix());
		batch.add(builder.build());

		builder = ContentProviderOperation.newInsert(FuzeContract.NamesLookup.CONTENT_URI);
		if (rc.getId() > 0) {
			builder.withValue("name_lookup_raw_contact_id", rc.getId());
		} else {
			builder.withValueBackReference("name_lookup_raw_contact_id", op);
		}
		builder.withValueBackReference("name_lookup_data_id", idx);
		// The normalized columns hold accent-stripped forms of the full and alternative names, and
		// the keypad columns their digit forms built from the keypad digits given to init.
		builder.withValue("normalized_fullname",
				KeypadConverterHelper.getInstance().stripAccents(name.getFullName()));

		builder.withValue("normalized_alt_fullname",
				KeypadConverterHelper.getInstance()
						.stripAccents(name.getFullAlternativeName()));

		builder.withValue(
				"keypad_fullname",
				KeypadConverterHelper.getInstance().convertToKeypadNumber(context,
						keypadNumbers, name.getFullName()));

		builder.withValue(
				"keypad_alt_fullname",
				(KeypadConverterHelper.getInstance().convertToKeypadNumber(context,
						keypadNumbers, name.getFullAlternativeName())));
		builder.withYieldAllowed(true);

		// The name data row is always queued, but the lookup row only when a full name exists, so
		// nameless contacts get no name lookup entry.
		if (!TextUtils.isEmpty(name.getFullName())) {
			batch.add(builder.build());
		}
	}

	/**
	 * Every note is written with no filtering, using the same columns readNote reads.
	 */
	private void insertNotes(ArrayList<ContentProviderOperation> batch, RawContact rc, int op) {
		for (Note note : rc.getNotes()) {
			Builder builder = ContentProviderOperation
					.newInsert(FuzeContract.Datas.CONTENT_URI);
			if (rc.getId() > 0) {
				builder.withValue("data_rawcontact_id", rc.getId());
			} else {
				builder.withValueBackReference("data_rawcontact_id", op);
			}

			builder.withValue("data_type_id", "note");
			builder.withYieldAllowed(true);

			builder.withValue("data10", note.getOriginFieldId());
			builder.withValue("data9", note.getOriginFieldUrl());
			builder.withValue("data2", note.getTitle());
			builder.withValue("data3", note.getBody());
			builder.withValue("data4", note.getCreationDate());
			batch.add(builder.build());
		}
	}

	/**
	 * Every opportunity is written unfiltered; data3 and data8 hold close and creation dates,
	 * data6 the amount and data4 the probability.
	 */
	private void insertOpportunities(ArrayList<ContentProviderOperation> batch, RawContact rc,
			int op) {
		for (Opportunity opportunity : rc.getOpportunities()) {
			Builder builder = ContentProviderOperation
					.newInsert(FuzeContract.Datas.CONTENT_URI);
			if (rc.getId() > 0) {
				builder.withValue("data_rawcontact_id", rc.getId());
			} else {
				builder.withValueBackReference("data_rawcontact_id", op);
			}

			builder.withValue("data_type_id", "opportunity");
			builder.withYieldAllowed(true);
			builder.withValue("data2", opportunity.getName());
			builder.withValue("data3", opportunity.getCloseDate());
			builder.withValue("data6", opportunity.getAmount());
			builder.withValue("data7", opportunity.getCurrency());
			builder.withValue("data5", opportunity.getStage());
			builder.withValue("data4", opportunity.getProbability());
			builder.withValue("data8", opportunity.getCreationDate());
			builder.withValue("data10", opportunity.getOriginFieldId());
			builder.withValue("data9", opportunity.getOriginFieldUrl());
			batch.add(builder.build());
		}
	}

	/**
	 * Each phone with a non-empty original number adds two operations: its data row and a "phone"
	 * lookup row back-referencing that data row through idx.
	 */
	private void insertPhones(ArrayList<ContentProviderOperation> batch, RawContact rc,
			int op) {
		for (Phone phone : rc.getPhones()) {
			if (TextUtils.isEmpty(phone.getOriginal())) {
				// dont save phone numbers with no original
				continue;
			}
			int idx = batch.size();

			Builder builder = ContentProviderOperation
					.newInsert(FuzeContract.Datas.CONTENT_URI);
			if (rc.getId() > 0) {
				builder.withValue("data_rawcontact_id", rc.getId());
			} else {
				builder.withValueBackReference("data_rawcontact_id", op);
			}

			builder.withValue("data_type_id", "phone");
			builder.withYieldAllowed(true);
			// Pin time is only set when positive, leaving the column unset for unpinned phones.
			if (phone.getPinTime() > 0) {
				builder.withValue("data_pintime", phone.getPinTime());
			}
			builder.withValue("data2", phone.getOriginal());
			builder.withValue("data4", phone.getCountryCode());
			builder.withValue("data1", phone.getNormalized());
			builder.withValue("data5", String.valueOf(phone.getType()));
			builder.withValue("data6", phone.getExtension());
			batch.add(builder.build());

			// The lookup keys are built from this normalized form of the original text, not from
			// the long stored in data1.
			String normalizedPNumber = PhoneUtils.normalizeNumber(phone.getOriginal());

			builder = ContentProviderOperation.newInsert(FuzeContract.Lookup.CONTENT_URI);

			if (rc.getId() > 0) {
				builder.withValue("rawcontact_id", rc.getId());
			} else {
				builder.withValueBackReference("rawcontact_id", op);
			}
			builder.withValueBackReference("data_id", idx);

			builder.withValue("lookup_type", "phone");
			builder.withValue("lookup_key_2", normalizedPNumber);
			// lookup_key_1 holds the caller-ID min-match key of the normalized number;
			// lookup_key_3 holds the extension's min-match key, or an empty string when there is
			// no extension.
			builder.withValue("lookup_key_1",
					PhoneNumberUtils.toCallerIDMinMatch(normalizedPNumber));
			builder.withValue(
					"lookup_key_3",
					(!TextUtils.isEmpty(phone.getExtension()) ? PhoneNumberUtils
							.toCallerIDMinMatch(phone.getExtension()) : ""));
			builder.withYieldAllowed(true);
			batch.add(builder.build());
		}
	}

	/**
	 * Every picture is written unfiltered, with pin time set only when positive; data2 and data3
	 * hold the small and large URLs readPicture reads back.
	 */
	private void insertPictures(ArrayList<ContentProviderOperation> batch, RawContact rc,
			int op) {
		for (Picture picture : rc.getPictures()) {
			Builder builder = ContentProviderOperation
					.newInsert(FuzeContract.Datas.CONTENT_URI);
			if (rc.getId() > 0) {
				builder.withValue("data_rawcontact_id", rc.getId());
			} else {
				builder.withValueBackReference("data_rawcontact_id", op);
			}

			builder.withValue("data_type_id", "picture");
			builder.withYieldAllowed(true);
			if (picture.getPinTime() > 0) {
				builder.withValue("data_pintime", picture.getPinTime());
			}
			builder.withValue("data2", picture.getSmallUrl());
			builder.withValue("data3", picture.getLargeUrl());
			builder.withValue("data4", picture.getRetrieved());
			batch.add(builder.build());
		}
	}

	/**
	 * The latest reviews are stored as JSON in data4 so readRating can parse them back into a
	 * Review array.
	 */
	private void insertRatings(ArrayList<ContentProviderOperation> batch, RawContact rc, int op) {
		for (Rating rating : rc.getRatings()) {
			Builder builder = ContentProviderOperation
					.newInsert(FuzeContract.Datas.CONTENT_URI);
			if (rc.getId() > 0) {
				builder.withValue("data_rawcontact_id", rc.getId());
			} else {
				builder.withValueBackReference("data_rawcontact_id", op);
			}

			builder.withValue("data_type_id", "rating");
			builder.withYieldAllowed(true);
			builder.withValue("data1", rating.getValue());
			builder.withValue("data2", rating.getRatingImgUrl());
			builder.withValue("data3", rating.getReviewCount());
			builder.withValue("data4", gson.toJson(rating.getLatestReviews()));
			batch.add(builder.build());
		}
	}

	/**
	 * Empty URLs are dropped after the builder is made, so only non-empty ones reach the batch.
	 */
	private void insertUrls(ArrayList<ContentProviderOperation> batch, RawContact rc, int op) {
		for (String url : rc.getUrls()) {
			Builder builder = ContentProviderOperation
					.newInsert(FuzeContract.Datas.CONTENT_URI);
			if (rc.getId() > 0) {
				builder.withValue("data_rawcontact_id", rc.getId());
			} else {
				builder.withValueBackReference("data_rawcontact_id", op);
			}

			builder.withValue("data_type_id", "url");
			builder.withYieldAllowed(true);
			builder.withValue("data1", url);
			if (!TextUtils.isEmpty(url)) {
				batch.add(builder.build());
			}
		}
	}

	private void insertWorks(ArrayList<ContentProviderOperation> batch, RawContact rc, int op) {
		for (Work w : rc.getWorks()) {
			// A work entry is skipped only when both position and company are empty; one of the
			// two is enough to store it.
			if (TextUtils.isEmpty(w.getPosition()) && TextUtils.isEmpty(w.getCompany())) {
				continue;
			}
			Builder builder = ContentProviderOperation
					.newInsert(FuzeContract.Datas.CONTENT_URI);
			if (rc.getId() > 0) {
				builder.withValue("data_rawcontact_id", rc.getId());
			} else {
				builder.withValueBackReference("data_rawcontact_id", op);
			}

			builder.withValue("data_type_id", "work");
			builder.withYieldAllowed(true);
			builder.withValue("data1", w.getCompany());
			builder.withValue("data2", w.getPosition());
			builder.withValue("data3", w.getStarted());
			builder.withValue("data4", w.getFinished());
			// Managers, subordinates and company info are stored as JSON and parsed back by
			// readWork with the same types.
			builder.withValue("data5", gson.toJson(w.getManagers()));
			builder.withValue("data6", gson.toJson(w.getSubordinates()));
			builder.withValue("data8", w.getDepartment());
			builder.withValue("data7", w.getDivision());
			builder.withValue("data9", w.getAlias());
			builder.withValue("data12", gson.toJson(w.getCompanyInfo()));
			// Active is stored as 1 or 0, matching the == 1 test in readWork.
			builder.withValue("data13", (w.isActive() ? 1 : 0));
			builder.withValue("data10", w.getOriginFieldId());
			builder.withValue("data11", w.getOriginFieldUrl());
			batch.add(builder.build());
		}
	}

	/**
	 * Every address is written unfiltered; the type goes in data10 as its string form for
	 * convertAddressTypeFromString.
	 */
	private void insertAddresses(ArrayList<ContentProviderOperation> batch, RawContact rc,
			int op) {
		for (Address address : rc.getAddresses()) {
			Builder builder = ContentProviderOperation
					.newInsert(FuzeContract.Datas.CONTENT_URI);
			if (rc.getId() > 0) {
				builder.withValue("data_rawcontact_id", rc.getId());
			} else {
				builder.withValueBackReference("data_rawcontact_id", op);
			}
			builder.withValue("data_type_id", "address");
			builder.withYieldAllowed(true);
			builder.withValue("data2", address.getAddress1());
			builder.withValue("data3", address.getAddress2());
			builder.withValue("data5", address.getState());
			builder.withValue("data7", address.getCountry());
			builder.withValue("data4", address.getCity());
			builder.withValue("data6", address.getZip());
			builder.withValue("data9", address.getLongitude());
			builder.withValue("data8", address.getLatitude());
			builder.withValue("data10", String.valueOf(address.getType()));
			batch.add(builder.build());
		}
	}

	/**
	 * Writes one businessInfo row per contact; a null institution type is stored as other so data1
	 * always has a value.
	 */
	private void insertBusinessInfo(ArrayList<ContentProviderOperation> batch,
			RawContact rc, int op) {
		final BusinessInfo bi = rc.getBusinessInfo();
		Builder builder = ContentProviderOperation.newInsert(FuzeContract.Datas.CONTENT_URI);
		if (rc.getId() > 0) {
			builder.withValue("data_rawcontact_id", rc.getId());
		} else {
			builder.withValueBackReference("data_rawcontact_id", op);
		}
		builder.withValue("data_type_id", "businessInfo");
		builder.withYieldAllowed(true);
		builder.withValue("data7", gson.toJson(bi.getEmailDomains()));
		builder.withValue("data2", bi.getPeopleCount());
		builder.withValue("data3", gson.toJson(bi.getIndustries()));
		// String.valueOf gives the enum's name, which readBusinessInfo passes to
		// convertInstitutionTypeFromString.
		builder.withValue(
				"data1",
				String.valueOf(bi.getInstitutionType() == null ? InstitutionType.other : bi
						.getInstitutionType()));
		builder.withValue("data5", gson.toJson(bi.getTickers()));
		builder.withValue("data4", gson.toJson(bi.getSpecialties()));
		builder.withValue("data6", gson.toJson(bi.getOpeningTimes()));
		batch.add(builder.build());
	}

	private void insertChats(ArrayList<ContentProviderOperation> batch, RawContact rc, int op) {
		// Filled from extractOriginId only when the contact has chats, and then reused for every
		// "ngchat" chat below.
		String nuanceChatId = null;
		if (rc.getChats().size() > 0) {
			nuanceChatId = extractOriginId(rc);
		}

		for (Chat chat : rc.getChats()) {
			// Chats with no origin IM id, or whose origin name is "tpnXmpp", get neither a data
			// row nor a lookup row.
			if (TextUtils.isEmpty(chat.getOriginImId())
					|| "tpnXmpp".equals(chat.getOriginName())) {
				continue;
			}

			// Recorded before the chat data row is added so the "jid" lookup row can
			// back-reference its id.
			int idx = batch.size();

			Builder builder = ContentProviderOperation
					.newInsert(FuzeContract.Datas.CONTENT_URI);
			if (rc.getId() > 0) {
				builder.withValue("data_rawcontact_id", rc.getId());
			} else {
				builder.withValueBackReference("data_rawcontact_id", op);
			}
			builder.withValue("data_type_id", "chat");
			builder.withValue("data3", chat.getOriginImId());
			builder.withValue("data2", chat.getOriginName());
			// The extracted id goes into data4 and lookup_key_3 only for "ngchat" chats and only
			// when extraction gave a non-empty value.
			if (!TextUtils.isEmpty(nuanceChatId)
					&& "ngchat".equals(chat.getOriginName())) {
				builder.withValue("data4", nuanceChatId);
			}
			builder.withYieldAllowed(true);
			batch.add(builder.build());

			builder = ContentProviderOperation.newInsert(FuzeContract.Lookup.CONTENT_URI);

			if (rc.getId() > 0) {
				builder.withValue("rawcontact_id", rc.getId());
			} else {
				builder.withValueBackReference("rawcontact_id", op);
			}
			builder.withValueBackReference("data_id", idx);

			builder.withValue("lookup_type", "jid");
			builder.withValue("lookup_key_1", chat.getOriginImId());
			builder.withValue("lookup_key_2", chat.getOriginName());

			if (!TextUtils.isEmpty(nuanceChatId)
					&& "ngchat".equals(chat.getOriginName())) {
				builder.withValue("lookup_key_3", nuanceChatId);
			}
			builder.withYieldAllowed(true);
			batch.add(builder.build());
		}
	}

	/**
	 * True when the incoming revision is higher, or its sync status is below SYNCED; example:
	 * cached revision 3 and incoming revision 4 needs an update even when fully synced.
	 */
	private boolean needsUpdate(RawContact current, RawContact newRawContact) {
		return (newRawContact.getRevision() > current.getRevision())
				|| (newRawContact.getSyncStatus() < FuzeContract.SyncStatus.SYNCED);
	}

	/**
	 * Deletes the group's header row only when the contact is deleted and has a positive group id.
	 */
	private void queueGroupDelete(RawContact contact, ArrayList<ContentProviderOperation> ops) {
		if (contact.isDeleted() && contact.getGroupId() > 0) {
			Builder builder = ContentProviderOperation
					.newDelete(FuzeContract.Contacts.CONTENT_URI);
			builder.withSelection("_id =? ",
					new String[] { String.valueOf(contact.getGroupId()) });
			builder.withYieldAllowed(true);
			ops.add(builder.build());
		}
	}

	/**
	 * Returns the part after the first colon of the origin item id, only for origin names "tpn"
	 * (any case) or "forge" (exact case), and null otherwise.
	 */
	private String extractOriginId(RawContact rawContact) {
		String originId = null;
		if (!TextUtils.isEmpty(rawContact.getOriginItemId())
				&& ("tpn".equalsIgnoreCase(rawContact
						.getOriginName()) || "forge"
						.equals(rawContact.getOriginName()))
				&& rawContact.getOriginItemId().indexOf(':') > 0) {
			// The limit of 2 keeps later colons in the result; example: "u:42:x" gives "42:x"; the
			// indexOf check above already rules out a colon in first position.
			String[] split = rawContact.getOriginItemId().split(":", 2);
			if (split.length >= 2) {
				originId = split[1];
			}
		}
		return originId;
	}

	private int getCachedColumnIndex(Cursor cursor, String column) {
		// resolve each column index once and reuse it, keyed by the column name's hash
		if (columnIndexCache.indexOfKey(column.hashCode()) < 0) {
			// getColumnIndex yields -1 for a missing column, and that -1 is cached like any other
			// index.
			int index = cursor.getColumnIndex(column);
			columnIndexCache.put(column.hashCode(), index);
		}
		return columnIndexCache.get(column.hashCode());
	}

	/**
	 * Only name, phones and pictures are compared; changes confined to other fields do not count
	 * here.
	 */
	private boolean hasChangedFields(RawContact aux, RawContact rc) {
		return !ObjectUtils.equals(aux.getName(), rc.getName())
				|| !ObjectUtils.equals(aux.getPhones(), rc.getPhones())
				|| !ObjectUtils.equals(aux.getPictures(), rc.getPictures());
	}

	/**
	 * Picks the contact's own weight, else the weight of the external source for its origin name,
	 * else the "default" source's weight, and writes it onto the name, every picture and every
	 * phone; the same object is changed and returned.
	 */
	private RawContact applyWeights(RawContact rc) {

		Weight w = rc.getWeight();
		ExternalSource es = externalSourcesCache.getExternalSources().get(rc.getOriginName());
		if (es == null) {
			es = externalSourcesCache.getExternalSources().get("default");
		}

		if (w == null) {
			w = es.getWeight();
		}

		if (rc.getName() != null) {
			rc.getName().setWeight(w.getName());
		}

		if (rc.getPictures() != null) {
			for (int i = 0; i < rc.getPictures().size(); ++i) {
				Picture p = rc.getPictures().get(i);
				p.setWeight(w.getPicture());
			}
		}

		if (rc.getPhones() != null) {
			for (int i = 0; i < rc.getPhones().size(); ++i) {
				Phone p = rc.getPhones().get(i);
				p.setWeight(w.getPhone());
			}
		}

		return rc;
	}

	/**
	 * Queues the operations that insert, update or mark deleted one raw contact and its data, and
	 * returns the group ids whose headers generateHeaders must rebuild; an empty list means
	 * nothing was queued.
	 */
	public List<Long> addOrUpdateContact(ArrayList<ContentProviderOperation> batch,
			RawContact contact) throws ExecutionException, InterruptedException {
		List<Long> contactGroups = new ArrayList<>();
		RawContact aux = null;

		// An existing cached contact is matched by origin first, then by item id.
		if (fetchContactsCached().containsRawContactByOrigin(contact)) {
			aux = cache.getRawContactByOrigin(contact);
		} else if (fetchContactsCached().containsRawContactByItemId(contact)) {
			aux = cache.getRawContactByItemId(contact);
		}

		// The raw contact operation queued below lands at this index; example: with 10 operations
		// already queued it is at index 10, and data inserts without an id back-reference 10.
		int index = batch.size();

		ContentValues values = new ContentValues();
		values.put("sync_status", contact.getSyncStatus());
		values.put("rawcontact_contact_id", contact.getGroupId());
		values.put("rawcontact_item_id", contact.getItemId());
		values.put("rawcontact_created", contact.getCreated());
		values.put("rawcontact_modified", contact.getModified());
		values.put("rawcontact_revision", contact.getRevision());
		values.put("rawcontact_local_id", contact.getLocalId());
		// Deleted state is packed into one column: 2 for cached, 1 for deleted, 0 otherwise;
		// readRawContactFromDatabase decodes it the same way.
		values.put("rawcontact_deleted", (contact.isCached() ? 2
				: (contact.isDeleted() ? 1 : 0)));
		values.put("rawcontact_guest", (contact.isGuest() ? 1 : 0));
		values.put("rawcontact_origin_version", contact.getOriginVersion());
		values.put("rawcontact_origin_item_id", contact.getOriginItemId());
		values.put("rawcontact_origin_account", contact.getOriginAccount());
		values.put("rawcontact_origin_name", contact.getOriginName());
		values.put("rawcontact_origin_item_url", contact.getOriginItemUrl());
		values.put("rawcontact_confidence", contact.getConfidence());
		values.put("rawcontact_muted", (contact.isMuted() ? 1 : 0));
		values.put("rawcontact_type", contact.getContactType());

		// applyWeights changes contact in place, so rc and contact are the same object.
		RawContact rc = applyWeights(contact);

		// Deleted contact already known: its row is updated, queueContactOperations deletes its
		// data and returns at the deleted check, and its group header is deleted.
		if ((aux != null) && rc.isDeleted()) {
			rc.setId(aux.getId());
			batch.add(ContentProviderOperation.newUpdate(FuzeContract.RawContacts.CONTENT_URI)
					.withSelection("_id =? ", new String[] { String.valueOf(aux.getId()) })
					.withValues(values).withYieldAllowed(true).build());
			queueContactOperations(batch, rc, index);
			if (rc.isDeleted()) {
				aux.setDeleted(true);
				queueGroupDelete(aux, batch);
			}
			contactGroups.add(aux.getGroupId());
		} else if (aux != null) {

			// An existing contact that is neither newer nor changed in name, phones or pictures
			// gets no operations at all.
			if (!needsUpdate(aux, rc) && !hasChangedFields(aux, rc)) {
				return contactGroups;
			}

			Uri baseUri = FuzeContract.RawContacts.CONTENT_URI;
			Builder builder = ContentProviderOperation.newUpdate(baseUri);

			StringBuilder selection = new StringBuilder();
			List<String> selectionArgs = new ArrayList<>();
			// With a known id the row is matched by id; otherwise by origin name and origin item
			// id, plus origin account when one is set.
			if (aux.getId() != 0) {
				selection.append("_id").append(" =? ");
				selectionArgs.add(String.valueOf(aux.getId()));
			} else {
				selection.append("( rawcontact_origin_name =? AND rawcontact_origin_item_id =?)");
				selectionArgs.add(rc.getOriginName());
				selectionArgs.add(rc.getOriginItemId());
				if (!TextUtils.isEmpty(rc.getOriginAccount())) {
					selection.append(" AND rawcontact_origin_account=?");
					selectionArgs.add(rc.getOriginAccount());
				}
			}

			builder.withSelection(selection.toString(),
					selectionArgs.toArray(new String[selectionArgs.size()]));
			builder.withValues(values);
			batch.add(builder.build());
			// Without a cached id, the provider is queried with the same selection before the
			// batch runs, so an existing row's id can be used directly; if nothing matches, the id
			// stays 0 and data rows back-reference the update at index.
			if (aux.getId() == 0) {
				Cursor tCursor = context.getContentResolver().query(baseUri,
						new String[] { "_id" }, selection.toString(),
						selectionArgs.toArray(new String[selectionArgs.size()]), null);

				try {
					if (tCursor != null && tCursor.getCount() > 0 && tCursor.moveToFirst()) {
						aux.setId(tCursor.getLong(0));
					}
				} finally {
					if (tCursor != null) {
						tCursor.close();
					}
				}
			}
			rc.setId(aux.getId());

			queueContactOperations(batch, rc, index);
			if (rc.isDeleted()) {
				aux.setDeleted(true);
				queueGroupDelete(aux, batch);
			}

			cache.addRawContact(rc);
			// Both the new and the cached group ids are returned so that, if the contact moved
			// groups, both headers are rebuilt.
			contactGroups.add(rc.getGroupId());
			contactGroups.add(aux.getGroupId());
		} else {
			// The sync1 to sync4 columns are only written on insert; updates leave them as stored.
			values.put("sync1", rc.getSync1());
			values.put("sync2", rc.getSync2());
			values.put("sync3", rc.getSync3());
			values.put("sync4", rc.getSync4());
			Builder builder = ContentProviderOperation.newInsert(FuzeContract.RawContacts.CONTENT_URI);
			builder.withValues(values);
			batch.add(builder.build());

			queueContactOperations(batch, rc, index);

			cache.addRawContact(rc);
			contactGroups.add(rc.getGroupId());
		}
		return contactGroups;
	}

	/**
	 * Reloads the external sources and then blocks until the load task submitted by init has
	 * finished, rethrowing its failure as ExecutionException.
	 */
	public synchronized ContactRelationsCached fetchContactsCached() throws ExecutionException,
			InterruptedException {
		externalSourcesCache = ExternalSourcesManager.getInstance().fetchExternalSourcesCached();
		return cacheFuture.get();
	}

	/**
	 * For each group id, queues a delete of the header row when no cached raw contact belongs to
	 * the group, and otherwise an insert of a header row with _id set to the group id, built from
	 * all of the group's raw contacts.
	 */
	public void generateHeaders(ArrayList<ContentProviderOperation> batch,
			List<Long> contactGroups) throws ExecutionException, InterruptedException {
		for (Long groupId : contactGroups) {

			List<RawContact> rcs = fetchContactsCached().getRawContactsByGroup(groupId);
			if (rcs.isEmpty()) {
				Builder builder = ContentProviderOperation
						.newDelete(FuzeContract.Contacts.CONTENT_URI);
				builder.withSelection("_id =? ",
						new String[] { String.valueOf(groupId) });
				builder.withYieldAllowed(true);
				batch.add(builder.build());
			} else {
				// The TreeSets keep Name, Phone and Picture in their natural order and drop
				// entries that compare equal; the header uses the first element of each.
				TreeSet<Name> names = new TreeSet<>();
				TreeSet<Phone> phones = new TreeSet<>();
				TreeSet<Picture> pictures = new TreeSet<>();
				ArrayList<HybridChat> chats = new ArrayList<>();
				TreeSet<String> sources = new TreeSet<>();
				TreeSet<String> categories = new TreeSet<>();
				boolean deleted = false;
				boolean cached = true;
				String city = null;
				String company = null;
				String type = null;
				boolean guest = false;

				for (RawContact rc : rcs) {
					// Weights are applied before the entries are added to the sorted sets.
					rc = applyWeights(rc);
					if (rc.getName() != null) {
						names.add(rc.getName());
					}
					if (rc.getPhones() != null) {
						phones.addAll(rc.getPhones());
					}
					if (rc.getPictures() != null) {
						pictures.addAll(rc.getPictures());
					}
					if ((rc.getChats() != null) && (rc.getChats().size() > 0)) {
						chats.add(new HybridChat(rc.getChats()));
					}
					if (rc.getGroups() != null) {
						for (Group g : rc.getGroups()) {
							if (!TextUtils.isEmpty(g.getName())) {
								categories.add(g.getName());
							}
						}
					}
					// cached stays true only when every raw contact in the group is cached, while
					// deleted and guest become true when any one of them is.
					if (!rc.isCached()) {
						cached = false;
					}
					if (rc.isDeleted()) {
						deleted = true;
					}
					if (rc.isGuest()) {
						guest = true;
					}
					sources.add(rc.getOriginName());
					if ((rc.getWorks() != null) && !rc.getWorks().isEmpty()) {
						// Company, city and type are overwritten per raw contact, so the last raw
						// contact that has them wins; city is the first non-empty one within that
						// contact's addresses.
						company = rc.getWorks().get(0).getCompany();
					}
					if (rc.getAddresses() != null) {
						for (Address a : rc.getAddresses()) {
							if (!TextUtils.isEmpty(a.getCity())) {
								city = a.getCity();
								break;
							}
						}
					}
					type = rc.getContactType();
				}

				// A group with any deleted raw contact gets no header insert here, and no delete
				// either.
				if (deleted) {
					continue;
				}

				Builder builder = ContentProviderOperation
						.newInsert(FuzeContract.Contacts.CONTENT_URI);
				builder.withValue("_id", groupId);
				Iterator<Name> nIt = names.iterator();
				if (nIt.hasNext()) {
					Name n = nIt.next();
					builder.withValue("contact_displayname", n.getFullName());
					builder.withValue("contact_displayname_alternative",
							n.getFullAlternativeName());
				} else {
					builder.withValue("contact_displayname", null);
					builder.withValue("contact_displayname_alternative", null);
				}

				boolean hasPhone = false;
				Iterator<Phone> pIt = phones.iterator();
				if (pIt.hasNext()) {
					Phone p = pIt.next();
					builder.withValue("contact_phone", p.getOriginal());
					builder.withValue("contact_phone_formatted",
							PhoneUtils.formatPhoneNumber(p.getOriginal()));
					// contact_has_phone holds the number of distinct phones; example: two raw
					// contacts with phones that compare equal give 1.
					builder.withValue("contact_has_phone", phones.size());
					hasPhone = true;
				} else {
					builder.withValue("contact_phone", null);
					builder.withValue("contact_has_phone", 0);
					builder.withValue("contact_phone_formatted", null);

				}

				Iterator<Picture> picIt = pictures.iterator();
				if (picIt.hasNext()) {
					Picture p = picIt.next();
					builder.withValue("contact_picture", p.getLargeUrl());
				} else {
					builder.withValue("contact_picture", null);
				}

				builder.withValue("contact_city", city);

				if (chats.size() > 0) {
					builder.withValue("contact_messaging_ng_account",
							chats.get(0).getChatAccountID());
					// A group with chats but no phones still gets contact_has_phone set to 1.
					if (!hasPhone) {
						builder.withValue("contact_has_phone", 1);
					}
					builder.withValue("contact_messaging_account", null);

				} else {
					builder.withValue("contact_messaging_account", null);
					builder.withValue("contact_messaging_ng_account", null);
				}

				// Stores 2 when every raw contact is cached; otherwise deleted, which is always
				// false here since groups with a deleted member were skipped above.
				builder.withValue("contact_deleted",
						(cached ? (Object) 2 : deleted));

				// The guest column is only set when some raw contact is a guest.
				if (guest) {
					builder.withValue("contact_guest", 1);
				}

				builder.withValue("contact_type", type);
				builder.withValue("contact_company", company);
				// Categories are written as a JSON array of the sorted, distinct group names, and
				// sources as a JSON string array of the distinct origin names.
				builder.withValue("contact_group", gson.toJson(categories));
				builder.withValue("contact_sources",
						gson.toJson(sources.toArray(new String[sources.size()])));
				builder.withYieldAllowed(true);
				batch.add(builder.build());
			}
		}
	}

	/**
	 * Must run before fetchContactsCached; each call queues another load and replaces the Future,
	 * and that load returns the existing cache when one is already loaded.
	 */
	public void init(Context context, int[] keypadNumbers) {
		this.context = context;
		this.keypadNumbers = keypadNumbers;
		cacheFuture = executor.submit(loadCacheTask);
	}

	public boolean isCacheReady() {
		return (cache != null);
	}

	/**
	 * Adds the data in the cursor's current row to rawContact according to its data_type_id; name
	 * and businessInfo replace the previous value, every other type appends to a list created on
	 * first use, and an empty or unknown type leaves the contact unchanged.
	 */
	public RawContact readDataFromDatabase(Cursor cursor, RawContact rawContact) {
		String type = cursor.getString(getCachedColumnIndex(cursor, "data_type_id"));
		if (!TextUtils.isEmpty(type)) {
			switch (type) {
			case "work":
				Work w = readWork(cursor, rawContact.getWeight(),
						rawContact.getOriginName());
				List<Work> works = rawContact.getWorks();
				if (works == null) {
					works = new ArrayList<Work>();
				}
				works.add(w);
				rawContact.setWorks(works);
				break;
			case "name":
				Name name = readName(cursor, rawContact.getWeight());
				rawContact.setName(name);
				break;
			case "email":
				Email email = readEmail(cursor, rawContact.getOriginName());
				List<Email> emails = rawContact.getEmails();
				if (emails == null) {
					emails = new ArrayList<Email>();
				}
				emails.add(email);
				rawContact.setEmails(emails);
				break;
			case "phone":
				Phone phone = readPhone(cursor, rawContact.getOriginName(),
						rawContact.getWeight());
				List<Phone> phones = rawContact.getPhones();
				if (phones == null) {
					phones = new ArrayList<Phone>();
				}
				phones.add(phone);
				rawContact.setPhones(phones);
				break;
			case "picture":
				Picture picture = readPicture(cursor, rawContact.getWeight());
				// A picture readPicture could not build is dropped without creating the list.
				if (picture == null) {
					break;
				}
				List<Picture> pictures = rawContact.getPictures();
				if (pictures == null) {
					pictures = new ArrayList<Picture>();
				}
				pictures.add(picture);
				rawContact.setPictures(pictures);
				break;
			case "address":
				Address address = readAddress(cursor, rawContact.getOriginName());
				List<Address> addresses = rawContact.getAddresses();
				if (addresses == null) {
					addresses = new ArrayList<Address>();
				}
				addresses.add(address);
				rawContact.setAddresses(addresses);
				break;
			case "rating":
				Rating r = readRating(cursor);
				List<Rating> ratings = rawContact.getRatings();
				if (ratings == null) {
					ratings = new ArrayList<Rating>();
				}
				ratings.add(r);
				rawContact.setRatings(ratings);
				break;
			case "note":
				Note note = readNote(cursor);
				List<Note> notes = rawContact.getNotes();
				if (notes == null) {
					notes = new ArrayList<Note>();
				}
				notes.add(note);
				rawContact.setNotes(notes);
				break;
			case "opportunity":
				Opportunity opportunity = readOpportunity(cursor);
				List<Opportunity> opportunities = rawContact.getOpportunities();
				if (opportunities == null) {
					opportunities = new ArrayList<Opportunity>();
				}
				opportunities.add(opportunity);
				rawContact.setOpportunities(opportunities);
				break;
			case "url":
				String url = readUrl(cursor);
				List<String> urls = rawContact.getUrls();
				if (urls == null) {
					urls = new ArrayList<String>();
				}
				urls.add(url);
				rawContact.setUrls(urls);
				break;
			case "businessInfo":
				BusinessInfo businessInfo = readBusinessInfo(cursor);
				rawContact.setBusinessInfo(businessInfo);
				break;
			case "group":
				Group group = readGroup(cursor);
				List<Group> groups = rawContact.getGroups();
				if (groups == null) {
					groups = new ArrayList<Group>();
				}
				groups.add(group);
				rawContact.setGroups(groups);
				break;
			case "chat":
				Chat chat = readChat(cursor);
				List<Chat> chats = rawContact.getChats();
				if (chats == null) {
					chats = new ArrayList<Chat>();
				}
				chats.add(chat);
				rawContact.setChats(chats);
				break;
			}
		}
		return rawContact;
	}

	/**
	 * Builds a RawContact from the raw contact columns of the current row, using column 0 as its
	 * id, and sets its weight from the external source for its origin name, falling back to
	 * "default"; when loading is false the contact is also added to the existing cache, which must
	 * then be loaded.
	 */
	public RawContact readRawContactFromDatabase(Cursor cursor, boolean loading)
			throws ExecutionException, InterruptedException {
		RawContact rawContact = new RawContact();
		rawContact.setId(cursor.getLong(0));
		rawContact.setSyncStatus(cursor.getInt(getCachedColumnIndex(cursor, "sync_status")));
		rawContact.setGroupId(cursor
				.getLong(getCachedColumnIndex(cursor, "rawcontact_contact_id")));
		rawContact.setItemId(cursor
				.getLong(getCachedColumnIndex(cursor, "rawcontact_item_id")));
		rawContact.setCreated(cursor
				.getLong(getCachedColumnIndex(cursor, "rawcontact_created")));
		rawContact.setModified(cursor
				.getLong(getCachedColumnIndex(cursor, "rawcontact_modified")));
		rawContact.setRevision(cursor
				.getLong(getCachedColumnIndex(cursor, "rawcontact_revision")));
		// Both flags come from the same column: 1 means deleted and 2 means cached, the encoding
		// addOrUpdateContact writes.
		rawContact.setDeleted(cursor.getInt(getCachedColumnIndex(cursor, "rawcontact_deleted")) == 1);
		rawContact.setCached(cursor.getInt(getCachedColumnIndex(cursor, "rawcontact_deleted")) == 2);
		rawContact
				.setGuest(cursor.getInt(getCachedColumnIndex(cursor, "rawcontact_guest")) == 1);
		rawContact.setOriginAccount(cursor.getString(getCachedColumnIndex(cursor,
				"rawcontact_origin_account")));
		rawContact.setOriginName(cursor.getString(getCachedColumnIndex(cursor,
				"rawcontact_origin_name")));
		rawContact.setOriginItemId(cursor.getString(getCachedColumnIndex(cursor,
				"rawcontact_origin_item_id")));
		rawContact.setOriginVersion(cursor.getString(getCachedColumnIndex(cursor,
				"rawcontact_origin_version")));
		rawContact.setOriginItemUrl(cursor.getString(getCachedColumnIndex(cursor,
				"rawcontact_origin_item_url")));
		rawContact.setSync1(cursor.getString(getCachedColumnIndex(cursor, "sync1")));
		rawContact.setSync2(cursor.getString(getCachedColumnIndex(cursor, "sync2")));
		rawContact.setSync3(cursor.getString(getCachedColumnIndex(cursor, "sync3")));
		rawContact.setSync4(cursor.getString(getCachedColumnIndex(cursor, "sync4")));
		rawContact.setContactType(cursor.getString(getCachedColumnIndex(cursor,
				"rawcontact_type")));
		rawContact.setLocalId(cursor.getLong(getCachedColumnIndex(cursor,
				"rawcontact_local_id")));
		rawContact.setConfidence(cursor.getInt(getCachedColumnIndex(cursor,
				"rawcontact_confidence")));
		rawContact.setMuted(cursor.getInt(getCachedColumnIndex(cursor,
				"rawcontact_muted")) == 1);
		// Every contact read from the database gets this flag set to true.
		rawContact.setResolvedFromContactive(true);

		ExternalSource source = externalSourcesCache.getExternalSources().get(
				rawContact.getOriginName());

		if (source == null) {
			source = externalSourcesCache.getExternalSources().get("default");
		}
		rawContact.setWeight(source.getWeight());
		if (!loading) {
			cache.addRawContact(rawContact);
		}
		return rawContact;
	}

	/**
	 * Clearing the field first stops loadContactsCache from returning the old cache; the reload
	 * runs on the caller's thread, not on the executor.
	 */
	public void reset() {
		cache = null;
		cache = loadContactsCache();
	}

	/**
	 * The instance is created when getInstance first touches this class, as the Java
	 * class-initialization rules guarantee.
	 */
	private static class InstanceHolder {
		private final static ContactOperationsManager INSTANCE = new ContactOperationsManager();
	}
}
