package app.birds;

import java.util.Map;

/**
 * Species with dimensions.
 */

public class DimensionedSpecies extends SpeciesItem {

    private int width;
    private int height;
    private int depth;
    private Map attributes;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Map getAttributes() {
        return attributes;
    }

    public int getDepth() {
        return depth;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setAttributes(Map a) {
        this.attributes = a;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }
}
