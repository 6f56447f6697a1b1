package player.api

import android.view.Surface
import android.view.SurfaceView
import com.google.android.exoplayer2.text.TextOutput
import com.google.android.exoplayer2.ui.AdViewProvider
import com.lanvonex.core.player.StreamFormatListener

/**
 * The view a player renders into: the surface of the video, the group that holds the ads' views,
 * the output of subtitles and of the stream's format info, and the listener of the stream.
 */
interface PlayerViewProvider : AdViewProvider {

    /** The view to render the video into, or null to render into [surface]. */
    val surfaceView: SurfaceView?

    val surface: Surface?

    /** Shows the format of the video that plays, or null when no debug info is shown. */
    val videoFormatDebugOutput: StreamFormatListener?

    /** Shows the subtitles, or null when the view shows none. */
    val textOutput: TextOutput?

    val streamingListener: StreamingListener
}
