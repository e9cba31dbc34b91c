/*
 * Holds color resource identifiers as public static int constants on an abstract class that serves
 * only as a namespace. Four of them are fixed integer literals, and the rest alias entries of the
 * application's generated R.color class.
 */
package res.colors;

public abstract class ColorIds {
    public static final int COLOR_1 = 2131558502;
    public static final int COLOR_2 = 2131558508;
    public static final int COLOR_3 = 2131558509;
    public static final int COLOR_4 = 2131558653;
    public static final int text = com.telvelix.mybirds.R.color.text_primary;
    public static final int background = com.telvelix.mybirds.R.color.background;
    public static final int accent = com.telvelix.mybirds.R.color.accent;
    public static final int ripple = com.telvelix.mybirds.R.color.ripple;
    public static final int icon = com.telvelix.mybirds.R.color.icon_primary;
    public static final int chooserPressed = com.telvelix.mybirds.R.color.chooser_pressed;
    public static final int labelFocused = com.telvelix.mybirds.R.color.label_focused;
}
