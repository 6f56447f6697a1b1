package app.tracking

/**
 * The tenant's Adjust setup; a tenant without one has none (see BaseConfig.hasEnvironment).
 */
abstract class Environment2 {
    /** The app token that Adjust is started with. */
    abstract val adjustAppToken: String
}
