/*
 * Holds composable lambdas as fields of a singleton object, so each is built once and the same
 * instance is reused wherever it is passed. Two are slot contents typed with RowScope and
 * LazyItemScope receivers. The third renders SearchJourneyScreen from fixed UiState values, with a
 * remembered false flag and empty callbacks, where the `{ true }` callbacks must return a Boolean.
 */
package se.sj.android.purchase.search

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.customer.CorporateAgreement
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.search.R

/**
 * A Kotlin object initializes its vals once, on first access, so every caller shares these exact
 * lambda instances and no new ones are created on recomposition.
 */
object `ComposableSingletons$SearchJourneyScreenKt` {
    /**
     * The RowScope receiver lets this be passed to any slot typed RowScope.() -> Unit; it shows
     * the localized remove-traveller dismiss text.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.purchase_searchConfiguration_savedTravellerSheet_removeTravellerDismissDialog))
    }

    /**
     * The LazyItemScope receiver makes this usable as lazy list item content; the header gets 24
     * dp of top padding.
     */
    internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
        TravellersHeader(Modifier.padding(top = 24.dp))
    }

    // Preview content with placeholder state and no-op callbacks
    internal val lambda_3: @Composable () -> Unit = {
        val state = remember { mutableStateOf(false) }
        SearchJourneyScreen(
            rememberSearchJourneyState(
                SearchViewModel.UiState(
                    false,
                    null,
                    null,
                    null,
                    state,
                    SearchViewModel.PassengersState(
                        listOf(Passenger.preview()),
                        Passenger.preview(),
                        false
                    ),
                    SearchViewModel.StoredPassengersState(
                        null,
                        emptyList(),
                        emptyList(),
                        true
                    ),
                    SearchViewModel.CorporateAgreementState(
                        CorporateAgreement.preview()
                    ),
                    SearchViewModel.PromoCodeState(
                        listOf("HÖSTEN2023", "HÖSTEN2023", "HÖSTEN2023", "HÖSTEN2023"),
                        null,
                        false
                    )
                )
            ),
            { },
            { },
            { },
            { _, _ -> },
            { },
            { _, _ -> },
            { _, _ -> },
            { },
            { },
            { true },
            { },
            { true },
            { },
            { _, _ -> },
            { },
            { },
        )
    }
}
