/*
 * Adapts TrainRemarksViewModel_Factory to the TrainRemarksViewModel.Factory interface.
 * create(trainTimetableKeys) forwards the caller's list to the delegate's get(), which adds a
 * freshly provided repository. Both static methods wrap one new adapter in Dagger's
 * InstanceFactory, and the resulting provider returns that same adapter every time. The two
 * methods differ only in the Provider type returned.
 */
package se.sj.android.features.remarks.train;

import dagger.internal.InstanceFactory;

import java.util.List;

import javax.inject.Provider;

import se.sj.android.sjmg.model.TrainTimetableKey;

public final class TrainRemarksViewModel_Factory_Impl implements TrainRemarksViewModel.Factory {
  private final TrainRemarksViewModel_Factory delegateFactory;

  TrainRemarksViewModel_Factory_Impl(TrainRemarksViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public TrainRemarksViewModel create(List<TrainTimetableKey> trainTimetableKeys) {
    // The list is passed through unchanged; the repository is fetched inside the delegate.
    return delegateFactory.get(trainTimetableKeys);
  }

  public static Provider<TrainRemarksViewModel.Factory> create(
      TrainRemarksViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new TrainRemarksViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<TrainRemarksViewModel.Factory> createFactoryProvider(
      TrainRemarksViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new TrainRemarksViewModel_Factory_Impl(delegateFactory));
  }
}
