package se.sj.android.purchase.discounts.options

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to DiscountOptionsFragment.initiateMSALLogin on the given receiver.
internal class DiscountOptionsFragmentStartForLoginMigrationResultClosure1x1(receiver: Any?) :
    FunctionReferenceImpl(1, receiver, DiscountOptionsFragment::class.java, "initiateMSALLogin", "initiateMSALLogin(Ljava/lang/String;)V", 0),
    (String?) -> Unit {
    /**
     * The receiver is always a DiscountOptionsFragment here; the String? argument, possibly null,
     * is forwarded unchanged to initiateMSALLogin on that same instance.
     */
    override fun invoke(p1: String?) {
        (receiver as DiscountOptionsFragment).initiateMSALLogin(p1)
    }
}
