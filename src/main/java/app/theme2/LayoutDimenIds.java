/*
 * Groups four fixed int id constants under one class.
 */
package app.theme2;

public abstract class LayoutDimenIds {

    public static final int primaryResId = 2131165198;

    public static final int secondaryResId = 2131165199;

    public static final int tertiaryResId = 2131165265;

    public static final int fourthResId = 2131166080;
}
