/*
 * Describes a charge animation by a background color string, two zip locations and a set of
 * ranges, and passes it through a Parcel field by field. writeToParcel and CREATOR must use the
 * same order, with a presence int before the nested ranges. valid checks that both zips are
 * non-empty and that the ranges hold.
 */
package com.tallatro.charge.data.model

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import androidx.annotation.Keep
import debug.DebugFlags

@Keep
data class ChargeAnimContent(
    val bgColor: String?,
    val numZip: String?,
    val chargeZip: String?,
    val chargeRanges: ChargeRanges?,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The order is bgColor, numZip, chargeZip, then 0 for missing ranges, or 1 followed by the
     * three Range pairs; createFromParcel relies on this exact order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(bgColor)
        out.writeString(numZip)
        out.writeString(chargeZip)
        if (chargeRanges == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            chargeRanges.writeToParcel(out, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ChargeAnimContent> {

            override fun createFromParcel(parcel: Parcel): ChargeAnimContent {
                return ChargeAnimContent(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else ChargeRanges.CREATOR.createFromParcel(
                        parcel
                    ),
                )
            }

            override fun newArray(size: Int): Array<ChargeAnimContent?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Built-in default content; its ranges 0–15, 16–34 and 35–50 each have to >= from, so
         * INTERNAL.valid is true.
         */
        @JvmField
        val INTERNAL: ChargeAnimContent = ChargeAnimContent(
            bgColor = null,
            numZip = "https://cdn.charge-assets.example/picture/wallpaper/1664449632687_num_webp_1080*1920.zip",
            chargeZip = "https://cdn.charge-assets.example/picture/wallpaper/1664449632531_charge_webp_1080*1920.zip",
            chargeRanges = ChargeRanges(
                startRange = Range(0, 15),
                loopRange = Range(16, 34),
                endRange = Range(35, 50),
            )
        )
    }

    val valid: Boolean
        get() {
            return try {
                // Elvis binds tighter than &&, so null chargeRanges makes the whole check false.
                !numZip.isNullOrEmpty() && !chargeZip.isNullOrEmpty() && chargeRanges?.valid ?: false
            } catch (e: Exception) {
                if (DebugFlags.isDebug) Log.e("LogUtil", "ChargeAnimContent invalid")
                false
            }
        }


}
