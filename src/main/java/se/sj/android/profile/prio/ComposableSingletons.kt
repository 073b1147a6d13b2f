/*
 * Holds fixed composable lambdas: an empty one, and one that renders the prio card screen with
 * sample card data and a no-op up action.
 */
package se.sj.android.profile.prio

import android.util.Base64
import androidx.compose.runtime.Composable
import se.sj.android.profile.repository.PrioLevel

internal val lambda1: @Composable () -> Unit = { /* do nothing */ }

internal val lambda2: @Composable () -> Unit = {

    val prioPresenter = PrioCardScreenState(
        name = "Kalle Anka",
        prioLevel = PrioLevel.Black,
        barcode = "123sdjkfhbaskhfbsdf4567812345678".toByteArray().let {
            // The string's bytes are Base64-decoded, then rendered into the barcode bitmap.
            val decodedBytes = Base64.decode(it, Base64.DEFAULT)
            decodedBytes.renderAsBarcode()
        },
        pinCode = "1234",
        cardNumber = "1234123412341234"
    )

    PrioCardScreen(
        state = prioPresenter,
        onNavigateUp = {},
    )
}
