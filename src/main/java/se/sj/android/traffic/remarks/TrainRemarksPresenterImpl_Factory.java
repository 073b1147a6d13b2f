/*
 * Builds TrainRemarksPresenterImpl for Dagger from a RemarksModel and a TrainTimetableKey, which
 * the constructor receives as its initial timetable key. get asks both stored providers for a
 * value at the moment of the call, so the key used is whatever the key provider returns at that
 * point. newInstance skips the providers and constructs the presenter from values passed in
 * directly.
 */
package se.sj.android.traffic.remarks;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.api.parameters.TrainTimetableKey;

public final class TrainRemarksPresenterImpl_Factory implements Factory<TrainRemarksPresenterImpl> {
  private final Provider<RemarksModel> modelProvider;

  private final Provider<TrainTimetableKey> initialTimetableKeyProvider;

  public TrainRemarksPresenterImpl_Factory(Provider<RemarksModel> modelProvider,
      Provider<TrainTimetableKey> initialTimetableKeyProvider) {
    this.modelProvider = modelProvider;
    this.initialTimetableKeyProvider = initialTimetableKeyProvider;
  }

  @Override
  public TrainRemarksPresenterImpl get() {
    return newInstance(modelProvider.get(), initialTimetableKeyProvider.get());
  }

  public static TrainRemarksPresenterImpl_Factory create(Provider<RemarksModel> modelProvider,
      Provider<TrainTimetableKey> initialTimetableKeyProvider) {
    return new TrainRemarksPresenterImpl_Factory(modelProvider, initialTimetableKeyProvider);
  }

  public static TrainRemarksPresenterImpl newInstance(RemarksModel model,
      TrainTimetableKey initialTimetableKey) {
    return new TrainRemarksPresenterImpl(model, initialTimetableKey);
  }
}
