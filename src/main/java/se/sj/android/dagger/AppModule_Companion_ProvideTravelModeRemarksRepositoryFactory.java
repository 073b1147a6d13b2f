/*
 * Exposes a TravelModeRemarksRepository by handing a RemarksModelImpl to
 * AppModule.Companion.provideTravelModeRemarksRepository, so consumers ask for the repository type
 * while the input is the concrete RemarksModelImpl.
 */
package se.sj.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import se.sj.android.traffic.remarks.RemarksModelImpl;
import se.sj.android.travelmode.model.TravelModeRemarksRepository;

public final class AppModule_Companion_ProvideTravelModeRemarksRepositoryFactory implements Factory<TravelModeRemarksRepository> {
  private final Provider<RemarksModelImpl> remarksModelProvider;

  public AppModule_Companion_ProvideTravelModeRemarksRepositoryFactory(
      Provider<RemarksModelImpl> remarksModelProvider) {
    this.remarksModelProvider = remarksModelProvider;
  }

  @Override
  public TravelModeRemarksRepository get() {
    // Each get() obtains a RemarksModelImpl from its provider and passes it through; the factory
    // stores nothing.
    return provideTravelModeRemarksRepository(remarksModelProvider.get());
  }

  public static AppModule_Companion_ProvideTravelModeRemarksRepositoryFactory create(
      Provider<RemarksModelImpl> remarksModelProvider) {
    return new AppModule_Companion_ProvideTravelModeRemarksRepositoryFactory(remarksModelProvider);
  }

  public static TravelModeRemarksRepository provideTravelModeRemarksRepository(
      RemarksModelImpl remarksModel) {
    // Null from the module method becomes a NullPointerException rather than a null repository.
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideTravelModeRemarksRepository(remarksModel));
  }
}
