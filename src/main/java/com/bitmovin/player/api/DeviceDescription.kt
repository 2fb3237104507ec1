/*
 * Carries a device name and optional model across Android Parcels. writeToParcel writes the two
 * strings in a fixed order, and Creator reads them back in that same order to rebuild an equal
 * value.
 */
package com.bitmovin.player.api

import android.os.Parcel
import android.os.Parcelable

/**
 * Describes a device by its device name and, optionally, its model.
 */
data class DeviceDescription(
    val deviceName: String,
    val modelName: String? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(deviceName)
        writeString(modelName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceDescription> = Creator()
    }

    class Creator : Parcelable.Creator<DeviceDescription> {
        override fun createFromParcel(parcel: Parcel): DeviceDescription = parcel.run {
            // The !! holds because writeToParcel always writes deviceName, a non-null String,
            // first.
            DeviceDescription(readString()!!, readString())
        }

        override fun newArray(size: Int): Array<DeviceDescription?> = arrayOfNulls(size)
    }
}
