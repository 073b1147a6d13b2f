/*
 * Keeps two composable lambdas as shared instances for the promo code sheet. One is a placeholder
 * text taken from the search module's string resources. The other is a PromoCodeBottomSheetContent
 * with fixed state and an empty add-code callback.
 */
package se.sj.android.purchase.search.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming", "UNCHECKED_CAST")
object ComposableSingletonsPromoCodeBottomSheetKt {
    internal val lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(2086221017, false, @Composable {
            Text(text = stringResource(se.sj.android.search.R.string.purchase_addPromotionCodeScreen_promotionCodePlaceholder))
        }) as Function2<Composer, Int, Unit>

    internal val lambda_2: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-2132896425, false, @Composable {
            // The state is built positionally as null and then false. textFieldValue is wrapped in
            // remember, so the empty TextFieldValue survives recomposition of this lambda. Without
            // remember, every recomposition would create a fresh, empty value.
            PromoCodeBottomSheetContent(
                modifier = Modifier.padding(16.dp),
                state = PromoCodeBottomSheetContentState(null, false),
                textFieldValue = remember { mutableStateOf(TextFieldValue()) },
                onAddCodeClicked = {},
            )
        }) as Function2<Composer, Int, Unit>
}
