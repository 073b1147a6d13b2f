/*
 * Fills a CancelDiscountFragment's presenter field. injectMembers pulls one presenter from the
 * stored provider on each call and passes it to the static injectPresenter, which a component can
 * also call directly with a presenter it already holds.
 */
package se.sj.android.ticket.modify.cancel.discount;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class CancelDiscountFragment_MembersInjector implements MembersInjector<CancelDiscountFragment> {
  private final Provider<CancelDiscountPresenter> presenterProvider;

  public CancelDiscountFragment_MembersInjector(Provider<CancelDiscountPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CancelDiscountFragment> create(
      Provider<CancelDiscountPresenter> presenterProvider) {
    return new CancelDiscountFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CancelDiscountFragment instance) {
    // The provider is asked again on every call, so whether two fragments share a presenter
    // depends on that provider's own caching.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("se.sj.android.ticket.modify.cancel.discount.CancelDiscountFragment.presenter")
  public static void injectPresenter(
      CancelDiscountFragment instance, CancelDiscountPresenter presenter) {
    // Writes straight to the fragment's field, so the field must stay visible to this package and
    // must not be made private.
    instance.presenter = presenter;
  }
}
