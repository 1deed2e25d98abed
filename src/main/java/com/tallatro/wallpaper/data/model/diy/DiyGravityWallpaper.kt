/*
 * Holds a gravity-type DIY wallpaper: background image URL and color, thumbnail, folder path and a
 * list of GravityElement. It turns that data into a BoxElements for the physics renderer, or into
 * a JSON string keyed by gravityImage. Instances travel through a Parcel by writeToParcel and the
 * parcel constructor, which must read fields in the same order they are written, and
 * cloneWallpaper copies every field.
 */
package com.tallatro.wallpaper.data.model.diy

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.tallatro.jbox2d.BoxElements
import app.analytics.AnalyticsEvents.extractFileNameFromUrl
import app.analytics.AnalyticsEvents.fileNameOrDefault
import app.util.AppUtils

class DiyGravityWallpaper(
    type: Int = 3,
) : DiyWallpaper(type) {

    init {
        // The init block runs for every instance, including those built by the parcel constructor
        // and cloneWallpaper, which then overwrite this timestamp with the stored one.
        diyTime = System.currentTimeMillis()
    }

    var thumbUrl: String = ""
    var bgColor = ""
    var folderPath: String = ""
    /**
     * Defaults to an empty list, which makes isEmpty return true until elements are set.
     */
    var elements = listOf<GravityElement>()

    /**
     * Reads the base fields, then this type's own, in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(parcel.readInt()) {
        diyTime = parcel.readLong()
        imgUrl = parcel.readString()
        // readString can return null, so each String field falls back to "" to stay non-null.
        thumbUrl = parcel.readString() ?: ""
        bgColor = parcel.readString() ?: ""
        folderPath = parcel.readString() ?: ""
        elements = parcel.createTypedArrayList(GravityElement.CREATOR) ?: listOf()
    }

    /**
     * elements is not reset here, so a cleared wallpaper keeps its element list.
     */
    override fun clear() {
        super.clear()
        thumbUrl = ""
        bgColor = ""
        folderPath = ""
    }

    /**
     * The copy keeps the source diyTime instead of the construction time, and rebuilds elements
     * from each element's cloneElement().
     */
    override fun cloneWallpaper(): DiyGravityWallpaper {
        return DiyGravityWallpaper(type).also {
            it.diyTime = diyTime
            it.bgColor = bgColor
            it.imgUrl = imgUrl
            it.thumbUrl = thumbUrl
            it.folderPath = folderPath
            it.elements = elements.map { it.cloneElement() }
        }
    }

    override fun isEmpty(): Boolean {
        // True when imgUrl is null or "" or there are no elements; for example, a set imgUrl with
        // zero elements still counts as empty.
        return imgUrl.isNullOrEmpty() || elements.isEmpty()
    }

    fun toBoxElements(): BoxElements {
        val elements = elements.map { it.toElement() }
        // bgColor is passed as is, while imgUrl goes through AppUtils.getUrlPath first.
        return BoxElements(bgColor, AppUtils.getUrlPath(imgUrl), elements)
    }

    fun toGravityJsonString(): String {
        val json = JsonObject()
        json.addProperty("bgColor", bgColor)
        // background.jpg is passed to fileNameOrDefault as the default name.
        json.addProperty("bgUrl", imgUrl.fileNameOrDefault("background.jpg"))
        val array = JsonArray()
        for (element in elements) {
            val item = JsonObject()
            // Each element writes only url (reduced to a file name), density and shape; thumbUrl
            // and folderPath never reach the JSON.
            item.addProperty("url", extractFileNameFromUrl(element.url))
            item.addProperty("density", element.density)
            item.addProperty("shape", element.shape)
            array.add(item)
        }
        json.add("elements", array)
        val jsonObj = JsonObject()
        jsonObj.add("gravityImage", json)
        // The result has the shape
        // {"gravityImage":{"bgColor":…,"bgUrl":…,"elements":[{"url","density","shape"},…]}}.
        return jsonObj.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiyGravityWallpaper) return false
        // Base equality is checked first; elements uses list equality, so the same elements in
        // another order are not equal.
        if (!super.equals(other)) return false
        if (thumbUrl != other.thumbUrl) return false
        if (bgColor != other.bgColor) return false
        if (folderPath != other.folderPath) return false
        if (elements != other.elements) return false
        return true
    }

    override fun hashCode(): Int {
        // Mixes the same fields that equals compares, so equal wallpapers hash alike.
        var result = super.hashCode()
        result = 31 * result + thumbUrl.hashCode()
        result = 31 * result + bgColor.hashCode()
        result = 31 * result + folderPath.hashCode()
        result = 31 * result + elements.hashCode()
        return result
    }

    override fun toString(): String {
        return "DiyGravityWallpaper(thumbUrl=$thumbUrl, bgColor='$bgColor', folderPath=$folderPath, elements=$elements)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The parcel constructor reads an int, a long and a string before thumbUrl, so
        // super.writeToParcel must write exactly those first.
        super.writeToParcel(parcel, flags)
        parcel.writeString(thumbUrl)
        parcel.writeString(bgColor)
        parcel.writeString(folderPath)
        // Pairs with createTypedArrayList(GravityElement.CREATOR) in the parcel constructor.
        parcel.writeTypedList(elements)
    }

    companion object CREATOR : Parcelable.Creator<DiyGravityWallpaper> {
        override fun createFromParcel(parcel: Parcel): DiyGravityWallpaper {
            return DiyGravityWallpaper(parcel)
        }

        override fun newArray(size: Int): Array<DiyGravityWallpaper?> {
            return arrayOfNulls(size)
        }
    }
}
