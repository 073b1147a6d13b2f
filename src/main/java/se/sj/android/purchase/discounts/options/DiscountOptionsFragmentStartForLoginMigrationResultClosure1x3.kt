/*
 * A no-argument callback that does nothing and returns Unit.
 */
package se.sj.android.purchase.discounts.options

internal object DiscountOptionsFragmentStartForLoginMigrationResultClosure1x3 : () -> Unit {
    override fun invoke() = Unit
}
