/*
 * Defines page keys as a source-retention string annotation, so lint can check string arguments,
 * and maps those keys to source labels and a jump-tab flag.
 */
package com.tallatro.wallpaper.data.source

import androidx.annotation.StringDef

@StringDef(
	WallpaperPage.GRAVITY,
	WallpaperPage.PUZZLE,
	WallpaperPage.HOME,
	WallpaperPage.PARALLAX,
	WallpaperPage.PAGE_4K,
	WallpaperPage.VIDEO,
	WallpaperPage.PAGE_NEW,
	WallpaperPage.PAGE_CATEGORY,
	WallpaperPage.CHARGE,
	WallpaperPage.MORE
)
@Retention(AnnotationRetention.SOURCE)
annotation class WallpaperPage {
	companion object {
		const val GRAVITY = "gravity"
		const val PUZZLE = "puzzle" // 圖集
		const val HOME = "home" // 主頁
		const val PARALLAX = "4d" // 视差
		const val PAGE_4K = "4k" // 4K
		const val VIDEO = "live" // 實況
		const val PAGE_NEW = "new" // 最新
		const val PAGE_CATEGORY = "category" // 分类
		const val CHARGE = "charge"
		const val MORE = "more"

		/**
		 * Two keys map to different labels: PARALLAX gives "parallax" and VIDEO gives "video";
		 * PAGE_CATEGORY, MORE and unknown strings give "main".
		 */
		fun toSource(page: String): String = when (page) {
			GRAVITY -> "gravity"
			CHARGE -> "charge"
			PUZZLE -> "puzzle"
			PARALLAX -> "parallax"
			PAGE_4K -> "4k"
			PAGE_NEW -> "new"
			HOME -> "home"
			VIDEO -> "video"
			else -> "main"
		}

		/**
		 * PAGE_CATEGORY, CHARGE, MORE, null and unknown strings give false.
		 */
		fun hasSupportJumpTab(page: String?): Boolean = when (page) {
			PUZZLE, // 圖集
			PARALLAX, // 视差
			PAGE_4K,  // 4K
			PAGE_NEW, // 最新
			HOME, // 主页
			GRAVITY,
			VIDEO -> true // 實況
			else -> false
		}
	}
}
