/*
 * Builds Android launcher shortcuts, each a ShortcutInfo whose intent opens a deep link from
 * DeepLinkResolver in MobileActivity. buildShortcuts decides which shortcuts to include. It
 * returns none when the base deep link is blank. Otherwise it adds last-watched when a stored last
 * live channel id is non-blank, then always adds channels, and adds recordings only when a session
 * exists and is recording-eligible. Ranks 0, 1 and 2 match the order the list is filled in.
 */
package app.shortcuts;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;

import app.base.AppPreferences;
import app.data.StringResolver;

import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.zsessionmanager.model.ZSessionInfo;

import deeplink.DeepLinkResolver;

import java.util.ArrayList;
import java.util.List;

import mg.telma.tvplay.R;

import session2.SessionManager;

public class ShortcutsProvider {

    private final Context context;
    private final AppPreferences channelsStore;
    private final SessionManager channelRepository;
    private final StringResolver settingsRepository;
    private final DeepLinkResolver uriFactory;

    /**
     * Package-private; ShortcutsProviderFactory in the same package is what creates it.
     */
    ShortcutsProvider(Context context, AppPreferences channelsStore, SessionManager channelRepository,
                             StringResolver settingsRepository, DeepLinkResolver uriFactory) {
        this.context = context;
        this.channelsStore = channelsStore;
        this.channelRepository = channelRepository;
        this.settingsRepository = settingsRepository;
        this.uriFactory = uriFactory;
    }

    /**
     * TargetApi only silences lint; ShortcutInfo needs API 25 (N_MR1), so callers must check the
     * platform version before calling any of these builders.
     */
    @TargetApi(Build.VERSION_CODES.N_MR1)
    ShortcutInfo channelsShortcut() {
        return new ShortcutInfo.Builder(context, "channels")
                .setShortLabel(context.getString(R.string.nav_channels))
                .setLongLabel(context.getString(R.string.nav_channels))
                .setRank(1)
                .setActivity(new ComponentName("mg.telma.tvplay", MobileActivity.class.getName()))
                .setIcon(Icon.createWithResource(context, R.drawable.shortcut_channels))
                .setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uriFactory.buildDeepLink("channels"))))
                .build();
    }

    /**
     * The deep link path is "live/" plus the id, e.g. id "42" gives buildDeepLink("live/42").
     */
    @TargetApi(Build.VERSION_CODES.N_MR1)
    ShortcutInfo lastWatchedShortcut(String lastWatchedChannelId) {
        return new ShortcutInfo.Builder(context, "last_watched")
                .setShortLabel(context.getString(R.string.last_watched))
                .setLongLabel(context.getString(R.string.last_watched))
                .setRank(0)
                .setActivity(new ComponentName("mg.telma.tvplay", MobileActivity.class.getName()))
                .setIcon(Icon.createWithResource(context, R.drawable.shortcut_last_watched))
                .setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uriFactory.buildDeepLink("live/" + lastWatchedChannelId))))
                .build();
    }

    @TargetApi(Build.VERSION_CODES.N_MR1)
    ShortcutInfo recordingsShortcut() {
        return new ShortcutInfo.Builder(context, "recordings")
                .setShortLabel(context.getString(R.string.playlist))
                .setLongLabel(context.getString(R.string.playlist))
                .setRank(2)
                .setActivity(new ComponentName("mg.telma.tvplay", MobileActivity.class.getName()))
                .setIcon(Icon.createWithResource(context, R.drawable.shortcut_recordings))
                .setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uriFactory.buildDeepLink("recordings"))))
                .build();
    }

    /**
     * The result is never null: callers get an empty list when shortcuts cannot be built.
     */
    public List<ShortcutInfo> buildShortcuts() {
        List<ShortcutInfo> shortcuts = new ArrayList<>();

        // A null path asks for the base deep link; if that is blank, no shortcut could open
        // anything, so the empty list is returned.
        if (settingsRepository.isBlank(uriFactory.buildDeepLink(null)))
            return shortcuts;

        String watchedChannelId = channelsStore.getLastLiveChannel();
        // Skipping blank ids avoids a "live/" link with no channel.
        if (!settingsRepository.isBlank(watchedChannelId))
            shortcuts.add(lastWatchedShortcut(watchedChannelId));
        shortcuts.add(channelsShortcut());

        ZSessionInfo session = channelRepository.getSessionInfo();
        // The null check means no recordings shortcut is added when no session is stored.
        if (session != null && session.isRecordingEligible()) shortcuts.add(recordingsShortcut());

        return shortcuts;

    }
}
