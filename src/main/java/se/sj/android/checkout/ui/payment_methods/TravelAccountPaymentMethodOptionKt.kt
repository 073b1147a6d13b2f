/*
 * Provides four composable lambdas for the travel account payment option, each made once by
 * composableLambdaInstance under a fixed key with tracked set to false. Each is cast to a function
 * of a Composer and a change-flag Int. Two supply placeholder and help texts in different type
 * sizes. The other two preview TravelAccountPaymentMethodOption and differ only in the second
 * TravelAccountState argument.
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
import se.sj.android.fagus.model.booking.CorporateAgreement
import se.sj.android.fagus.model.booking.PaymentMethod

// Memoized composable lambdas used by TravelAccountPaymentMethodOption and its previews
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$TravelAccountPaymentMethodOptionKt` {
    /**
     * Placeholder label drawn in bodyLarge, the same style as the Swish placeholder.
     */
    internal val `lambda-1`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1159632551,
        false,
        @Composable {
            Text(
                stringResource(R.string.purchase_checkout_paymentMethod_invoiceReferenceInputPlaceholderLabel),
                style = MaterialTheme.typography.bodyLarge,
            )
        },
    ) as Function2<Composer, Int, Unit>

    /**
     * Help text uses bodyMedium, one step smaller than the placeholder above.
     */
    internal val `lambda-2`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        881290278,
        false,
        @Composable {
            Text(
                stringResource(R.string.purchase_checkout_paymentMethod_invoiceReferenceInput_helpText),
                style = MaterialTheme.typography.bodyMedium,
            )
        },
    ) as Function2<Composer, Int, Unit>

    /**
     * Preview with the reference filled in and null as the second TravelAccountState value, while
     * lambda-4 passes CorporateAgreement.preview() there, so the pair shows the option without and
     * with that value.
     */
    internal val `lambda-3`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -652775629,
        false,
        @Composable {
            // Takes a padded Modifier, the remembered picker state, a true flag and three empty
            // callbacks, one callback fewer than the Swish option.
            TravelAccountPaymentMethodOption(
                Modifier.padding(16.dp),
                rememberTravelAccountPaymentMethodPickerState(
                    PaymentMethod.travelAccount,
                    TravelAccountState("Example reference", null),
                ),
                true,
                {},
                {},
                {},
            )
        },
    ) as Function2<Composer, Int, Unit>

    internal val `lambda-4`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        539724048,
        false,
        @Composable {
            TravelAccountPaymentMethodOption(
                Modifier.padding(16.dp),
                rememberTravelAccountPaymentMethodPickerState(
                    PaymentMethod.travelAccount,
                    TravelAccountState("Example reference", CorporateAgreement.preview()),
                ),
                true,
                {},
                {},
                {},
            )
        },
    ) as Function2<Composer, Int, Unit>
}
