/*
 * Holds a parallax-type DIY wallpaper: background image URL and color, folder path and a list of
 * ParallaxLayer. It converts the data into a Parallax model for display, or into a JSON string
 * keyed by parallax. writeToParcel and the parcel constructor must keep the same field order, and
 * cloneWallpaper copies every field.
 */
package com.tallatro.wallpaper.data.model.diy

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.kk.parallax3d.model.Parallax
import app.analytics.AnalyticsEvents.extractFileNameFromUrl

class DiyParallaxWallpaper(
    type: Int = 2,
) : DiyWallpaper(type) {

    init {
        // This runs for every instance; the parcel constructor and cloneWallpaper replace it with
        // the stored time afterwards.
        diyTime = System.currentTimeMillis()
    }

    var folderPath: String = ""
    var bgColor: String = ""
    /**
     * An empty list makes isEmpty return true.
     */
    var layers = listOf<ParallaxLayer>()

    /**
     * Reads the base fields, then this type's own, in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(parcel.readInt()) {
        diyTime = parcel.readLong()
        imgUrl = parcel.readString()
        folderPath = parcel.readString() ?: ""
        bgColor = parcel.readString() ?: ""
        // A null list read back falls back to an empty list.
        layers = parcel.createTypedArrayList(ParallaxLayer.CREATOR) ?: listOf()
    }

    /**
     * layers is not reset here, so a cleared wallpaper keeps its layers.
     */
    override fun clear() {
        super.clear()
        bgColor = ""
        folderPath = ""
    }

    /**
     * The copy keeps the source diyTime instead of the construction time, and rebuilds layers from
     * each layer's clone().
     */
    override fun cloneWallpaper(): DiyParallaxWallpaper {
        return DiyParallaxWallpaper(type).also {
            it.diyTime = diyTime
            it.imgUrl = imgUrl
            it.bgColor = bgColor
            it.folderPath = folderPath
            it.layers = layers.map { it.clone() }
        }
    }

    override fun isEmpty(): Boolean {
        // Empty when imgUrl is null or "" or no layer exists.
        return imgUrl.isNullOrEmpty() || layers.isEmpty()
    }

    fun toParallax(): Parallax {
        // Unlike the JSON form, this model carries no image URL and takes only bgColor and the
        // converted layers.
        return Parallax(bgColor, layers.map { it.toElement() })
    }

    fun toParallaxJsonString(): String {
        val json = JsonObject()
        json.addProperty("bgColor", bgColor)
        val array = JsonArray()
        for (element in layers) {
            val item = JsonObject()
            item.addProperty("url", extractFileNameFromUrl(element.url))
            // Each layer's power gives the tx and ty values, written next to the layer's file
            // name.
            item.addProperty("tx", element.power.powerX)
            item.addProperty("ty", element.power.powerY)
            array.add(item)
        }
        json.add("elements", array)
        val jsonObj = JsonObject()
        jsonObj.add("parallax", json)
        // The result has the shape {"parallax":{"bgColor":…,"elements":[{"url","tx","ty"},…]}},
        // with no background URL.
        return jsonObj.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiyParallaxWallpaper) return false
        // Base equality is checked first; layers compares in list order.
        if (!super.equals(other)) return false
        if (folderPath != other.folderPath) return false
        if (bgColor != other.bgColor) return false
        if (layers != other.layers) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + folderPath.hashCode()
        result = 31 * result + bgColor.hashCode()
        result = 31 * result + layers.hashCode()
        return result
    }

    override fun toString(): String {
        return "DiyParallaxWallpaper(folderPath='$folderPath', bgColor='$bgColor', layers=$layers)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The base fields must come first, because the parcel constructor reads an int, a long and
        // a string before folderPath.
        super.writeToParcel(parcel, flags)
        parcel.writeString(folderPath)
        parcel.writeString(bgColor)
        parcel.writeTypedList(layers)
    }

    companion object CREATOR : Parcelable.Creator<DiyParallaxWallpaper> {
        override fun createFromParcel(parcel: Parcel): DiyParallaxWallpaper {
            return DiyParallaxWallpaper(parcel)
        }

        override fun newArray(size: Int): Array<DiyParallaxWallpaper?> {
            return arrayOfNulls(size)
        }
    }
}
