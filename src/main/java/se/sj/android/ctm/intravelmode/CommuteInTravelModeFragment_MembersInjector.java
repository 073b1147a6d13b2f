/*
 * Sets three repository fields of a CommuteInTravelModeFragment: a CTMRepository, a
 * TrafficRepository and a TravelModeRepository. The banner repository used by the commute screens
 * is not among them. An injector made via create or the constructor keeps one provider per field.
 * injectMembers pulls a value from each provider and passes it to the matching static setter. The
 * setters can also be called on their own with values from elsewhere, bypassing the providers.
 * Fields are assigned directly, so they must be accessible from this package.
 */
package se.sj.android.ctm.intravelmode;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.repositories.CTMRepository;
import se.sj.android.repositories.TrafficRepository;
import se.sj.android.repositories.TravelModeRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommuteInTravelModeFragment_MembersInjector implements MembersInjector<CommuteInTravelModeFragment> {
  // Queried once per injectMembers call. No value is held between calls, so each injection sees
  // whatever the provider returns at that moment.
  private final Provider<CTMRepository> ctmRepositoryProvider;

  private final Provider<TrafficRepository> trafficRepositoryProvider;

  private final Provider<TravelModeRepository> travelModeRepositoryProvider;

  public CommuteInTravelModeFragment_MembersInjector(
      Provider<CTMRepository> ctmRepositoryProvider,
      Provider<TrafficRepository> trafficRepositoryProvider,
      Provider<TravelModeRepository> travelModeRepositoryProvider) {
    this.ctmRepositoryProvider = ctmRepositoryProvider;
    this.trafficRepositoryProvider = trafficRepositoryProvider;
    this.travelModeRepositoryProvider = travelModeRepositoryProvider;
  }

  public static MembersInjector<CommuteInTravelModeFragment> create(
      Provider<CTMRepository> ctmRepositoryProvider,
      Provider<TrafficRepository> trafficRepositoryProvider,
      Provider<TravelModeRepository> travelModeRepositoryProvider) {
    return new CommuteInTravelModeFragment_MembersInjector(ctmRepositoryProvider, trafficRepositoryProvider, travelModeRepositoryProvider);
  }

  @Override
  public void injectMembers(CommuteInTravelModeFragment instance) {
    // Fields are set in a fixed order: CTM, then traffic, then travel mode. If a provider throws,
    // the fields after it keep their previous values.
    injectCtmRepository(instance, ctmRepositoryProvider.get());
    injectTrafficRepository(instance, trafficRepositoryProvider.get());
    injectTravelModeRepository(instance, travelModeRepositoryProvider.get());
  }

  @InjectedFieldSignature("se.sj.android.ctm.intravelmode.CommuteInTravelModeFragment.ctmRepository")
  public static void injectCtmRepository(CommuteInTravelModeFragment instance,
      CTMRepository ctmRepository) {
    instance.ctmRepository = ctmRepository;
  }

  @InjectedFieldSignature("se.sj.android.ctm.intravelmode.CommuteInTravelModeFragment.trafficRepository")
  public static void injectTrafficRepository(CommuteInTravelModeFragment instance,
      TrafficRepository trafficRepository) {
    instance.trafficRepository = trafficRepository;
  }

  @InjectedFieldSignature("se.sj.android.ctm.intravelmode.CommuteInTravelModeFragment.travelModeRepository")
  public static void injectTravelModeRepository(CommuteInTravelModeFragment instance,
      TravelModeRepository travelModeRepository) {
    instance.travelModeRepository = travelModeRepository;
  }
}
