/*
 * Program-details action whose only payload is the VodMovie.
 */
package ui.action

import com.lanvonex.core.model.VodMovie

data class OpenVodMovieDetails(
    val vodMovie: VodMovie
) : OpenProgramDetailsAction()
