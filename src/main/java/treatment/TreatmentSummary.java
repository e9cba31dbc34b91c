package treatment;

import java.util.Date;

/** A treatment row of the lists: its first and last day (none while open) and its type's name. */
public class TreatmentSummary {

    private Long id;
    private String name;
    private Date startRange;
    private Date endRange;
    private String typeName;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Date getFirstDate() {
        return startRange;
    }

    public Date getLastDate() {
        return endRange;
    }

    /** The day the list groups the treatment by: its last day. */
    public Date getDate() {
        return endRange;
    }

    public String getTypeName() {
        return typeName;
    }

    public static class Builder {

        private final TreatmentSummary summary = new TreatmentSummary();

        public Builder id(Long id) {
            summary.id = id;
            return this;
        }

        public Builder name(String name) {
            summary.name = name;
            return this;
        }

        public Builder startRange(Date startRange) {
            summary.startRange = startRange;
            return this;
        }

        public Builder endRange(Date endRange) {
            summary.endRange = endRange;
            return this;
        }

        public Builder typeName(String typeName) {
            summary.typeName = typeName;
            return this;
        }

        public TreatmentSummary build() {
            return summary;
        }
    }
}
