package app.theme2;

import com.telvelix.mybirds.R;

/**
 * Layers of the field backgrounds and views of the info text layout.
 */
public abstract class LayerIds {

    public static final int solidLayer = R.id.solidLayer;

    public static final int outlinedLayer = R.id.outlinedLayer;

    public static final int counter = R.id.counter;

    public static final int label = R.id.label;

    public static final int text = R.id.text;

    public static final int action = R.id.action;
}
