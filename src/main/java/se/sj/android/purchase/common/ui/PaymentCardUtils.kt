/*
 * Maps a payment card brand to its card icon and its spoken accessibility label. Both are
 * composable extensions because painterResource and stringResource read resources from the current
 * composition.
 */
package se.sj.android.purchase.common.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import se.sj.android.fagus.model.shared.PaymentCardBrand
import se.sj.android.purchase.common.R

/**
 * Visa, Mastercard, Amex and Maestro get their own drawables; every other brand falls through to
 * the generic card icon.
 */
@Composable
fun PaymentCardBrand.getIcon() = when (this) {
	PaymentCardBrand.Visa -> painterResource(id = R.drawable.ic_visa_card)
	PaymentCardBrand.Mastercard -> painterResource(id = R.drawable.ic_mastercard_card)
	PaymentCardBrand.Amex -> painterResource(id = R.drawable.ic_american_express_card)
	PaymentCardBrand.Maestro -> painterResource(id = R.drawable.ic_maestro_card)
	else -> painterResource(id = R.drawable.ic_payment_card)
}

/**
 * There is no else branch, so a brand added to PaymentCardBrand needs its own branch here or this
 * when stops compiling.
 */
@Composable
fun PaymentCardBrand.getContentDescription() =
	when (this) {
		PaymentCardBrand.Visa -> stringResource(R.string.common_paymentCard_visa_voice)
		PaymentCardBrand.Mastercard -> stringResource(R.string.common_paymentCard_mastercard_voice)
		PaymentCardBrand.Amex -> stringResource(R.string.common_paymentCard_amex_voice)
		PaymentCardBrand.Maestro -> stringResource(R.string.common_paymentCard_maestro_voice)
		PaymentCardBrand.Unknown -> stringResource(R.string.common_paymentCard_unknownCard_voice)
	}
