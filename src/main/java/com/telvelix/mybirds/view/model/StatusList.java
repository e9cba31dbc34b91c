/*
 * Pairs a bird or egg status with spinner text, and toString returns only that text, so a spinner
 * shows the display name.
 */
package com.telvelix.mybirds.view.model;

import com.telvelix.mybirds.model.entities.BirdStatus;
import com.telvelix.mybirds.model.entities.EggStatus;

import java.io.Serializable;

/**
 * List status model for spinners; toString returns the display name.
 */
public class StatusList implements Serializable {

    private static final long serialVersionUID = 910417450747L;

    private final String displayName;
    /**
     * Holds a BirdStatus or an EggStatus depending on the constructor used, so callers of
     * getStatus must cast.
     */
    private final Object status;

    public StatusList(BirdStatus status, String displayName) {
        this.status = status;
        this.displayName = displayName;
    }

    public StatusList(EggStatus status, String displayName) {
        this.status = status;
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Object getStatus() {
        return status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StatusList that = (StatusList) o;
        // Equality compares only status, by reference, so two entries with the same status and
        // different names are equal.
        return status == that.status;
    }

    @Override
    public int hashCode() {
        // Uses status alone, matching equals.
        return status.hashCode();
    }

    @Override
    public String toString() {
        return displayName;
    }

}
