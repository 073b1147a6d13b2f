/*
 * Sets the four injected fields of FindMatchingRepeatJourneysFragment: timetable model, travels
 * API service, purchase repository and preferences. There are two ways in. An instance built from
 * four providers takes one value from each provider per injectMembers call. The static inject
 * methods each set one field from a value the caller already holds, which is how
 * DaggerFindMatchingRepeatJourneysComponent uses them. The static methods write the fields
 * directly and check nothing for null, so the fragment's fields must be non-private and accept
 * whatever is passed.
 */
package se.sj.android.purchase.journey.main;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

import se.sj.android.api.services.TravelsApiService;
import se.sj.android.preferences.Preferences;
import se.sj.android.purchase.journey.timetable.TimetableModel;
import se.sj.android.repositories.PurchaseRepository;

@DaggerGenerated
public final class FindMatchingRepeatJourneysFragment_MembersInjector implements MembersInjector<FindMatchingRepeatJourneysFragment> {
  /**
   * Providers are kept rather than values, so each injectMembers call asks them again and may
   * receive new objects.
   */
  private final Provider<TimetableModel> timetableModelProvider;

  private final Provider<TravelsApiService> travelsApiServiceProvider;

  private final Provider<PurchaseRepository> purchaseRepositoryProvider;

  private final Provider<Preferences> preferencesProvider;

  public FindMatchingRepeatJourneysFragment_MembersInjector(
      Provider<TimetableModel> timetableModelProvider,
      Provider<TravelsApiService> travelsApiServiceProvider,
      Provider<PurchaseRepository> purchaseRepositoryProvider,
      Provider<Preferences> preferencesProvider) {
    this.timetableModelProvider = timetableModelProvider;
    this.travelsApiServiceProvider = travelsApiServiceProvider;
    this.purchaseRepositoryProvider = purchaseRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<FindMatchingRepeatJourneysFragment> create(
      Provider<TimetableModel> timetableModelProvider,
      Provider<TravelsApiService> travelsApiServiceProvider,
      Provider<PurchaseRepository> purchaseRepositoryProvider,
      Provider<Preferences> preferencesProvider) {
    return new FindMatchingRepeatJourneysFragment_MembersInjector(timetableModelProvider, travelsApiServiceProvider, purchaseRepositoryProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(FindMatchingRepeatJourneysFragment instance) {
    // Fields are set in a fixed order, and a provider that throws leaves the fields after it
    // unset.
    injectTimetableModel(instance, timetableModelProvider.get());
    injectTravelsApiService(instance, travelsApiServiceProvider.get());
    injectPurchaseRepository(instance, purchaseRepositoryProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * The annotation records which fragment field this method writes, in package.Class.field form.
   */
  @InjectedFieldSignature("se.sj.android.purchase.journey.main.FindMatchingRepeatJourneysFragment.timetableModel")
  public static void injectTimetableModel(FindMatchingRepeatJourneysFragment instance,
      TimetableModel timetableModel) {
    instance.timetableModel = timetableModel;
  }

  @InjectedFieldSignature("se.sj.android.purchase.journey.main.FindMatchingRepeatJourneysFragment.travelsApiService")
  public static void injectTravelsApiService(FindMatchingRepeatJourneysFragment instance,
      TravelsApiService travelsApiService) {
    instance.travelsApiService = travelsApiService;
  }

  @InjectedFieldSignature("se.sj.android.purchase.journey.main.FindMatchingRepeatJourneysFragment.purchaseRepository")
  public static void injectPurchaseRepository(FindMatchingRepeatJourneysFragment instance,
      PurchaseRepository purchaseRepository) {
    instance.purchaseRepository = purchaseRepository;
  }

  @InjectedFieldSignature("se.sj.android.purchase.journey.main.FindMatchingRepeatJourneysFragment.preferences")
  public static void injectPreferences(FindMatchingRepeatJourneysFragment instance,
      Preferences preferences) {
    instance.preferences = preferences;
  }
}
