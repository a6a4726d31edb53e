/* Stand-in for the sb data-access library's value helpers. */
package sb.util;

public class SbUtilities {
    /** The value as an int: a Number's intValue, else its text parsed; 0 for null. */
    public static int getInt(Object value) {
        if (value == null)
            return 0;
        if (value instanceof Number)
            return ((Number) value).intValue();
        return Integer.parseInt(value.toString().trim());
    }

    /** The value as a boolean: a Boolean, a non-zero Number, or the text "true". */
    public static boolean getBoolean(Object value) {
        if (value instanceof Number)
            return ((Number) value).intValue() != 0;
        return Boolean.parseBoolean(String.valueOf(value));
    }

    public static String ifNullOrEmpty(String sDefault, String value) {
        return value == null || value.length() == 0 ? sDefault : value;
    }
}
