// Stand-in for Nearby Connections' AdvertisingOptions.
package com.google.android.gms.nearby.connection;

public class AdvertisingOptions {
    private Strategy strategy;

    public Strategy getStrategy() {
        return strategy;
    }

    public static class Builder {
        private final AdvertisingOptions options = new AdvertisingOptions();

        public Builder setStrategy(Strategy strategy) {
            options.strategy = strategy;
            return this;
        }

        public AdvertisingOptions build() {
            return options;
        }
    }
}
