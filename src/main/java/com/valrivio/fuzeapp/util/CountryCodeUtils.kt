/*
 * Looks up countries in the list held by the single CountryCodePhoneMatcher instance, by ISO, by
 * list position or by dialling code, and shows a single-choice picker over its countryList. The
 * position finders return -1 when nothing matches, and those positions index listCountries.
 * getCountryNameByIso applies such a position to countryList, so it relies on both lists having
 * the same order.
 */
package com.valrivio.fuzeapp.util

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.domain.model.phonenumber.Country

class CountryCodeUtils {
    companion object Static {

        /**
         * The comparison here is exact and case-sensitive, unlike the position finders below, and
         * the result is null when no country matches.
         */
        fun getCountryByIso(iso: String?): Country? {
            return CountryCodePhoneMatcher.getInstance().listCountries.firstOrNull {
                it.countryISO == iso
            }
        }

        /**
         * A position outside the list, such as the -1 returned by the finders, throws instead of
         * returning null.
         */
        fun getCountryByPosition(position: Int): Country {
            return CountryCodePhoneMatcher.getInstance().listCountries[position]
        }

        /**
         * Scans in list order and stops at the first country whose code matches ignoring case, so
         * if two countries share a code, the earlier index wins.
         */
        fun findCountrySelectedPositionByCountryCode(code: String): Int {
            var position = -1
            val list = CountryCodePhoneMatcher.getInstance().listCountries
            for (i in list.indices) {
                if (list[i].countryCode.equals(code, ignoreCase = true)) {
                    position = i
                    break
                }
            }
            return position
        }

        fun findCountrySelectedPositionByISO(iso: String?): Int {
            var position = -1
            // A null ISO returns -1 at once, without reading the list.
            if (iso == null)
                return position

            val list = CountryCodePhoneMatcher.getInstance().listCountries
            for (i in list.indices) {
                if (list[i].countryISO.equals(iso, ignoreCase = true)) {
                    position = i
                    break
                }
            }
            return position
        }

        /**
         * Makes the same first-match scan as the code finder, but returns that country's ISO, or
         * null when no code matches.
         */
        fun findIsoByCountryCode(code: String): String? {
            var iso: String? = null
            val list = CountryCodePhoneMatcher.getInstance().listCountries
            for (item in list) {
                if (item.countryCode.equals(code, ignoreCase = true)) {
                    iso = item.countryISO
                    break
                }
            }
            return iso
        }

        fun getCountryNameByIso(iso: String): String {
            val countries = CountryCodePhoneMatcher.getInstance().countryList
            // An unknown ISO yields position -1, so this array access throws rather than returning
            // an empty name.
            return countries[findCountrySelectedPositionByISO(iso)].toString()
        }

        fun showPicker(context: Context, selectedIndex: Int, callback: MaterialDialog.ListCallbackSingleChoice) {
            val countries = CountryCodePhoneMatcher.getInstance().countryList
            MaterialDialog.Builder(context)
                .title(context.getString(R.string.welcome_select_code))
                .items(*countries)
                .itemsCallbackSingleChoice(selectedIndex, callback)
                .positiveText(context.getString(R.string.welcome_select))
                .backgroundColor(ResourceUtils.getColor(context, R.color.app_bg))
                .build()
                .show()
        }
    }
}
