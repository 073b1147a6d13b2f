/*
 * Stateless composable that draws the saved-travellers heading as a lazy-list item, using the
 * localized title string in the theme's titleMedium style. As a singleton object it captures
 * nothing, so the same instance is reused everywhere.
 */
package se.sj.android.purchase.search.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import se.sj.android.search.R
import se.sj.android.ui.compose.components.text.HeadingText

internal object ComposableSingletonsSavedPassengersBottomSheetKtClosure3 : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        HeadingText(
            text = stringResource(R.string.purchase_searchConfigurationScreen_savedTravellerSheet_savedTravellersTitle),
            style = MaterialTheme.typography.titleMedium)
    }
}
