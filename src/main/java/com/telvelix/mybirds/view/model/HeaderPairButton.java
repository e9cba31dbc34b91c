/*
 * A section header item that, besides the title passed to HeaderItem, carries a pair id and a
 * foster pair id, both possibly null.
 */
package com.telvelix.mybirds.view.model;

import listdata.HeaderItem;

/**
 * Section header string title.
 */
public class HeaderPairButton extends HeaderItem {

    private final Long pairId;
    private final Long fosterPairId;

    public HeaderPairButton(String title, Long pairId, Long fosterPairId) {
        super(title);
        this.pairId = pairId;
        this.fosterPairId = fosterPairId;
    }

    public Long getFosterPairId() {
        return fosterPairId;
    }

    public Long getPairId() {
        return pairId;
    }
}
