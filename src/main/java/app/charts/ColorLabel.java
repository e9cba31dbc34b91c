/*
 * Pairs a color int with the legend label that styleLegend shows for it.
 */
package app.charts;

public class ColorLabel {
    private final int value;
    private final String label;

    public ColorLabel(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public int getValue() { return value; }
    public String getLabel() { return label; }
}
