/*
 * Mutable selectable text row that can travel through a Parcel, written as the selection flag byte
 * followed by the text.
 */
package com.tallatro.wallpaper.data.model.report

import android.os.Parcel
import android.os.Parcelable

class ReportItem() : Parcelable {

    var isSelected = false
    var text = ""

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (isSelected) 1 else 0)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "ReportItem(isSelected=$isSelected, text='$text')"
    }

    constructor(parcel: Parcel) : this() {
        isSelected = parcel.readByte() != 0.toByte()
        // A null string in the parcel becomes empty text instead of failing.
        text = parcel.readString() ?: ""
    }

    /**
     * Takes the flag first and the text second, the reverse of the SelectItem convenience
     * constructor.
     */
    constructor(isSelected: Boolean, content: String):this() {
        this.isSelected = isSelected
        this.text = content
    }

    companion object CREATOR : Parcelable.Creator<ReportItem> {
        override fun createFromParcel(parcel: Parcel): ReportItem {
            return ReportItem(parcel)
        }

        override fun newArray(size: Int): Array<ReportItem?> {
            return arrayOfNulls(size)
        }
    }
}
