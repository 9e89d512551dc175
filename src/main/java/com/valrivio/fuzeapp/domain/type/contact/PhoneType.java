/*
 * Phone codes differ from ordinals: mobile has ordinal 2 but getNumericType() returns 3.
 */
package com.valrivio.fuzeapp.domain.type.contact;

public enum  PhoneType {
    home(2), work(4), mobile(3), fax(1), other(0);

    private int type;

    PhoneType(int type) {
        this.type = type;
    }

    public int getNumericType() {
        return type;
    }
}
