package app.svg

import android.graphics.Path
import androidx.core.graphics.PathParser
import org.xml.sax.Attributes
import org.xml.sax.helpers.DefaultHandler

object SvgPathParser {
    /**
     * Reads an SVG document and adds the data of each of its `path` elements to [path].
     */
    class PathSvgHandler(private val path: Path) : DefaultHandler() {
        override fun startElement(uri: String?, localName: String?, qName: String?, attributes: Attributes) {
            val name = localName?.takeIf { it.isNotEmpty() } ?: qName
            if (name != "path") return
            val data = attributes.getValue("d") ?: return
            path.addPath(PathParser.createPathFromPathData(data))
        }
    }
}
