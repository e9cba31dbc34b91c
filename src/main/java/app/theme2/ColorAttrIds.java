package app.theme2;

public abstract class ColorAttrIds {

    public static final int colorAttrId = 2130968870;
}
