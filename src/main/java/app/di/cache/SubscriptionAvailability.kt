/*
 * Outcome of classifying a title's terms catalogs by their VOD types.
 */
package app.di.cache

enum class SubscriptionAvailability {
    ONLY_SUBSCRIBABLE,
    SUBSCRIBABLE_AND_OTHER_OPTIONS_AVAILABLE,
    NOT_SUBSCRIBABLE
}
