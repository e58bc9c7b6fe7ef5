/*
 * Has no code of its own, only the nested ValueCallback interface.
 */
package parser;

public class ValueParser {

    /**
     * Turns the JSON of one keyframe value into its value; the keyframe parser's caller hands it in.
     */
    public interface ValueCallback<T> {
        T parseValue(Object json, float scale);
    }
}
