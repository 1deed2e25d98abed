/*
 * Parses one fixed feed page with Gson into ApiResponse<ApiWallpaper>. It then checks how
 * toFeedItems flattens the sections into one list of section headers, typed wallpapers and ad
 * placeholders. The boolean passed to toFeedItems decides whether a parallax item keeps its
 * ParallaxWallpaper type. The second test shows the fallback to a still image when it is false.
 * Each test parses the page string afresh.
 */
package com.tallatro.wallpaper.data.model.api

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tallatro.wallpaper.data.model.GravityWallpaper
import com.tallatro.wallpaper.data.model.Lock
import com.tallatro.wallpaper.data.model.NativeItemPlaceholder
import com.tallatro.wallpaper.data.model.ParallaxWallpaper
import com.tallatro.wallpaper.data.model.SectionItem
import com.tallatro.wallpaper.data.model.VideoWallpaper
import com.tallatro.wallpaper.data.model.Wallpaper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A feed page as the backend sends it, parsed as Retrofit's Gson converter does, into the items screens get. */
class ApiFeedParseTest {

    /**
     * The item types map to classes as the assertions show: 1 video, 2 parallax, 3 gravity, 0 a
     * plain still and 11 an ad slot. The second section's title is a single space.
     */
    private val page = """
        {"errCode":"0","errMessage":"","success":true,"data":{"offset":2,"sections":[
          {"key":"new","title":"New","layout":0,"grid":2,"items":[
            {"key":"v1","title":"Sea","thumbUrl":"t1","type":1,"lock":{"type":1,"adCount":0},
             "author":{"key":"a1","name":"Mila"},"content":{"imageUrl":"i1","videoUrl":"v1.mp4"}},
            {"type":11},
            {"key":"p1","thumbUrl":"t2","type":2,"lock":{"type":2,"coinCount":30},
             "wallContent":{"imageUrl":"i2","parallax":{"bgColor":"#000000","elements":[{"url":"e1","tx":1.0,"ty":0.5}]}}},
            {"key":"g1","thumbUrl":"t3","type":3,"content":{"imageUrl":"i3",
             "gravityImage":{"bgColor":"#ffffff","bgUrl":"bg","elements":[{"url":"b1","density":1.0,"shape":0}]}}},
            {"key":"broken","type":0,"content":{"imageUrl":"i4"}}
          ]},
          {"key":"more","title":" ","layout":0,"grid":3,"items":[{"key":"s1","thumbUrl":"t5","type":0,"content":{"imageUrl":"i5"}}]}
        ]}}
    """.trimIndent()

    private fun parse(): ApiResponse<ApiWallpaper> =
        Gson().fromJson(page, object : TypeToken<ApiResponse<ApiWallpaper>>() {}.type)

    @Test
    fun feedPageBecomesSectionsWallpapersAndAdSlots() {
        val response = parse()
        assertTrue(response.hasSuccessful())
        // Passing true lets parallax items stay ParallaxWallpaper.
        val items = response.data.sections!!.toFeedItems(true)

        // Six entries come from six items. There is New's header, four of its five items, no
        // header for the blank-titled section, and s1. The item keyed broken leaves no entry.
        assertEquals(listOf("SectionItem", "VideoWallpaper", "NativeItemPlaceholder", "ParallaxWallpaper",
            "GravityWallpaper", "Wallpaper"), items.map { it.javaClass.simpleName })
        val section = items[0] as SectionItem
        assertEquals("New", section.title)
        assertEquals(2, section.effectGrid)
        val video = items[1] as VideoWallpaper
        assertEquals("v1.mp4", video.videoUrl)
        assertEquals("Mila", video.author?.name)
        // A video lock asks for at least one ad, even when the server says none.
        assertEquals(1, video.lock.adCount)
        // An ad slot maps to the NativeItemPlaceholder object itself, hence the identity check.
        assertTrue(items[2] === NativeItemPlaceholder)
        val parallax = items[3] as ParallaxWallpaper
        // The 30-coin lock leaves the item locked but marked as opened by coins.
        assertTrue(parallax.unlockByCoin && !parallax.unlocked)
        assertEquals(30, parallax.lock.coinCount)
        assertEquals("b1", (items[4] as GravityWallpaper).gravityImage.elements[0].url)
        // No header for a blank title; the item keeps its section.
        assertEquals("more", (items[5] as Wallpaper).sectionItem.key)
    }

    @Test
    fun parallaxFallsBackToAStillWithoutTheFlagAndKeepsItsOriginType() {
        val items = parse().data.sections!!.toFeedItems(false)
        val still = items.filterIsInstance<Wallpaper>().first { it.key == "p1" }
        // javaClass is compared exactly, because a subclass such as ParallaxWallpaper would also
        // pass an is-check.
        assertEquals(Wallpaper::class.java, still.javaClass)
        assertEquals(0, still.type)
        // type becomes 0 for the still image, while originType keeps 2, the page's parallax type,
        // and the coin lock is kept.
        assertEquals(2, still.originType)
        assertEquals(Lock.LOCK_COIN, still.lock.type)
    }
}
