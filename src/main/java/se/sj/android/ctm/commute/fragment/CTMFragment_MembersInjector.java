/*
 * Sets the three repository fields of a CTMFragment: a CTMRepository, a TrafficRepository and an
 * InformationBannerRepository. An injector built with create or the constructor keeps one provider
 * per field. injectMembers draws a value from each provider and hands it to the matching static
 * setter. Those setters can also be called directly with values obtained elsewhere, as
 * DaggerCTMComponent does, and then the providers are not involved. Each setter writes the
 * fragment's field directly, so the fields must be reachable from this package.
 */
package se.sj.android.ctm.commute.fragment;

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
public final class CTMFragment_MembersInjector implements MembersInjector<CTMFragment> {
  // Asked for a value on every injectMembers call. Nothing is stored between calls, so repeated
  // injections reflect what the provider returns each time.
  private final Provider<CTMRepository> ctmRepositoryProvider;

  private final Provider<TrafficRepository> trafficRepositoryProvider;

  private final Provider<InformationBannerRepository> informationBannerRepositoryProvider;

  public CTMFragment_MembersInjector(Provider<CTMRepository> ctmRepositoryProvider,
      Provider<TrafficRepository> trafficRepositoryProvider,
      Provider<InformationBannerRepository> informationBannerRepositoryProvider) {
    this.ctmRepositoryProvider = ctmRepositoryProvider;
    this.trafficRepositoryProvider = trafficRepositoryProvider;
    this.informationBannerRepositoryProvider = informationBannerRepositoryProvider;
  }

  public static MembersInjector<CTMFragment> create(
      Provider<CTMRepository> ctmRepositoryProvider,
      Provider<TrafficRepository> trafficRepositoryProvider,
      Provider<InformationBannerRepository> informationBannerRepositoryProvider) {
    return new CTMFragment_MembersInjector(ctmRepositoryProvider, trafficRepositoryProvider, informationBannerRepositoryProvider);
  }

  @Override
  public void injectMembers(CTMFragment instance) {
    // Order is CTM, then traffic, then banner. A provider that throws stops the sequence and
    // leaves the remaining fields untouched.
    injectCtmRepository(instance, ctmRepositoryProvider.get());
    injectTrafficRepository(instance, trafficRepositoryProvider.get());
    injectInformationBannerRepository(instance, informationBannerRepositoryProvider.get());
  }

  @InjectedFieldSignature("se.sj.android.ctm.commute.fragment.CTMFragment.ctmRepository")
  public static void injectCtmRepository(CTMFragment instance, CTMRepository ctmRepository) {
    instance.ctmRepository = ctmRepository;
  }

  @InjectedFieldSignature("se.sj.android.ctm.commute.fragment.CTMFragment.trafficRepository")
  public static void injectTrafficRepository(CTMFragment instance,
      TrafficRepository trafficRepository) {
    instance.trafficRepository = trafficRepository;
  }

  @InjectedFieldSignature("se.sj.android.ctm.commute.fragment.CTMFragment.informationBannerRepository")
  public static void injectInformationBannerRepository(CTMFragment instance,
      InformationBannerRepository informationBannerRepository) {
    instance.informationBannerRepository = informationBannerRepository;
  }
}
