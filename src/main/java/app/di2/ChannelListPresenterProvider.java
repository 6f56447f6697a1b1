package app.di2;

import app.channel.FavoritesLoader;
import app.channel.RecordingsLoader;
import app.data.NetworkState;
import app.recording.settings.ChannelAvailabilityChecker;
import com.lanvonex.core.epg.EpgRepository;
import com.lanvonex.mobile.components.channel.list.ChannelListPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChannelListPresenterProvider implements Factory<ChannelListPresenter> {
    public static ChannelListPresenter provideChannelListPresenter(FeatureModule instance, FavoritesLoader favoritesLoader, NetworkState networkState, EpgRepository epgRepository, RecordingsLoader recordingsLoader, ChannelAvailabilityChecker channelAvailabilityChecker) {
        return Preconditions.checkNotNullFromProvides(instance.provideChannelListPresenter(favoritesLoader, networkState, epgRepository, recordingsLoader, channelAvailabilityChecker));
    }
}
