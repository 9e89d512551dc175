/*
 * Lazily loads the country list from resources into a process-wide singleton. It uses that list to
 * turn a dialing code into an ISO region, and a phone number into a localized geographic
 * description through libphonenumber. Both getters load on first use, and one load fills both the
 * Country list and the display labels.
 */
package com.valrivio.fuzeapp.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;

import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.base.FuzeApplication;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.domain.model.phonenumber.Country;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.ArrayList;
import java.util.List;

import com.google.i18n.phonenumbers.geocoding.PhoneNumberOfflineGeocoder;

public final class CountryCodePhoneMatcher {
    private static final LogUtils logger = LogUtils.getInstance();

    private static final String logTag = LogUtils.makeLogTag(CountryCodePhoneMatcher.class);

    private List<Country>   countries;
    private CharSequence[] countryNames;
    private static CountryCodePhoneMatcher instance;

    /**
     * country_list holds the resource ids of per-country arrays; from each array the first three
     * items are read as strings and the fourth as an int. Labels follow the list's order, so a
     * name of France with code 33 gives "France (+33)".
     */
    private void loadCountries(Context context) {
        final TypedArray tas = context.getResources().obtainTypedArray(R.array.country_list);
        countryNames = new CharSequence[tas.length()];
        List<Country> countryList = new ArrayList<Country>();

        // Each entry of country_list points to an array describing one country
        for (int i = 0; i < tas.length(); i++) {
            int arrayId = tas.getResourceId(i, 0);
            Country country = new Country(context.getResources().getStringArray(arrayId)[0], context.getResources().getStringArray(arrayId)[1],
                    context.getResources().getStringArray(arrayId)[2], context.getResources().getIntArray(arrayId)[3]);
            countryList.add(country);
            countryNames[i] = country.getName() + " (+" + country.getCountryCode() + ")";
        }
        tas.recycle();
        countries = countryList;
    }

    /*
     * Constructors
     */

    private CountryCodePhoneMatcher() {
    }

    public static CountryCodePhoneMatcher getInstance() {
        if (instance == null) {
            instance = new CountryCodePhoneMatcher();
        }
        return instance;
    }

    /**
     * Scans the list in order and returns the ISO code of the first country whose code equals the
     * argument, or null when none does; the comparison is null-safe.
     */
    public String countryCodeToISO(String countryCode) {
        for (final Country item : getListCountries()) {
            if (TextUtils.equals(item.getCountryCode(), countryCode)) {
                return item.getCountryISO();
            }
        }

        return null;
    }

    public CharSequence[] getCountryList() {
        if (countryNames == null) {
            loadCountries(FuzeApplication.getContext());
        }

        return countryNames;
    }

    public List<Country> getListCountries() {
        if (countries == null) {
            loadCountries(FuzeApplication.getContext());
        }

        return countries;
    }

    /**
     * Parses the number using the region found for the dialing code and asks the offline geocoder
     * for a description in the app locale. A parse failure is logged and returns null. When no
     * region matches, a number without a leading + cannot be parsed and so also returns null.
     */
    public String numberToGeoDescription(final String phone, final String countryCode) {
        String description;
        PhoneNumberOfflineGeocoder geocoder = PhoneNumberOfflineGeocoder.getInstance();
        try {
            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            Phonenumber.PhoneNumber numProto = phoneUtil.parse(phone, getInstance().countryCodeToISO(String.valueOf(countryCode)));
            description = geocoder.getDescriptionForNumber(numProto, LanguageUtils.getLocale());
        } catch (NumberParseException e) {
            description = null;
            logger.debug(logTag, "Exception parsing phone number: " + e.getMessage());
        }

        return description;
    }
}
