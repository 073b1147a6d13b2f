package se.sj.android.ui.compose.components.travel_pass

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import se.sj.android.R
import se.sj.android.fagus.model.shared.TravelPassCardImage
import se.sj.android.ui.compose.theme.lightGranite
import se.sj.android.ui.compose.theme.lightGraniteLight
import se.sj.android.ui.compose.theme.lightLeafContrast
import se.sj.android.ui.compose.theme.fireRed
import se.sj.android.ui.compose.theme.movingoLight

/**
 * The look of a travel pass card: its logo and small card icon, the card and label colours, and
 * where passes with this card sort (lowest first).
 */
enum class TravelPassCardTheme(
    @DrawableRes val logo: Int,
    @DrawableRes val cardIcon: Int,
    val backgroundColor: Color,
    val contentColor: Color,
    val sortOrder: Int,
) {
    Gold(R.drawable.ic_sj_logo_gold, R.drawable.ic_sj_annual_pass_card_gold_large, Color(0xFFB8912F), Color.White, 0),
    Silver(R.drawable.ic_sj_logo_silver, R.drawable.ic_sj_annual_pass_card_silver_large, Color(0xFFA7A9AC), Color.Black, 1),
    Green(R.drawable.ic_sj_logo, R.drawable.ic_sj_annual_pass_card_large, lightLeafContrast, Color.White, 2),
    Movingo(R.drawable.ic_movingo_logo, R.drawable.ic_purchase_discount_movingo, movingoLight, Color.White, 3),
    SKNE(R.drawable.ic_skanetrafiken, R.drawable.operator_skanetrafiken, fireRed, Color.White, 4);

    /** Card colour of an expired or inactive pass; the content colour stays the same. */
    val expiredBackgroundColor: Color
        get() = if (contentColor == Color.White) lightGranite else lightGraniteLight

    /** Tint laid over the logo of an expired pass. */
    val expiredTint: Color
        get() = if (contentColor == Color.White) lightGraniteLight else lightGranite

    /** Labels on the card (expired, inactive, will be removed) invert the card colours. */
    val emphasizedLabelBackgroundColor: Color
        get() = contentColor

    val emphasizedLabelTextColor: Color
        get() = backgroundColor

    val progressColor: Color
        get() = contentColor

    val progressTrackColor: Color
        get() = contentColor.copy(alpha = 0.4f)

    companion object {
        /** A missing or unknown card image gets the green card. */
        fun fromCardImage(cardImage: TravelPassCardImage?): TravelPassCardTheme = when (cardImage) {
            TravelPassCardImage.SjGold -> Gold
            TravelPassCardImage.SjSilver -> Silver
            TravelPassCardImage.Movingo -> Movingo
            else -> Green
        }
    }
}
