/*
 * Mutable 2D float vector used across the physics classes. The instance methods change the vector
 * in place, and most of them return this so calls can be chained. The static helpers read their
 * inputs and, when they produce a vector, write it into an output argument instead of allocating
 * one.
 */
package app.physics;

import android.support.v4.media.a_2;
import android.support.v4.media.f_2;

import java.io.Serializable;

public final class Vec2 implements Serializable {
    public float x;
    public float y;

    public Vec2() {
        this(0.0f, 0.0f);
    }

    public Vec2(float f2, float f4) {
        this.x = f2;
        this.y = f4;
    }

    /**
     * Returns the z component of the 3D cross product, which is positive when vec22 lies
     * counter-clockwise of vec2. For example, cross((1, 0), (0, 1)) = 1.
     */
    public static final float cross(Vec2 vec2, Vec2 vec22) {
        return (vec2.x * vec22.y) - (vec2.y * vec22.x);
    }

    public static final float dot(Vec2 vec2, Vec2 vec22) {
        return (vec22.x * vec2.x) + (vec22.y * vec2.y);
    }

    public static final void perpendicular(Vec2 vec2, Vec2 vec22) {
        // Writes (y, -x), a clockwise quarter turn: (1, 0) becomes (0, -1).
        vec22.x = vec2.y * 1.0f;
        vec22.y = vec2.x * -1.0f;
    }

    public final Vec2 add(Vec2 vec2) {
        this.x += vec2.x;
        this.y += vec2.y;
        return this;
    }

    public Vec2 clone() {
        return new Vec2(this.x, this.y);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || Vec2.class != obj.getClass()) {
            return false;
        }
        Vec2 vec2 = (Vec2) obj;
        // Compares bit patterns through floatToIntBits, so NaN equals NaN while 0.0 and -0.0 are
        // unequal, which keeps equals consistent with a bit-based hash.
        return Float.floatToIntBits(this.x) == Float.floatToIntBits(vec2.x) && Float.floatToIntBits(this.y) == Float.floatToIntBits(vec2.y);
    }

    public final float lengthSquared() {
        float f2 = this.x;
        float f4 = this.y;
        return (f4 * f4) + (f2 * f2);
    }

    public final Vec2 negate() {
        this.x = -this.x;
        this.y = -this.y;
        return this;
    }

    public int hashCode() {
        return Float.floatToIntBits(this.y) + a_2.d(this.x, 31, 31);
    }

    /**
     * Scales the vector to unit length and returns its original length: (3, 4) becomes (0.6, 0.8)
     * and 5 is returned. Below the 1.1920929E-7 threshold the vector is left unchanged and 0 is
     * returned, so a caller can test for 0 to detect a degenerate vector.
     */
    public final float normalize() {
        float f2 = this.x;
        float f4 = this.y;
        float sqrt = MathUtils.sqrt((f4 * f4) + (f2 * f2));
        if (sqrt < 1.1920929E-7f) {
            return 0.0f;
        }
        float f5 = 1.0f / sqrt;
        this.x *= f5;
        this.y *= f5;
        return sqrt;
    }

    public final Vec2 scale(float f2) {
        this.x *= f2;
        this.y *= f2;
        return this;
    }

    public final Vec2 set(Vec2 vec2) {
        this.x = vec2.x;
        this.y = vec2.y;
        return this;
    }

    public final void setZero() {
        this.x = 0.0f;
        this.y = 0.0f;
    }

    public final Vec2 subtract(Vec2 vec2) {
        this.x -= vec2.x;
        this.y -= vec2.y;
        return this;
    }

    public String toString() {
        StringBuilder f2 = f_2.h("(");
        f2.append(this.x);
        f2.append(",");
        f2.append(this.y);
        f2.append(")");
        return f2.toString();
    }
}
