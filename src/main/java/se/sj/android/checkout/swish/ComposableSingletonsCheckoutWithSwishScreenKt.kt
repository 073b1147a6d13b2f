/*
 * Keeps each composable lambda as one stored value, so callers reuse the same instance instead of
 * building a new lambda on every recomposition. Four lambdas each show a single string resource in
 * a Text. The ones with a RowScope receiver fit row-based slots, and the plain ones fit title and
 * body slots. The rest show whole screens or parts of screens: two render CheckoutWithSwishScreen
 * from identical fixed state with empty callbacks, one shows the waiting view for a phone number
 * and one the loading view.
 */
package se.sj.android.checkout.swish

import android.content.Intent
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.sj.android.checkout.R

/**
 * Holds the composable lambdas used by CheckoutWithSwishScreen.kt: the cancel-payment dialog
 * texts and the preview contents.
 */
object `ComposableSingletons$CheckoutWithSwishScreenKt` {
    /**
     * The RowScope receiver means this can only be invoked where a Row scope is supplied, as with
     * the dismiss, retry and error-action labels below.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.purchase_checkoutWithSwishScreen_cancelPaymentConfirmAction))
    }

    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.purchase_checkoutWithSwishScreen_cancelPaymentDismissAction))
    }

    internal val lambda_3: @Composable () -> Unit = {
        Text(stringResource(R.string.purchase_checkoutWithSwishScreen_cancelPaymentTitle))
    }

    internal val lambda_4: @Composable () -> Unit = {
        Text(stringResource(R.string.purchase_checkoutWithSwishScreen_cancelPaymentText))
    }

    /**
     * Retry and error-action labels, used when cancelling the payment fails.
     */
    internal val lambda_5: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.purchase_checkoutWithSwishScreen_cancelPaymentErrorRetry_action))
    }

    internal val lambda_6: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.purchase_checkoutWithSwishScreen_cancelPaymentError_action))
    }

    /**
     * UiState arguments are passed by position, so their meaning follows the constructor's
     * parameter order, and reordering its fields silently changes what this renders. The callback
     * that must return an Intent gives an empty one with no action or target.
     */
    internal val lambda_7: @Composable () -> Unit = {
        CheckoutWithSwishScreen(
            rememberCheckoutWithSwishContentState(
                CheckoutWithSwishViewModel.UiState(
                    null,
                    false,
                    emptyList(),
                    "",
                    "",
                    false,
                    true,
                    false,
                    false,
                    false,
                ),
            ),
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            { Intent() },
            {},
        )
    }

    internal val lambda_8: @Composable () -> Unit = {
        WaitingForSwishPayment(phoneNumber = "070123456")
    }

    internal val lambda_9: @Composable () -> Unit = {
        SwishPaymentLoading()
    }

    /**
     * Same state and callbacks as lambda_7, held as a separate instance.
     */
    internal val lambda_10: @Composable () -> Unit = {
        CheckoutWithSwishScreen(
            rememberCheckoutWithSwishContentState(
                CheckoutWithSwishViewModel.UiState(
                    null,
                    false,
                    emptyList(),
                    "",
                    "",
                    false,
                    true,
                    false,
                    false,
                    false,
                ),
            ),
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            { Intent() },
            {},
        )
    }
}
