package se.sj.android.departure.ui

import androidx.compose.runtime.Composable

import se.sj.android.fagus.model.journey_search.ClassOffer
import se.sj.android.fagus.model.journey_search.SeatOffer
import se.sj.android.fagus.model.shared.Price
import se.sj.android.fagus.model.shared.PriceType

/**
 * Money preview where the offer is flagged as lowest price and its amount is negative, so that
 * rendering of an unusual amount can be checked.
 */
internal val pricePickerPreviewMoneyPrice =
  @Composable {
    val state =
      rememberClassPricePickerState(
        priceType = PriceType.MONEY,
        previousPoints = null,
        classOffer =
          ClassOffer.preview()
            .copy(
              price = Price.preview().copy(amount = -100.0),
              isLowestPrice = true,
            ),
      )
    PickerPrice(pricePickerState = state)
  }

/**
 * Money preview with replanFlexAvailable set, covering the flex-available variant of the price.
 */
internal val pricePickerPreviewMoneyFlexAvailable =
  @Composable {
    val state =
      rememberClassPricePickerState(
        priceType = PriceType.MONEY,
        previousPoints = null,
        classOffer = ClassOffer.preview().copy(replanFlexAvailable = true),
      )
    PickerPrice(pricePickerState = state)
  }

/**
 * Money preview using the unmodified class offer, as the baseline to compare the other variants
 * against.
 */
internal val pricePickerPreviewMoneyDefault =
  @Composable {
    val state =
      rememberClassPricePickerState(
        priceType = PriceType.MONEY,
        previousPoints = null,
        classOffer = ClassOffer.preview(),
      )
    PickerPrice(pricePickerState = state)
  }

/**
 * Points preview with previousPoints set to 1337, so the picker has an earlier points value to
 * display alongside the offer.
 */
internal val pricePickerPreviewPoints =
  @Composable {
    val state =
      rememberClassPricePickerState(
        priceType = PriceType.POINTS,
        previousPoints = 1337,
        classOffer = ClassOffer.preview(),
      )
    PickerPrice(pricePickerState = state)
  }

internal val pricePickerPreviewFlexibilityMoney =
  @Composable {
    // The !! throws if the preview seat offer has no secondClassCalm entry, so this preview
    // depends on that field being filled.
    PickerPrice(
      pricePickerState =
        rememberFlexibilityPricePickerState(
          priceType = PriceType.MONEY,
          previousPoints = null,
          flexibilityOffer = SeatOffer.preview().secondClassCalm!!.noFlex,
        ),
    )
  }

internal val pricePickerPreviewFlexibilityPoints =
  @Composable {
    // Same offer as the money flexibility preview, but with previousPoints of zero rather than
    // null, so the zero case is shown.
    PickerPrice(
      pricePickerState =
        rememberFlexibilityPricePickerState(
          priceType = PriceType.POINTS,
          previousPoints = 0,
          flexibilityOffer = SeatOffer.preview().secondClassCalm!!.noFlex,
        ),
    )
  }
