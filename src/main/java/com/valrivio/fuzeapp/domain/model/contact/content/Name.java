/*
 * Holds a contact's name parts with a weight from WeightField and builds display strings from them
 * on demand. Order is lower weight first, then longer full name first. Equality needs the same
 * weight and the same first, middle and last names, while the hash uses only those three names.
 * Prefix and suffix are stored but take part in no comparison or display string.
 */
package com.valrivio.fuzeapp.domain.model.contact.content;

import android.text.TextUtils;

import com.valrivio.fuzeapp.domain.model.contact.content.common.WeightField;
import com.google.common.collect.ComparisonChain;

import java.util.ArrayList;
import java.util.List;

import com.google.common.base.Objects;

public class Name extends WeightField implements Comparable<Name> {

    private String prefix;
    private String firstName;
    private String middleName;
    private String lastName;
    private String suffix;

    @Override
    public final int compareTo(Name o) {
        if (getWeight() < o.getWeight()) {
            return -1;
        } else if (getWeight() > o.getWeight()) {
            return 1;
        }

        // The arguments are swapped, so with equal weights "Anna Maria Lee" (14 characters) sorts
        // before "Anna Lee" (8).
        return ComparisonChain.start()
                .compare(o.getFullName().length(), getFullName().length())
                .result();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Name name = (Name) o;

        if (!Objects.equal(getWeight(), name.getWeight())) {
            return false;
        }

        //noinspection RedundantIfStatement
        if (!equalsNameString(name)) return false;

        return true;
    }

    /**
     * Compares only the first, middle and last names, ignoring weight, prefix and suffix. Null
     * equals only null, and an empty string does not equal null.
     */
    public final boolean equalsNameString(Name name) {
        return Objects.equal(firstName, name.firstName)
                && Objects.equal(middleName, name.middleName)
                && Objects.equal(lastName, name.lastName);
    }

    public final String getFirstName() {
        return firstName;
    }

    /**
     * Uses the same parts as getFullName, but in last, first, middle order, each trimmed and
     * joined by spaces: first "Anna", middle "Maria" and last "Lee" give "Lee Anna Maria".
     */
    public final String getFullAlternativeName() {
        List<String> nameParts = new ArrayList<String>(3);

        if (!TextUtils.isEmpty(lastName)) {
            nameParts.add(lastName.trim());
        }
        if (!TextUtils.isEmpty(firstName)) {
            nameParts.add(firstName.trim());
        }
        if (!TextUtils.isEmpty(middleName)) {
            nameParts.add(middleName.trim());
        }

        return TextUtils.join(" ", nameParts);
    }

    /**
     * Skips null or empty parts and trims the rest, so a name with every part missing gives an
     * empty string.
     */
    public final String getFullName() {
        List<String> nameParts = new ArrayList<String>(3);

        if (!TextUtils.isEmpty(firstName)) {
            nameParts.add(firstName.trim());
        }
        if (!TextUtils.isEmpty(middleName)) {
            nameParts.add(middleName.trim());
        }
        if (!TextUtils.isEmpty(lastName)) {
            nameParts.add(lastName.trim());
        }

        return TextUtils.join(" ", nameParts);
    }

    public final String getLastName() {
        return lastName;
    }

    public final String getMiddleName() {
        return middleName;
    }

    /**
     * Concatenates the trimmed first and middle names with no separator, so "Anna" and "Maria"
     * give "AnnaMaria".
     */
    public final String getNonLastName() {
        String nonLastName = "";
        if (!TextUtils.isEmpty(firstName)) {
            nonLastName += firstName.trim();
        }
        if (!TextUtils.isEmpty(middleName)) {
            nonLastName += middleName.trim();
        }
        return nonLastName;
    }

    public final String getPrefix() {
        return prefix;
    }

    public final String getSuffix() {
        return suffix;
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(firstName, middleName, lastName);
    }

    public final void setFirstName(final String firstName) {
        this.firstName = firstName;
    }

    public final void setLastName(final String lastName) {
        this.lastName = lastName;
    }

    public final void setMiddleName(final String middleName) {
        this.middleName = middleName;
    }

    public final void setPrefix(final String prefix) {
        this.prefix = prefix;
    }

    public final void setSuffix(final String suffix) {
        this.suffix = suffix;
    }

}
