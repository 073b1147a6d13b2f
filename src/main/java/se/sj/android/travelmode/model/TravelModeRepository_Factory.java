/*
 * Builds TravelModeRepository instances for a Dagger graph from four providers of its
 * dependencies. The constructor only stores the providers. Each get() call reads one value from
 * every provider and passes the values to newInstance, so whether dependencies are shared between
 * repositories depends on how each provider is scoped. create is the static entry used to wire the
 * factory, while newInstance constructs the repository directly from dependencies that are already
 * resolved.
 */
package se.sj.android.travelmode.model;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.features.remarks.RemarksRepository;
import se.sj.android.ticket.shared.repository.JourneyRepository;
import se.sj.android.ticket.shared.repository.OldTravelData;
import se.sj.android.trafficinfo.repository.TrafficInfoRepository;

public final class TravelModeRepository_Factory implements Factory<TravelModeRepository> {

    private final Provider<JourneyRepository> journeyRepositoryProvider;
    private final Provider<TrafficInfoRepository> trafficInfoRepositoryProvider;
    private final Provider<RemarksRepository> remarksRepositoryProvider;
    private final Provider<OldTravelData> oldTravelDataProvider;

    public TravelModeRepository_Factory(
            Provider<JourneyRepository> journeyRepositoryProvider,
            Provider<TrafficInfoRepository> trafficInfoRepositoryProvider,
            Provider<RemarksRepository> remarksRepositoryProvider,
            Provider<OldTravelData> oldTravelDataProvider) {
        this.journeyRepositoryProvider = journeyRepositoryProvider;
        this.trafficInfoRepositoryProvider = trafficInfoRepositoryProvider;
        this.remarksRepositoryProvider = remarksRepositoryProvider;
        this.oldTravelDataProvider = oldTravelDataProvider;
    }

    /**
     * The provider order here must match the parameter order of newInstance. Each call builds a
     * new TravelModeRepository rather than caching one.
     */
    @Override
    public TravelModeRepository get() {
        return newInstance(
                journeyRepositoryProvider.get(),
                trafficInfoRepositoryProvider.get(),
                remarksRepositoryProvider.get(),
                oldTravelDataProvider.get());
    }
    public static TravelModeRepository_Factory create(
            Provider<JourneyRepository> journeyRepositoryProvider,
            Provider<TrafficInfoRepository> trafficInfoRepositoryProvider,
            Provider<RemarksRepository> remarksRepositoryProvider,
            Provider<OldTravelData> oldTravelDataProvider) {
        return new TravelModeRepository_Factory(journeyRepositoryProvider,
                trafficInfoRepositoryProvider, remarksRepositoryProvider, oldTravelDataProvider);
    }

    /**
     * Lets callers, or code that already holds the dependencies, build the repository without
     * going through providers.
     */
    public static TravelModeRepository newInstance(
            JourneyRepository journeyRepository,
            TrafficInfoRepository trafficInfoRepository,
            RemarksRepository remarksRepository,
            OldTravelData oldTravelData) {
        return new TravelModeRepository(journeyRepository, trafficInfoRepository, remarksRepository, oldTravelData);
    }
}
