package app.optional

/**
 * Source of the values the app keeps cached for offline use; [AbsentOptionalProvider] is the one of
 * builds without offline support.
 */
interface CacheProvider
