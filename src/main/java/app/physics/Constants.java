/*
 * Shared numeric settings for the physics classes, kept as public static fields that any code can
 * read. Every field except TABLE_SIZE is non-final, so an assignment anywhere changes the value
 * for all later readers. TABLE_SIZE is fixed when the class loads, and MathUtils uses it to size
 * its sine table.
 */
package app.physics;

public final class Constants {
    public static float ANGULAR_SLEEP_TOLERANCE = 0.03490659f;
    public static float ANGULAR_SLOP = 0.03490659f;
    public static float BAUMGARTE = 0.2f;
    public static float HALF = 0.5f;
    public static float HALF_PI = 1.5707964f;
    public static float LINEAR_DAMPING = 0.75f;
    public static float LINEAR_SLOP = 0.005f;
    public static float LINEAR_SLOP_LARGE = 0.1f;
    public static int MAX_CONTACTS = 32;
    public static float MAX_LINEAR_CORRECTION = 2.0f;
    public static int MAX_POLYGON_VERTICES = 8;
    public static float MAX_ROTATION = 2.0f;
    public static float MAX_ROTATION_SPEED = 4.0f;
    public static float MAX_SPEED = 1.0f;
    public static float HALF_PI_SQUARED = 2.4674013f;
    public static int POSITION_ITERATIONS = 8;
    public static float POLYGON_RADIUS = 0.01f;
    public static float RESTITUTION_SLOP = 0.2f;
    /**
     * ceil rounds this up to 57120 entries. MathUtils.sinLookup wraps its index modulo this size.
     */
    public static final int TABLE_SIZE = (int) Math.ceil(57119.86598277577);
    public static float SLEEP_TOLERANCE = 0.01f;
    public static int VELOCITY_ITERATIONS = 2;
}
