/*
 * Supplies a lazy-list item body that shows the saved-traveller sheet's heading for the logged-in
 * traveller. The heading uses the theme's titleMedium style, and as an object the same instance is
 * reused.
 */
package se.sj.android.purchase.search.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.sj.android.ui.compose.components.text.HeadingText

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsSavedPassengersBottomSheetKtClosure : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        HeadingText(
            text =
                stringResource(
                    se.sj.android.search.R.string.purchase_searchConfigurationScreen_savedTravellerSheet_loggedInTravellerTitle,
                ),
            style = MaterialTheme.typography.titleMedium,
        )
    }
}
