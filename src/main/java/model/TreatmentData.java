/*
 * Holds one treatment's fields, and only the nested Builder fills them. The Builder writes
 * straight into a single instance and hands that same instance out from build(). The getters
 * return the stored objects themselves, so the dates and attachments lists they give are the live
 * lists, and changing them changes the treatment.
 */
package model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/** A treatment as the form edits it: either a date range or single days, and the ids of its birds. */
public class TreatmentData {

    private Long id;
    private String name;
    private Long typeId;
    private String description;
    private Date startDate;
    private Date endDate;
    /**
     * Final and created empty, so it is never null; the builder only appends to it.
     */
    private final List<Date> dates = new ArrayList<>();
    /**
     * A raw list; Builder.birds replaces it with the caller's own list object.
     */
    private List attachments = new ArrayList();

    public static Builder builder() {
        return new Builder();
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Long getTypeId() {
        return typeId;
    }

    public String getDescription() {
        return description;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public List<Date> getDates() {
        return dates;
    }

    /** The ids of the treated birds. */
    public List getAttachments() {
        return attachments;
    }

    public static class Builder {

        /**
         * The one instance that every setter writes to and build() returns, so setters called
         * after build() still change the object already handed out.
         */
        private final TreatmentData data = new TreatmentData();

        public Builder treatmentId(Long id) {
            data.id = id;
            return this;
        }

        public Builder name(String name) {
            data.name = name;
            return this;
        }

        public Builder typeId(Long typeId) {
            data.typeId = typeId;
            return this;
        }

        public Builder description(String description) {
            data.description = description;
            return this;
        }

        public Builder birds(List birdIds) {
            data.attachments = birdIds;
            return this;
        }

        public Builder startRange(Date startRange) {
            data.startDate = startRange;
            return this;
        }

        public Builder endRange(Date endRange) {
            data.endDate = endRange;
            return this;
        }

        public Builder singleDays(Collection<Date> days) {
            // Appends rather than replaces: calling it with 2 days and then with 3 days leaves 5
            // entries.
            data.dates.addAll(days);
            return this;
        }

        public TreatmentData build() {
            return data;
        }
    }
}
