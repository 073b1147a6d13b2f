/*
 * Keeps two composable lambdas for the Swish payment option, each created once by
 * composableLambdaInstance with a fixed key and tracked set to false. Each is cast to a function
 * of a Composer and an Int of change flags. The first draws a placeholder text, and the second
 * previews SwishPaymentMethodOption with prefilled state.
 */
package se.sj.android.checkout.ui.payment_methods

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.sj.android.checkout.R
import se.sj.android.fagus.model.booking.PaymentMethod

// Memoized composable lambdas used by SwishPaymentMethodOption and its preview
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$SwishPaymentMethodOptionKt` {
    /**
     * Placeholder content with no scope receiver, so it fits any slot typed as a plain composable.
     */
    internal val `lambda-1`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -2106229598,
            false,
            @Composable {
                Text(
                    stringResource(R.string.purchase_checkout_paymentMethod_swishInputPlaceholderLabel),
                    style = MaterialTheme.typography.bodyLarge,
                )
            },
        ) as Function2<Composer, Int, Unit>

    internal val `lambda-2`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            442523155,
            false,
            @Composable {
                // Arguments are positional: a padded Modifier, a remembered picker state built
                // from a two-string PaymentMethod and a SwishState holding a digit string and two
                // true flags, then a true flag and four empty callbacks.
                SwishPaymentMethodOption(
                    Modifier.padding(16.dp),
                    rememberSwishPaymentMethodPickerState(
                        PaymentMethod(
                            "SWISH",
                            "Swish",
                        ),
                        SwishState("0701234567", true, true),
                    ),
                    true,
                    {},
                    {},
                    {},
                    {},
                )
            },
        ) as Function2<Composer, Int, Unit>
}
