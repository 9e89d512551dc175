/*
 * Lets the user create, edit or delete a contact and saves it to the app's contact provider.
 * onCreate reads the intent extras, and populateViews copies the passed ProfileContact, or a
 * dialed number, into three adapters (phones, emails, addresses) and the name fields. The save
 * menu item runs the validators, then either saves at once or starts a DuplicateContactsLoader;
 * its two results meet in onLoadFinished, which may open DuplicateContactActivity, whose answer
 * arrives in onActivityResult. Each save ends in saveWithGroupId, which fills the contact's ids,
 * may upload it first, and applies a provider batch on a background thread. Once the batch
 * succeeds, pendingContact is used to finish the screen with a result.
 */
package com.valrivio.fuzeapp.ui.profile.details;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentProviderOperation;
import android.content.Intent;
import android.content.Loader;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.authenticator.AccountHelper;
import com.valrivio.fuzeapp.capabilities.UserCapabilities;
import com.valrivio.fuzeapp.contacts.rolodex.ContactUploadHelper;
import com.valrivio.fuzeapp.data.bus.BusProvider;
import com.valrivio.fuzeapp.data.bus.event.ContactSyncDoneEvent;
import com.valrivio.fuzeapp.data.io.manager.ContactOperationsManager;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.provider.FuzeContract;
import com.valrivio.fuzeapp.data.util.IdGeneratorByRandom;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.data.util.NameUtils;
import com.valrivio.fuzeapp.data.util.ParserUtils;
import com.valrivio.fuzeapp.data.util.PhoneUtils;
import com.valrivio.fuzeapp.domain.model.contact.RawContact;
import com.valrivio.fuzeapp.domain.model.contact.content.Address;
import com.valrivio.fuzeapp.domain.model.contact.content.Email;
import com.valrivio.fuzeapp.domain.model.contact.content.Name;
import com.valrivio.fuzeapp.domain.model.contact.content.Phone;
import com.valrivio.fuzeapp.domain.model.contact.content.Picture;
import com.valrivio.fuzeapp.domain.model.contact.content.work.Work;
import com.valrivio.fuzeapp.domain.model.rolodex.RolodexContact;
import com.valrivio.fuzeapp.domain.type.contact.PhoneType;
import com.valrivio.fuzeapp.sync.SyncHelper;
import com.valrivio.fuzeapp.ui.base.activities.BaseActivity;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.ui.ngchat.view.EndlessLinearLayoutManager;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact;
import com.valrivio.fuzeapp.ui.widget.FuzeEditText;
import com.valrivio.fuzeapp.ui.widget.FuzeTextView;
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeMaterialDialog;
import com.valrivio.fuzeapp.ui.widget.dialog.OkCancelBaseDialog;
import com.valrivio.fuzeapp.util.ExecuteUtils;
import com.valrivio.fuzeapp.util.ImagePickerHelper;
import com.valrivio.fuzeapp.util.ObjectUtils;
import com.valrivio.fuzeapp.util.ResourceUtils;
import com.valrivio.fuzeapp.util.StringUtils;
import com.valrivio.fuzeapp.util.UiUtil;
import com.valrivio.fuzeapp.util.image.ImageLoader;
import com.valrivio.fuzeapp.util.mixpanels.MixPanelEventsHelper;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * Also acts as the image picker callback, the listener that shows or hides the add-address row,
 * and the receiver of the duplicate loader's cursors.
 */
