/*
 * Mutable holder for one pair record: the pair with its male and female bands and species, a band
 * and its date, a clutch with its creation, incubation start and hatch dates, a status with its
 * date, and a note. Every field is a nullable wrapper or reference, starts as null, and is filled
 * only through setters.
 */
package app.birds;

import java.util.Date;

public class Article {

    private Long pairId;
    private String band;
    private String maleBand;
    private String maleSpecies;
    private String femaleBand;
    /**
     * The Date fields are stored and returned as the same references, so a caller that mutates a
     * returned Date also changes this record.
     */
    private Date bandDate;
    private Date clutchCreation;
    private Long clutchId;
    private String note;
    private String femaleSpecies;
    /**
     * Null means no status was set; unboxing it to int in that state throws NullPointerException.
     */
    private Integer status;
    private Date hatchDate;
    private Date startIncubation;
    private Date statusDate;

    /**
     * setStatus leaves this unchanged, so status and status date stay in step only if the caller
     * sets both.
     */
    public void setStatusDate(Date statusDate) {
        this.statusDate = statusDate;
    }

    public String getBand() {
        return this.band;
    }

    public Date getBandDate() {
        return this.bandDate;
    }

    public Date getClutchCreation() {
        return this.clutchCreation;
    }

    public Long getClutchId() {
        return this.clutchId;
    }

    public String getNote() {
        return this.note;
    }

    public String getFemaleBand() {
        return this.femaleBand;
    }

    public String getFemaleSpecies() {
        return this.femaleSpecies;
    }

    public Date getHatchDate() {
        return this.hatchDate;
    }

    public String getMaleBand() {
        return this.maleBand;
    }

    public String getMaleSpecies() {
        return this.maleSpecies;
    }

    public Date getStartIncubation() {
        return this.startIncubation;
    }

    public Integer getStatus() {
        return this.status;
    }

    public Date getStatusDate() {
        return this.statusDate;
    }

    //setter
    public void setBand(String str) {
        this.band = str;
    }

    public void setBandDate(Date bandDate) {
        this.bandDate = bandDate;
    }

    public void setClutchCreation(Date date) {
        this.clutchCreation = date;
    }

    public void setClutchId(Long clutchId) {
        this.clutchId = clutchId;
    }

    public void setNote(String str) {
        this.note = str;
    }

    public void setFemaleBand(String str) {
        this.femaleBand = str;
    }

    public void setFemaleSpecies(String str) {
        this.femaleSpecies = str;
    }

    public void setHatchDate(Date date) {
        this.hatchDate = date;
    }

    public void setMaleBand(String str) {
        this.maleBand = str;
    }

    public void setMaleSpecies(String str) {
        this.maleSpecies = str;
    }

    public void setPairId(Long pairId) {
        this.pairId = pairId;
    }

    public void setStartIncubation(Date date) {
        this.startIncubation = date;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
