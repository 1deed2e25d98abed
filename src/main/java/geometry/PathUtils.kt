package geometry

import android.graphics.Path

object PathUtils {
    /**
     * Replaces [path] with the closed polygon through [points], given as x, y pairs.
     */
    fun fillFromPoints(path: Path, points: FloatArray) {
        path.reset()
        if (points.size < 2) return
        path.moveTo(points[0], points[1])
        var i = 2
        while (i + 1 < points.size) {
            path.lineTo(points[i], points[i + 1])
            i += 2
        }
        path.close()
    }
}
