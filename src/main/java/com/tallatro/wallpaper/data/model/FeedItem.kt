package com.tallatro.wallpaper.data.model

/**
 * An entry of a feed list: wallpapers, sections, authors, ads, loading rows and the rest.
 */
interface FeedItem
