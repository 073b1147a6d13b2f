/*
 * Adapts RemarkDetailsViewModel_Factory to the RemarkDetailsViewModel.Factory interface, so
 * callers supply only the remark code and the repository is resolved by the delegate.
 */
package se.sj.android.features.remarks;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class RemarkDetailsViewModel_Factory_Impl implements RemarkDetailsViewModel.Factory {
  private final RemarkDetailsViewModel_Factory delegateFactory;

  RemarkDetailsViewModel_Factory_Impl(RemarkDetailsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RemarkDetailsViewModel create(String remarkCode) {
    // Delegates directly. Each created view model gets its repository from the delegate's provider
    // at this moment.
    return delegateFactory.get(remarkCode);
  }

  /**
   * Both static methods wrap a single new adapter in InstanceFactory and differ only in the
   * Provider type they return. Each returned provider hands back that same adapter every time.
   */
  public static Provider<RemarkDetailsViewModel.Factory> create(
      RemarkDetailsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new RemarkDetailsViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<RemarkDetailsViewModel.Factory> createFactoryProvider(
      RemarkDetailsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new RemarkDetailsViewModel_Factory_Impl(delegateFactory));
  }
}
