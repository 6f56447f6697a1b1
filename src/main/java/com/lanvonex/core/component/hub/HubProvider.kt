/*
 * Builds the highlights, recordings and VOD hub descriptors from page ids in the current session
 * info, each titled with a localized string resource. Each method throws
 * UnsupportedOperationException when session info is missing or the matching page id is null, so
 * callers must handle that exception.
 */
package com.lanvonex.core.component.hub

import app.data.StringResolver
import mg.telma.tvplay.R
import session2.SessionManager

class HubProvider(
    private val zSessionManager: SessionManager,
    private val stringProvider: StringResolver,
) {

    fun createHighlightsHub(): HighlightsHub {
        return zSessionManager.sessionInfo?.startPagePublicId?.let { pageId ->
            HighlightsHub(pageId, stringProvider.getString(R.string.highlights))
        } ?: throw UnsupportedOperationException("Cannot provide highlights hub")
    }

    fun createRecordingsHub(): RecordingsHubScreen {
        return zSessionManager.sessionInfo?.recordingsPagePublicId?.let { pageId ->
            RecordingsHubScreen(pageId, stringProvider.getString(R.string.hubtype_recordings))
        } ?: throw UnsupportedOperationException("Cannot provide recordings hub")
    }

    fun createVodHub(): VodHubScreen {
        return zSessionManager.sessionInfo?.vodPagePublicId?.let { pageId ->
            VodHubScreen(pageId, stringProvider.getString(R.string.vod))
        } ?: throw UnsupportedOperationException("Cannot provide on vod hub")
    }
}
