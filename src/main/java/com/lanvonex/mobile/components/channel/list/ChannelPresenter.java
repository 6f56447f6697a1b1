/*
 * Fills one channel row's view from a channel and its current program, steered by an int that bind
 * receives as position. For value 3, bind hides the title, episode line, drag handle, favorite
 * mark and recording icon, and shows the icon. attach must run before bind or any listener
 * callback, because every step writes to the view it sets. attach also registers this presenter
 * with the ProgramPresenter as episode view and dismiss listener, and detach releases that
 * presenter and clears both registrations. The last bound program is kept so that dismiss can hand
 * it to the program listener.
 */
package com.lanvonex.mobile.components.channel.list;

import app.recording.settings.ChannelAvailabilityChecker;
import app.recording.settings.ChannelData;

import com.lanvonex.core.component.channel.ChannelLogoUriFactory;
import com.lanvonex.core.model.LogoBackColor;
import com.lanvonex.core.model.PowerGuide;
import com.lanvonex.core.model.ProgramInfo;

import app.core.ProgramAvailabilityChecker;

import app.data.NetworkState;
import app.data.StringResolver;

import mg.telma.tvplay.R;

import program.DismissListener;
import program.ProgramPresenter;
import program.ProgramView;

import recording2.RecordingListener;

import util.KeyValuePair;

public class ChannelPresenter implements RecordingListener, DismissListener {
    /**
     * Value passed to the last bind; isLive compares it with 3.
     */
    private int selectedPosition;
    private final NetworkState tvStateSource;
    /**
     * Program from the last bind, handed to the listener on dismiss.
     */
    private ProgramInfo currentProgram;
    private ChannelListAdapter.ProgramSelectionListener listener;
    private final ProgramAvailabilityChecker programStatusChecker;
    private final StringResolver textProvider;
    private final ChannelLogoUriFactory logoUrlProvider;
    private final ChannelAvailabilityChecker channelStateProvider;
    private final ProgramPresenter dataController;
    private ChannelView view;

    interface ChannelView extends ProgramView {
        void setChannelNumber(String number);

        void setDragVisibility(int i);

        void setEpisodeTitle(String title);

        void setEpisodeVisibility(int i);

        void setFavoriteVisibility(int i);

        void setIconVisibility(int i);

        void setImageUrl(String url);

        void setProgress(int progress);

        void setProgressVisibility(int i);

        void setRecordingIconVisibility(int i);

        void setTimeshiftVisibility(int i);

        void setTitle(String title);

        void setTitleVisibility(int i);

        void showSeriesUpdated(int i);

        void showSeriesDeleted(int i);
    }

    /**
     * Ignored, so a reload leaves the row as it was bound.
     */
    @Override // recording2.RecordingListener
    public void onRecordingsReloaded() {
    }

    ChannelPresenter(NetworkState networkState, StringResolver resolver, ProgramPresenter presenter, ProgramAvailabilityChecker checker, ChannelLogoUriFactory urlProvider, ChannelAvailabilityChecker availableChecker) {
        this.tvStateSource = networkState;
        this.textProvider = resolver;
        this.programStatusChecker = checker;
        this.logoUrlProvider = urlProvider;
        this.channelStateProvider = availableChecker;
        this.dataController = presenter;
        // Favorites are marked available for each presenter built here.
        presenter.setFavoritesAvailable(true);
    }

    @Override // recording2.RecordingListener
    public void onLoadFailed() {
    }

    @Override // recording2.RecordingListener
    public void onSeriesUpdated(int i) {
        // Needs attach first, because the view is null until then.
        this.view.showSeriesUpdated(i);
    }

    @Override // recording2.RecordingListener
    public void onSeriesDeleted(int i) {
        this.view.showSeriesDeleted(i);
    }

    @Override // program.DismissListener
    public void dismiss() {
        // Passes the program from the latest bind, which is null before any bind.
        // setProgramListener must have run first.
        this.listener.onProgramSelected(this.currentProgram);
    }

    void attach(ChannelView channelView) {
        this.view = channelView;
        this.dataController.attachView(channelView);
        this.dataController.setEpisodeView(this);
        this.dataController.setDismissListener(this);
    }

    private void updateTitle(int position, ProgramInfo programInfo) {
        // The invalid marker program shows a localized "not available" text instead of its title.
        if (position == 3) {
            this.view.setTitleVisibility(8);
            return;
        }
        this.view.setTitleVisibility(0);
        this.view.setTitle(PowerGuide.INVALID_PROGRAM_INFO.equals(programInfo) ? this.textProvider.getString(R.string.program_info_not_available) : programInfo.getTitle());
    }

    private void updateLiveBadge(int position) {
        // bind runs this after updateRecordingIcon, so for value 3 it overrides that icon's
        // visibility.
        if (position == 3) {
            this.view.setRecordingIconVisibility(8);
        }
    }

