/*
 * Integer resource ids for the stroke widths read by DrawableFactory.
 */
package app.theme2;

public abstract class IntegerIds {

    public static final int strokeWidthRes = 2131427341;

    public static final int strokeWidthAltRes = 2131427342;

}
