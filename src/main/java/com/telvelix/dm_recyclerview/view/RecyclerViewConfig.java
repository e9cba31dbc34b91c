package com.telvelix.dm_recyclerview.view;

/**
 * {@link RecyclerViewConfiguration} under the name the pickers and the bird form tabs use.
 */
public class RecyclerViewConfig extends RecyclerViewConfiguration {

    /**
     * The default settings, for {@link RecyclerOptions}, which answers most of them itself.
     */
    protected RecyclerViewConfig() {
    }

    protected RecyclerViewConfig(Builder builder) {
        super(builder);
    }

    public static class Builder extends RecyclerViewConfiguration.Builder<Builder> {

        public Builder() {
            optionsMenuEnabled = false;
        }

        @Override
        public RecyclerViewConfig build() {
            return new RecyclerViewConfig(this);
        }
    }
}
