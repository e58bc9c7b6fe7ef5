/*
 * Reads JSON points into scaled PointF values.
 */
package utils;

import android.graphics.PointF;

import org.json.JSONArray;
import org.json.JSONObject;

public class PointParser {

    /**
     * Reads a point written as {"x": .., "y": ..}, where each coordinate is a number or an array
     * whose first item is taken, and multiplies it by scale.
     */
    public static PointF parse(JSONObject json, float scale) {
        return new PointF(coordinate(json, "x") * scale, coordinate(json, "y") * scale);
    }

    private static float coordinate(JSONObject json, String name) {
        JSONArray array = json.optJSONArray(name);
        // An array wins over a plain number. A missing key, an empty array or a non-numeric entry
        // gives 0, so {"x":[2.5]} at scale 2 gives the point (5, 0).
        if (array != null) {
            return (float) array.optDouble(0, 0);
        }
        return (float) json.optDouble(name, 0);
    }
}
