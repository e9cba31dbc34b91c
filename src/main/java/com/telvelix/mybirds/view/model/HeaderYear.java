/*
 * A section header item that only passes its title to HeaderItem.
 */
package com.telvelix.mybirds.view.model;

import listdata.HeaderItem;

/**
 * Section header string title.
 */
public class HeaderYear extends HeaderItem {

    public HeaderYear(String title) {
        super(title);
    }

}
