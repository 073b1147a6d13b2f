/*
 * Empty Dagger module whose only role is including PurchaseTravelPassModule's bindings.
 */
package com.melsanor.travel_pass;

@dagger.Module(includes = PurchaseTravelPassState.PurchaseTravelPassModule.class)
public final class HiltWrapper_PurchaseTravelPassState_PurchaseTravelPassModule {
}
