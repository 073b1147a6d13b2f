/*
 * Supplies the RemarksModel binding by taking a RemarksModelImpl from its provider and passing it
 * to provideRemarksModel on the RemarksModule2 singleton INSTANCE.
 */
package se.sj.android.traffic.remarks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemarksModule2_ProvideRemarksModelFactory implements Factory<RemarksModel> {
  private final Provider<RemarksModelImpl> modelProvider;

  public RemarksModule2_ProvideRemarksModelFactory(Provider<RemarksModelImpl> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public RemarksModel get() {
    return provideRemarksModel(modelProvider.get());
  }

  public static RemarksModule2_ProvideRemarksModelFactory create(
      Provider<RemarksModelImpl> modelProvider) {
    return new RemarksModule2_ProvideRemarksModelFactory(modelProvider);
  }

  public static RemarksModel provideRemarksModel(RemarksModelImpl model) {
    // The module's result goes through Dagger's null check, so a provides method returning null
    // throws here instead of handing null to callers.
    return Preconditions.checkNotNullFromProvides(RemarksModule2.INSTANCE.provideRemarksModel(model));
  }
}
