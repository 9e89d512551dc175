package com.valrivio.fuzeapp.domain.model.contact.content;

import android.text.TextUtils;

import com.valrivio.fuzeapp.domain.type.contact.EmailType;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import com.google.common.base.Objects;

public class Email implements Comparable<Email>, Serializable {

    private static final String GOOGLE_DOMAIN = "gmail.com";
    private static final String FB_DOMAIN = "facebook.com";

    @SerializedName("email")
    private String address;
    private EmailType type;
    private String source;
    private transient String domain = "";
    private transient String account = "";

    private String getAccount() {
        return account;
    }

    private String getDomain() {
        return domain;
    }

    @Override
    public final int compareTo(final Email o) {
        // Equal addresses return 0 before any ordering is tried, and equals also derives the parts
        // of both sides.
        if (this.equals(o)) {
            return 0;
        }

        if (TextUtils.isEmpty(domain) || TextUtils.isEmpty(account)) {
            // re-derive domain and account from the address
            setAddress(getAddress());
        }
        if (TextUtils.isEmpty(o.domain) || TextUtils.isEmpty(o.account)) {
            // re-derive domain and account from the address
            o.setAddress(o.getAddress());
        }

        // When the domains differ, facebook.com sorts after any other domain on either side.
        // Otherwise the domain and then the account decide, in natural string order.
        if (!Objects.equal(getDomain(), o.getDomain())) {
            if (FB_DOMAIN.equalsIgnoreCase(getDomain())) {
                return 1;
            } else if (FB_DOMAIN.equalsIgnoreCase(o.getDomain())) {
                return -1;
            }
        }

        return com.google.common.collect.ComparisonChain.start()
                .compare(getDomain(), o.getDomain())
                .compare(getAccount(), o.getAccount())
                .result();
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final Email email = (Email) o;

        if (TextUtils.isEmpty(domain) || TextUtils.isEmpty(account)) {
            // re-derive domain and account from the address
            setAddress(getAddress());
        }
        if (TextUtils.isEmpty(email.domain) || TextUtils.isEmpty(email.account)) {
            // re-derive domain and account from the address
            email.setAddress(email.getAddress());
        }


        return Objects.equal(domain, email.domain) && Objects.equal(account, email.account);

    }

    public final String getAddress() {
        return address;
    }

    public final String getSource() {
        return source;
    }

    public final EmailType getType() {
        return type;
    }

    @Override
    public final int hashCode() {
        if (TextUtils.isEmpty(domain) || TextUtils.isEmpty(account)) {
            // re-derive domain and account from the address
            setAddress(getAddress());
        }
        return Objects.hashCode(domain, account);
    }

    /**
     * Splitting on "@" must give exactly two parts before the domain is set. Any other count
     * stores the whole address as the account and leaves the domain as it was. An empty or null
     * value changes neither derived part.
     */
    public final void setAddress(String value) {
        this.address = value;
        if (!TextUtils.isEmpty(this.address)) {
            String[] xxAr = this.address.split("@");
            if (xxAr.length == 2) {

                this.domain = xxAr[1].toLowerCase();
                this.account = xxAr[0];

                // Continue to handle google account specially.
                if (domain.equalsIgnoreCase(GOOGLE_DOMAIN)) {
                    // The only difference -- remove all the dots!!
                    this.account = this.account.replace(".", "");
                }
            } else {

                // invalid error address just has the whole string.
                this.account = this.address;

            }
        }
    }

    public final void setSource(String source) {
        this.source = source;
    }

    public final void setType(EmailType type) {
        this.type = type;
    }

}
