// Local stand-in for the Appboy (Braze) messaging SDK: the configuration the app sets.
package com.appboy.configuration;

public class AppboyConfig {
    private final String defaultNotificationChannelName;

    private AppboyConfig(String defaultNotificationChannelName) {
        this.defaultNotificationChannelName = defaultNotificationChannelName;
    }

    public String getDefaultNotificationChannelName() {
        return defaultNotificationChannelName;
    }

    /**
     * Sets only the channel name; Braze's builder also sets the API key.
     */
    public static class Builder {
        private String defaultNotificationChannelName;

        public Builder setDefaultNotificationChannelName(String name) {
            defaultNotificationChannelName = name;
            return this;
        }

        public AppboyConfig build() {
            return new AppboyConfig(defaultNotificationChannelName);
        }
    }
}
