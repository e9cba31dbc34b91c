package com.telvelix.dm_recyclerview.view;

/**
 * {@link RecyclerViewConfiguration} under the name the backup lists use.
 */
public class RvConfiguration extends RecyclerViewConfiguration {

    protected RvConfiguration(Builder builder) {
        super(builder);
    }

    public static class Builder extends RecyclerViewConfiguration.Builder<Builder> {

        @Override
        public RvConfiguration build() {
            return new RvConfiguration(this);
        }
    }
}
