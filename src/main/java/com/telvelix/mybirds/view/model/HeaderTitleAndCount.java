/*
 * A section header item with a title on the left and a count or total on the right.
 */
package com.telvelix.mybirds.view.model;

import listdata.HeaderItem;

/**
 * Section header with a title and a count.
 */
public class HeaderTitleAndCount extends HeaderItem {

    private final String count;

    public HeaderTitleAndCount(String title, String count) {
        super(title);
        this.count = count;
    }

    public String getCount() {
        return count;
    }
}
