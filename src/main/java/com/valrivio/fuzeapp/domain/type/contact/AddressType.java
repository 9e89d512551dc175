/*
 * Each address kind carries a numeric code; other is 0, not its ordinal 2.
 */
package com.valrivio.fuzeapp.domain.type.contact;

public enum  AddressType {
    home(1), work(2), other(0);

    private int type;

    AddressType(int type) {
        this.type = type;
    }

    public int getNumericType() {
        return type;
    }
}
