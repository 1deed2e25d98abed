/*
 * Holds a 3x3 matrix as three column vectors with value equality. Two matrices are equal when
 * their columns compare equal in order, and the hash is built from the same three columns, so
 * equal matrices hash alike. The column fields are final, and each constructor fills them with
 * objects made by new Vec3 calls rather than keeping the caller's references.
 */
package app.physics;

import java.io.Serializable;

public final class Mat3 implements Serializable {
    public final Vec3 col0;
    public final Vec3 col1;
    public final Vec3 col2;

    static {
        // Builds an identity matrix that is not stored.
        new Mat3(new Vec3(1.0f, 0.0f, 0.0f), new Vec3(0.0f, 1.0f, 0.0f), new Vec3(0.0f, 0.0f, 1.0f));
    }

    public Mat3() {
        this.col0 = new Vec3();
        this.col1 = new Vec3();
        this.col2 = new Vec3();
    }

    public Mat3(Vec3 vec3, Vec3 vec32, Vec3 vec33) {
        this.col0 = new Vec3(vec3);
        this.col1 = new Vec3(vec32);
        this.col2 = new Vec3(vec33);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact class Mat3. The per-column null checks below count two null columns
        // as equal, though both constructors always assign all three.
        if (obj == null || Mat3.class != obj.getClass()) {
            return false;
        }
        Mat3 mat3 = (Mat3) obj;
        Vec3 vec3 = this.col0;
        if (vec3 == null) {
            if (mat3.col0 != null) {
                return false;
            }
        } else if (!vec3.equals(mat3.col0)) {
            return false;
        }
        Vec3 vec32 = this.col1;
        if (vec32 == null) {
            if (mat3.col1 != null) {
                return false;
            }
        } else if (!vec32.equals(mat3.col1)) {
            return false;
        }
        Vec3 vec33 = this.col2;
        if (vec33 == null) {
            if (mat3.col2 != null) {
                return false;
            }
        } else if (!vec33.equals(mat3.col2)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        Vec3 vec3 = this.col0;
        int i4 = 0;
        // Folds the columns as ((h0 + 31) * 31 + h1) * 31 + h2, with a null column counted as 0.
        // For example, column hashes 1, 2 and 3 give (32 * 31 + 2) * 31 + 3 = 30817.
        int hashCode = ((vec3 == null ? 0 : vec3.hashCode()) + 31) * 31;
        Vec3 vec32 = this.col1;
        int hashCode2 = (hashCode + (vec32 == null ? 0 : vec32.hashCode())) * 31;
        Vec3 vec33 = this.col2;
        if (vec33 != null) {
            i4 = vec33.hashCode();
        }
        return hashCode2 + i4;
    }
}
