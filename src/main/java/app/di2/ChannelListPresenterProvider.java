package app.di2;

import app.channel.FavoritesLoader;
import app.channel.RecordingsLoader;
import app.data.NetworkState;
import app.recording.settings.ChannelAvailabilityChecker;
import com.lanvonex.core.epg.EpgRepository;
import com.lanvonex.mobile.components.channel.list.ChannelListPresenter;
import xj.d_2;
import xj.f_2;

public final class ChannelListPresenterProvider implements d_2<ChannelListPresenter> {
    public static ChannelListPresenter provideChannelListPresenter(FeatureModule instance, FavoritesLoader favoritesLoader, NetworkState networkState, EpgRepository epgRepository, RecordingsLoader recordingsLoader, ChannelAvailabilityChecker channelAvailabilityChecker) {
        return f_2.e(instance.provideChannelListPresenter(favoritesLoader, networkState, epgRepository, recordingsLoader, channelAvailabilityChecker));
    }
}
