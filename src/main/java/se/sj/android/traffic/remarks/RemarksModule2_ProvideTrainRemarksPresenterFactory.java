/*
 * Supplies the TrainRemarksPresenter binding by getting a TrainRemarksPresenterImpl from its
 * provider and passing it through RemarksModule2.INSTANCE.provideTrainRemarksPresenter; whatever
 * that method returns is the injected presenter.
 */
package se.sj.android.traffic.remarks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemarksModule2_ProvideTrainRemarksPresenterFactory implements Factory<TrainRemarksPresenter> {
  private final Provider<TrainRemarksPresenterImpl> presenterProvider;

  public RemarksModule2_ProvideTrainRemarksPresenterFactory(
      Provider<TrainRemarksPresenterImpl> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public TrainRemarksPresenter get() {
    return provideTrainRemarksPresenter(presenterProvider.get());
  }

  public static RemarksModule2_ProvideTrainRemarksPresenterFactory create(
      Provider<TrainRemarksPresenterImpl> presenterProvider) {
    return new RemarksModule2_ProvideTrainRemarksPresenterFactory(presenterProvider);
  }

  public static TrainRemarksPresenter provideTrainRemarksPresenter(
      TrainRemarksPresenterImpl presenter) {
    // Dagger's null check throws if the module method returns null, so a missing presenter shows
    // up at injection time.
    return Preconditions.checkNotNullFromProvides(RemarksModule2.INSTANCE.provideTrainRemarksPresenter(presenter));
  }
}
