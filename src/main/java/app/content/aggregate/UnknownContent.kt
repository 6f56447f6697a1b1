package app.content.aggregate

/**
 * Marker for unknown content.
 */
object UnknownContent : AggregatedContent(
    AggregatedContent.Availability.Unavailable
)
