/*
 * A results header item that only passes its title to HeaderItem.
 */
package com.telvelix.mybirds.view.model;

import listdata.HeaderItem;

/**
 * Results header string title.
 */
public class HeaderResults extends HeaderItem {

    public HeaderResults(String title) {
        super(title);
    }
}
