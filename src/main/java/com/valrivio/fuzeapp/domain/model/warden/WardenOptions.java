/*
 * Wraps the warden options array, which Gson reads from the JSON key "options". getWardenOption
 * searches that array for the entry with the requested Mode.
 */
package com.valrivio.fuzeapp.domain.model.warden;

import com.valrivio.fuzeapp.domain.type.warden.Mode;
import com.valrivio.fuzeapp.domain.type.warden.OriginName;

import com.google.gson.annotations.SerializedName;

/**
 * warden request option keys
 */
public class WardenOptions {
    @SerializedName("options")
    private WardenOption[] wardenOptionsValue;

    /**
     * Scans the options in array order and returns the first entry whose mode is identical to the
     * argument. It returns null when the array is null or nothing matches, and a null element in
     * the array throws NullPointerException.
     */
    public final WardenOption getWardenOption(Mode mode) {
        if (null != wardenOptionsValue) {
            for (WardenOption option : wardenOptionsValue) {
                if (option.getMode() == mode) {
                    return option;
                }
            }
        }

        return null;
    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing WardenOptions. It pairs a
     * Mode with an option id and an OriginName.
     */
    public class WardenOption {

        private Mode mode;
        private long optionId;
        private OriginName originName;

        public final Mode getMode() {
            return mode;
        }

        public final long getOptionId() {
            return optionId;
        }

        public final OriginName getOriginName() {
            return originName;
        }

        public final void setMode(Mode mode) {
            this.mode = mode;
        }

        public final void setOptionId(long optionId) {
            this.optionId = optionId;
        }

        public final void setOriginName(OriginName originName) {
            this.originName = originName;
        }
    }
}
