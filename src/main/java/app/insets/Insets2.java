/*
 * An immutable four-edge inset value that converts from a Rect or a platform Insets and back to a
 * platform Insets. The of factory and both converters return the shared EMPTY instance for
 * all-zero input. equals and hashCode compare by value, so a separately constructed zero instance
 * still matches EMPTY.
 */
package app.insets;

import android.graphics.Insets;
import android.graphics.Rect;

import androidx.annotation.NonNull;

public final class Insets2 {

    @NonNull
    public static final Insets2 EMPTY = new Insets2(0, 0, 0, 0);
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public Insets2(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @NonNull
    public static Insets2 of(int left, int top, int right, int bottom) {
        // For example, of(0, 0, 0, 0) returns EMPTY itself, while of(0, 5, 0, 0) allocates a new
        // instance.
        return (left == 0 && top == 0 && right == 0 && bottom == 0) ? EMPTY : new Insets2(left, top, right, bottom);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || Insets2.class != obj.getClass()) {
            return false;
        }
        Insets2 other = (Insets2) obj;
        if (this.bottom != other.bottom) {
            return false;
        }
        if (this.left != other.left) {
            return false;
        }
        if (this.right != other.right) {
            return false;
        }
        return this.top == other.top;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31 in left, top, right, bottom order; for 1, 2, 3, 4 it
        // gives ((1*31+2)*31+3)*31+4 = 31810.
        return (((((this.left * 31) + this.top) * 31) + this.right) * 31) + this.bottom;
    }

    @Override
    public final String toString() {
        StringBuilder r = new StringBuilder("Insets{left=");
        r.append(this.left);
        r.append(", top=");
        r.append(this.top);
        r.append(", right=");
        r.append(this.right);
        r.append(", bottom=");
        r.append(this.bottom);
        r.append('}');
        return r.toString();
    }

    @NonNull
    public static Insets2 fromRect(@NonNull Rect r) {
        // The Rect's coordinates are taken directly as edge widths, so Rect(10, 20, 30, 40)
        // becomes left 10, top 20, right 30, bottom 40.
        return of(r.left, r.top, r.right, r.bottom);
    }

    @NonNull
    public static Insets2 fromInsets(@NonNull Insets insets) {
        return of(insets.left, insets.top, insets.right, insets.bottom);
    }

    @NonNull
    public final Insets toPlatformInsets() {
        return Insets.of(this.left, this.top, this.right, this.bottom);
    }
}
