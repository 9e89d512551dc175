/*
 * Holds one phone number of a contact: the original string plus optional formatted text, numeric
 * normalized form, country code, extension, type and source, with pin time and weight from
 * WeightPinnableField. Equality and the 0 result of compareTo both rely on
 * PhoneNumberUtils.compare of the original strings, which tolerates formatting differences. The
 * hash uses only the trailing digits, so numbers treated as equal land in the same bucket. The
 * numeric fields are stored as given and play no part in comparison.
 */
package com.valrivio.fuzeapp.domain.model.contact.content;

import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import com.valrivio.fuzeapp.domain.model.contact.content.common.WeightPinnableField;
import com.valrivio.fuzeapp.domain.type.contact.PhoneType;

import java.io.Serializable;

import com.google.common.base.Objects;

public class Phone extends WeightPinnableField implements Comparable<Phone>, Serializable {

    private String original;
    private String phoneNumberFormatted;
    private long normalized;
    private long countryCode;
    private String extension;
    /**
     * Defaults to other, so getType returns non-null unless setType was given null, and compareTo
     * dereferences it.
     */
    private PhoneType type = PhoneType.other;
    private String source;

    /**
     * <pre>
     * Sort by the following ordering
     * <ol>
     *  <li>Pin time</li>
     *  <li>Weight</li>
     *  <li>Numeric type, higher first</li>
     * </ol>
     * </pre>
     *
     * @param another The phone number instance to compare with
     * @return 0 for the same number, otherwise negative when this phone number sorts first
     */
    @Override
    public final int compareTo(Phone another) {

        if (PhoneNumberUtils.compare(original, another.getOriginal())) {
            return 0;
        }

        if (getPinTime() > another.getPinTime()) {
            return -1;
        } else if (getPinTime() < another.getPinTime()) {
            return 1;
        }

        if (getWeight() < another.getWeight()) {
            return -1;
        } else if (getWeight() > another.getWeight()) {
            return 1;
        }

        // The signs are reversed here: the higher numeric type sorts first.
        if (getType().getNumericType() < another.getType().getNumericType()) {
            return 1;
        } else if (getType().getNumericType() > another.getType().getNumericType()) {
            return -1;
        }

        // String.valueOf turns a null original into the text "null", so this last step does not
        // throw on null.
        return String.valueOf(original).compareTo(String.valueOf(another.getOriginal())); // if equal type and weight, order by the original string
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Phone phone = (Phone) o;
        return PhoneNumberUtils.compare(original, phone.original);
    }

    public final long getCountryCode() {
        return countryCode;
    }

    public final String getExtension() {
        return extension;
    }

    public final long getNormalized() {
        return normalized;
    }

    public final String getOriginal() {
        return original;
    }

    /**
     * Falls back to the original string when no formatted text is set or the formatted text is
     * empty.
     */
    public final String getPhoneNumberFormatted() {
        if (!TextUtils.isEmpty(phoneNumberFormatted)) {
            return phoneNumberFormatted;
        }

        return original;
    }

    public final String getSource() {
        return source;
    }

    public final PhoneType getType() {
        return type;
    }

    @Override
    public final int hashCode() {
        // getStrippedReversed keeps the number's characters without separators in reverse order,
        // so its first seven characters are the last seven digits. For a shorter result, all but
        // its final character is hashed; for example, "54321" hashes "5432". An empty result falls
        // back to the superclass hash.
        String normalized = PhoneNumberUtils.getStrippedReversed(String.valueOf(original));
        if (!TextUtils.isEmpty(normalized)) {
            return Objects.hashCode(normalized.substring(0, (normalized.length() < 7) ? normalized.length() - 1 : 7));
        }
        else {
            return super.hashCode();
        }

    }

    public final void setCountryCode(long countryCode) {
        this.countryCode = countryCode;
    }

    public final void setExtension(String extension) {
        this.extension = extension;
    }

    public final void setNormalized(long normalized) {
        this.normalized = normalized;
    }

    public final void setOriginal(String original) {
        this.original = original;
    }

    public final void setPhoneNumberFormatted(String phoneNumberFormatted) {
        this.phoneNumberFormatted = phoneNumberFormatted;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    public final void setType(PhoneType type) {
        this.type = type;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Phone{");
        sb.append("original='").append(original).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
