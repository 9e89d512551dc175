/*
 * Email kinds with numeric codes: home 1, work 2, other 0.
 */
package com.valrivio.fuzeapp.domain.type.contact;

public enum  EmailType {
    home(1), work(2), other(0);

    private int type;

    EmailType(int type) {
        this.type = type;
    }

    public int getNumericType() {
        return type;
    }
}
