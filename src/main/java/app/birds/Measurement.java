package app.birds;

import java.math.BigDecimal;

public class Measurement {

    private BigDecimal weight;
    private String notes;
    private String location;

    public BigDecimal getWeight() {
        return weight;
    }

    public String getNotes() {
        return notes;
    }

    public String getLocation() {
        return location;
    }

    public void setWeight(BigDecimal bigDecimal) {
        this.weight = bigDecimal;
    }

    public void setNotes(String str) {
        this.notes = str;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
