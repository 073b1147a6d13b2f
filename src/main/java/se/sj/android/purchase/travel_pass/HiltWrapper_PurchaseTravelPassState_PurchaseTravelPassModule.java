/*
 * Pulls PurchaseTravelPassState.PurchaseTravelPassModule into the graph through includes; the
 * class itself declares no bindings.
 */
package se.sj.android.purchase.travel_pass;

@dagger.Module(
    includes = {
        PurchaseTravelPassState.PurchaseTravelPassModule.class
    }
)
public final class HiltWrapper_PurchaseTravelPassState_PurchaseTravelPassModule {
}
