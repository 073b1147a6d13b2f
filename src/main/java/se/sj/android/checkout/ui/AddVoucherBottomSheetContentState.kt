/*
 * Immutable pairing of an optional add-voucher exception with a loading flag.
 */
package se.sj.android.checkout.ui

import se.sj.android.checkout.CheckoutViewModel

data class AddVoucherBottomSheetContentState(
        val error: CheckoutViewModel.AddVoucherException?,
        val isLoading: Boolean,
)
