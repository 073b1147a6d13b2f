package se.sj.android.purchase.discounts.options


// Bound reference to DiscountOptionsFragment.initiateMSALLogin on the given receiver.
internal class DiscountOptionsFragmentStartForLoginMigrationResultClosure1x1(private val receiver: Any?) : (String?) -> Unit {
    /**
     * The receiver is always a DiscountOptionsFragment here; the String? argument, possibly null,
     * is forwarded unchanged to initiateMSALLogin on that same instance.
     */
    override fun invoke(emailOrPersonalNumber: String?) {
        (receiver as DiscountOptionsFragment).initiateMSALLogin(emailOrPersonalNumber)
    }
}
