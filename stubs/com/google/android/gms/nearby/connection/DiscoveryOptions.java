// Stand-in for Nearby Connections' DiscoveryOptions.
package com.google.android.gms.nearby.connection;

public class DiscoveryOptions {
    private Strategy strategy;

    public Strategy getStrategy() {
        return strategy;
    }

    public static class Builder {
        private final DiscoveryOptions options = new DiscoveryOptions();

        public Builder setStrategy(Strategy strategy) {
            options.strategy = strategy;
            return this;
        }

        public DiscoveryOptions build() {
            return options;
        }
    }
}
