/*
 * Sets the presenter field of an add-traveller fragment from a provider. A caller builds the
 * injector with create or the constructor, then calls injectMembers on each fragment instance;
 * injectPresenter can also be called directly to assign a presenter the caller already holds.
 */
package se.sj.android.purchase2.travellers.add;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class PurchaseJourneyAddTravellerFragment_MembersInjector implements MembersInjector<PurchaseJourneyAddTravellerFragment> {
  private final Provider<PurchaseJourneyAddTravellerPresenter> presenterProvider;

  public PurchaseJourneyAddTravellerFragment_MembersInjector(Provider<PurchaseJourneyAddTravellerPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PurchaseJourneyAddTravellerFragment> create(Provider<PurchaseJourneyAddTravellerPresenter> presenterProvider) {
    return new PurchaseJourneyAddTravellerFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PurchaseJourneyAddTravellerFragment instance) {
    // get() runs on every injection, so two fragments share one presenter only if the provider
    // returns the same instance.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("se.sj.android.purchase2.travellers.add.PurchaseJourneyAddTravellerFragment.presenter")
  public static void injectPresenter(PurchaseJourneyAddTravellerFragment instance, PurchaseJourneyAddTravellerPresenter presenter) {
    instance.presenter = presenter;
  }
}
