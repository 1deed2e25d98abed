/*
 * Stores a 2D rotation as its sine and cosine, starting at the identity (cos 1, sin 0). setAngle
 * fills both values from the MathUtils table. The static helpers apply the rotation or its inverse
 * to a vector and write the result into a caller-supplied output.
 */
package app.physics;

import android.support.v4.media.f_2;

import java.io.Serializable;

public final class Rot implements Serializable {
    public float cos = 1.0f;
    public float sin = 0.0f;

    public static final void rotate(Rot rot, Vec2 vec2, Vec2 vec22) {
        float f2 = rot.cos;
        float f4 = vec2.x;
        float f5 = rot.sin;
        float f7 = vec2.y;
        vec22.x = (f2 * f4) - (f5 * f7);
        vec22.y = (f7 * f2) + (vec2.x * f5);
    }

    /**
     * Uses the transpose, so sin enters negated. With cos 0 and sin 1, rotate maps (1, 0) to (0,
     * 1), and this maps (0, 1) back to (1, 0).
     */
    public static final void rotateInverse(Rot rot, Vec2 vec2, Vec2 vec22) {
        float f2 = rot.cos;
        float f4 = vec2.x;
        float f5 = rot.sin;
        float f7 = vec2.y;
        vec22.x = (f2 * f4) + (f5 * f7);
        vec22.y = (f2 * f7) + ((-f5) * vec2.x);
    }

    public final Object clone() throws CloneNotSupportedException {
        Rot rot = new Rot();
        rot.sin = this.sin;
        rot.cos = this.cos;
        return rot;
    }

    public Rot setAngle(float f2) {
        this.sin = MathUtils.sin(f2);
        this.cos = MathUtils.cos(f2);
        return this;
    }

    public String toString() {
        StringBuilder f2 = f_2.h("Rot(s:");
        f2.append(this.sin);
        f2.append(", c:");
        f2.append(this.cos);
        f2.append(")");
        return f2.toString();
    }
}
