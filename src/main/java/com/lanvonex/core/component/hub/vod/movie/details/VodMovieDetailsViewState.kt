/*
 * Carries everything the movie details screen shows as one immutable value built by
 * VodMovieDetailsViewStateFactory.createViewState. As a data class it gets structural equals,
 * hashCode and copy, so two states with identical fields compare equal.
 */
package com.lanvonex.core.component.hub.vod.movie.details

import com.lanvonex.core.component.hub.vod.Credits
import com.lanvonex.core.component.hub.vod.Overview
import com.lanvonex.core.model.ImageStyle
import com.lanvonex.core.model.VodCredits
import app.teaser3.VodExtraInfo

/**
 * A null field means the content is absent. rentFromPrice and buyFromPrice are null whenever
 * isWatchable is true or purchasing is disabled. rating is null whenever progressPercent is set,
 * so at most one of those two holds a value.
 */
data class VodMovieDetailsViewState(val title: String?,
                                    val credits: Credits?,
                                    val overview: Overview,
                                    val moviePosterUrl: String?,
                                    val moviePosterStyle: ImageStyle,
                                    val extraInfo: VodExtraInfo?,
                                    val isWatchable: Boolean,
                                    val rating: Float?,
                                    val progressPercent: Float?,
                                    val rentFromPrice: String?,
                                    val buyFromPrice: String?,
                                    val buyButtonHighlighted: Boolean,
                                    val trailerAvailable: Boolean,
                                    val landscapeImageUrl: String?,
                                    val inWatchList: Boolean,
                                    val brandLogo: String?,
                                    val brandStatement: String?,
                                    val vodCredits: VodCredits?,
                                    val backgroundImageUrl: String?,
                                    val showOnlyOwnedContentWarning: Boolean)
