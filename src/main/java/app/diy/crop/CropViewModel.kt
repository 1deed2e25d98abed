/*
 * Loads six SVG shape resources as Path objects once, when the view model is created, and
 * publishes the list through shapePaths. Parsing runs on the IO dispatcher inside viewModelScope,
 * and the result is posted from the launching context. Each raw resource is fed to a SAX reader
 * whose PathSvgHandler writes into a fresh Path.
 */
package app.diy.crop

import android.app.Application
import android.graphics.Path
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.svg.SvgPathParser
import cool.wallpapers.themes.widget.icon.background.pack.R
import com.tallatro.wallpaper.WallpaperApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.xml.sax.InputSource
import java.io.InputStream
import javax.xml.parsers.SAXParserFactory

class CropViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The order here is the order of the published path list.
     */
    private val shapeResIds = listOf(
        R.raw.ic_crop_shape_circle,
        R.raw.ic_crop_shape_star,
        R.raw.ic_crop_shape_heart,
        R.raw.ic_crop_shape_pentagon,
        R.raw.ic_crop_shape_flower,
        R.raw.ic_crop_shape_water,
    )
    private val shapePathsLive = MutableLiveData<List<Path>>()
    /**
     * This exposes the same mutable object, so callers can also write to it.
     */
    val shapePaths = shapePathsLive

    init {
        viewModelScope.launch {
            val resources = getApplication<WallpaperApplication>().resources

            val paths = withContext(Dispatchers.IO) {
                try {
                    shapeResIds.map { resId ->
                        var stream: InputStream? = null

                        try {
                            stream = resources.openRawResource(resId)

                            // A new parser is created for each resource, so no reader state
                            // carries over between shapes.
                            val reader = SAXParserFactory.newInstance().newSAXParser().xmlReader

                            val svgPath = Path()

                            reader.contentHandler = SvgPathParser.PathSvgHandler(svgPath)

                            val source = InputSource(stream)

                            reader.parse(source)

                            svgPath
                        } catch (e: Exception) {
                            // A failing shape yields null, and the !! below then throws. The outer
                            // catch turns that into an empty list, so one bad resource empties the
                            // whole result.
                            null
                        } finally {
                            // Closes the stream whether parsing succeeded or failed.
                            stream?.close()
                        }!!
                    }
                } catch (e: Exception) {
                    e.printStackTrace()

                    emptyList()
                }
            }

            // Runs after withContext returns, back on the scope's context rather than on IO.
            shapePathsLive.value = paths
        }
    }

}
