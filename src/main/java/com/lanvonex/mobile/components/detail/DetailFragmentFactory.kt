/*
 * Builds DetailFragment instances whose arguments Bundle carries either a channel reference
 * (channel cid plus show id) or a parcelable AvodVideo, and in both cases a type code under the
 * same shared key.
 */
package com.lanvonex.mobile.components.detail

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.lanvonex.core.model.AvodVideo

class DetailFragmentFactory {

    fun createChannelFragment(
        cid: String,
        showId: Long,
        type: Int,
    ): Fragment =
        DetailFragment().apply {
            arguments = Bundle().apply {
                putLong("details_bundle_show_id", showId)
                putString("details_bundle_channel_cid", cid)
                putInt("details_bundle_type", type)
            }
        }

    /**
     * Only the video and the type are stored here, so a fragment built this way has no show id or
     * channel cid arguments.
     */
    fun createAvodFragment(avodVideo: AvodVideo, type: Int): Fragment = DetailFragment().apply {
        arguments = Bundle().apply {
            putParcelable("details_bundle_avod_video", avodVideo)
            putInt("details_bundle_type", type)
        }
    }
}
