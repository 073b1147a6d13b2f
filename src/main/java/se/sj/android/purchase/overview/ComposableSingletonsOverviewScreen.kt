/*
 * Holds reusable composable lambdas for the overview screen: the retry and cancel labels shown
 * when food or seat options are unavailable, and a preview rendering of OverviewScreen with stub
 * callbacks.
 */
package se.sj.android.purchase.overview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal object ComposableSingletonsOverviewScreenKt {
    @Suppress("ktlint:standard:property-naming")
    val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(
                id = R.string.purchase_overviewScreen_pickFoodOrSeatOptionsUnavailable_retryAction,
            ),
        )
    }

    @Suppress("ktlint:standard:property-naming")
    val `lambda-2`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(
                id = R.string.purchase_overviewScreen_pickFoodOrSeatOptionsUnavailable_cancelAction,
            ),
        )
    }

    /**
     * Renders OverviewScreen with previewOverviewScreenState(true) and no-op handlers; the
     * two-parameter lambdas must keep their positions because every argument is passed by
     * position, not by name.
     */
    @Suppress("ktlint:standard:property-naming")
    val `lambda-3`: @Composable () -> Unit = {
        OverviewScreen(
            previewOverviewScreenState(true),
            {},
            {},
            {},
            {},
            { _, _ -> },
            {},
            {},
            {},
            {},
            {},
            {},
            { _, _ -> },
            {},
            {},
            {},
        )
    }
}
