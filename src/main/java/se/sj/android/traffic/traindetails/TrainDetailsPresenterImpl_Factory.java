/*
 * Supplies TrainDetailsPresenterImpl for Dagger. On each get() it reads a model, an initial
 * timetable key and preferences from their providers and hands them to newInstance, which calls
 * the presenter constructor. The static create wraps three providers into a factory, and
 * newInstance builds a presenter directly from ready values.
 */
package se.sj.android.traffic.traindetails;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.api.parameters.TrainTimetableKey;
import se.sj.android.preferences.Preferences;

public final class TrainDetailsPresenterImpl_Factory implements Factory<TrainDetailsPresenterImpl> {
  private final Provider<TrainDetailsModel> modelProvider;

  private final Provider<TrainTimetableKey> initialTimetableKeyProvider;

  private final Provider<Preferences> preferencesProvider;

  public TrainDetailsPresenterImpl_Factory(Provider<TrainDetailsModel> modelProvider,
      Provider<TrainTimetableKey> initialTimetableKeyProvider,
      Provider<Preferences> preferencesProvider) {
    this.modelProvider = modelProvider;
    this.initialTimetableKeyProvider = initialTimetableKeyProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public TrainDetailsPresenterImpl get() {
    // Each call yields a new presenter. The timetable key is read from its provider at that
    // moment, so the presenter starts from whatever key that provider then returns.
    return newInstance(modelProvider.get(), initialTimetableKeyProvider.get(), preferencesProvider.get());
  }

  public static TrainDetailsPresenterImpl_Factory create(
      Provider<TrainDetailsModel> modelProvider,
      Provider<TrainTimetableKey> initialTimetableKeyProvider,
      Provider<Preferences> preferencesProvider) {
    return new TrainDetailsPresenterImpl_Factory(modelProvider, initialTimetableKeyProvider, preferencesProvider);
  }

  public static TrainDetailsPresenterImpl newInstance(TrainDetailsModel model,
      TrainTimetableKey initialTimetableKey, Preferences preferences) {
    return new TrainDetailsPresenterImpl(model, initialTimetableKey, preferences);
  }
}
