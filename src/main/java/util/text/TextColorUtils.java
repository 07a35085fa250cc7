package util.text;

/**
 * Text building helpers.
 */
public class TextColorUtils {

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}
