/*
 * Holds two static, mutable placement-to-id maps, one per ad network, which start empty and which
 * any code may fill.
 */
package config;

import java.util.HashMap;
import java.util.Map;

/**
 * Placement-to-unit-id maps used when AdConfig's own maps are null. No unit ids are known here:
 * callers set AdConfig's maps or AdConfig.testMode.
 */
public class AdDefaults {

    public static Map<String, String> admobPlacementIds = new HashMap<>();
    public static Map<String, String> facebookPlacementIds = new HashMap<>();
}
