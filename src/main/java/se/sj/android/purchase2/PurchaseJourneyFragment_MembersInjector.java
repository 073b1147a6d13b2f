/*
 * Fills the state field of a PurchaseJourneyFragment. injectMembers pulls one PurchaseJourneyState
 * from the provider kept since construction and hands it to injectState, which writes the field
 * directly.
 */
package se.sj.android.purchase2;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class PurchaseJourneyFragment_MembersInjector implements MembersInjector<PurchaseJourneyFragment> {
    private final Provider<se.sj.android.purchase2.PurchaseJourneyState> stateProvider;

    public PurchaseJourneyFragment_MembersInjector(Provider<se.sj.android.purchase2.PurchaseJourneyState> stateProvider) {
        this.stateProvider = stateProvider;
    }

    public static MembersInjector<PurchaseJourneyFragment> create(Provider<se.sj.android.purchase2.PurchaseJourneyState> stateProvider) {
        return new PurchaseJourneyFragment_MembersInjector(stateProvider);
    }

    @Override
    public void injectMembers(PurchaseJourneyFragment instance) {
        injectState(instance, stateProvider.get());
    }

    @InjectedFieldSignature("se.sj.android.purchase2.PurchaseJourneyFragment.state")
    public static void injectState(PurchaseJourneyFragment instance, se.sj.android.purchase2.PurchaseJourneyState state) {
        // Plain field write with no null check, so the field must be reachable from this package;
        // calling again overwrites the earlier state.
        instance.state = state;
    }
}
