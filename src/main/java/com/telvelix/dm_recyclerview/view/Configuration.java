package com.telvelix.dm_recyclerview.view;

/**
 * {@link RecyclerViewConfiguration} under the name the choosers and the bird detail tabs use.
 */
public class Configuration extends RecyclerViewConfiguration {

    protected Configuration(Builder builder) {
        super(builder);
    }

    public static class Builder extends RecyclerViewConfiguration.Builder<Builder> {

        public Builder() {
            optionsMenuEnabled = false;
        }

        @Override
        public Configuration build() {
            return new Configuration(this);
        }
    }
}
