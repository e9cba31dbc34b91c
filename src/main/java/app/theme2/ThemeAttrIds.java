/*
 * Holds one fixed int id constant.
 */
package app.theme2;

public abstract class ThemeAttrIds {

    public static final int attrId = 2130772021;
}
