/*
 * Holds a guest's first and last name, email, phone number and message as they move between
 * screens, and can be written to and read from a Parcel. It is filled from a contact list item,
 * from a profile contact, or field by field. isValid requires both names to pass the
 * mandatory-field check and at least one of a valid email or valid phone number; isSMS runs the
 * same mandatory-field check on the phone number alone.
 */
package com.valrivio.fuzeapp.ui.guest.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.valrivio.fuzeapp.data.util.ParserUtils;
import com.valrivio.fuzeapp.domain.model.contact.content.Email;
import com.valrivio.fuzeapp.domain.model.contact.content.Name;
import com.valrivio.fuzeapp.domain.model.contact.content.Phone;
import com.valrivio.fuzeapp.ui.contacts.model.ContactsItem;
import com.valrivio.fuzeapp.ui.profile.model.ProfileContact;
import com.valrivio.fuzeapp.util.UiUtil;

public class GuestDetails implements Parcelable {

    private String firstName;

    private String lastName;

    private String email;

    private String phoneNumber;

    private String message;

    public GuestDetails() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one order without
     * the other mixes up fields.
     */
    public GuestDetails(Parcel in) {
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.email = in.readString();
        this.phoneNumber = in.readString();
        this.message = in.readString();
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns null for a null item. The display name goes whole into the first name, and the last
     * name stays null.
     */
    public static GuestDetails fromContactItem(ContactsItem item) {
        GuestDetails guestDetails = null;

        if (item != null) {
            guestDetails = new GuestDetails();

            guestDetails.setEmail(item.getEmail());
            guestDetails.setFirstName(item.getDisplayName());
            guestDetails.setPhoneNumber(item.getPhoneNumber());
        }

        return guestDetails;
    }

    /**
     * Only the first name, email and phone entry are used; a null or empty list leaves that field
     * null, and a null contact yields null.
     */
    public static GuestDetails fromProfileContact(ProfileContact profileContact) {
        GuestDetails guestDetails = null;

        if (profileContact != null) {
            guestDetails = new GuestDetails();

            if (profileContact.getNames() != null && profileContact.getNames().size() > 0) {
                guestDetails.setFirstName(((Name) profileContact.getNames().get(0)).getFirstName());
                guestDetails.setLastName(((Name) profileContact.getNames().get(0)).getLastName());
            }

            if (profileContact.getEmails() != null && profileContact.getEmails().size() > 0) {
                guestDetails.setEmail(((Email) profileContact.getEmails().get(0)).getAddress());
            }

            if (profileContact.getPhones() != null && profileContact.getPhones().size() > 0) {
                guestDetails.setPhoneNumber(((Phone) profileContact.getPhones().get(0)).getPhoneNumberFormatted());
            }
        }

        return guestDetails;
    }

    /**
     * Splits at the first space only: "Ana Maria Lopez" gives first "Ana" and last "Maria Lopez",
     * and "Ana " gives last name "". A name without a space sets only the first name and leaves
     * the last name as it was; null or empty changes nothing.
     */
    public void setName(String name) {

        if (!TextUtils.isEmpty(name)) {

            String[] nameTokens = name.split(" ", 2);

            if (nameTokens.length == 2) {
                setFirstName(nameTokens[0]);
                setLastName(nameTokens[1]);
            } else {
                setFirstName(name);
            }
        }
    }


    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.email);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.message);
    }


    // Parcelable
    public static final Parcelable.Creator<GuestDetails> CREATOR = new Parcelable.Creator<GuestDetails>() {

        @Override
        public GuestDetails createFromParcel(Parcel source) {
            return new GuestDetails(source);
        }

        @Override
        public GuestDetails[] newArray(int size) {
            return new GuestDetails[size];
        }
    };

    public boolean isValid(){
        boolean validFirstAndLastName = UiUtil.validateMandatoryFields(getFirstName(), getLastName());
        // The email is trimmed only for the format check; a null or empty email fails without
        // reaching the parser.
        boolean validEmail = !TextUtils.isEmpty(getEmail()) && ParserUtils.isValidEmail(getEmail().trim());
        // The phone number is passed untrimmed and may be null.
        boolean validPhone = ParserUtils.isValidPhoneNumber(getPhoneNumber());
        return validFirstAndLastName && (validEmail || validPhone);
    }

    public boolean isSMS(){
        return UiUtil.validateMandatoryFields(getPhoneNumber());
    }
}