    private void updateFooterVisibility(int position) {
        // In bind, updateRecordingIndicator runs afterwards and sets timeshift visibility again
        // from isRecordable.
        if (position == 3) {
            this.view.setTimeshiftVisibility(8);
        }
    }

    private boolean isPlaybackAvailable() {
        // Whether the network is unmetered decides the playback argument passed to the quality
        // check.
        return this.tvStateSource.isUnmeteredNetwork();
    }

    private void bindChannelNumber(ChannelData channelData) {
        this.view.setChannelNumber(this.channelStateProvider.getChannelTitle(channelData));
    }

    private void bindLogo(ChannelData channelData) {
        // Asks for the LOGO_84X48 variant on a black background.
        String logoUri = this.logoUrlProvider.getLogoUri(channelData, ChannelData.LOGO_84X48, LogoBackColor.BLACK, false);
        this.view.setImageUrl(logoUri);
    }

    private void updateIconVisibility(int position) {
        this.view.setIconVisibility(position == 3 ? 0 : 8);
    }

    private void updateFavoriteVisibility(int position, ChannelData channelData) {
        // The favorite mark shows only outside value 3, and only for channels that have a favorite
        // order.
        this.view.setFavoriteVisibility((position == 3 || !channelData.getHasFavoriteOrder()) ? 8 : 0);
    }

    private void updateRecordingIcon(ChannelData channelData) {
        // Visibility is 8 when a quality is available for the current network and 0 otherwise.
        this.view.setRecordingIconVisibility(this.channelStateProvider.hasAvailableQuality(channelData, isPlaybackAvailable()) ? 8 : 0);
    }

    private void updateDragVisibility(int position) {
        this.view.setDragVisibility(position == 3 ? 8 : 0);
    }

    /**
     * Progress is a fraction scaled to percent and truncated, so 0.456 becomes 45. For the invalid
     * marker, or when progress is missing, visibility ends at 4 whatever the first step set.
     * Otherwise it ends at 0.
     */
    private void bindProgress(int position, ProgramInfo programInfo) {
        if (position == 3) {
            this.view.setProgressVisibility(8);
        } else {
            this.view.setProgressVisibility(0);
        }
        Float progress = programInfo.getProgress();
        if (PowerGuide.INVALID_PROGRAM_INFO.equals(programInfo) || progress == null) {
            this.view.setProgressVisibility(4);
            return;
        }
        this.view.setProgress((int) (progress.floatValue() * 100.0f));
        this.view.setProgressVisibility(0);
    }

    private void updateRecordingIndicator(ChannelData channelData, ProgramInfo programInfo) {
        // Shown only when the checker reports this program on this channel as recordable.
        this.view.setTimeshiftVisibility(this.programStatusChecker.isRecordable(channelData, programInfo) ? 0 : 8);
    }

    private void bindEpisodeTitle(int position, ProgramInfo programInfo) {
        String episodeTitle = programInfo.getEpisodeTitle();
        // The episode line needs a value other than 3 and a non-blank episode title.
        if (position != 3 && !this.textProvider.isBlank(episodeTitle)) {
            this.view.setEpisodeVisibility(0);
            this.view.setEpisodeTitle(episodeTitle);
            return;
        }
        this.view.setEpisodeVisibility(8);
    }

    /**
     * Order matters where two steps write the same visibility: updateLiveBadge and
     * updateRecordingIndicator run later and decide the final recording icon and timeshift state.
     * The program is then handed to the ProgramPresenter.
     */
    public void bind(KeyValuePair<ChannelData, ProgramInfo> keyValuePair, int position) {
        ChannelData key = keyValuePair.getKey();
        ProgramInfo value = keyValuePair.getValue();
        this.selectedPosition = position;
        this.currentProgram = value;
        bindLogo(key);
        bindChannelNumber(key);
        updateRecordingIcon(key);
        updateIconVisibility(position);
        updateFavoriteVisibility(position, key);
        updateDragVisibility(position);
        updateLiveBadge(position);
        updateFooterVisibility(position);
        updateTitle(position, value);
        bindEpisodeTitle(position, value);
        updateRecordingIndicator(key, value);
        bindProgress(position, value);
        this.dataController.setShow(value);
    }

    void detach() {
        // Releases the controller, then clears the registrations made in attach. The view
        // reference is kept.
        this.dataController.release();
        this.dataController.setEpisodeView(null);
        this.dataController.setDismissListener(null);
    }

    boolean isLive() {
        return this.selectedPosition == 3;
    }

    void setQuery(String query) {
        this.dataController.showBottomSheet(query);
    }

    void setProgramListener(ChannelListAdapter.ProgramSelectionListener programSelectionListener) {
        this.listener = programSelectionListener;
    }
}
