/*
 * Contract for a component that reports which AppEnvironment the app is running in.
 */
package app.environment

interface EnvironmentProvider {
    fun getEnvironment(): AppEnvironment
}
