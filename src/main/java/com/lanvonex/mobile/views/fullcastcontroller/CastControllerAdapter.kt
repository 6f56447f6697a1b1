/*
 * Supplies the pages of a full-screen cast controller pager, one FullCastControllerView for each
 * stream in the zapping data source. With two or more streams the adapter reports
 * Integer.MAX_VALUE items and maps each position back to a stream by modulo, so the pager can
 * scroll without end. A full bind sets the stream info, attaches the holder's recording presenter
 * and installs the shared listeners, while a bind with payloads updates only the parts the
 * payloads name. Recycling clears the listeners and releases the presenter, so a view that has
 * scrolled out no longer calls back.
 */
package com.lanvonex.mobile.views.fullcastcontroller

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.tracking.Tracking
import com.lanvonex.core.views.ViewProgress as PlayableResultSuccess
import com.lanvonex.core.views.PlaybackSpeeds
import com.lanvonex.mobile.components.mediaplayer.PlayerControlState
import com.lanvonex.mobile.views.YouthPinProtectionView
import com.lanvonex.mobile.views.zapping.ProgramStreamInfoFactory
import app.core.ZapiImageUrlFactory
import app.pin.YouthPinPresenter
import player.controls.PlayerControlsViewState
import player.controls.PlayerControlStreamInfoViewState as StreamInfoViewState
import program.ProgramView
import program.ProgramPresenter
import javax.inject.Provider
import mg.telma.tvplay.R
import app.toast.ToastFactory
import datasource.ZappingDataSource

/**
 * Pager adapter for full screen cast controller.
 *
 * Recording state for current stream is provided here.
 * Holds a set of streams that is shown in pager.
 *
 * Setting [zappingDataSource] to a different data source refreshes the whole data set.
 */
