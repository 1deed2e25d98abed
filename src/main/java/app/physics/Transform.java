/*
 * Represents a rigid 2D placement as a position plus a Rot, and maps points between local and
 * world coordinates. transformPoint rotates and then translates. inverseTransformPoint subtracts
 * the position and then applies the inverse rotation. multiplyTransforms composes the inverse of
 * the first transform with the second. SCRATCH is one static Vec2 shared by every caller, and
 * multiplyTransforms overwrites it on each call.
 */
package app.physics;

import android.support.v4.media.g_2;

import java.io.Serializable;
import java.util.Objects;

public final class Transform implements Serializable {
    public static Vec2 SCRATCH = new Vec2(0.0f, 0.0f);
    public final Vec2 position = new Vec2(0.0f, 0.0f);
    public final Rot rotation = new Rot();

    public static final void inverseTransformPoint(Transform transform, Vec2 vec2, Vec2 vec22) {
        float f2 = vec2.x;
        Vec2 vec23 = transform.position;
        float f4 = f2 - vec23.x;
        float f5 = vec2.y - vec23.y;
        Rot rot = transform.rotation;
        float f7 = rot.cos;
        float f8 = rot.sin;
        // Example: with position (1, 0), cos 0 and sin 1, the point (1, 2) gives offset (0, 2) and
        // result (2, 0). transformPoint maps (2, 0) back to (1, 2).
        vec22.x = (f7 * f4) + (f8 * f5);
        vec22.y = (f4 * (-f8)) + (f7 * f5);
    }

    public static final void multiplyTransforms(Transform transform, Transform transform2, Transform transform3) {
        Rot rot = transform.rotation;
        Rot rot2 = transform2.rotation;
        Rot rot3 = transform3.rotation;
        float f2 = rot.cos;
        float f4 = rot2.sin * f2;
        float f5 = rot.sin;
        float f7 = rot2.cos;
        // The result rotation is the first rotation inverted times the second: sin = c1*s2 - s1*c2
        // and cos = c1*c2 + s1*s2, which is the difference of the two angles. The result position
        // is the offset between the positions, rotated into the first transform's frame.
        rot3.sin = f4 - (f5 * f7);
        rot3.cos = (rot.sin * rot2.sin) + (f2 * f7);
        SCRATCH.set(transform2.position);
        SCRATCH.subtract(transform.position);
        Rot.rotateInverse(transform.rotation, SCRATCH, transform3.position);
    }

    public static final void transformPoint(Transform transform, Vec2 vec2, Vec2 vec22) {
        Rot rot = transform.rotation;
        float f2 = rot.sin;
        float f4 = vec2.x;
        float f5 = rot.cos;
        float f7 = vec2.y;
        Vec2 vec23 = transform.position;
        // Both input coordinates are read into locals before either output field is written, so
        // the input and the output may be the same Vec2.
        vec22.y = (f7 * f5) + (f4 * f2) + vec23.y;
        vec22.x = (f5 * f4) + ((-f2) * f7) + vec23.x;
    }

    // Not safe when vec2 and vec22 are the same object.
    public static final void transformPointUnsafe(Transform transform, Vec2 vec2, Vec2 vec22) {
        Rot rot = transform.rotation;
        float f2 = rot.cos;
        float f4 = vec2.x * f2;
        float f5 = rot.sin;
        float f7 = vec2.y;
        Vec2 vec23 = transform.position;
        vec22.x = (f4 - (f5 * f7)) + vec23.x;
        vec22.y = (f2 * f7) + (f5 * vec2.x) + vec23.y;
    }

    public Transform set(Transform transform) {
        this.position.set(transform.position);
        Rot rot = this.rotation;
        Rot rot2 = transform.rotation;
        Objects.requireNonNull(rot);
        rot.sin = rot2.sin;
        rot.cos = rot2.cos;
        return this;
    }

    public String toString() {
        String str = g_2.h("XForm:\n", "Position: ").append(this.position).append("\n").toString();
        StringBuilder h4 = g_2.h(str, "R: \n");
        h4.append(this.rotation);
        h4.append("\n");
        return h4.toString();
    }
}
