package app.resources;

import com.telvelix.mybirds.R;

/**
 * Default style of the Material radio button.
 */
public abstract class MaterialStyles {
    public static final int buttonStyle = R.style.Widget_MaterialComponents_CompoundButton_RadioButton;
}
