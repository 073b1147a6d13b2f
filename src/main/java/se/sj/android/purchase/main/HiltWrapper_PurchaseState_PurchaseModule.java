/*
 * Empty module whose only role is to include PurchaseState.PurchaseModule and its bindings.
 */
package se.sj.android.purchase.main;

@dagger.Module(
    includes = PurchaseState.PurchaseModule.class
)
public final class HiltWrapper_PurchaseState_PurchaseModule {
}
