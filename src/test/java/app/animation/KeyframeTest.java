/*
 * Checks Keyframe.KeyframeParser against a Lottie composition parsed from JSON. VALUE reads the
 * values, so each expected value is a JSON number times the scale.
 */
package app.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.animation.LinearInterpolator;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import parser.ValueParser;

@RunWith(RobolectricTestRunner.class)
public class KeyframeTest {

    /** A value is an array's first number, or an object's "k", times scale. */
    private static final ValueParser.ValueCallback<Float> VALUE = (json, scale) -> (float) (json instanceof JSONArray
            ? ((JSONArray) json).optDouble(0) : ((JSONObject) json).optDouble("k")) * scale;

    private LottieComposition composition;

    @Before
    public void setUp() {
        // In-point 10 and out-point 50 give a 40-frame span, so frame f has progress (f - 10) /
        // 40; for example, frame 30 gives 0.5.
        composition = LottieCompositionFactory.fromJsonStringSync(
                "{\"v\":\"5.1.0\",\"fr\":30,\"ip\":10,\"op\":50,\"w\":100,\"h\":100,\"layers\":[]}", null).getValue();
    }

    private Keyframe<Float> parse(String json, float scale) throws Exception {
        return Keyframe.KeyframeParser.parseKeyframe(new JSONObject(json), composition, scale, VALUE);
    }

    @Test
    public void parsesAndLinksAKeyframeArray() throws Exception {
        // The last entry has only t. It is expected to close the previous keyframe as that
        // keyframe's endFrame rather than become a keyframe itself, so three entries yield two.
        List<Keyframe<Float>> keyframes = Keyframe.KeyframeParser.parseKeyframes(new JSONArray(
                "[{\"t\":10,\"s\":[0],\"e\":[100],\"o\":{\"x\":[0.5],\"y\":[0]},\"i\":{\"x\":1,\"y\":1}},"
                        + "{\"t\":30,\"s\":[100],\"e\":[40],\"h\":1},"
                        + "{\"t\":50}]"), composition, 2f, VALUE);

        assertEquals(2, keyframes.size());
        Keyframe<Float> bezier = keyframes.get(0);
        assertEquals(0f, bezier.startValue, 0f);
        // An e of 100 at scale 2 gives 200.
        assertEquals(200f, bezier.endValue, 0f);
        assertEquals(30f, bezier.endFrame, 0f);
        assertEquals(0f, bezier.getStartProgress(), 1e-6f);
        assertEquals(0.5f, bezier.getEndProgress(), 1e-3f);
        // Out point (0.5, 0) and in point (1, 1) make an ease-in curve, which is below 0.5 at half
        // time.
        assertFalse(bezier.interpolator instanceof LinearInterpolator);
        assertTrue(bezier.interpolator.getInterpolation(0.5f) < 0.5f);

        Keyframe<Float> hold = keyframes.get(1);
        // An h of 1 makes a hold: the end value is expected to repeat the start (100 times 2),
        // ignoring the e of 40, and the interpolator is linear.
        assertEquals(200f, hold.startValue, 0f);
        assertEquals(200f, hold.endValue, 0f);
        assertEquals(50f, hold.endFrame, 0f);
        assertEquals(0.5f, hold.getStartProgress(), 1e-3f);
        assertEquals(1f, hold.getEndProgress(), 1e-3f);
        assertTrue(hold.interpolator instanceof LinearInterpolator);
    }

    @Test
    public void aKeyframeWithoutTimeIsOneStaticValue() throws Exception {
        Keyframe<Float> keyframe = parse("{\"k\":7}", 3f);

        // Without t, VALUE reads k from the object itself: 7 times 3 gives 21, at frame 0 and with
        // no end frame.
        assertEquals(21f, keyframe.startValue, 0f);
        assertEquals(21f, keyframe.endValue, 0f);
        assertEquals(0f, keyframe.startFrame, 0f);
        assertNull(keyframe.endFrame);
        assertTrue(keyframe.isHold());
    }

    @Test
    public void equalCurvesShareOneCachedInterpolator() throws Exception {
        String keyframe = "{\"t\":0,\"s\":[0],\"e\":[1],\"o\":{\"x\":0.2,\"y\":0.1},\"i\":{\"x\":0.3,\"y\":0.9}}";

        // Two separate parses must return the very same interpolator object, since the cache keys
        // on the curve.
        assertSame(parse(keyframe, 1f).interpolator, parse(keyframe, 1f).interpolator);
    }

    @Test
    public void controlPointsOutsideTheRangeAreClamped() throws Exception {
        // The test expects x to be clamped to 1 and y to 100, so 3 and 250 give the same curve as
        // the inside points.
        Keyframe<Float> outside = parse("{\"t\":0,\"s\":[0],\"e\":[1],\"o\":{\"x\":3,\"y\":0},\"i\":{\"x\":0.4,\"y\":250}}", 1f);
        Keyframe<Float> inside = parse("{\"t\":0,\"s\":[0],\"e\":[1],\"o\":{\"x\":1,\"y\":0},\"i\":{\"x\":0.4,\"y\":100}}", 1f);

        assertSame(inside.interpolator, outside.interpolator);
    }
}
