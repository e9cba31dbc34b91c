/*
 * Builds the text ClassName[label=value, ...] from a semicolon-separated label list and a values
 * array matched by position.
 */
package app.di;

public abstract class ToStringHelper {

    public static String format(Object[] values, Class<?> valueClass, String properties) {
        final String[] propertyArray;
        // An empty string would split into one empty label, so it is special-cased to give just
        // ClassName[].
        if(properties.length() == 0) {
            propertyArray = new String[]{};
        } else {
            propertyArray = properties.split(";");
        }

        StringBuilder sb = new StringBuilder();
        sb.append(valueClass.getSimpleName());
        sb.append("[");
        // The loop follows the label count, so values must have at least that many entries; labels
        // a;b with values {x, y} give Name[a=x, b=y].
        for (int i = 0; i < propertyArray.length; i++) {
            sb.append(propertyArray[i]);
            sb.append("=");
            sb.append(values[i]);
            if (i != propertyArray.length - 1) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
