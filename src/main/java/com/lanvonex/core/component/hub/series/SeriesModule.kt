package com.lanvonex.core.component.hub.series

import app.recording.settings.ChannelCursorRepository

/**
 * The objects of one series screen: the series page it shows and the repository of its view states.
 */
class SeriesModule(private val seriesPage: SeriesApi) {

    fun provideSeriesApi(): SeriesApi = seriesPage

    fun provideSeries(
        seriesZapiDataSource: SeriesZapiDataSource,
        seriesViewStateFactory: SeriesViewStateFactory,
        channelCursorRepository: ChannelCursorRepository
    ): SeriesViewStateRepository =
        SeriesViewStateRepository(seriesPage, seriesZapiDataSource, seriesViewStateFactory, channelCursorRepository)
}
