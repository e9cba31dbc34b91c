package com.telvelix.dm_about;

import java.io.Serializable;

/**
 * A library the app uses, listed on the about screen with its author and web page.
 */
public class LibraryInfo implements Serializable {

    final String name;
    final String author;
    final String url;

    public LibraryInfo(String name, String author, String url) {
        this.name = name;
        this.author = author;
        this.url = url;
    }
}
