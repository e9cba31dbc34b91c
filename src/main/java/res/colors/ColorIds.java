package res.colors;

public abstract class ColorIds {
    public static final int COLOR_1 = 2131558502;
    public static final int COLOR_2 = 2131558508;
    public static final int COLOR_3 = 2131558509;
    public static final int COLOR_4 = 2131558653;
}
