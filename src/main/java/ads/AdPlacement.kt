/*
 * Base for ad placements keyed by oid. Each instance method acts on the AdManager adapter
 * registered under that oid. loadConfig rebuilds that adapter list from an AdConfig.
 */
package ads

import ad.position.DelegatingAdCache
import ad.position.AdPosition2
import addata.AdLoadConfig
import adunit.AdUnit
import app.ads3.AdEventTracker
import app.ads2.AdManager
import app.core.AppSetupHelper
import android.app.Activity
import com.tallatro.wallpaper.misc.ad.AdConfig

abstract class AdPlacement(val oid: String) {

  fun isReady(): Boolean {
    return AdManager.adapters.firstOrNull { it.oid == oid }?.isEnabled() ?: false
  }

  open fun show(activity: Activity): Boolean {
    return if (!AppSetupHelper.isAdEnabled()) false else AdManager.showAd(activity, oid)
  }

  fun release() {
    // Calls load on the first adapter with this oid, and does nothing when there is none.
    AdManager.adapters.firstOrNull { it.oid == oid }?.load()
  }

  fun addListener(adListener: AdEventTracker) {
    AdManager.addAdListener(oid, adListener)
  }

  fun removeListener(adListener: AdEventTracker) {
    AdManager.removeAdListener(oid, adListener)
  }

  companion object {
    fun loadConfig(config: AdConfig) {
      val am = AdManager
      val adLoadConfig = if (config.adPositions.isNullOrEmpty()) AdLoadConfig(
        emptyList(), emptyMap()
      ) else AdLoadConfig(
        config.adPositions.flatMap { adPosition ->
          sequenceOf(
            adPosition.adIds.mapNotNull { groupUnits ->
              groupUnits.mapNotNull {
                // A unit takes its own format, else the position's format, and is dropped if it
                // has neither. Empty groups are dropped, and so are positions left with no groups.
                AdUnit(it.format ?: adPosition.format?: return@mapNotNull null, it.value, it.priority)
              }.takeIf { it.isNotEmpty() }
            }.run { if (isEmpty()) null else this }?.let {
              AdPosition2(adPosition.oid, it, adPosition.count, adPosition.refill != 0)
            }
          )
        }.filterNotNull(),
        config.adShares ?: emptyMap()
      )

      am.adapters.run {
        // The list is replaced, not merged. Shares resolve against the growing list, so a share
        // may point at one added earlier; a share whose origin is missing is skipped.
        clear()
        addAll(adLoadConfig.positions)
        adLoadConfig.shares.forEach { (oid, origins) ->
          am.adapters.firstOrNull { it.oid == origins }?.let {
            add(DelegatingAdCache(oid, it))
          }
        }
      }
    }
  }
}
