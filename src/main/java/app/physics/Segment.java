/*
 * Holds a 2D line segment as two endpoint vectors, with value equality and a two-row text form.
 * Both constructors give the segment Vec2 objects of its own, the second through clone, so later
 * changes to the caller's vectors do not move the segment. clone builds a new segment from the
 * current endpoints in the same way.
 */
package app.physics;

import android.support.v4.media.g_2;

import java.io.Serializable;

public final class Segment implements Serializable {
    public final Vec2 start;
    public final Vec2 end;

    public Segment() {
        this.start = new Vec2(0.0f, 0.0f);
        this.end = new Vec2(0.0f, 0.0f);
    }

    public Segment(Vec2 vec2, Vec2 vec22) {
        this.start = vec2.clone();
        this.end = vec22.clone();
    }

    public final Object clone() throws CloneNotSupportedException {
        return new Segment(this.start, this.end);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || Segment.class != obj.getClass()) {
            return false;
        }
        Segment segment = (Segment) obj;
        Vec2 vec2 = this.start;
        if (vec2 == null) {
            if (segment.start != null) {
                return false;
            }
        } else if (!vec2.equals(segment.start)) {
            return false;
        }
        Vec2 vec22 = this.end;
        if (vec22 == null) {
            if (segment.end != null) {
                return false;
            }
        } else if (!vec22.equals(segment.end)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        Vec2 vec2 = this.start;
        int i4 = 0;
        // Combines the hashes as (hStart + 31) * 31 + hEnd, with a null endpoint counted as 0,
        // using the same fields that equals compares.
        int hashCode = ((vec2 == null ? 0 : vec2.hashCode()) + 31) * 31;
        Vec2 vec22 = this.end;
        if (vec22 != null) {
            i4 = vec22.hashCode();
        }
        return hashCode + i4;
    }

    public String toString() {
        // Prints the x values of start and end on the first row and their y values on the second,
        // like a 2x2 matrix with the endpoints as columns.
        String str = g_2.h("", "[").append(this.start.x).append(",").append(this.end.x).append("]\n").toString();
        StringBuilder h4 = g_2.h(str, "[");
        h4.append(this.start.y);
        h4.append(",");
        h4.append(this.end.y);
        h4.append("]");
        return h4.toString();
    }
}
