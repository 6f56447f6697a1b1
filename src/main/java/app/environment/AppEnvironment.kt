/*
 * Names the deployment environments, each paired with a lowercase string value.
 */
package app.environment

enum class AppEnvironment(val value: String) {
    PRODUCTION("production"),
    STAGING("staging"),
    QA("qa"),
    SANDBOX("sandbox")
}
