package app.birds;

import java.util.Map;

/**
 * Species with dimensions.
 */

public class DimensionedSpecies<T> extends SpeciesItem {

    private int width;
    private int height;
    private int depth;
    private Map<T, Integer> attributes;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Map<T, Integer> getAttributes() {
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

    public void setAttributes(Map<T, Integer> a) {
        this.attributes = a;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }
}
