/*
 * Maps a discount option to its name, returned as a CharSequence.
 */
package se.sj.android.purchase.discounts.options

import se.sj.android.purchase.discounts.mvp.DiscountOption

internal object DiscountOptionsFragmentLogToAnalyticsOptionNamesClosure : (DiscountOption) -> CharSequence {
    override fun invoke(option: DiscountOption): CharSequence = option.name
}
