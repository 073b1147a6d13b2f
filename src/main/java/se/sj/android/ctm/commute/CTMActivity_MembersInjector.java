/*
 * Sets the three repository fields of a CTMActivity: a CTMRepository, a TrafficRepository and an
 * InformationBannerRepository. An instance made through create or the constructor holds one
 * provider per field. On injectMembers it asks each provider for a value and passes it to the
 * matching static setter. The static setters also work on their own, as DaggerCTMComponent uses
 * them with values it fetches itself, and then the providers play no part. Each setter assigns the
 * field directly, so those fields must be visible from this package.
 */
package se.sj.android.ctm.commute;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.repositories.CTMRepository;
import se.sj.android.repositories.InformationBannerRepository;
import se.sj.android.repositories.TrafficRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CTMActivity_MembersInjector implements MembersInjector<CTMActivity> {
  // Read once per injectMembers call. This class keeps no value of its own between calls, so each
  // injection gets whatever the provider returns at that moment.
  private final Provider<CTMRepository> ctmRepositoryProvider;

  private final Provider<TrafficRepository> trafficRepositoryProvider;

  private final Provider<InformationBannerRepository> informationBannerRepositoryProvider;

  public CTMActivity_MembersInjector(Provider<CTMRepository> ctmRepositoryProvider,
      Provider<TrafficRepository> trafficRepositoryProvider,
      Provider<InformationBannerRepository> informationBannerRepositoryProvider) {
    this.ctmRepositoryProvider = ctmRepositoryProvider;
    this.trafficRepositoryProvider = trafficRepositoryProvider;
    this.informationBannerRepositoryProvider = informationBannerRepositoryProvider;
  }

  public static MembersInjector<CTMActivity> create(
      Provider<CTMRepository> ctmRepositoryProvider,
      Provider<TrafficRepository> trafficRepositoryProvider,
      Provider<InformationBannerRepository> informationBannerRepositoryProvider) {
    return new CTMActivity_MembersInjector(ctmRepositoryProvider, trafficRepositoryProvider, informationBannerRepositoryProvider);
  }

  @Override
  public void injectMembers(CTMActivity instance) {
    // Fields are filled in a fixed order: CTM, then traffic, then banner. If a provider throws,
    // the fields later in that order keep their previous values.
    injectCtmRepository(instance, ctmRepositoryProvider.get());
    injectTrafficRepository(instance, trafficRepositoryProvider.get());
    injectInformationBannerRepository(instance, informationBannerRepositoryProvider.get());
  }

  @InjectedFieldSignature("se.sj.android.ctm.commute.CTMActivity.ctmRepository")
  public static void injectCtmRepository(CTMActivity instance, CTMRepository ctmRepository) {
    instance.ctmRepository = ctmRepository;
  }

  @InjectedFieldSignature("se.sj.android.ctm.commute.CTMActivity.trafficRepository")
  public static void injectTrafficRepository(CTMActivity instance,
      TrafficRepository trafficRepository) {
    instance.trafficRepository = trafficRepository;
  }

  @InjectedFieldSignature("se.sj.android.ctm.commute.CTMActivity.informationBannerRepository")
  public static void injectInformationBannerRepository(CTMActivity instance,
      InformationBannerRepository informationBannerRepository) {
    instance.informationBannerRepository = informationBannerRepository;
  }
}
