/*
 * Wraps external content; it is always Available, with no Term.
 */
package app.content.aggregate

import app.content.aggregate.AggregatedContent.Availability
import com.lanvonex.core.component.external.ExternalContent

data class AggregatedExternalContent(val externalContent: ExternalContent) : AggregatedContent(Availability.Available())
