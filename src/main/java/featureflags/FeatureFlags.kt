package featureflags

/** The feature switches the app module provides, as their [config] sets them. */
class FeatureFlags(val config: Config) {
    /** The names of the features that are switched on. */
    class Config(val enabledFeatures: Set<String>)
}
