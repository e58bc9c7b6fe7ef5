/*
 * Holds one segment of an animated value: its start and end values, its start frame, an end frame
 * taken from the next segment, and an interpolator for the easing between them. KeyframeParser
 * turns a JSON array of keyframe objects into a list, then linkKeyframes chains them so each one
 * ends where the next starts. Progress bounds are frame positions divided by the composition's
 * duration, cached on first use. Bezier interpolators are shared through a weak, hash-keyed cache,
 * so keyframes with the same easing reuse one instance.
 */
package app.animation;

import android.graphics.PointF;
import android.support.annotation.Nullable;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.airbnb.lottie.LottieComposition;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import parser.ValueParser;

import utils.CurveHasher;
import utils.MathUtils;
import utils.PointParser;

public class Keyframe<T> {

    public final T startValue;
    public final T endValue;

    private final LottieComposition composition;

    public final float startFrame;
    /**
     * Null means open-ended, and the end progress is then 1; linkKeyframes sets it for each
     * keyframe except the last.
     */
    @Nullable
    public Float endFrame;

    public final Interpolator interpolator;

    private static final Interpolator linearInterpolator = new LinearInterpolator();
    /**
     * Float.MIN_VALUE marks a bound that has not been computed yet; once computed, it is never
     * recomputed.
     */
    private float cachedStartProgress = Float.MIN_VALUE;
    private float cachedEndProgress = Float.MIN_VALUE;

    /**
     * Needs a non-empty list for the last-element lookup; parseKeyframes returns before calling
     * this for an empty array.
     */
    public static void linkKeyframes(List<? extends Keyframe<?>> keyframes) {
        // In-place go through and set the ending values for all of the keyframes
        for (int i = 0; i < keyframes.size() - 1; i++) {
            // Example: start frames 0, 10, 30 give end frames 10, 30, and the last keeps its own
            // (null from the parser).
            keyframes.get(i).endFrame = keyframes.get(i + 1).startFrame;
        }
        Keyframe<?> lastKeyframe = keyframes.get(keyframes.size() - 1);
        // Its start frame has already become the previous keyframe's end frame, so a trailing
        // entry with no start value is removed.
        if (lastKeyframe.startValue == null) {
            keyframes.remove(lastKeyframe);
        }
    }

    public Keyframe(LottieComposition composition, @Nullable T startValue, @Nullable T endValue,
                    Interpolator interpolator, float startFrame, @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public float getStartProgress() {
        if (cachedStartProgress == Float.MIN_VALUE) {
            // Example: composition start frame 0, 60 duration frames and startFrame 15 give 0.25.
            cachedStartProgress =
                    (startFrame - composition.getStartFrame()) / composition.getDurationFrames();
        }
        return cachedStartProgress;
    }

    public boolean containsProgress(float progress) {
        // Both ends are inclusive, so a progress on a shared boundary lies in both linked
        // neighbours.
        return progress >= getStartProgress() && progress <= getEndProgress();
    }

    public float getEndProgress() {
        if (cachedEndProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                cachedEndProgress = 1f;
            } else {
                // Example: startFrame 10, endFrame 20 and getDurationFrames() = 40 give an end
                // progress equal to the start progress plus 0.25.
                cachedEndProgress = getStartProgress() +
                        ((endFrame - startFrame) / composition.getDurationFrames());
            }
        }
        return cachedEndProgress;
    }

    /**
     * Whether this keyframe has no interpolator.
     */
    public boolean isHold() {
        // For parsed keyframes this is true only for a static value (no "t"); "h"=1 keyframes get
        // the linear interpolator with endValue equal to startValue instead.
        return interpolator == null;
    }

    @Override public String toString() {
        return "Keyframe{" +
                "startValue=" + startValue +
                ", endValue=" + endValue +
                ", startFrame=" + startFrame +
                ", endFrame=" + endFrame +
                ", interpolator=" + interpolator +
                '}';
    }

    public static class KeyframeParser {


        /**
         * Keyed by a hash of the clamped control points; weak references let unused interpolators
         * be collected, after which they are rebuilt.
         */
        @Nullable
        private static SparseArrayCompat<WeakReference<Interpolator>> interpolatorCache;

        private static SparseArrayCompat<WeakReference<Interpolator>> getCache() {
            // Lazily created; the only caller holds the KeyframeParser class lock.
            if (interpolatorCache == null) {
                interpolatorCache = new SparseArrayCompat<>();
            }
            return interpolatorCache;
        }

        @Nullable
        private static WeakReference<Interpolator> getCachedInterpolator(int hash) {
            synchronized (KeyframeParser.class) {
                return getCache().get(hash);
            }
        }

