/*
 * Holds three composable lambdas, each built once by composableLambdaInstance under its own fixed
 * integer key with tracked set to false. Each is cast to a plain function type whose Composer and
 * Int parameters carry the composition context and change flags. Two are scoped slot contents, and
 * the third previews SelectPaymentCardBottomSheet.
 */
package se.sj.android.checkout.ui.payment_methods

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import se.sj.android.checkout.R
import se.sj.android.fagus.model.shared.PaymentCardBrand
import se.sj.android.fagus.model.shared.PaymentToken

// Memoized composable lambdas used by SelectPaymentCardBottomSheet and its preview
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$SelectPaymentCardBottomSheetKt` {
    /**
     * Column-scoped content with a card label and an expiry line; the ColumnScope receiver is
     * unused, so the calling column alone lays them out.
     */
    internal val `lambda-1`: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(
        -886436085,
        false,
        @Composable { _: ColumnScope ->
            Text("Mastercard 4111 1111 1111 1111")
            // stringResource formats the expiry resource with "07" and "30" as separate arguments,
            // so their order and separator come from that resource.
            Text(stringResource(R.string.creditCard_expiryDateValue, "07", "30"))
        },
    ) as Function3<ColumnScope, Composer, Int, Unit>

    /**
     * Row-scoped slot holding only the close-button label; the RowScope receiver is unused.
     */
    internal val `lambda-2`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        1640444421,
        false,
        @Composable { _: RowScope ->
            Text(stringResource(R.string.arrival_map_closeButton_text))
        },
    ) as Function3<RowScope, Composer, Int, Unit>

    /**
     * Both tokens pass null first and end with 2030 and 7, and the state's second argument is
     * null.
     */
    internal val `lambda-3`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1742249478,
        false,
        @Composable {
            // Preview with two cards, one 16-digit number and one 20-digit number, plus four
            // no-op callbacks.
            SelectPaymentCardBottomSheet(
                state = SelectPaymentCardBottomSheetState(
                    listOf(
                        PaymentToken(null, PaymentCardBrand.Mastercard, "4111111111111111", 2030, 7),
                        PaymentToken(null, PaymentCardBrand.Mastercard, "55556666777788885678", 2030, 7),
                    ), null,
                ),
                sheetState = rememberModalBottomSheetState(),
                onDismiss = {}, onSelectCard = {}, onSelectOtherCard = {}, onHandleSavedPaymentCards = {},
            )
        },
    ) as Function2<Composer, Int, Unit>
}
