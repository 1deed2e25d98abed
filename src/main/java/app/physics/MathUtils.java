/*
 * Approximates sine and cosine from a table filled once when the class loads, and adds small float
 * helpers used by the vector code. cos reuses the sine lookup on HALF_PI minus the angle, so both
 * functions read the same table.
 */
package app.physics;

import app.dispatch.ViewUtils;

public final class MathUtils extends ViewUtils {
    // Lookup table of sin values with a step of 0.00011 radians.
    public static final float[] SIN_TABLE = new float[Constants.TABLE_SIZE];

    static {
        for (int i4 = 0; i4 < Constants.TABLE_SIZE; i4++) {
            SIN_TABLE[i4] = (float) Math.sin((double) (((float) i4) * 0.00011f));
        }
    }

    public static float abs(float f2) {
        return !(f2 > 0.0f) ? -f2 : f2;
    }

    /**
     * f4 is the lower bound and f5 the upper. clamp(5, 0, 3) gives min(5, 3) = 3, then max(0, 3) =
     * 3. When f4 exceeds f5 the result is always f4.
     */
    public static final float clamp(float f2, float f4, float f5) {
        return max(f4, min(f2, f5));
    }

    public static float cos(float f2) {
        return sinLookup(1.5707964f - f2);
    }

    public static float distanceSquared(Vec2 vec2, Vec2 vec22) {
        float f2 = vec2.x - vec22.x;
        float f4 = vec2.y - vec22.y;
        return (f4 * f4) + (f2 * f2);
    }

    public static final float max(float f2, float f4) {
        return !(f2 > f4) ? f4 : f2;
    }

    public static final float min(float f2, float f4) {
        return !(f2 < f4) ? f4 : f2;
    }

    public static float sin(float f2) {
        return sinLookup(f2);
    }

    public static float sinLookup(float f2) {
        // % keeps the sign of a negative angle, so the angle is shifted into [0, 6.2831855).
        // Adding 0.5 before truncation rounds to the nearest entry: 1.5707964 gives 14280.47,
        // which reads entry 14280. An angle just under 6.2831855 rounds to 57120, which the modulo
        // folds back to entry 0.
        float f4 = f2 % 6.2831855f;
        if (f4 < 0.0f) {
            f4 += 6.2831855f;
        }
        float f5 = f4 / 0.00011f + 0.5f;
        int i4 = (int) f5;
        return SIN_TABLE[(f5 < i4 ? i4 - 1 : i4) % Constants.TABLE_SIZE];
    }

    public static float sqrt(float f2) {
        return (float) StrictMath.sqrt((double) f2);
    }
}
