/*
 * Holds the international_numbers JSON object as an untyped tree. It also declares a nested
 * InternationalNumber class whose snake_case fields match the keys of a single number entry.
 */
package com.valrivio.fuzeapp.domain.model.meetings;

import com.google.gson.JsonObject;

public class InternationalNumbers {
    /**
     * Kept as a JsonObject, so any conversion into InternationalNumber values happens outside this
     * class.
     */
    JsonObject international_numbers;

    public static class InternationalNumber {
        int id;
        boolean is_toll_free;
        String iso;
        String phone_number;

        public int getId() {
            return this.id;
        }

        public String getIso() {
            return this.iso;
        }

        public String getPhoneNumber() {
            return this.phone_number;
        }

        public boolean isTollFree() {
            return this.is_toll_free;
        }
    }

    public JsonObject getInternationalNumbers() {
        return this.international_numbers;
    }
}