class CastControllerAdapter(
  zappingDataSource: ZappingDataSource,
  private val position: Int,
  private val programBaseInfoMapper: ProgramStreamInfoFactory,
  private val castDeviceName: CharSequence,
  private val recordingPresenterProvider: Provider<ProgramPresenter>,
  private val zapiImageUrlFactory: ZapiImageUrlFactory,
  private val toastProvider: ToastFactory
) :
  RecyclerView.Adapter<CastControllerAdapter.CastViewHolder>() {

  /**
   * Assigning a different source reloads every page; assigning one equal by == does nothing.
   */
  var zappingDataSource: ZappingDataSource = zappingDataSource
    set(value) {
      if (field == value) return
      field = value
      notifyDataSetChanged()
    }
  /**
   * Equals 1073741823, the middle of the virtual range used by getInitialPosition.
   */
  private val virtualItemCount = Integer.MAX_VALUE / 2

  var playerActionListener: ((PlayerControlState) -> Unit)? = null
  var touchListener: View.OnTouchListener? = null
  var onRetryAction: (() -> Unit)? = null

  var youthPinProtectionView: YouthPinProtectionView? = null
  var recordingState: ProgramView? = null

  private fun buildImageUrl(programBaseInfo: ProgramBaseInfo): String? {
    return zapiImageUrlFactory.buildUrl(programBaseInfo.imageToken)
  }

  /**
   * Takes the factory's view state and overrides the background image (null when no URL is built),
   * the primary flag, the adapter's fixed position and the cast device name.
   */
  private fun ProgramBaseInfo.toProgramUiModel() =
    programBaseInfoMapper.createStreamInfoViewState(this, false)
      .copy(
        broadcastBackgroundImageUri = buildImageUrl(this)?.let { Uri.parse(it) },
        isPrimary = true,
        position = position,
        deviceName = castDeviceName
      )

  // recording action area
  private fun CastViewHolder.createTrackingAction(): () -> Unit = {
    recordingPresenter.recordCurrentProgram(Tracking.Screen.CAST_PLAYER.name)
  }

  /**
   * Subtracts the remainder so the result maps to stream 0 by modulo. Example: with 4 streams,
   * 1073741823 % 4 = 3, so this returns 1073741820, and 1073741820 % 4 = 0.
   */
  fun getInitialPosition(): Int {
    val size = zappingDataSource.count()
    // With zero or one stream there is no virtual range, so paging starts at 0.
    if (size <= 1) {
      return 0
    }
    // calculate nearest to middle index for centered content
    val middleIndex = virtualItemCount
    val firstIndexOffset = middleIndex % size
    return middleIndex - firstIndexOffset
  }

  override fun onBindViewHolder(holder: CastViewHolder, position: Int) {
    holder.recordingPresenter.setButtonView(holder.castView)
    // Binding only happens when getItemCount is above 0, so the count is at least 1 here. With 4
    // streams, position 1073741821 gives index 1.
    val index = position % zappingDataSource.count()
    val stream = zappingDataSource.streamAt(index)

    // If streamAt returns null, the view keeps its earlier stream info and presenter state, but
    // the listeners below are still rebound.
    stream?.apply {
      holder.castView.setStreamInfoViewState(stream.program.toProgramUiModel())
      holder.recordingPresenter.attachView(recordingState)
      holder.recordingPresenter.setShow(stream.program)
    }
    // bind listeners to current item
    // they will not be used by previous one, because they get detached
    // when views scroll out
    holder.castView
      .bindListeners(
        playerActionListener = playerActionListener,
        touchListener = touchListener,
        skipAdsAction = onRetryAction,
        recordingButtonAction = holder.createTrackingAction()
      )
  }

  override fun getItemCount(): Int {
    // with more than one stream the items repeat virtually without end
    val size = zappingDataSource.count()
    if (size <= 1) {
      return size
    }
    // Paired with getInitialPosition, which starts near the middle so there is room to scroll both
    // ways.
    return Integer.MAX_VALUE
  }

  override fun onBindViewHolder(holder: CastViewHolder, position: Int, payloads: MutableList<Any>) {
    // With no payloads, super routes to the two-argument onBindViewHolder for a full rebind.
    if (payloads.isEmpty()) {
      super.onBindViewHolder(holder, position, payloads)
    } else {
      val castView = holder.castView
      // Each payload updates only its own part, in list order. Payloads of other types are
      // ignored.
      payloads.forEach { mark ->
        when (mark) {
          is PlaybackSpeeds -> {
            castView.setNormalizedAdCues(mark)
          }
          is PlayableResultSuccess -> {
            castView.setPlayerControlProgressViewState(mark)
          }
          is PlayerControlsViewState -> {
            castView.setPlayerControlsViewState(mark)
          }
          is StreamInfoViewState -> {
            castView.updateStreamInfo(mark)
          }
          is PlaybackActionHolder -> {
            castView.setPlayerActionListener(mark.action)
          }
          is ProgramBaseInfo -> {
            castView.updateStreamInfo(mark.toProgramUiModel())
            holder.recordingPresenter.setShow(mark)
          }
          is YouthPinPresenter -> {
            youthPinProtectionView?.clearPinInput()
            youthPinProtectionView?.youthPinPresenter = null
            youthPinProtectionView = castView.findViewById(R.id.cast_mini_youth_pin_view)
            youthPinProtectionView?.toastProvider = toastProvider
            youthPinProtectionView?.youthPinPresenter = mark
            mark.resetPinEntry()
          }
        }
      }
    }
  }

  /**
   * Wraps the action so it can travel as a payload even when it is null.
   */
  internal class PlaybackActionHolder(val action: ((PlayerControlState) -> Unit)?)

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CastViewHolder {
    val castView = FullCastControllerView(parent.context)
    return CastViewHolder(castView, recordingPresenterProvider)
  }

  // this disposes buttons and playback listeners on that data
  override fun onViewRecycled(holder: CastViewHolder) {
    super.onViewRecycled(holder)
    with(holder) {
      // Passing null for every listener stops the recycled view from calling the previous item's
      // actions.
      castView.bindListeners(null, null, null, null)
      recordingPresenter.release()
    }
  }

  class CastViewHolder(
    itemView: View,
    recordingPresenterProvider: Provider<ProgramPresenter>
  ) : RecyclerView.ViewHolder(itemView) {
    val castView: FullCastControllerView = itemView as FullCastControllerView
    /**
     * Each holder gets its own presenter from the provider for its whole life. It is released in
     * onViewRecycled and given a view again on the next bind.
     */
    val recordingPresenter: ProgramPresenter = recordingPresenterProvider.get()
  }
}
