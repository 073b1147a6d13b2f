/*
 * Implements ChangeSeatsPickSegmentViewModel.Factory by forwarding each create call to
 * ChangeSeatsPickSegmentViewModel_Factory. The static methods wrap a single adapter in an
 * InstanceFactory, so each provider lookup returns that adapter.
 */
package se.sj.android.ticket.change_seats.pick_segment;

import androidx.savedstate.SavedStateRegistry;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChangeSeatsPickSegmentViewModel_Factory_Impl implements ChangeSeatsPickSegmentViewModel.Factory {
  private final ChangeSeatsPickSegmentViewModel_Factory delegateFactory;

  ChangeSeatsPickSegmentViewModel_Factory_Impl(
      ChangeSeatsPickSegmentViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  // The interface order, order number then registry, matches the delegate's get, so the arguments
  // pass straight through with no reordering.
  @Override
  public ChangeSeatsPickSegmentViewModel create(String orderNumber, SavedStateRegistry registry) {
    return delegateFactory.get(orderNumber, registry);
  }

  public static Provider<ChangeSeatsPickSegmentViewModel.Factory> create(
      ChangeSeatsPickSegmentViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ChangeSeatsPickSegmentViewModel_Factory_Impl(delegateFactory));
  }

  // Same wrapper as create, but returned as dagger.internal.Provider for callers that need that
  // type rather than javax.inject.Provider.
  public static dagger.internal.Provider<ChangeSeatsPickSegmentViewModel.Factory> createFactoryProvider(
      ChangeSeatsPickSegmentViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ChangeSeatsPickSegmentViewModel_Factory_Impl(delegateFactory));
  }
}
