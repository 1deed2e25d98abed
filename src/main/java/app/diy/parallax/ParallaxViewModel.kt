/*
 * Holds the parallax editor's wallpaper and exposes loading and add-layer state as LiveData.
 * Layers are renumbered from 1 in list order, matched by URL to find their power, and capped at
 * eight by the room check. The companion rebuilds the layer list so the first layer stays first
 * and the rest follow a given URL order.
 */
package app.diy.parallax

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.diy.layer.DiyLayer
import app.diy.layer.ImageLayerItem
import com.tallatro.wallpaper.data.model.diy.DiyParallaxWallpaper
import com.tallatro.wallpaper.data.model.diy.ParallaxLayer
import com.tallatro.wallpaper.data.model.diy.ParallaxPower
import com.tallatro.wallpaper.data.model.diy.emptyParallaxPower

class ParallaxViewModel(application: Application) : AndroidViewModel(application) {

    val wallpaper = DiyParallaxWallpaper(2)

    private val _loading = MutableLiveData(true)
    val loading: MutableLiveData<Boolean> get() = _loading

    /**
     * Computed once at construction; nothing here updates it when layers change.
     */
    private val _canAddLayer = MutableLiveData(hasRoomForLayer())
    val canAddLayer: MutableLiveData<Boolean> get() = _canAddLayer

    val analyticsBundle = Bundle().apply {
        putString("source", "4d")
    }

    fun normalizeLayerIndexes(): DiyParallaxWallpaper {
        wallpaper.layers?.let {
            if (it.isNotEmpty()) {
                val listNew = it.toMutableList()
                for ((index, layer) in listNew.withIndex()) {
                    // Indexes are 1-based: three layers get 1, 2, 3.
                    layer.index = index + 1
                }
                wallpaper.layers = listNew
            }
        }
        return wallpaper
    }

    fun findPowerForLayer(layer: DiyLayer?): ParallaxPower {
        val layers = wallpaper.layers
        val item = if (layer != null) {
            // An empty power is returned for non-image layers, for image layers without a URI, and
            // for a URL with no matching layer.
            if (layer !is ImageLayerItem) return emptyParallaxPower()
            val url = layer.uri?.toString() ?: return emptyParallaxPower()
            layers.find { it.url == url }
        } else {
            // A null layer selects the first layer's power.
            layers.getOrNull(0)
        }
        return item?.power ?: emptyParallaxPower()
    }

    fun hasRoomForLayer() : Boolean {
        return wallpaper.layers.size < 8
    }

    companion object {

        fun applyLayerOrder(wallpaper: DiyParallaxWallpaper, urlList: List<String>) {

            val layers = wallpaper.layers
            val firstLayer = layers.getOrNull(0)

            val layersNew = ArrayList<ParallaxLayer>(layers.size)
            if (null != firstLayer) {
                layersNew.add(firstLayer)
            }

            for (url in urlList) {
                layers.find { it.url.equals(url) }?.let {
                    if (it !== firstLayer) layersNew.add(it)
                }
            }
            wallpaper.layers = layersNew
        }
    }

}
