/*
 * Keys four floats with Arrays.hashCode: equal inputs always match, but distinct inputs can
 * collide.
 */
package utils;

import java.util.Arrays;

public class CurveHasher {

    /**
     * Hashes the two control points of a cubic bezier curve, so equal curves give equal keys.
     */
    public static int hash(float x1, float y1, float x2, float y2) {
        return Arrays.hashCode(new float[]{x1, y1, x2, y2});
    }
}
