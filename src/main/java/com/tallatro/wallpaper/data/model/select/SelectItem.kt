/*
 * Mutable selectable text row with Parcel support and value equality over both fields. Parcel data
 * is the selection byte followed by the text, and it is read back in that same order.
 */
package com.tallatro.wallpaper.data.model.select

import android.os.Parcel
import android.os.Parcelable

class SelectItem() : Parcelable {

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
        return "SelectItem(isSelected=$isSelected, text='$text')"
    }

    constructor(content: String, isSelected: Boolean) : this() {
        text = content
        this.isSelected = isSelected
    }

    constructor(parcel: Parcel) : this() {
        isSelected = parcel.readByte() != 0.toByte()
        text = parcel.readString() ?: ""
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact classes, so only another SelectItem can match, and null fails here too.
        if (javaClass != other?.javaClass) return false

        other as SelectItem

        if (isSelected != other.isSelected) return false
        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the fields as 31 * flagHash + textHash, which agrees with equals; since both
        // fields are var, reassigning either changes the hash of an item already held in a hashed
        // collection.
        var result = isSelected.hashCode()
        result = 31 * result + text.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<SelectItem> {
        override fun createFromParcel(parcel: Parcel): SelectItem {
            return SelectItem(parcel)
        }

        override fun newArray(size: Int): Array<SelectItem?> {
            return arrayOfNulls(size)
        }
    }

}
