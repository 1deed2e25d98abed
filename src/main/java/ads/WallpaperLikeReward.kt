/*
 * Reward placement keeping default isEnabled, so remove-ads blocks show.
 */
package ads

object WallpaperLikeReward : AdPlacement2("wallpaper_like_reward")
