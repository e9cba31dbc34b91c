/*
 * Being abstract, the class only groups the three constants and is not instantiated directly.
 */
package res.attrs;

// Theme attribute resource ids.
public abstract class ThemeAttrs {
    public static final int attrTint = 2130968631;
    public static final int attrShape = 2130969270;
    public static final int attrSize = 2130969549;
}
