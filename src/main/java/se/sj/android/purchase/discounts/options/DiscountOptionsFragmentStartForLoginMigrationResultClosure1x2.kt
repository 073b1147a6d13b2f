/*
 * Opens sign-in from the fragment's activity, passing on the possibly null email or personal
 * number; requireActivity throws if the fragment is detached.
 */
package se.sj.android.purchase.discounts.options

internal class DiscountOptionsFragmentStartForLoginMigrationResultClosure1x2(private val fragment: DiscountOptionsFragment) : (String?) -> Unit {
    override fun invoke(emailOrPersonalNumber: String?) {
        fragment.navigator.navigateToSignIn(fragment.requireActivity(), emailOrPersonalNumber)
    }
}
