/*
 * Holds one dated entry linked to a treatment by id; the no-argument constructor leaves all three
 * fields null.
 */
package com.telvelix.mybirds.model.entities;

import java.util.Date;

/**
 * A single day on which a treatment is applied.
 */
public class TreatmentDate {

    private Long id;
    private Date date;
    /**
     * Id of the owning Treatment; TreatmentDateDao lists entries by this value.
     */
    private Long treatmentId;

    public TreatmentDate(Long id, Date date, Long treatmentId) {
        this.id = id;
        this.date = date;
        this.treatmentId = treatmentId;
    }

    public TreatmentDate() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getDate() {
        return this.date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Long getTreatmentId() {
        return this.treatmentId;
    }

    public void setTreatmentId(Long treatmentId) {
        this.treatmentId = treatmentId;
    }
}
