package se.sj.android.ui.compose.components.card

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.sj.android.ui.compose.components.R
import se.sj.android.ui.compose.theme.activityContentPadding

/**
 * Holds composable lambdas as single shared values, so each is created once and stays the same
 * instance on every recomposition.
 */
object ComposableSingletons {

    object InfoBannerKt {
        /**
         * Sample banner with fixed title, message and details text, the fourth state field null
         * and an empty trailing lambda.
         */
        internal val lambda_1: @Composable () -> Unit = {
            InfoBanner(
                Modifier.padding(16.dp),
                InfoBannerState(
                    "Title",
                    "Message",
                    "Details",
                    null,
                ),
            ) {
            }
        }
    }

    object DisruptionInfoBannerKt {
        /**
         * Button label for the rebook action; the text comes from a string resource so it follows
         * the device locale.
         */
        internal val lambda_1: @Composable () -> Unit = {
            Text(stringResource(id = R.string.tickets_ticketScreen_disruptionInfoCard_rebookAction))
        }

        internal val lambda_2: @Composable () -> Unit = {
            Text(stringResource(id = R.string.tickets_ticketScreen_disruptionInfoCard_cancelAction))
        }

        /**
         * Both action callbacks are empty, so tapping rebook or cancel here does nothing.
         */
        internal val lambda_3: @Composable () -> Unit = {
            DisruptionInfoBanner(
                Modifier.padding(activityContentPadding),
                DisruptionInfoBannerState.preview(),
                {},
                {},
            )
        }
    }
}
