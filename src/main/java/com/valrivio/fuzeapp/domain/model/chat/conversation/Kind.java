/*
 * Maps the conversation kind strings "1-1" and "group" to constants, both for Gson and through
 * get.
 */
package com.valrivio.fuzeapp.domain.model.chat.conversation;

import com.google.gson.annotations.SerializedName;

public enum Kind {
    @SerializedName("1-1") SINGLE,
    @SerializedName("group") GROUP;


    /**
     * Returns null for null or for any unmatched string; matching is case-sensitive, so
     * get("Group") is null.
     */
    public static Kind get(String kind) {
        Kind result = null;

        if (kind == null) {
            return result;
        }

        switch (kind) {
            case "1-1":
                result = SINGLE;
                break;
            case "group":
                result = GROUP;
                break;
        }

        return result;
    }

}
