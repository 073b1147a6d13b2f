/*
 * Holds fixed composable lambdas as singleton values, grouped in nested objects named after the UI
 * they call, so each block is built once and can be passed by reference. None of them capture
 * state, and every callback inside is an empty lambda, so taps in these blocks do nothing.
 */
package se.sj.android.handle_saved_payment_cards.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletons {

    internal object SavedPaymentCardsErrorStateKt {

        /**
         * The retry callback is a no-op, so this renders the error state without any retry
         * behaviour.
         */
        internal val lambda_1: @Composable () -> Unit = {
            SavedPaymentCardsErrorState(onRetry = { })
        }
    }

    internal object SavedPaymentCardsEmptyStateKt {

        internal val lambda_1: @Composable () -> Unit = {
            SavedPaymentCardsEmptyState()
        }
    }

    internal object RemoveSavedCardDialogKt {

        /**
         * The RowScope receiver matches the content slot of row-based buttons, so these labels can
         * be passed straight in as button content.
         */
        internal val lambda_1: @Composable RowScope.() -> Unit = {
            Text(text = "Remove")
        }

        internal val lambda_2: @Composable RowScope.() -> Unit = {
            Text(text = "Cancel")
        }

        internal val lambda_3: @Composable () -> Unit = {
            Icon(
                imageVector = Icons.Rounded.ArrowForward,
                contentDescription = null,
            )
        }

        /**
         * The dialog here has isRemoving false, and lambda_5 sets it true with AMERICAN_EXPRESS
         * and "1234", so together they cover both values of the flag.
         */
        internal val lambda_4: @Composable () -> Unit = {
            RemoveSavedCardDialog(
                cardType = CardType.VISA,
                lastFourDigits = "4242",
                isRemoving = false,
                onConfirmRemove = { },
                onDismiss = { },
            )
        }

        internal val lambda_5: @Composable () -> Unit = {
            RemoveSavedCardDialog(
                cardType = CardType.AMERICAN_EXPRESS,
                lastFourDigits = "1234",
                isRemoving = true,
                onConfirmRemove = { },
                onDismiss = { },
            )
        }
    }
}
