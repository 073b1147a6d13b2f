/*
 * Dagger factory for the GeneralRemarksPresenter binding. It takes the concrete presenter from its
 * provider and passes it through RemarksModule2's provide method, so code that depends on the
 * interface receives the implementation.
 */
package se.sj.android.traffic.remarks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemarksModule2_ProvideGeneralRemarksPresenterFactory implements Factory<GeneralRemarksPresenter> {
  private final Provider<GeneralRemarksPresenterImpl> presenterProvider;

  public RemarksModule2_ProvideGeneralRemarksPresenterFactory(
      Provider<GeneralRemarksPresenterImpl> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public GeneralRemarksPresenter get() {
    return provideGeneralRemarksPresenter(presenterProvider.get());
  }

  public static RemarksModule2_ProvideGeneralRemarksPresenterFactory create(
      Provider<GeneralRemarksPresenterImpl> presenterProvider) {
    return new RemarksModule2_ProvideGeneralRemarksPresenterFactory(presenterProvider);
  }

  public static GeneralRemarksPresenter provideGeneralRemarksPresenter(
      GeneralRemarksPresenterImpl presenter) {
    // Throws a NullPointerException if the module method returns null, because a provides method
    // must not yield null unless it is marked nullable.
    return Preconditions.checkNotNullFromProvides(
        RemarksModule2.INSTANCE.provideGeneralRemarksPresenter(presenter));
  }
}
