/*
 * Carries one call's phone numbers, duration, formatted date, type, state and timestamp as an
 * immutable value that Android can pass through a Parcel. writeToParcel and the Parcel constructor
 * must handle the fields in exactly the same order.
 */
package com.valrivio.fuzeapp.ui.profile.helper

import android.os.Parcel
import android.os.Parcelable
import com.valrivio.fuzeapp.domain.model.citadel.calllog.CallState
import com.valrivio.fuzeapp.domain.model.citadel.calllog.CallType

data class ProfileCallViewModel(val callerPhoneNumber: String?,
                                val userPhoneNumber: String?,
                                val callDuration: Long,
                                val callDateFormatted: String?,
                                val callType: CallType,
                                val callState: CallState,
                                val timestamp: Long) : Parcelable {

    /**
     * Reads the fields back in writeToParcel's order; the enums travel as their names and are
     * rebuilt with valueOf.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readLong(),
            parcel.readString(),
            CallType.valueOf(parcel.readString()!!),
            CallState.valueOf(parcel.readString()!!),
            parcel.readLong()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(callerPhoneNumber)
        parcel.writeString(userPhoneNumber)
        parcel.writeLong(callDuration)
        parcel.writeString(callDateFormatted)
        parcel.writeString(callType.name)
        parcel.writeString(callState.name)
        parcel.writeLong(timestamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework finds it when unparcelling; newArray returns nulls
     * for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<ProfileCallViewModel> {
        override fun createFromParcel(parcel: Parcel): ProfileCallViewModel {
            return ProfileCallViewModel(parcel)
        }

        override fun newArray(size: Int): Array<ProfileCallViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