        private static void cacheInterpolator(int hash, WeakReference<Interpolator> interpolator) {
            synchronized (KeyframeParser.class) {
                // Uses the field directly because parseKeyframe always calls getCachedInterpolator
                // first, which creates the map.
                interpolatorCache.put(hash, interpolator);
            }
        }

        private KeyframeParser() {}
        public static <T> List<Keyframe<T>> parseKeyframes(
                JSONArray json, LottieComposition composition, float scale, ValueParser.ValueCallback<T> valueParser) {
            final int count = json.length();
            // An empty array returns an immutable empty list and skips linkKeyframes.
            if (count == 0) {
                return Collections.emptyList();
            }

            List<Keyframe<T>> keyframes = new ArrayList<>();

            for (int i = 0; i < count; i++) {
                keyframes.add(parseKeyframe(json.optJSONObject(i), composition, scale, valueParser));
            }
            linkKeyframes(keyframes);
            return keyframes;
        }

        @SuppressWarnings("unchecked")
        public static <T> Keyframe<T> parseKeyframe(
                JSONObject json, LottieComposition composition, float scale, ValueParser.ValueCallback<T> valueCallback) {
            T startValue = null;
            T endValue = null;
            boolean hold = false;
            float startFrame = 0;
            Interpolator interpolator = null;

            // With "t" the object is an animated keyframe; without it, the whole object is parsed
            // as one static value.
            if (json.has("t")) {
                startFrame = (float) json.optDouble("t", 0);

                Object startValueJson = json.opt("s");
                // A missing "s" or "e" leaves that value null.
                if (startValueJson != null) {
                    startValue = valueCallback.parseValue(startValueJson, scale);
                }

                Object endValueJson = json.opt("e");
                if (endValueJson != null) {
                    endValue = valueCallback.parseValue(endValueJson, scale);
                }

                JSONObject o = json.optJSONObject("o");
                JSONObject i = json.optJSONObject("i");
                PointF cp1 = null;
                PointF cp2 = null;
                // Both "o" and "i" are needed, so cp2 is non-null whenever cp1 is.
                if (o != null && i != null) {
                    cp1 = PointParser.parse(o, scale);
                    cp2 = PointParser.parse(i, scale);
                }

                hold = json.optInt("h", 0) == 1;
                if (hold) {
                    interpolator = linearInterpolator;
                    // With endValue equal to startValue, any interpolation between them yields
                    // startValue.
                    endValue = startValue;
                } else if (cp1 != null){
                    float x1 = cp1.x;
                    float y1 = cp1.y;
                    float x2 = cp2.x;
                    float y2 = cp2.y;
                    // Example with scale 2: an x1 of 3 clamps to 2 and becomes 1 after the
                    // division below, and a y1 of 150 clamps to 100 and becomes 50.
                    x1 = MathUtils.clamp(x1, -scale, scale);
                    y1 = MathUtils.clamp(y1, -100, 100);
                    x2 = MathUtils.clamp(x2, -scale, scale);
                    y2 = MathUtils.clamp(y2, -100, 100);
                    // The hash uses the clamped, undivided values, so identical clamped points
                    // find the same cache entry.
                    int hash = CurveHasher.hash(x1, y1, x2, y2);
                    WeakReference<Interpolator> interpolatorRef = getCachedInterpolator(hash);
                    if (interpolatorRef != null) {
                        interpolator = interpolatorRef.get();
                    }
                    // Rebuilds when nothing is cached or the weak reference has been cleared.
                    if (interpolatorRef == null || interpolator == null) {
                        cp1.x = x1 / scale;
                        cp1.y = y1 / scale;
                        cp2.x = x2 / scale;
                        cp2.y = y2 / scale;
                        interpolator = PathInterpolatorCompat.create(cp1.x, cp1.y, cp2.x, cp2.y);
                        // An ArrayIndexOutOfBoundsException from the put is ignored; the new
                        // interpolator is still used, only not cached.
                        try {
                            cacheInterpolator(hash, new WeakReference<>(interpolator));
                        } catch (ArrayIndexOutOfBoundsException e) {
                        }
                    }
                } else {
                    // An animated keyframe without control points eases linearly.
                    interpolator = linearInterpolator;
                }
            } else {
                startValue = valueCallback.parseValue(json, scale);
                endValue = startValue;
            }

            // endFrame starts null and is filled by linkKeyframes when parsed through
            // parseKeyframes.
            return new Keyframe<>(composition, startValue, endValue, interpolator, startFrame, null);
        }
    }
}
