/*
 * Sets the presenter field of a PurchaseJourneyTravellersFragment from a single provider, asking
 * it once per injectMembers call.
 */
package se.sj.android.purchase2.travellers;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class PurchaseJourneyTravellersFragment_MembersInjector implements MembersInjector<PurchaseJourneyTravellersFragment> {
    private final Provider<PurchaseJourneyTravellersPresenter> presenterProvider;

    public PurchaseJourneyTravellersFragment_MembersInjector(Provider<PurchaseJourneyTravellersPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PurchaseJourneyTravellersFragment> create(
            Provider<PurchaseJourneyTravellersPresenter> presenterProvider) {
        return new PurchaseJourneyTravellersFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(PurchaseJourneyTravellersFragment instance) {
        // The provider is consulted on every call, so injecting the same fragment twice overwrites
        // the field with whatever the provider returns the second time.
        injectPresenter(instance, presenterProvider.get());
    }

    @InjectedFieldSignature("se.sj.android.purchase2.travellers.PurchaseJourneyTravellersFragment.presenter")
    public static void injectPresenter(PurchaseJourneyTravellersFragment instance, PurchaseJourneyTravellersPresenter presenter) {
        // Direct assignment with no null check, so a null presenter is stored as is.
        instance.presenter = presenter;
    }
}
