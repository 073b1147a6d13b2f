/*
 * Holds the promo code bottom sheet's loading flag and its error, which is null when there is
 * none.
 */
package se.sj.android.purchase.search.ui

import androidx.compose.runtime.Stable
import se.sj.android.purchase.search.SearchViewModel

@Stable
data class PromoCodeBottomSheetContentState(
    val error: SearchViewModel.PromoCodeException?,
    val isLoading: Boolean,
)