public class ManageContactActivity extends BaseActivity implements ImagePickerHelper.ImagePickerCallback,
	AddressContactInfoAdapter.Listener, DuplicateContactsLoader.Listener
{
	public static final int REQUEST_CODE = 27;
	/**
	 * onCreate reads PROFILE_CONTACT, PHONE_NUMBER_QUERY, IS_NEW_CONTACT and SOURCE from the
	 * extras. finishWithResult writes NAME, IS_NEW_CONTACT, IS_DELETED and NUMBER to the result.
	 * DUPLICATE is read from DuplicateContactActivity's result.
	 */
	public static final String PROFILE_CONTACT = "ManageContactActivity.ProfileContact";
	public static final String PHONE_NUMBER_QUERY = "ManageContactActivity.PhoneNumberQuery";
	public static final String IS_NEW_CONTACT = "ManageContactActivity.IsEditableContact";
	public static final String DUPLICATE = "ManageContactActivity.Duplicate";
	public static final String NAME = "ManageContactActivity.Name";
	public static final String IS_DELETED = "ManageContactActivity.IsDeleted";
	public static final String NUMBER = "ManageContactActivity.Number";
	public static final String SOURCE = "ManageContactActivity.Source";
	public static final int DIALPAD_ADD_CONTACT = 54;

	private static final LogUtils logger = LogUtils.getInstance();
	private static final String logTag = LogUtils.makeLogTag("ManageContactActivity");
	@BindView(R.id.main_toolbar) Toolbar mToolbar;
	@BindView(R.id.contact_details_card) CardView mContactDetailsCardView;
	@BindView(R.id.contact_details_layout) LinearLayout mContactDetailsLayout;
	@BindView(R.id.contact_first_name_text) FuzeEditText mContactFirstName;
	@BindView(R.id.contact_last_name_text) FuzeEditText mContactLastName;
	@BindView(R.id.company_edittext) FuzeEditText mCompanyEditText;
	@BindView(R.id.title_edittext) FuzeEditText mTitleEditText;
	@BindView(R.id.add_address_layout) LinearLayout mAddAddressLayout;
	@BindView(R.id.avatar) ImageView mProfilePicture;
	@BindView(R.id.phone_list) RecyclerView mPhoneRecyclerView;
	@BindView(R.id.email_list) RecyclerView mEmailRecyclerView;
	@BindView(R.id.address_list) RecyclerView mAddressRecyclerView;
	@BindView(R.id.delete) FuzeTextView mDelete;

	/**
	 * fillContact uses it to check and parse each number against the country code in the global
	 * settings.
	 */
	PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();

	/**
	 * Comes from the IS_NEW_CONTACT extra and is false when that extra is absent.
	 * setProfileContact forces it to false. It picks the toolbar title, the menu title, the
	 * visibility of the delete button and the failure message.
	 */
	private boolean isNewContact;
	/**
	 * Null when the screen opens with no PROFILE_CONTACT extra. setProfileContact replaces it with
	 * the duplicate the user picked.
	 */
	private ProfileContact profileContact;
	private String phoneNumberQuery;
	private ImagePickerHelper imagePickerHelper;
	private ImageLoader imageLoader;
	private PhoneContactInfoAdapter phoneAdapter;
	private EmailContactInfoAdapter emailAdapter;
	private AddressContactInfoAdapter addressAdapter;
	private List<Phone> phones;
	private List<Email> emails;
	private List<Address> addresses;
	/**
	 * An empty string means no picture was picked, and fillContact then leaves the contact's
	 * pictures as they are.
	 */
	private String pictureFilePath = "";
	private DuplicateContactsLoader duplicateLoader;
	/**
	 * The two flags gate onLoadFinished, which proceeds only once both are true. Either flag may
	 * be preset to true before a lookup starts. resetSaveState and setProfileContact clear both,
	 * so the next save starts fresh.
	 */
	private boolean nameLoaded = false;
	private boolean numberLoaded = false;
	private Cursor nameCursor;
	private Cursor numberCursor;
	/**
	 * source, action and duplicateChoice are only passed to MixPanelEventsHelper.trackContact when
	 * a save starts.
	 */
	private String source;
	private String action;
	private String duplicateChoice;
	private ProgressDialog progressDialog;
	/**
	 * The contact whose save is in progress. When it is non-null, onDataRefreshed finishes the
	 * screen with it. Every failure path sets it back to null, so a later refresh does not close
	 * the screen.
	 */
	private RawContact pendingContact;
	/**
	 * Set when save is tapped. resetSaveState and showSaveError use it to turn saving back on, and
	 * it stays null until the first save tap.
	 */
	private MenuItem saveMenuItem;
	private Menu optionsMenu;

	/**
	 * Order-insensitive comparison. For example, stored phones [A,B] and adapter items [B,A]
	 * match, while [A] does not because the sizes differ. It relies on Phone equality. Duplicates
	 * cannot skew the count because validatePhones rejects them before this runs.
	 */
	private boolean hasSamePhones(RawContact currentContact)
	{
		if (currentContact == null)
		{
			return false;
		}

		if ((currentContact.getPhones() == null) || (currentContact.getPhones().size() != phoneAdapter.getItemCount()))
		{
			return false;
		}

		for (Phone phone : phoneAdapter.getItems())
		{
			if (!currentContact.getPhones().contains(phone))
			{
				return false;
			}
		}

		return true;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data)
	{
		// Loader 0 looks up matching names, loader 1 matching numbers
		switch (loader.getId())
		{
			case 0:
				nameLoaded = true;
				nameCursor = data;
				break;
			case 1:
				numberLoaded = true;
				numberCursor = data;
				break;
		}

		// Both results must be in before deciding. onOptionsItemSelected presets nameLoaded when
		// the name is unchanged, and presets numberLoaded when there are no phones.
		if (nameLoaded && numberLoaded)
		{
			// A single hit from either lookup sends the user to DuplicateContactActivity. The save
			// then continues or stops in onActivityResult.
			if ((nameCursor != null && nameCursor.getCount() > 0) || (numberCursor != null && numberCursor.getCount() > 0))
			{
				startDuplicateCheck();
			}
			else
			{
				RawContact newContact = buildRawContactForSave();
				saveWithGroupId(newContact, newContact.getGroupId());
			}
		}
	}

	/**
	 * True only for a company with no first name, last name or title. For example, company "Acme"
	 * with every other field blank makes fillContact save an "institution" contact.
	 */
	private boolean isCompanyOnly()
	{
		return TextUtils.isEmpty(mContactFirstName.getText().toString().trim())
			&& TextUtils.isEmpty(mContactLastName.getText().toString().trim())
			&& TextUtils.isEmpty(mTitleEditText.getText().toString().trim())
			&& !TextUtils.isEmpty(mCompanyEditText.getText().toString().trim());
	}

	private boolean hasPersonName()
	{
		return !TextUtils.isEmpty(mContactFirstName.getText().toString().trim())
			|| !TextUtils.isEmpty(mContactLastName.getText().toString().trim());
	}

	/**
	 * An empty list passes. The loop stops at the first bad address, so at most one dialog is
	 * shown.
	 */
	private boolean validateAddresses()
	{
		List<Address> addresses = addressAdapter.getItems();
		boolean error = false;
		Iterator<Address> iter = addresses.iterator();

		while (iter.hasNext() && !error)
		{
			Address current = iter.next();

			// An address needs a type and at least one non-empty field
			if (current.getType() == null ||
				((current.getAddress1() == null || TextUtils.isEmpty(current.getAddress1().trim())) &&
					(current.getAddress2() == null || TextUtils.isEmpty(current.getAddress2().trim())) &&
					(current.getCity() == null || TextUtils.isEmpty(current.getCity().trim())) &&
					(current.getState() == null || TextUtils.isEmpty(current.getState().trim())) &&
					(current.getZip() == null || TextUtils.isEmpty(current.getZip().trim())) &&
					(current.getCountry() == null || TextUtils.isEmpty(current.getCountry().trim()))))
			{
				error = true;
			}
		}

		if (error)
		{
			showErrorDialog(null, getString(R.string.invalid_address), null);
			return false;
		}

		return true;
	}

	private boolean validateEmails()
	{
		// Duplicates are detected through Email equality. Two equal entries collapse to a set of
		// size 1, which is less than the count of 2.
		if (new HashSet<>(emailAdapter.getItems()).size() < emailAdapter.getItemCount())
		{
			showErrorDialog(null, getString(R.string.duplicate_emails), null);
			return false;
		}

		List<Email> emails = emailAdapter.getItems();
		boolean error = false;
		Iterator<Email> iter = emails.iterator();

		while (iter.hasNext() && !error)
		{
			Email current = iter.next();

			// The address is trimmed before ParserUtils checks it. A row added by onAddEmailClick
			// has no type and fails until one is chosen.
			if (current.getType() == null || current.getAddress() == null
				|| !ParserUtils.isValidEmail(current.getAddress().trim()))
			{
				error = true;
			}
		}

		if (error)
		{
			showErrorDialog(null, getString(R.string.invalid_email), null);
			return false;
		}

		return true;
	}

	private boolean validatePhones()
	{
		// Same set-size check as for emails. For example, three rows holding two equal numbers
		// give a set of size 2, which is less than 3.
		if (new HashSet<>(phoneAdapter.getItems()).size() < phoneAdapter.getItemCount())
		{
			showErrorDialog(null, getString(R.string.duplicate_phones), null);
			return false;
		}

		List<Phone> phones = phoneAdapter.getItems();
		boolean error = false;
		Iterator<Phone> iter = phones.iterator();

		while (iter.hasNext() && !error)
		{
			Phone current = iter.next();

			// fillContact keeps the digits of a number as a long, so it needs one to eighteen of them
			if (current.getType() == null || current.getOriginal() == null || TextUtils.isEmpty(current.getOriginal().trim())
				|| !PhoneNumberUtil.normalizeDigitsOnly(current.getOriginal()).matches("\\d{1,18}"))
			{
				error = true;
			}
		}

		if (error)
		{
			showErrorDialog(null, getString(R.string.invalid_phone), null);
			return false;
		}

		return true;
	}

	/**
	 * Passes with a first or last name, or with a company alone. onOptionsItemSelected calls it
	 * first, and its && chain stops at the first failing validator.
	 */
	private boolean validateName()
	{
		if (!isCompanyOnly() && !hasPersonName())
		{
			showErrorDialog(null, getString(R.string.invalid_name), null);

			return false;
		}

		return true;
	}

	/**
	 * Only the raw contact with origin "fuze" can be deleted. After confirmation, the delete goes
	 * through saveWithGroupId. There the deleted flag skips the upload, because
	 * ContactUploadHelper.deleteContact has already been called.
	 */
	@OnClick(R.id.delete)
	public void deleteContact()
	{
		final RawContact toDeleteContact = getFuzeRawContact();

		if (toDeleteContact != null)
		{
			new MaterialDialog.Builder(this)
				.title(R.string.delete_contact)
				.content(R.string.delete_contact_message)
				.positiveText(R.string.lkid_delete)
				.negativeText(R.string.lkid_cancel)
				.onPositive(new MaterialDialog.SingleButtonCallback()
				{
					@Override
					public void onClick(MaterialDialog dialog, DialogAction which)
					{
						// Sent to MixPanelEventsHelper.trackContact when saveWithGroupId starts.
						action = "delete";
						toDeleteContact.setDeleted(true);

						ContactUploadHelper.INSTANCE.deleteContact(
							toDeleteContact.getGroupId(),
							NGChatUtil.getNGUserEntityId());

						saveWithGroupId(toDeleteContact, toDeleteContact.getGroupId());
					}
				})
				.positiveColor(ResourceUtils.getColor(this, R.color.red))
				.negativeColor(ResourceUtils.getColor(this, R.color.grey1c))
				.backgroundColor(ResourceUtils.getColor(this, R.color.pop_up_color))
				.show();
		}

		// The button is disabled whether or not the dialog opens. Only the OK button of
		// showErrorDialog enables it again.
		mDelete.setEnabled(false);
	}

	/**
	 * Calls onDataRefreshed directly instead of waiting for ContactSyncDoneEvent, so the screen
	 * finishes even if that event never arrives.
	 */
	private void syncAndRefresh()
	{
		requestSync();
		onDataRefreshed(null);
	}

	/**
	 * Runs on a background thread started by saveInBackground. addOrUpdateContact fills
	 * operationsList and returns ids. Those ids are copied and used to build the headers before
	 * the batch is applied under the "com.valrivio.fuzeapp.data" authority.
	 */
	private void saveContact(RawContact newContact)
	{
		ArrayList<ContentProviderOperation> operationsList = new ArrayList<>();

		try
		{
			List<Long> listOps = new ArrayList<>(ContactOperationsManager.getInstance().addOrUpdateContact(operationsList, newContact));
			
			if (!newContact.isDeleted())
			{
				// Deleted contacts get no header operations.
				ContactOperationsManager.getInstance().generateHeaders(operationsList, listOps);
			}
			
			getContentResolver().applyBatch("com.valrivio.fuzeapp.data", operationsList);
			operationsList.clear();
		}
		catch (Exception e)
		{
			logger.warn(logTag, "Error saving data ", e);
			// This method runs off the main thread, so the dialog work is posted to it. Clearing
			// pendingContact stops a later refresh from closing the screen.
			ExecuteUtils.execInMainThread(() ->
			{
				pendingContact = null;
				hideProgress();
				showSaveError(newContact);
			});
			return;
		}

		// The 2000 ms delay is scheduled only once the batch succeeded. syncAndRefresh then ends the
		// screen through onDataRefreshed.
		ExecuteUtils.execInMainThread(ManageContactActivity.this::syncAndRefresh, 2000);
	}

	/**
	 * A null contact means the user backed out and yields RESULT_CANCELED. Otherwise the result
	 * carries name, new/deleted flags and one number, empty when the contact has none.
	 */
	private void finishWithResult(RawContact newContact)
	{
		Intent returnIntent = new Intent();

		if (newContact != null)
		{
			Bundle bundle = new Bundle();
			bundle.putSerializable(NAME, newContact.getName());

			String fuzeNumber = "";

			// The loop does not stop at the first match, so the last phone whose source is empty
			// or "fuze" wins. Example: [A "fuze", B "", C "other"] returns B.
			for (Phone phone : newContact.getPhones())
			{
				if (TextUtils.isEmpty(phone.getSource()) || phone.getSource().equalsIgnoreCase("fuze"))
				{
					fuzeNumber = phone.getOriginal();
				}
			}

			// When nothing matched, the first phone is used. With no phones at all, NUMBER is the
			// empty string.
			if (TextUtils.isEmpty(fuzeNumber) && !newContact.getPhones().isEmpty())
			{
				fuzeNumber = newContact.getPhones().get(0).getOriginal();
			}

			bundle.putBoolean(IS_NEW_CONTACT, isNewContact);
			bundle.putBoolean(IS_DELETED, newContact.isDeleted());
			bundle.putString(NUMBER, fuzeNumber);
			returnIntent.putExtras(bundle);
			setResult(Activity.RESULT_OK, returnIntent);
		}
		else
		{
			setResult(Activity.RESULT_CANCELED);
		}

		// The keyboard is hidden before finish so it does not stay open over the previous screen.
		hideKeyboard();
		finish();
	}

	/**
	 * Writes the form into the given contact and returns that same object. Callers go through
	 * buildRawContactForSave only after the validators pass, which is why the digit-only parses
	 * below always get one to eighteen digits.
	 */
	private RawContact fillContact(RawContact c)
	{
		// A new picture replaces the whole list with one entry, using the file URI for both sizes.
		if (!TextUtils.isEmpty(pictureFilePath))
		{
			Uri pictureUri = Uri.fromFile(new File(pictureFilePath));
			List<Picture> pictures = new ArrayList<>();
			Picture p = new Picture();
			p.setSmallUrl(pictureUri.toString());
			p.setLargeUrl(pictureUri.toString());
			pictures.add(p);
			c.setPictures(pictures);
		}

		List<Phone> phones = new ArrayList<>();

		for (Phone p : phoneAdapter.getItems())
		{
			if (!phones.contains(p))
			{
				Phone phone = new Phone();
				phone.setSource("fuze");
				phone.setOriginal(p.getOriginal().trim());
				String countryCode = SettingManager.getInstance().getGlobalSettings().getCountryCode();

				// A number that is not possible for the region keeps all its digits and gets
				// country code 0. For example, "12345" becomes normalized 12345 with country code
				// 0.
				if (!phoneNumberUtil.isPossibleNumber(phone.getOriginal(), countryCode))
				{
					phone.setNormalized(Long.parseLong(PhoneNumberUtil.normalizeDigitsOnly((phone.getOriginal()))));
					phone.setCountryCode(0L);
				}
				else
				{
					try
					{
						// A possible number is split by the parser. For example, "+44 20 7946
						// 0000" yields country code 44 and national number 2079460000.
						Phonenumber.PhoneNumber parsed = phoneNumberUtil.parse(phone.getOriginal(), countryCode);
						phone.setCountryCode(parsed.getCountryCode());
						phone.setNormalized(parsed.getNationalNumber());
					}
					catch (NumberParseException e)
					{
						// A parse failure falls back to the same digits-only form as an impossible
						// number.
						phone.setNormalized(Long.parseLong(PhoneNumberUtil.normalizeDigitsOnly((phone.getOriginal()))));
						phone.setCountryCode(0L);
					}
				}

				phone.setPhoneNumberFormatted(PhoneUtils.formatPhoneNumber(phone.getOriginal()));
				// Rows without a type are saved as PhoneType.other.
				phone.setType(p.getType() != null ? p.getType() : PhoneType.other);
				phones.add(phone);
			}
		}

		c.setPhones(phones);

		List<Email> emails = new ArrayList<>();

		for (Email e : emailAdapter.getItems())
		{
			if (!emails.contains(e))
			{
				Email mail = new Email();
				mail.setSource("fuze");
				mail.setAddress(e.getAddress().trim());
				mail.setType(e.getType());
				emails.add(e);
			}
		}

		c.setEmails(emails);

		List<Address> addresses = new ArrayList<>();

		// Only the first address is kept
		for (Address a : addressAdapter.getItems())
		{
			if (addresses.size() > 0)
				break;

			Address address = new Address();
			address.setSource("fuze");
			address.setAddress1(!TextUtils.isEmpty(a.getAddress1()) ?
				a.getAddress1().trim() : "");
			address.setAddress2(!TextUtils.isEmpty(a.getAddress2()) ?
				a.getAddress2().trim() : "");
			address.setCity(!TextUtils.isEmpty(a.getCity()) ?
				a.getCity().trim() : "");
			address.setCountry(!TextUtils.isEmpty(a.getCountry()) ?
				a.getCountry().trim() : "");
			address.setZip(!TextUtils.isEmpty(a.getZip()) ?
				a.getZip().trim() : "");
			address.setType(a.getType());
			addresses.add(a);
		}

		c.setAddresses(addresses);

		// The company-only branch does not call setWorks, so an existing raw contact keeps its old
		// works. The other branch always replaces them, with an empty list when both company and
		// title are blank.
		if (isCompanyOnly())
		{
			c.setContactType("institution");
			c.setName(buildNameFromCompany());
		}
		else
		{
			c.setContactType("single");
			Name name = new Name();
			name.setFirstName(mContactFirstName.getText().toString().trim());
			name.setLastName(mContactLastName.getText().toString().trim());
			c.setName(name);
			List<Work> works = new ArrayList<>();

			if (!TextUtils.isEmpty(mCompanyEditText.getText().toString().trim())
				|| !TextUtils.isEmpty(mTitleEditText.getText().toString().trim()))
			{
				Work work = new Work();
				work.setSource("fuze");
				work.setCompany(!TextUtils.isEmpty(mCompanyEditText.getText().toString().trim()) ?
					mCompanyEditText.getText().toString().trim() : "");
				work.setPosition(!TextUtils.isEmpty(mTitleEditText.getText().toString().trim()) ?
					mTitleEditText.getText().toString().trim() : "");
				works.add(work);
			}

			c.setWorks(works);
		}

		return c;
	}

	/**
	 * Splits the company text with the same two StringUtils calls each time. fillContact,
	 * nameMatches and startDuplicateCheck therefore all see the same name for a company-only
	 * contact.
	 */
	private Name buildNameFromCompany()
	{
		Name name = new Name();
		name.setFirstName(StringUtils.getFirstWord(mCompanyEditText.getText().toString().trim()));
		name.setLastName(StringUtils.getStringAfterFirstWord(mCompanyEditText.getText().toString().trim()));
		return name;
	}

	/**
	 * Returns the numbers exactly as typed, untrimmed. They feed both the number lookup and
	 * DuplicateContactActivity.
	 */
	private ArrayList<String> getPhoneOriginals()
	{
		ArrayList<String> phoneOriginals = new ArrayList<>();

		for (Phone p : phoneAdapter.getItems())
		{
			phoneOriginals.add(p.getOriginal());
		}

		return phoneOriginals;
	}

	private void requestSync()
	{
		AccountHelper ah = AccountHelper.getInstance();
		SyncHelper.requestManualSync(ah.getAccount());
	}

	/**
	 * Runs when DuplicateContactActivity is cancelled. It turns saving back on and clears the
	 * lookup state, so the next save tap starts over. It needs saveMenuItem, which is always set
	 * before a lookup begins.
	 */
	private void resetSaveState()
	{
		saveMenuItem.setIcon(ContextCompat.getDrawable(this, R.drawable.check_white));
		saveMenuItem.setEnabled(true);
		numberLoaded = false;
		nameLoaded = false;
		nameCursor = null;
		numberCursor = null;
	}

	/**
	 * Passing this as the listener lets the adapter toggle the add-address row through
	 * setAddressRowVisibility. Each call builds a new adapter, so edits held by the old one are
	 * dropped.
	 */
	private void setupAddressList(List<Address> addresses)
	{
		addressAdapter = new AddressContactInfoAdapter(ManageContactActivity.this, addresses, this);
		mAddressRecyclerView.setAdapter(addressAdapter);
		LinearLayoutManager llm = new EndlessLinearLayoutManager(ManageContactActivity.this, LinearLayoutManager.VERTICAL, false, false);
		mAddressRecyclerView.setLayoutManager(llm);
		mAddressRecyclerView.setNestedScrollingEnabled(false);
	}

	private void setupEmailList(List<Email> emails)
	{
		emailAdapter = new EmailContactInfoAdapter(ManageContactActivity.this, emails);
		mEmailRecyclerView.setAdapter(emailAdapter);
		LinearLayoutManager llm = new EndlessLinearLayoutManager(ManageContactActivity.this,
			LinearLayoutManager.VERTICAL, false, false);
		mEmailRecyclerView.setLayoutManager(llm);
		mEmailRecyclerView.setNestedScrollingEnabled(false);
	}

	private void setupPhoneList(List<Phone> phones)
	{
		phoneAdapter = new PhoneContactInfoAdapter(ManageContactActivity.this, phones);
		mPhoneRecyclerView.setAdapter(phoneAdapter);
		LinearLayoutManager llm = new EndlessLinearLayoutManager(ManageContactActivity.this,
			LinearLayoutManager.VERTICAL, false, false);
		mPhoneRecyclerView.setLayoutManager(llm);
		mPhoneRecyclerView.setNestedScrollingEnabled(false);
	}

	/**
	 * The title field works only while a first or last name is present. Clearing both names also
	 * clears the title, which keeps isCompanyOnly true for a contact that has only a company.
	 */
	private void updateTitleEnabled()
	{
		if (TextUtils.isEmpty(mContactFirstName.getText().toString().trim())
			&& TextUtils.isEmpty(mContactLastName.getText().toString().trim()))
		{
			mTitleEditText.setText("");
			mTitleEditText.setEnabled(false);
		}
		else
		{
			mTitleEditText.setEnabled(true);
		}
	}

	/**
	 * The first call sets the title state for the still-empty fields. Later, the setText calls in
	 * populateViews trigger these watchers, which enables the title once names are filled in.
	 */
	private void setupNameWatchers()
	{
		updateTitleEnabled();

		mContactFirstName.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence text, int i, int i1, int i2)
			{

			}

			@Override
			public void onTextChanged(CharSequence text, int i, int i1, int i2)
			{

			}

			@Override
			public void afterTextChanged(Editable editable)
			{
				updateTitleEnabled();
			}
		});

		mContactLastName.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence text, int i, int i1, int i2)
			{

			}

			@Override
			public void onTextChanged(CharSequence text, int i, int i1, int i2)
			{

			}

			@Override
			public void afterTextChanged(Editable editable)
			{
				updateTitleEnabled();
			}
		});
	}

	private void setToolbarTitle()
	{
		TextView tittle = mToolbar.findViewById(R.id.actionbar_title);
		Resources res = getResources();
		CharSequence titleText = res.getText(isNewContact ? R.string.new_contact : R.string.edit_contact);
		tittle.setText(titleText);
	}

	/**
	 * The close icon replaces the back arrow. The toolbar's own title is blanked, so only the
	 * actionbar_title view shows text.
	 */
	private void setToolbar()
	{
		setToolbarTitle();
		ImageButton back = mToolbar.findViewById(R.id.backButton);
		back.setImageResource(R.drawable.close_button);
		mToolbar.setTitle("");
		setSupportActionBar(mToolbar);
	}

	private void initTrackingState()
	{
		if (isNewContact)
		{
			action = "add";
		}
		else
		{
			action = "edit";
		}

		duplicateChoice = "none";
	}

	/**
	 * Fills the form from profileContact, or from phoneNumberQuery when there is no profile. Each
	 * list is copied into a new list and handed to a fresh adapter.
	 */
	private void populateViews()
	{
		mContactFirstName.setEnabled(true);
		mContactLastName.setEnabled(true);

		if (profileContact != null && profileContact.getNames().size() > 0)
		{
			EditText nameView;
			String name;


			// An institution's first and last name are joined into the company field. For a
			// person, the first and middle names go into the first-name field.
			if (profileContact.isInstitution())
			{
				nameView = mCompanyEditText;
				name = NameUtils.getNameString(profileContact.getNames().get(0).getFirstName(), profileContact.getNames().get(0).getLastName());
			}
			else
			{
				mContactFirstName.setText(NameUtils.getNameString(profileContact.getNames().get(0).getFirstName(), profileContact.getNames().get(0).getMiddleName()));
				nameView = mContactLastName;
				name = profileContact.getNames().get(0).getLastName();
			}

			nameView.setText(name);
		}

		String pictureUrl = "";

		if (profileContact != null && profileContact.getPictures().size() > 0)
		{
			pictureUrl = profileContact.getPictures().get(0).getLargeUrl();
		}

		imageLoader.loadImageViewAvatar(mProfilePicture, pictureUrl, null,
			ContextCompat.getDrawable(this, R.drawable.default_avatar_placeholder));
		phones = new ArrayList<>();

		if (profileContact != null)
		{
			for (Phone p : profileContact.getPhones())
			{
				phones.add((Phone) ObjectUtils.copy(p));
			}
		}
		else
		{
			// A new contact started from a dialed number gets that number prefilled as one mobile
			// row.
			if (!TextUtils.isEmpty(phoneNumberQuery))
			{
				Phone phone = new Phone();
				phone.setSource("fuze");
				phone.setOriginal(phoneNumberQuery.trim());
				phone.setType(PhoneType.mobile);
				phones.add((Phone) ObjectUtils.copy(phone));
			}
		}

		setupPhoneList(phones);
		emails = new ArrayList<>();

		if (profileContact != null)
		{
			for (Email email : profileContact.getEmails())
			{
				emails.add((Email) ObjectUtils.copy(email));
			}
		}

		setupEmailList(emails);

		// The company and title fields are filled only for a person. For an institution, the
		// company field already holds the name.
		if (isNewContact || !profileContact.isInstitution())
		{
			if (profileContact != null && profileContact.doesCompanyExist())
			{
				mCompanyEditText.setText(profileContact.getWorks().get(0).getCompany());
			}

			if (profileContact != null && profileContact.doesPositionExist())
			{
				mTitleEditText.setText(profileContact.getWorks().get(0).getPosition());
			}
		}

		addresses = new ArrayList<>();

		// Only the first stored address is shown. When one exists, the add-address row is hidden.
		if (profileContact != null && (profileContact.getAddresses().size() != 0))
		{
			addresses.add((Address) ObjectUtils.copy(profileContact.getAddresses().get(0)));
			mAddAddressLayout.setVisibility(View.GONE);
		}

		setupAddressList(addresses);
	}

	/**
	 * Sends the name to compare, the typed numbers (only when there are any) and the current
	 * profile. The user's choice comes back in onActivityResult under
	 * DuplicateContactActivity.REQUEST_CODE.
	 */
	private void startDuplicateCheck()
	{
		Intent addDuplicateIntent = new Intent(ManageContactActivity.this, DuplicateContactActivity.class);
		Bundle bundle = new Bundle();
		String firstName;
		String lastName;

		if (isCompanyOnly())
		{
			Name name = buildNameFromCompany();
			firstName = name.getFirstName();
			lastName = name.getLastName();
		}
		else
		{
			firstName = mContactFirstName.getText().toString().trim();
			lastName = mContactLastName.getText().toString().trim();
		}

		bundle.putString("DuplicateContactActivity.FirstName", firstName);
		bundle.putString("DuplicateContactActivity.LastName", lastName);

		if (phoneAdapter.getItemCount() > 0)
		{
			bundle.putStringArrayList("DuplicateContactActivity.Numbers", getPhoneOriginals());
		}

		bundle.putSerializable("DuplicateContactActivity.ORIGINAL_PROFILE_CONTACT", profileContact);
		addDuplicateIntent.putExtras(bundle);
		startActivityForResult(addDuplicateIntent, DuplicateContactActivity.REQUEST_CODE);
	}

	/**
	 * A new contact always gets the add-failed text, even when deleted. Otherwise the deleted flag
	 * chooses between the delete and save texts. saveMenuItem is passed so that OK turns saving
	 * back on.
	 */
	private void showSaveError(RawContact newContact)
	{
		String title;
		String message;

		if (isNewContact)
		{
			title = getString(R.string.add_contact_failed_title);
			message = getString(R.string.add_contact_failed_message);
		}
		else if (newContact.isDeleted())
		{
			title = getString(R.string.delete_contact_failed_title);
			message = getString(R.string.delete_contact_failed_message);
		}
		else
		{
			title = getString(R.string.save_contact_failed_title);
			message = getString(R.string.save_contact_failed_message);
		}

		showErrorDialog(title, message, saveMenuItem);
	}

	/**
	 * Fills only the missing identity fields. A groupId of 0 gets a random id, created at or below
	 * 0 becomes now, an empty originItemId becomes a UUID plus "_" plus created, and a localId
	 * below 0 becomes now. For example, a new contact with created 0 gets originItemId
	 * "<uuid>_<now>".
	 */
	private void saveWithGroupId(RawContact newContact, long groupId)
	{
		newContact.setGroupId(groupId != 0 ? groupId : new IdGeneratorByRandom().generateLongId());
		newContact.setSyncStatus(FuzeContract.SyncStatus.PENDING_SYNC);
		newContact.setOriginName("fuze");
		newContact.setCreated(newContact.getCreated() > 0 ? newContact.getCreated() : System.currentTimeMillis());
		newContact.setOriginItemId(!TextUtils.isEmpty(newContact.getOriginItemId()) ? newContact.getOriginItemId() :
			UUID.randomUUID().toString() + "_" + newContact.getCreated());
		newContact.setLocalId(newContact.getLocalId() > -1 ? newContact.getLocalId() : System.currentTimeMillis());
		// Set before any asynchronous work, so onDataRefreshed can finish the screen once saving
		// ends.
		pendingContact = newContact;
		showProgress();

		MixPanelEventsHelper.trackContact(action, source, duplicateChoice);

		// With the capability on, non-deleted contacts are uploaded first. The local save then
		// uses the contactId of the first returned RolodexContact as the group id.
		if (UserCapabilities.isRolodexTweakEnabled() && !newContact.isDeleted())
		{
			ContactUploadHelper.INSTANCE.addContact(newContact, new ContactUploadHelper.Callback()
			{
				@Override
				public void onFailure()
				{
					pendingContact = null;
					hideProgress();
					showSaveError(newContact);
				}

				@Override
				public void onContactsAdded(List<RolodexContact> rolodexContacts)
				{
					RolodexContact rolodexContact = rolodexContacts.get(0);
					newContact.setGroupId(rolodexContact.getContactId());
					saveInBackground(newContact);
				}
			});
		}
		else
		{
			saveInBackground(newContact);
		}

		// This is logged as soon as the save starts, before either path finishes.
		logger.debug(logTag, "Contacts updated: 1");
	}

	private void saveInBackground(RawContact newContact)
	{
		// AsyncTask.execute uses the serial executor, so queued saves run one after another.
		AsyncTask.execute(() -> ManageContactActivity.this.saveContact(newContact));
	}

	/**
	 * Switches the screen to editing the duplicate the user picked. populateViews rebuilds the
	 * fields and adapters from that contact, replacing what was typed.
	 */
	private void setProfileContact(ProfileContact profileContact)
	{
		this.profileContact = profileContact;
		isNewContact = false;
		nameLoaded = false;
		numberLoaded = false;
		nameCursor = null;
		numberCursor = null;

		setToolbar();
		populateViews();

		mDelete.setVisibility(isNewContact ? View.GONE : View.VISIBLE);
	}

	/**
	 * The title is optional. The OK button re-enables the given menu item, when there is one, and
	 * always re-enables the delete button.
	 */
	private void showErrorDialog(String title, String description, MenuItem saveItem)
	{
		final FuzeMaterialDialog dialog = FuzeMaterialDialog.with(this);

		if (!TextUtils.isEmpty(title))
		{
			dialog.setTitle(title);
		}

		dialog
			.setMessage(description)
			.setOnOkListener(new OkCancelBaseDialog.PositiveListener()
			{
				@Override
				public void onPositiveClick()
				{
					if (saveItem != null)
					{
						saveItem.setEnabled(true);
					}

					mDelete.setEnabled(true);
					dialog.dismiss();
				}
			}).show();
	}

	/**
	 * Returns the first raw contact whose origin is "fuze", ignoring case. Returns null when there
	 * is none or no profile, and saves then create a new contact.
	 */
	private RawContact getFuzeRawContact()
	{
		if (null != profileContact)
		{
			for (final RawContact currentContact : profileContact.getRawContacts())
			{
				if (currentContact.getOriginName() != null && currentContact.getOriginName().equalsIgnoreCase("fuze"))
				{
					return currentContact;
				}
			}
		}

		return null;
	}

	/**
	 * Reusing the existing raw contact keeps its ids, so saveWithGroupId updates it instead of
	 * creating a new one.
	 */
	private RawContact buildRawContactForSave()
	{
		RawContact contact = getFuzeRawContact();
		RawContact finalContact = contact == null ? new RawContact() : contact;
		return fillContact(finalContact);
	}

	private void showProgress()
	{
		// Hides any earlier dialog before creating a new one, so repeated saves do not stack them.
		hideProgress();
		progressDialog = new ProgressDialog(ManageContactActivity.this, R.style.FuzeProgressDialog);
		progressDialog.setIndeterminate(true);
		progressDialog.setMessage(ResourceUtils.getString(R.string.lkid_loading));
		progressDialog.show();
	}

	private void hideProgress()
	{
		if (progressDialog != null && progressDialog.isShowing())
		{
			progressDialog.hide();
		}
	}

	/**
	 * Needs optionsMenu, so it runs only from onCreateOptionsMenu.
	 */
	private void updateMenuTitle()
	{
		MenuItem item = optionsMenu.findItem(R.id.manage);
		String title = getString(isNewContact ? R.string.create : R.string.lkid_save);
		item.setTitle(title);
	}

	private void hideKeyboard()
	{
		UiUtil.hideInputMethod(findViewById(android.R.id.content) != null ? findViewById(android.R.id.content) :
			getWindow().getDecorView().findViewById(android.R.id.content));
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
				finishWithResult(null);
				return true;
			case R.id.manage:
				// The && chain stops at the first failing validator, so one tap shows at most one
				// error dialog.
				if (validateName() && validatePhones() && validateEmails() && validateAddresses())
				{
					// The item stays disabled until a failure dialog, a cancelled duplicate check
					// or a finished save deals with it.
					saveMenuItem = item;
					item.setEnabled(false);

					// The duplicate lookup is skipped only when editing an existing contact whose
					// name is unchanged and whose phone set is unchanged or empty. In that case
					// the save goes straight through.
					if (isNewContact || !nameMatches(getFuzeRawContact()) ||
						(!hasSamePhones(getFuzeRawContact()) && phoneAdapter.getItemCount() > 0))
					{
						// A new contact or a changed name needs the name lookup. A company-only
						// entry searches by its company text, and a person by the joined first and
						// last name.
						if (isNewContact || !nameMatches(getFuzeRawContact()))
						{
							duplicateLoader = new DuplicateContactsLoader(this, this, profileContact);
							String nameString;

							if (isCompanyOnly())
							{
								nameString = mCompanyEditText.getText().toString().trim();
							}
							else
							{
								nameString = NameUtils.getNameString(mContactFirstName.getText().toString().trim(),
									mContactLastName.getText().toString().trim());
							}

							duplicateLoader.checkNames(nameString);
						}
						else
						{
							// Name is unchanged, so only the numbers need a duplicate lookup
							duplicateLoader = new DuplicateContactsLoader(this, this, profileContact);
							nameLoaded = true;
						}

						// Numbers are looked up in both branches. Results arrive asynchronously in
						// onLoadFinished with loader id 1. With no phone there is no number to look
						// up, so the numbers count as loaded and the name result decides alone.
						numberLoaded = phoneAdapter.getItemCount() == 0;
						duplicateLoader.checkNumbers(getPhoneOriginals());
					}
					else
					{
						// Example: editing with the same name and the stored phones [A,B] shown as
						// [B,A] comes here and saves without any lookup.
						RawContact newContact = buildRawContactForSave();
						saveWithGroupId(newContact, newContact.getGroupId());
					}

				}

				return true;
			default:
				return false;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		optionsMenu = menu;
		getMenuInflater().inflate(R.menu.new_contact_menu, optionsMenu);
		updateMenuTitle();
		return true;
	}

	/**
	 * Builds the name the same way fillContact does, leaving empty fields unset. A null contact
	 * returns false, which sends the caller into the lookup path.
	 */
	private boolean nameMatches(RawContact rawContact)
	{
		if (rawContact == null)
		{
			return false;
		}

		Name name;

		if (isCompanyOnly())
		{
			name = buildNameFromCompany();
		}
		else
		{
			name = new Name();

			if (!TextUtils.isEmpty(mContactFirstName.getText().toString()))
			{
				name.setFirstName(mContactFirstName.getText().toString().trim());
			}

			if (!TextUtils.isEmpty(mContactLastName.getText().toString()))
			{
				name.setLastName(mContactLastName.getText().toString().trim());
			}
		}

		return rawContact.getName().equalsNameString(name);
	}

	/**
	 * The order matters. bind must come before any view access, imageLoader before populateViews,
	 * and setupNameWatchers before populateViews so that the filled-in names enable the title.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manage_contact_activity);
		Bundle bundle = getIntent().getExtras();

		if (bundle != null)
		{
			profileContact = (ProfileContact) bundle.getSerializable(PROFILE_CONTACT);
			phoneNumberQuery = bundle.getString(PHONE_NUMBER_QUERY);
			isNewContact = bundle.getBoolean(IS_NEW_CONTACT, false);
			source = bundle.getString(SOURCE);
		}

		ButterKnife.bind(this);
		imageLoader = new ImageLoader(ManageContactActivity.this);
		initTrackingState();
		setToolbar();
		setupNameWatchers();
		populateViews();

		mDelete.setVisibility(isNewContact ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// CreateNew saves the form as typed. Any other OK answer loads the picked duplicate for
		// editing and leaves saving to the next tap.
		if (requestCode == DuplicateContactActivity.REQUEST_CODE)
		{
			if (resultCode == Activity.RESULT_OK)
			{
				Bundle bundle = data.getExtras();
				duplicateChoice = bundle.getString(DUPLICATE, "none");

				if (bundle.getBoolean("DuplicateContactActivity.CreateNew"))
				{
					RawContact newContact = buildRawContactForSave();
					saveWithGroupId(newContact, newContact.getGroupId());
				}
				else
				{
					ProfileContact selectedProfile = (ProfileContact) bundle.getSerializable("DuplicateContactActivity.PROFILE_CONTACT");
					action = "edit";
					setProfileContact(selectedProfile);
				}
			}
			else if (resultCode == Activity.RESULT_CANCELED)
			{
				// Cancelling only resets the save state, and the typed form stays as it was.
				resetSaveState();
			}
		}
		else if (imagePickerHelper != null)
		{
			imagePickerHelper.onActivityResult(requestCode, resultCode, data);
		}
	}

	@OnClick(R.id.profile_picture_clickable_area)
	void onProfilePictureClick()
	{
		if (null == imagePickerHelper)
		{
			imagePickerHelper = new ImagePickerHelper(ManageContactActivity.this, ManageContactActivity.this);
		}

		imagePickerHelper.pick();
	}

	@OnClick(R.id.add_phone_layout)
	void onAddPhoneClick()
	{
		// The new row starts with no number, so validatePhones rejects it until one is typed.
		Phone phone = new Phone();
		phone.setType(PhoneType.other);
		phone.setSource("fuze");
		phoneAdapter.addItem(phone);
	}

	@OnClick(R.id.add_email_layout)
	void onAddEmailClick()
	{
		// The new row has no type, so validateEmails rejects it until a type and a valid address
		// are set.
		Email email = new Email();
		email.setSource("fuze");
		email.setAddress("");
		emailAdapter.addItem(email);
	}

	@OnClick(R.id.add_address_layout)
	void onAddAddressClick()
	{
		// The new row has no type, so validateAddresses rejects it until a type and at least one
		// field are set.
		Address address = new Address();
		address.setSource("fuze");
		addressAdapter.addItem(address);
	}

	@OnClick(R.id.backButton)
	public void onBackClicked()
	{
		finishWithResult(null);
	}

	@Override
	public void onImagePickResult(String imagePath)
	{
		// Only the avatar changes now. The path becomes a contact picture in fillContact when the
		// user saves.
		pictureFilePath = imagePath;
		imageLoader.loadImageViewAvatar(mProfilePicture, pictureFilePath, null,
			ContextCompat.getDrawable(this, R.drawable.default_avatar_placeholder));
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// The bus delivers ContactSyncDoneEvent only while the screen is resumed. syncAndRefresh
		// still calls onDataRefreshed directly.
		BusProvider.getInstance().register(this);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		BusProvider.getInstance().unregister(this);
	}

	/**
	 * Any sync event that arrives while a save is pending ends the screen with that contact. With
	 * nothing pending, it only hides the progress dialog.
	 */
	@Subscribe
	public void onDataRefreshed(final ContactSyncDoneEvent event)
	{
		hideProgress();

		if (pendingContact != null)
		{
			finishWithResult(pendingContact);
		}

		pendingContact = null;
	}

	/**
	 * Called by AddressContactInfoAdapter to show or hide the add-address row.
	 */
	@Override
	public void setAddressRowVisibility(boolean visible)
	{
		mAddAddressLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
