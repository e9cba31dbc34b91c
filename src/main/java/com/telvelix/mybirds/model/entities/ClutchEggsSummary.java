/*
 * Data holder for one clutch summary row: cage and nest labels, clutch, pair and species
 * identifiers, egg count, ring and incubation day counts, and an earliest date. Apart from
 * getCageAndNest, every member only stores or returns a field.
 */
package com.telvelix.mybirds.model.entities;

import android.text.TextUtils;

import java.util.Date;

public class ClutchEggsSummary {

    private String cage;
    private String nest;
    private Long clutchId;
    /**
     * Primitive, so it reads 0 until set, while the day counts below are boxed and stay null until
     * a setter supplies them.
     */
    private int eggs;
    private Long pairId;
    private String specieKey;
    private Long specieId;
    private Integer ringDays;
    private Integer incubationDays;
    private Date minDate;

    public String getCage() {
        return cage;
    }

    /**
     * Builds a display label: when nest is null or "" (TextUtils.isEmpty), only the cage is
     * returned. For example, cage "A3" with nest null gives "A3", and with nest "2" gives "A3 2".
     */
    public String getCageAndNest() {

        if (TextUtils.isEmpty(nest)) {
            return cage;
        } else {
            return cage + " " + nest;
        }
    }

    public Long getClutchId() {
        return clutchId;
    }

    public int getEggs() {
        return eggs;
    }

    public Integer getIncubationDays() {
        return incubationDays;
    }

    public Date getMinDate() {
        return minDate;
    }

    public String getNest() {
        return nest;
    }

    public Long getPairId() {
        return pairId;
    }

    public Integer getRingDays() {
        return ringDays;
    }

    public Long getSpecieId() {
        return specieId;
    }

    public String getSpecieKey() {
        return specieKey;
    }

    public void setCage(String cage) {
        this.cage = cage;
    }

    public void setClutchId(Long clutchId) {
        this.clutchId = clutchId;
    }

    public void setEggs(int eggs) {
        this.eggs = eggs;
    }

    public void setIncubationDays(Integer incubationDays) {
        this.incubationDays = incubationDays;
    }

    public void setMinDate(Date minDate) {
        this.minDate = minDate;
    }

    public void setNest(String nest) {
        this.nest = nest;
    }

    public void setPairId(Long pairId) {
        this.pairId = pairId;
    }

    public void setRingDays(Integer ringDays) {
        this.ringDays = ringDays;
    }

    public void setSpecieId(Long specieId) {
        this.specieId = specieId;
    }

    public void setSpecieKey(String specieKey) {
        this.specieKey = specieKey;
    }
}
