/*
 * Stand-in for the changelog library's filter (MFlisar changelog, served only on JitPack): which
 * releases of res/raw/changelog.xml to show, by their filter attribute.
 */
package com.michaelflisar.changelog;

public class ChangelogFilter {

    public enum Mode { Exact }

    private final String filter;
    private final boolean filterReleases;

    public ChangelogFilter(Mode mode, String filter, boolean filterReleases) {
        this.filter = filter;
        this.filterReleases = filterReleases;
    }

    boolean accepts(String releaseFilter) {
        return releaseFilter == null ? !filterReleases : releaseFilter.equals(filter);
    }
}
