/*
 * Builds TrainRemarksViewModel instances from a stored RemarksRepository provider and a list of
 * TrainTimetableKey values supplied on each call. get() fetches a repository from the provider
 * every time and passes it, with the list, to newInstance, which calls the constructor directly.
 * The same list reference is handed on, with no copy made and no check for null or an empty list
 * here.
 */
package se.sj.android.features.remarks.train;

import java.util.List;

import javax.inject.Provider;

import se.sj.android.features.remarks.RemarksRepository;
import se.sj.android.sjmg.model.TrainTimetableKey;

public final class TrainRemarksViewModel_Factory {
  private final Provider<RemarksRepository> remarksRepositoryProvider;

  public TrainRemarksViewModel_Factory(Provider<RemarksRepository> remarksRepositoryProvider) {
    this.remarksRepositoryProvider = remarksRepositoryProvider;
  }

  public TrainRemarksViewModel get(List<TrainTimetableKey> trainTimetableKeys) {
    return newInstance(remarksRepositoryProvider.get(), trainTimetableKeys);
  }

  public static TrainRemarksViewModel_Factory create(
      Provider<RemarksRepository> remarksRepositoryProvider) {
    return new TrainRemarksViewModel_Factory(remarksRepositoryProvider);
  }

  public static TrainRemarksViewModel newInstance(RemarksRepository remarksRepository,
      List<TrainTimetableKey> trainTimetableKeys) {
    return new TrainRemarksViewModel(remarksRepository, trainTimetableKeys);
  }
}
