/*
 * Defines what a search screen must render: loading, empty-query, error and result states driven
 * by SearchPresenter, plus one show method per result action, which the presenter calls from
 * onSearchResult.
 */
package app.search

import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.QuadeFen
import externalapp.ExternalAppDialogData

interface SearchView2 {
    fun showResults(results: SearchResults)
    fun showError()
    fun showAvodVideo(avodVideo: AvodVideo)
    fun showEmptyQuery()
    fun hideLoading()
    fun showLoading()
    fun showEvent(event: ExternalAppDialogData)
    fun showProgram(program: ProgramInfo)
    fun showRecording(recording: RecordingInfo)
    fun showCategory(category: String)
    fun showTeaser(title: String, cid: String?)
    fun showVodMovie(vodMovie: VodMovie)
    fun showQuadeFen(quadeFen: QuadeFen)
    fun showTag(tag: String)
}
