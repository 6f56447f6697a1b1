/*
 * Bundles what a recording menu shows: one recording status, one playlist button state and an
 * ordered list of actions. Each enum constant pairs two string resource ids, one for an icon and
 * one for a label, and the actions also carry destructive and disabled flags. The holder stores
 * its three values in final fields and offers only getters. equals and hashCode compare all three
 * values, so two states built from the same values count as equal.
 */
package recording2;

import java.util.List;
import java.util.Objects;

import mg.telma.tvplay.R;

public class RecordingMenuState {

    public enum RecordingStatus {
        EPISODE_RECORDING_SCHEDULED(R.string.ic_z_record_scheduled, R.string.local_recordings_schedule_recording),
        EPISODE_RECORDING_IN_PROGRESS(R.string.ic_z_record_running, R.string.episode_recording_in_progress),
        EPISODE_RECORDING_SUCCESS(R.string.ic_z_record_success, R.string.episode_recording_available),
        EPISODE_RECORDING_FAILED(R.string.ic_z_record_fail, R.string.local_recordings_failed_reason),
        EPISODE_RECORDING_FAILED_PARTIALLY(R.string.ic_z_info, R.string.local_recordings_partially_downloaded),
        SERIES_RECORDING_SCHEDULED(R.string.ic_z_record_series_scheduled, R.string.series_recording_scheduled),
        SERIES_RECORDING_IN_PROGRESS(R.string.ic_z_record_series_running, R.string.series_recording_in_progress),
        SERIES_RECORDING_SUCCESS(R.string.ic_z_record_series_success, R.string.series_recording_available),
        /**
         * NONE uses -1 for both ids, which is not a resource id, so there is nothing to look up
         * for this constant.
         */
        NONE(-1, -1);

        /**
         * Holds a string resource id, not a drawable id, as with every icon value in this file.
         */
        private final int icon;
        private final int text;

        RecordingStatus(int icon, int text) {
            this.icon = icon;
            this.text = text;
        }

        public int getIcon() {
            return icon;
        }

        public int getText() {
            return text;
        }
    }

    public enum RecordingAction {
        RECORD_PROGRAM(R.string.ic_z_record, R.string.record_this_program, false, false),
        CANCEL_RECORDING(R.string.ic_z_record_remove, R.string.cancel_this_recording, true, false),
        /**
         * The PLAYING variants carry the same icon, text and flags as their base constants. Code
         * that must tell them apart has to compare the constants themselves.
         */
        CANCEL_RECORDING_PLAYING(R.string.ic_z_record_remove, R.string.cancel_this_recording, true, false),
        RECORD_EPISODE(R.string.ic_z_record, R.string.record_this_episode, false, false),
        CANCEL_EPISODE(R.string.ic_z_record_remove, R.string.cancel_this_episode, true, false),
        CANCEL_EPISODE_PLAYING(R.string.ic_z_record_remove, R.string.cancel_this_episode, true, false),
        RECORD_SERIES(R.string.ic_z_record_series, R.string.record_series, false, false),
        /**
         * Unlike CANCEL_RECORDING and CANCEL_EPISODE, cancelling a series is not flagged as
         * destructive.
         */
        CANCEL_SERIES(R.string.ic_z_record_series_active, R.string.cancel_series, false, false),
        ADD_TO_FAVORITES(R.string.ic_z_favorite, R.string.favorites_channel_add, false, false),
        REMOVE_FROM_FAVORITES(R.string.ic_z_favorite_empty, R.string.favorites_channel_remove, false, false),
        RECORD_PROGRAM_DISABLED_REASON_LEGAL(R.string.ic_z_record, R.string.record_this_program, false, true),
        /**
         * LEGAL is only disabled, while TIMESHIFT is both disabled and destructive. These two are
         * the only constants with the disabled flag set.
         */
        RECORD_PROGRAM_DISABLED_REASON_TIMESHIFT(R.string.ic_z_record, R.string.record_this_program, true, true);

        private final int icon;
        private final int text;
        private final boolean destructive;
        private final boolean disabled;

        RecordingAction(int icon, int text, boolean destructive, boolean disabled) {
            this.icon = icon;
            this.text = text;
            this.destructive = destructive;
            this.disabled = disabled;
        }

        public int getIcon() {
            return icon;
        }

        public int getText() {
            return text;
        }

        public boolean isDestructive() {
            return destructive;
        }

        public boolean isDisabled() {
            return disabled;
        }
    }

    public enum PlaylistButtonState {
        PLUS(R.string.ic_z_record, R.string.add_to_playlist),
        CHECKMARK(R.string.ic_z_record_remove, R.string.playlist_remove),
        CHECKMARK_PLAYING(R.string.ic_z_record_remove, R.string.playlist_remove),
        PLUS_STACKED(R.string.ic_z_record_series, R.string.add_to_playlist),
        CHECKMARK_STACKED(R.string.ic_z_record_series_active, R.string.recording_options),
        CHECKMARK_STACKED_PLAYING(R.string.ic_z_record_series_active, R.string.recording_options),
        DEACTIVATED_REASON_LEGAL(R.string.ic_z_record, R.string.add_to_playlist),
        DEACTIVATED_REASON_TIMESHIFT(R.string.ic_z_record, R.string.add_to_playlist),
        /**
         * Unlike RecordingStatus.NONE, this NONE reuses the ids of PLUS, so its getters return
         * real resource ids.
         */
        NONE(R.string.ic_z_record, R.string.add_to_playlist);

        private final int fontIcon;
        private final int hintRes;

        PlaylistButtonState(int fontIcon, int hintRes) {
            this.fontIcon = fontIcon;
            this.hintRes = hintRes;
        }

        public int getFontIcon() {
            return fontIcon;
        }

        public int getHintRes() {
            return hintRes;
        }
    }

    private final RecordingStatus status;
    private final PlaylistButtonState playlistState;
    /**
     * The list is stored as passed in. Later changes made through the caller's reference show up
     * in getActions and change the results of equals and hashCode.
     */
    private final List<RecordingAction> actions;

    public RecordingMenuState(RecordingStatus status, PlaylistButtonState playlistState, List<RecordingAction> actions) {
        this.status = status;
        this.playlistState = playlistState;
        this.actions = actions;
    }

    public List<RecordingAction> getActions() {
        return actions;
    }

    public PlaylistButtonState getPlaylistState() {
        return playlistState;
    }

    public RecordingStatus getStatus() {
        return status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class match rather than instanceof keeps equals symmetric if a subclass is ever
        // compared.
        if (o == null || RecordingMenuState.class != o.getClass()) return false;
        RecordingMenuState that = (RecordingMenuState) o;
        // Enum constants are compared by identity. Objects.equals treats two null lists as equal
        // and otherwise uses List.equals, so the order of actions matters.
        return status == that.status && playlistState == that.playlistState &&
                Objects.equals(actions, that.actions);
    }

    @Override
    public int hashCode() {
        // Hashes the same three values that equals compares, so equal states give equal hashes.
        return Objects.hash(status, playlistState, actions);
    }
}
