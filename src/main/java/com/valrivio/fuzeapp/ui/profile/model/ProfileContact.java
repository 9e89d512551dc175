/*
 * Merges several RawContact records that describe one person into a single profile view. Records
 * are appended through the add methods, and every getter walks the shared rawContacts list again
 * on each call, gathering one field from each record. Several getters drop duplicates through a
 * HashSet, so duplicate detection depends on each element type's equals and hashCode, and most
 * then sort by the element's natural order. Predicate methods such as isSalesforceContact or
 * isCachedContact report whether any record matches by origin name or flag. Because results are
 * recomputed each time, a record added later shows up in every later read.
 */
package com.valrivio.fuzeapp.ui.profile.model;

import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.data.preference.SettingManager;
import com.valrivio.fuzeapp.data.util.PhoneUtils;
import com.valrivio.fuzeapp.domain.model.contact.RawContact;
import com.valrivio.fuzeapp.domain.model.contact.content.Address;
import com.valrivio.fuzeapp.domain.model.contact.content.Chat;
import com.valrivio.fuzeapp.domain.model.contact.content.Email;
import com.valrivio.fuzeapp.domain.model.contact.content.Group;
import com.valrivio.fuzeapp.domain.model.contact.content.HybridChat;
import com.valrivio.fuzeapp.domain.model.contact.content.Name;
import com.valrivio.fuzeapp.domain.model.contact.content.Phone;
import com.valrivio.fuzeapp.domain.model.contact.content.Picture;
import com.valrivio.fuzeapp.domain.model.contact.content.crm.Note;
import com.valrivio.fuzeapp.domain.model.contact.content.crm.Opportunity;
import com.valrivio.fuzeapp.domain.model.contact.content.work.Work;
import com.valrivio.fuzeapp.domain.type.contact.PhoneType;
import com.valrivio.fuzeapp.ui.calllog.model.CNamCache;
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil;
import com.valrivio.fuzeapp.util.ContactDetailsUtils;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ProfileContact implements Serializable {

	public static final String UNAVAILABLE = "unavailable";
	/**
	 * Backing list for every getter; it is never reassigned, and getRawContacts hands it out
	 * directly, so changes made by callers are seen by all later reads.
	 */
	private final List<RawContact> rawContacts;

	public ProfileContact() {
		rawContacts = new ArrayList<>();
	}

	/**
	 * Treats null and empty the same, letting getters skip raw contacts whose list field was never
	 * set.
	 */
	private boolean hasItems(List lst) {
		return lst != null && lst.size() > 0;
	}

	/**
	 * Checks if name is empty and there is company
	 */
	private boolean isNameEmptyWithCompany() {
		// Returns false when the first sorted name has a non-empty full name; otherwise the answer
		// is whether the first work has a company. Example: no names and a company set gives true,
		// while a filled name gives false whatever the company.
		return getNames().size() != 0 && !TextUtils.isEmpty(getNames().get(0).getFullName()) ? false : doesCompanyExist();
	}

	/**
	 * Add an NGChat contact to raw contacts
	 */
	final void addNgChatContact(String imId) {
		// Builds a record that holds only one chat entry and a name; both the username and the
		// first name come from the federation key extracted from imId.
		final RawContact rawContact = new RawContact();

		final Chat ngChat = new Chat();
		ngChat.setOriginImId(imId);
		ngChat.setOriginName("ngchat");
		ngChat.setUsername(NGChatUtil.extractFederationKey(imId));

		final Name name = new Name();
		name.setFirstName(NGChatUtil.extractFederationKey(imId));

		List<Chat> chatList = new ArrayList<>();
		chatList.add(ngChat);

		rawContact.setChats(chatList);
		rawContact.setName(name);

		// Marked as not cached, unlike addAnEmptyContact, so this record alone never makes
		// isCachedContact true.
		rawContact.setCached(false);
		rawContact.setResolvedFromContactive(false);

		addRawContact(rawContact);
	}

	/**
	 * Add empty contact to raw contacts
	 */
	public final void addAnEmptyContact(String imOriginId) {
		final RawContact rawContact = new RawContact();

		// The imOriginId is treated as a phone number: it becomes the original and, once
		// formatted, the display form of a single phone entry.
		final Phone anEmptyPhoneForTheContact = new Phone();
		anEmptyPhoneForTheContact.setOriginal(imOriginId);
		String formattedPN = PhoneUtils.formatPhoneNumber(imOriginId);
		anEmptyPhoneForTheContact.setPhoneNumberFormatted(formattedPN);
		List<Phone> phoneList = new ArrayList<>();
		phoneList.add(anEmptyPhoneForTheContact);

		rawContact.setPhones(phoneList);

		// Flagging the record as cached makes isCachedContact return true for the whole profile.
		rawContact.setCached(true);
		rawContact.setResolvedFromContactive(false);

		// A caller-name lookup supplies a first name when the cache has one; otherwise the record
		// carries no name and getNames skips it.
		String name = CNamCache.INSTANCE.cnamFor(imOriginId);
		if(!TextUtils.isEmpty(name)){
			final Name n = new Name();
			n.setFirstName(name);

			rawContact.setName(n);
		}

		addRawContact(rawContact);
	}

    final void addRawContact(RawContact rawContact) {
        rawContacts.add(rawContact);
    }

    final void addRawContacts(List<RawContact> listRawContacts) {
        rawContacts.addAll(listRawContacts);
    }

	/**
	 * Adds the phone number, typed as other, to every raw contact.
	 */
	final void addPhone(String phoneNumber) {
		// Default region libphonenumber uses to read numbers that lack a leading plus and country
		// calling code.
		final String countryCode =
				SettingManager.getInstance()
						.getGlobalSettings()
						.getCountryCode();
		final Phone newPhone = new Phone();
		newPhone.setOriginal(phoneNumber);
		String formattedPN = PhoneUtils.formatPhoneNumber(phoneNumber);
		newPhone.setPhoneNumberFormatted(formattedPN);
		newPhone.setType(PhoneType.other);

		try {
			final Phonenumber.PhoneNumber number =
					PhoneNumberUtil.getInstance()
							.parse(newPhone.getOriginal(), countryCode);
			// A parsed number yields its country calling code and the national number without that
			// code.
			newPhone.setCountryCode(number.getCountryCode());
			newPhone.setNormalized(number.getNationalNumber());
		} catch (NumberParseException e) {
			// Fallback when parsing fails: keep only the digits, so "555-0100" becomes 5550100,
			// and set the country code to 0. A digit string that is empty or too long for a long
			// throws NumberFormatException.
			try {
				newPhone.setNormalized(Long.parseLong(PhoneNumberUtil.normalizeDigitsOnly(newPhone.getOriginal())));
			} catch (NumberFormatException nfe) {
				// The digits do not form a storable number, so normalized keeps its default.
			}
			newPhone.setCountryCode(0l);
		}
		// With no raw contacts the new phone is not stored anywhere.
		for (RawContact rawContact : getRawContacts()) {
			newPhone.setSource(rawContact.getOriginName());
			rawContact.getPhones().add(newPhone);
		}
	}

    public final boolean doesAvatarExist() {

        // Looks only at the first picture in sorted order and needs both its large and its small
        // URL to be non-empty.
        if (getPictures().size() > 0 ) {
			boolean isLargeAvailable = !TextUtils.isEmpty(getPictures().get(0).getLargeUrl());
			boolean isSmallAvailable = !TextUtils.isEmpty(getPictures().get(0).getSmallUrl());
			return isLargeAvailable && isSmallAvailable;
        }

        return false;
    }

    public final boolean doesCompanyExist() {
        // Like doesNameExist and doesPositionExist, only the first entry after sorting is checked.
        if (getWorks().size() > 0 && !TextUtils.isEmpty((getWorks().get(0)).getCompany())) {
            return true;
        }

        return false;
    }

	public final boolean doesGroupExist() {
		// Unlike the other getters, groups are read only from the first raw contact, and only its
		// first group name counts.
		if (getRawContacts().size() > 0) {
			List<Group> groups = getRawContacts().get(0).getGroups();

			if (groups != null && groups.size() > 0) {
				return !TextUtils.isEmpty(groups.get(0).getName());
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

    public final boolean doesNameExist() {
        if (getNames().size() > 0 && !TextUtils.isEmpty((getNames().get(0)).getFullName())) {
            return true;
        }

        return false;
    }

    public final boolean doesPositionExist() {
        if (getWorks().size() > 0 && !TextUtils.isEmpty((getWorks().get(0)).getPosition())) {
            return true;
        }

        return false;
    }

	public final List<Address> getAddresses() {
		// Merges addresses from every raw contact, drops duplicates through the set, then sorts;
		// the result is a fresh list, so edits to it do not touch the raw contacts.
		Set<Address> addressesContainer = new HashSet<>();

		for (RawContact rawContact : rawContacts) {
			if (hasItems(rawContact.getAddresses()))
				addressesContainer.addAll(rawContact.getAddresses());
		}

		List<Address> addresses = new ArrayList<>(addressesContainer);
		Collections.sort(addresses);
		return addresses;
	}

    public final HybridChat getChats() {
        final Set<Chat> chatsContainer = new HashSet<>();
        for (RawContact rawContact : rawContacts) {
            if (hasItems(rawContact.getChats())) {
                chatsContainer.addAll(rawContact.getChats());
            }
        }

        // Returns null rather than an empty HybridChat when no raw contact has chats, so callers
        // must check for null.
        return chatsContainer.isEmpty() ? null : new HybridChat(new ArrayList<>(chatsContainer));
    }

	public final String getCommaDelimitedOrigins() {
		// Origins pass through a HashSet, so the order in the joined string is not fixed and two
		// records from the same origin give one entry.
		final Set<String> origins = new HashSet<>();
		for (RawContact rawContact : getRawContacts()) {
			origins.add(rawContact.getOriginName());
		}
		return TextUtils.join(",", origins.toArray());
	}

    public long getContactId() {
        // Uses the first raw contact's group id as the contact id, or -1 when there are no raw
        // contacts.
        return rawContacts.size() > 0 ?  rawContacts.get(0).getGroupId() : -1;
    }

    public final List<Email> getEmails() {
        final Set<Email> emailsContainer = new HashSet<>();

        for (RawContact rawContact : rawContacts) {
            if (hasItems(rawContact.getEmails()))
                emailsContainer.addAll(rawContact.getEmails());
        }

        List<Email> emails = new ArrayList<>(emailsContainer);
        Collections.sort(emails);

        return emails;
    }

	/**
	 * Returns the NGChat account if it exists
	 */
	public final String getNGAccount() {
		if (getRawContacts().size() > 0) {
			for (RawContact rawContact : getRawContacts()) {
				// The origin match is case-sensitive here, while the Salesforce and Yelp checks
				// ignore case; the first matching record's account is returned.
				if (!TextUtils.isEmpty(rawContact.getOriginName())
						&& rawContact.getOriginName().equals("ngchat")) {
					return rawContact.getOriginAccount();
				}
			}
		}
		return null;
	}

    public final List<Name> getNames() {
        // At most one name per raw contact, null names skipped, then deduplicated and sorted;
        // doesNameExist and isNameEmptyWithCompany read index 0.
        final Set<Name> namesContainer = new HashSet<>();

        for (RawContact rawContact : rawContacts) {
            if (rawContact.getName() != null) {
                namesContainer.add(rawContact.getName());
            }
        }

        List<Name> names = new ArrayList<>(namesContainer);
        Collections.sort(names);

        return names;
    }

    public final List<Note> getNotes() {
        // Notes, like opportunities below, are concatenated without deduplication, so a note held
        // by two raw contacts appears twice.
        final List<Note> notes = new ArrayList<>();

        for (RawContact rawContact : rawContacts) {
            if (hasItems(rawContact.getNotes())) {
                notes.addAll(rawContact.getNotes());
            }
        }

        Collections.sort(notes);
        return notes;
    }

    public final List<Opportunity> getOpportunities() {
        final List<Opportunity> opportunities = new ArrayList<>();

        for (RawContact rawContact : rawContacts) {
            if (hasItems(rawContact.getOpportunities()))
                opportunities.addAll(rawContact.getOpportunities());
        }

        Collections.sort(opportunities);
        return opportunities;
    }

	public final String getPhoneType(String phone) {
		for (Phone myPhone : getPhones()) {
			// PhoneNumberUtils.compare matches numbers loosely rather than by exact text, so
			// differently formatted forms of one number can match. A match with no type is passed
			// over, and when nothing typed matches, the localized "other" label is returned.
			if (PhoneNumberUtils.compare(myPhone.getOriginal(), phone)) {
				if (myPhone.getType() != null) {
					return ContactDetailsUtils.getPhoneString(FuzeApplication.getContext(), myPhone.getType());
				}
			}
		}
		return FuzeApplication.getContext().getString(R.string.lkid_other);
	}

    public final List<Phone> getPhones() {
        final Set<Phone> phonesContainer = new HashSet<>();

        for (RawContact rawContact : rawContacts) {
            if (hasItems(rawContact.getPhones())) {
                List<Phone> phones = rawContact.getPhones();
                for (Phone phone : phones) {
                    // Side effect: each phone's source is overwritten with its raw contact's
                    // origin name before merging, which getTPNPhone relies on.
                    phone.setSource(rawContact.getOriginName());
                }
                phonesContainer.addAll(phones);
            }
        }

        List<Phone> phones = new ArrayList<>(phonesContainer);

        for (Phone phone : phones) {
            // The formatted number is recomputed from the original on each call, replacing
            // whatever was stored.
            String formattedPN = PhoneUtils.formatPhoneNumber(phone.getOriginal());
            phone.setPhoneNumberFormatted(formattedPN);
        }
        Collections.sort(phones);

        return phones;
    }

    public final List<Picture> getPictures() {
        final Set<Picture> pictureContainer = new HashSet<>();

        for (RawContact rc : rawContacts) {
            if (hasItems(rc.getPictures())) {
                pictureContainer.addAll(rc.getPictures());
            }
        }

        List<Picture> pictures = new ArrayList<>(pictureContainer);
        Collections.sort(pictures);

        return pictures;
    }

	public final List<RawContact> getRawContacts() {
		return rawContacts;
	}

	public final List<String> getRosters() {
		// Collects every group name from every raw contact in order, keeping duplicates and not
		// sorting.
		final List<String> rosters = new ArrayList<>();

		for (RawContact rawContact : rawContacts) {
			if (hasItems(rawContact.getGroups())) {
				for (Group group : rawContact.getGroups()) {
					rosters.add(group.getName());
				}
			}
		}

		return rosters;
	}

	public final RawContact getSalesforceContact() {
		// First raw contact whose origin is salesforce in any letter case, or null.
		for (RawContact rawContact : getRawContacts()) {
			if ("salesforce".equalsIgnoreCase(rawContact.getOriginName())) {
				return rawContact;
			}
		}

		return null;
	}

	public final Work getSalesforceWork() {
		final RawContact sfContact = getSalesforceContact();

		if (sfContact != null && sfContact.getWorks() != null) {
			for (Work work : sfContact.getWorks()) {
				// Only works on the Salesforce record whose own source is also salesforce are
				// returned; works from other sources on that record are skipped.
				if ("salesforce".equalsIgnoreCase(work.getSource())) {
					return work;
				}
			}
		}

		return null;
	}

	public final Phone getTPNPhone() {
		getPhones();
		if (getPhones().size() > 0) {
			for (Phone myPhone : getPhones()) {
				// Source values come from getPhones, which stamps each phone with its record's
				// origin, so this finds a phone from a record whose origin is exactly "tpn".
				if ("tpn".equals(myPhone.getSource())) {
					return myPhone;
				}
			}
		}
		return null;
	}

    public final List<String> getUrls() {
        final List<String> urls = new ArrayList<>();

        for (RawContact rawContact : rawContacts) {
            if ((rawContact.getUrls() != null) && (rawContact.getUrls().size() > 0)) {
                urls.addAll(rawContact.getUrls());
            }
        }

        // URLs keep duplicates and are sorted alphabetically as strings.
        Collections.sort(urls);
        return urls;
    }

	/**
	 * Get the distinct Works from all RawContacts, sorted
	 * @return List of Work objects
	 */
	public final List<Work> getWorks() {
		List<Work> workContainer = new ArrayList<>();

		for (RawContact rawContact : rawContacts) {
			if (hasItems(rawContact.getWorks()))
				workContainer.addAll(rawContact.getWorks());
		}

		Collections.sort(workContainer);
		// Deduplication goes through a HashSet, which drops order, so the final sort fixes the
		// order that doesCompanyExist and doesPositionExist read at index 0.
		Set<Work> uniqueWorkSet = new HashSet<>(workContainer);
		List<Work> works = new ArrayList<>(uniqueWorkSet);
		Collections.sort(works);
		return works;
	}

	public final String getYelpUrl() {
		for (RawContact rawContact :getRawContacts()) {
			if ("yelp".equalsIgnoreCase(rawContact.getOriginName())) {
				// Builds the business page link from the Yelp record's origin item id.
				return "https://www.yelp.com/biz/" + rawContact.getOriginItemId();
			}
		}

		return null;
	}

	public final boolean isCachedContact() {
		// True if any raw contact is cached, for example one created by addAnEmptyContact.
		for (RawContact rawContact : getRawContacts()) {
			if (rawContact.isCached()) {
				return true;
			}
		}

		return false;
	}

	public final boolean isDeactivated() {
		if (getRawContacts().size() > 0) {
			for (RawContact rawContact : getRawContacts()) {
				if (rawContact.isDisabled()) {
					return true;
				}
			}
		}

		return false;
	}

	public final boolean isEditableContact() {
		for (RawContact rawContact : getRawContacts()) {
			// Only a record whose origin is fuze, in any letter case, makes the profile editable.
			if ("fuze".equalsIgnoreCase(rawContact.getOriginName())) {
				return true;
			}
		}

		return false;
	}

	public final boolean isFuzeContact() {
		if (getRawContacts().size() > 0) {
			for (RawContact rawContact : getRawContacts()) {
				// Matches the origins tpn and forge exactly, case-sensitive.
				if ("tpn".equals(rawContact.getOriginName())) {
					return true;
				}
				// Forge Contact
				if ("forge".equals(rawContact.getOriginName())) {
					return true;
				}
			}
		}

		return false;
	}

	public final boolean isGuest() {
		if (getRawContacts().size() > 0) {
			for (RawContact rawContact : getRawContacts()) {
				if (rawContact.isGuest()) {
					return true;
				}
			}
		}

		return false;
	}

	public final boolean isInstitution() {
		if (getRawContacts().size() > 0) {
			for (RawContact rawContact : getRawContacts()) {
				// An explicit institution type on any record wins; otherwise, with at least one
				// record, a profile without a usable name but with a company counts as an
				// institution. An empty profile never does.
				if (!TextUtils.isEmpty(rawContact.getContactType()) && rawContact.getContactType().equalsIgnoreCase("institution")) {
					return true;
				}
			}
            return isNameEmptyWithCompany();
		}

		return false;
	}

	public final boolean isResolvedFromContactive() {
		if (getRawContacts().size() > 0) {
			for (RawContact rawContact : getRawContacts()) {
				if (rawContact.isResolvedFromContactive()) {
					return true;
				}
			}
		}

		return false;
	}

	public final boolean isSalesforceContact() {
		for (RawContact rawContact : getRawContacts()) {
			if ("salesforce".equalsIgnoreCase(rawContact.getOriginName())) {
				return true;
			}
		}

		return false;
	}

	public final boolean isYelpContact() {
		for (RawContact rawContact : getRawContacts()) {
			if ("yelp".equalsIgnoreCase(rawContact.getOriginName())) {
				return true;
			}
		}

		return false;
	}

}
