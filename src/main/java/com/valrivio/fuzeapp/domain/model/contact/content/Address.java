/*
 * Holds one postal address of a contact, with coordinates, a type and a source string, plus a
 * weight inherited from WeightField. Sorting puts lower weight first and, among equal weights, the
 * address whose one-line form is longest. Equality compares the weight, both coordinates, every
 * text part and the type, but not the source. hashCode mixes the same text parts, coordinates and
 * type. The one-line form is rebuilt from the fields on every call, so setters take effect at
 * once.
 */
package com.valrivio.fuzeapp.domain.model.contact.content;

import android.text.TextUtils;

import com.valrivio.fuzeapp.domain.model.contact.content.common.WeightField;
import com.valrivio.fuzeapp.domain.type.contact.AddressType;
import com.google.common.collect.ComparisonChain;

import java.util.ArrayList;
import java.util.List;

import com.google.common.base.Objects;

public class Address extends WeightField implements Comparable<Address> {

    private String address1;
    private String address2;
    private String city;
    private String state;
    private String zip;
    private String country;
    private float latitude;
    private float longitude;
    private AddressType type;
    private String source;

    @Override
    public final int compareTo(Address another) {
        if (getWeight() < another.getWeight()) {
            return -1;
        } else if (getWeight() > another.getWeight()) {
            return 1;
        }

        return ComparisonChain.start()
                .compare(another.getFormattedAddressOneLine().length(), getFormattedAddressOneLine().length())
                .result();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Address address = (Address) o;

        if (!Objects.equal(getWeight(), address.getWeight())) return false;
        // Float.compare treats NaN as equal to itself and tells 0.0f apart from -0.0f, which ==
        // does not.
        if (Float.compare(address.latitude, latitude) != 0) return false;
        if (Float.compare(address.longitude, longitude) != 0) return false;
        if (address1 != null ? !address1.equals(address.address1) : address.address1 != null)
            return false;
        if (address2 != null ? !address2.equals(address.address2) : address.address2 != null)
            return false;
        if (city != null ? !city.equals(address.city) : address.city != null) return false;
        if (state != null ? !state.equals(address.state) : address.state != null) return false;
        if (zip != null ? !zip.equals(address.zip) : address.zip != null) return false;
        if (country != null ? !country.equals(address.country) : address.country != null)
            return false;
        //noinspection RedundantIfStatement
        if (type != address.type) return false;

        return true;
    }

    public final String getAddress1() {
        return address1;
    }

    public final String getAddress2() {
        return address2;
    }

    public final String getCity() {
        return city;
    }

    public final String getCountry() {
        return country;
    }

    /**
     * Joins the non-empty parts with ", " in the order address1, address2, city, state, zip,
     * country. Each part after address1 is dropped when it already occurs, case-sensitively,
     * anywhere in the earlier kept parts joined by spaces. For example, address1 "12 Main St
     * Springfield", city "Springfield" and state "IL" give "12 Main St Springfield, IL". When
     * every part is empty the result is an empty string.
     */
    public final String getFormattedAddressOneLine() {
        List<String> addressParts = new ArrayList<String>(6);
        if (!TextUtils.isEmpty(address1)) {
            addressParts.add(address1);
        }
        // The contains test also matches inside longer text, so a short value that appears within
        // an earlier part is left out.
        if (!TextUtils.isEmpty(address2) && !TextUtils.join(" ", addressParts).contains(address2)) {
            addressParts.add(address2);
        }
        if (!TextUtils.isEmpty(city) && !TextUtils.join(" ", addressParts).contains(city)) {
            addressParts.add(city);
        }
        if (!TextUtils.isEmpty(state) && !TextUtils.join(" ", addressParts).contains(state)) {
            addressParts.add(state);
        }
        if (!TextUtils.isEmpty(zip) && !TextUtils.join(" ", addressParts).contains(zip)) {
            addressParts.add(zip);
        }
        if (!TextUtils.isEmpty(country) && !TextUtils.join(" ", addressParts).contains(country)) {
            addressParts.add(country);
        }

        return TextUtils.join(", ", addressParts);
    }

    public final float getLatitude() {
        return latitude;
    }

    public final float getLongitude() {
        return longitude;
    }

    public final String getSource() {
        return source;
    }

    public final String getState() {
        return state;
    }

    public final AddressType getType() {
        return type;
    }

    public final String getZip() {
        return zip;
    }

    @Override
    public final int hashCode() {
        int result = address1 != null ? address1.hashCode() : 0;
        result = 31 * result + (address2 != null ? address2.hashCode() : 0);
        result = 31 * result + (city != null ? city.hashCode() : 0);
        result = 31 * result + (state != null ? state.hashCode() : 0);
        result = 31 * result + (zip != null ? zip.hashCode() : 0);
        result = 31 * result + (country != null ? country.hashCode() : 0);
        // A zero coordinate contributes 0, and -0.0f counts as zero here because != treats it as
        // equal to +0.0f. Weight and source are not mixed into the hash.
        result = 31 * result + (latitude != +0.0f ? Float.floatToIntBits(latitude) : 0);
        result = 31 * result + (longitude != +0.0f ? Float.floatToIntBits(longitude) : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        return result;
    }

    public final void setAddress1(final String address1) {
        this.address1 = address1;
    }

    public final void setAddress2(final String address2) {
        this.address2 = address2;
    }

    public final void setCity(final String city) {
        this.city = city;
    }

    public final void setCountry(final String country) {
        this.country = country;
    }

    public final void setLatitude(final float latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(final float longitude) {
        this.longitude = longitude;
    }

    public final void setSource(final String source) {
        this.source = source;
    }

    public final void setState(final String state) {
        this.state = state;
    }

    public final void setType(final AddressType type) {
        this.type = type;
    }

    public final void setZip(final String zip) {
        this.zip = zip;
    }

    @Override
    public String toString() {
        // Lists every field except the weight, and prints null fields as the word null.
        final StringBuilder sb = new StringBuilder("Address{");
        sb.append("address1='").append(address1).append('\'');
        sb.append(", address2='").append(address2).append('\'');
        sb.append(", city='").append(city).append('\'');
        sb.append(", state='").append(state).append('\'');
        sb.append(", zip='").append(zip).append('\'');
        sb.append(", country='").append(country).append('\'');
        sb.append(", latitude=").append(latitude);
        sb.append(", longitude=").append(longitude);
        sb.append(", type=").append(type);
        sb.append(", source='").append(source).append('\'');
        sb.append('}');
        return sb.toString();
    }

}
