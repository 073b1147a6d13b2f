/*
 * Turns class and flexibility offers into a PricePickerState and draws that state as a price
 * block. The remember helpers choose the money or points mapping from the selected PriceType and
 * cache the result until an input changes. The mappings fill flags and formatted strings from the
 * offer, and in points mode they also decide availability against the customer's provisional
 * balance. PickerPrice then lays out the price, an optional extra amount, at most one label and an
 * optional refund line, and colours the amounts through priceColor.
 */
package se.sj.android.departure.ui

import androidx.compose.runtime.Composable
import se.sj.android.fagus.model.journey_search.ClassOffer
import se.sj.android.fagus.model.journey_search.SeatOffer
import se.sj.android.fagus.model.shared.Price
import se.sj.android.fagus.model.shared.PriceType
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.sj.android.departure.R
import se.sj.android.fagus.model.journey_search.FlexibilityOffer
import se.sj.android.fagus.model.shared.PointPrice
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.accessibility.formatPriceForContentDescription
import se.sj.android.ui.compose.theme.SJPalette

/**
 * Money variant whose class offer has a negative price-from amount.
 */
internal val pricePickerPreviewMoneyPrice =
  @Composable {
    val state =
      rememberClassPricePickerState(
        selectedPriceType = PriceType.MONEY,
        customerProvisionalBalance = null,
        classOffer =
          ClassOffer.preview()
            .copy(
              priceFrom = Price.preview().copy(price = -100.0),
            ),
      )
    PickerPrice(state = state)
  }

/**
 * Built from the same inputs as pricePickerPreviewMoneyDefault.
 */
internal val pricePickerPreviewMoneyFlexAvailable =
  @Composable {
    val state =
      rememberClassPricePickerState(
        selectedPriceType = PriceType.MONEY,
        customerProvisionalBalance = null,
        classOffer = ClassOffer.preview(),
      )
    PickerPrice(state = state)
  }

internal val pricePickerPreviewMoneyDefault =
  @Composable {
    val state =
      rememberClassPricePickerState(
        selectedPriceType = PriceType.MONEY,
        customerProvisionalBalance = null,
        classOffer = ClassOffer.preview(),
      )
    PickerPrice(state = state)
  }

/**
 * Points variant with a provisional balance, so availability depends on whether the offer's point
 * price fits within that balance.
 */
internal val pricePickerPreviewPoints =
  @Composable {
    val state =
      rememberClassPricePickerState(
        selectedPriceType = PriceType.POINTS,
        customerProvisionalBalance = 1337,
        classOffer = ClassOffer.preview(),
      )
    PickerPrice(state = state)
  }

/**
 * The !! throws if the seat offer has no secondClassCalm entry.
 */
internal val pricePickerPreviewFlexibilityMoney =
  @Composable {
    PickerPrice(
      state =
        rememberFlexibilityPricePickerState(
          selectedPriceType = PriceType.MONEY,
          customerProvisionalBalance = null,
          flexibilityOffer = SeatOffer.preview().secondClassCalm!!.noFlex,
        ),
    )
  }

/**
 * With a balance of 0, the offer counts as available only if its point price converts to 0 or
 * less.
 */
internal val pricePickerPreviewFlexibilityPoints =
  @Composable {
    PickerPrice(
      state =
        rememberFlexibilityPricePickerState(
          selectedPriceType = PriceType.POINTS,
          customerProvisionalBalance = 0,
          flexibilityOffer = SeatOffer.preview().secondClassCalm!!.noFlex,
        ),
    )
  }

/**
 * remember recomputes only when one of the three keys changes by equality. The when has no else
 * branch, so a new PriceType value will not compile until it is handled here.
 */
@Composable
fun rememberClassPricePickerState(selectedPriceType: PriceType, customerProvisionalBalance: Int?, classOffer: ClassOffer): PricePickerState {
	return remember(selectedPriceType, customerProvisionalBalance, classOffer) {
		when (selectedPriceType) {
			PriceType.MONEY -> classOffer.asMoneyPricePickerState()
			PriceType.POINTS -> classOffer.asPointPricePickerState(customerProvisionalBalance)
		}
	}
}

/**
 * Same caching and selection as rememberClassPricePickerState, applied to a flexibility offer.
 */
@Composable
fun rememberFlexibilityPricePickerState(selectedPriceType: PriceType, customerProvisionalBalance: Int?, flexibilityOffer: FlexibilityOffer): PricePickerState {
	return remember(selectedPriceType, customerProvisionalBalance, flexibilityOffer) {
		when (selectedPriceType) {
			PriceType.MONEY -> flexibilityOffer.asMoneyPricePickerState()
			PriceType.POINTS -> flexibilityOffer.asPointPricePickerState(customerProvisionalBalance)
		}
	}
}

/**
 * Shows the missing-price label when state.price is null. Otherwise it shows a row with the price,
 * then the extra amount, at most one label and the refund line. animateContentSize animates the
 * column's size as these parts appear or disappear.
 */
@Composable
fun PickerPrice(
	modifier: Modifier = Modifier,
	state: PricePickerState,
	horizontal: Alignment.Horizontal = Alignment.End
) {
	val priceFromContentDescription = stringResource(R.string.common_priceFrom_voice)

	val price = state.price

	Column(
		modifier = modifier
			.animateContentSize(),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = horizontal,
	) {
		if (price != null) {
			Row(
				horizontalArrangement = Arrangement.spacedBy(4.dp),
				verticalAlignment = Alignment.Bottom,
			) {
				// Only the class-offer mappings set canIncrease, so flexibility prices never get
				// this prefix. Screen readers hear the localized price-from phrase instead of the
				// literal abbreviation.
				if (state.canIncrease) {
					Text(
						text = "Fr.",
						modifier = Modifier
							.graphicsLayer {
								// Nudge the prefix up relative to the larger price text
								translationY = -2.5.sp.toPx()
							}
							.semantics { contentDescription = priceFromContentDescription },
						style = MaterialTheme.typography.bodyLarge,
						color = MaterialTheme.colorScheme.onSurface,
					)
				}

				// The spoken description is derived from the formatted price string, not from a
				// raw amount.
				val priceContentDescription = price.formatPriceForContentDescription()
				Text(
					text = price,
					modifier = Modifier
						.semantics {
							contentDescription = priceContentDescription
						},
					fontSize = 24.sp,
					fontWeight = FontWeight.Bold,
					color = priceColor(state),
				)
			}

			// Only the points mappings set extraPrice, using the formatted price field of the
			// point price; it is shown as a plus line beneath.
			state.extraPrice?.let {
				Text(
					text = "+ $it",
					style = MaterialTheme.typography.titleLarge,
					color = priceColor(state),
				)
			}

			// At most one label is shown, chosen in this order. For example, a state with both a
			// travel pass and a family price shows only the travel pass label.
			if (state.hasPromotionPrice) {
				Text(
					text = stringResource(R.string.common_priceLabel_promotionDiscount),
					style = MaterialTheme.typography.bodyMedium,
					color = SJPalette.autumnLeaf.color(),
				)
			} else if (state.hasPromotionNonDiscount) {
				Text(
					text = stringResource(R.string.common_priceLabel_promotionPoints),
					style = MaterialTheme.typography.bodyMedium,
					color = SJPalette.autumnLeaf.color(),
				)
			} else if (state.isCorporatePrice) {
				Text(
					text = stringResource(R.string.purchase_corporatePrice_priceLabel),
					style = MaterialTheme.typography.bodyLarge,
					color = SJPalette.autumnLeaf.color(),
				)
			} else if (state.hasEmployeeTravelPassDiscount) {
				Text(
					text = stringResource(R.string.purchase_common_employeeTravelPassPriceLabel),
					style = MaterialTheme.typography.bodyMedium,
					color = MaterialTheme.colorScheme.onSurfaceVariant,
				)
			} else if (state.isTravelPassApplied) {
				Text(
					text = stringResource(R.string.purchase_useTravelPass_priceLabel),
					style = MaterialTheme.typography.bodyMedium,
					color = MaterialTheme.colorScheme.onSurfaceVariant,
				)
			} else if (state.hasInterRailPrice) {
				Text(
					text = stringResource(R.string.purchase_interrailPrice_priceLabel),
					style = MaterialTheme.typography.bodyMedium,
					color = MaterialTheme.colorScheme.onSurfaceVariant,
				)
			} else if (state.hasFamilyPrice) {
				Text(
					text = stringResource(R.string.common_priceLabel_familyDiscount),
					style = MaterialTheme.typography.bodyMedium,
					color = SJPalette.autumnLeaf.color(),
				)
			} else if (state.hasLastMinutePrice) {
				Text(
					text = stringResource(R.string.common_priceLabel_lastMinuteDiscount),
					style = MaterialTheme.typography.bodyMedium,
					color = SJPalette.autumnLeaf.color(),
				)
			}

			// The money mappings fill refundPrice from getRefund on the price. The points mappings
			// always leave it null, so points mode never shows this line.
			state.refundPrice?.let {
				Text(
					text = stringResource(R.string.common_price_returned_format, it),
					style = MaterialTheme.typography.bodyLarge,
					color = MaterialTheme.colorScheme.onSurfaceVariant,
				)
			}
		} else {
			// Reached whenever the formatted price is null, even if other flags are set.
			Text(
				text = stringResource(R.string.common_missingPriceLabel),
				style = MaterialTheme.typography.headlineSmall,
				color = priceColor(state),
			)
		}
	}
}

/**
 * Available exactly when priceFrom exists, and the refund line comes from that same price.
 */
private fun ClassOffer.asMoneyPricePickerState(
): PricePickerState {
	return PricePickerState(
		isAvailable = priceFrom != null,
		price = priceFrom?.format(),
		extraPrice = null,
		canIncrease = true,
		isCorporatePrice = hasCorporatePrice,
		refundPrice = priceFrom?.getRefund()?.format(),
		isTravelPassApplied = isTravelPassApplied,
		hasLastMinutePrice = hasLastMinutePrice,
		hasPromotionPrice = hasPromotionPrice,
		hasPromotionNonDiscount = hasPromotionNonDiscount,
		hasFamilyPrice = hasFamilyDiscount,
		hasInterRailPrice = hasInterRailPrice,
		hasEmployeeTravelPassDiscount = hasEmployeeTravelPassDiscount,
	)
}

private fun ClassOffer.asPointPricePickerState(
	customerProvisionalBalance: Int?
): PricePickerState {
	// A point price with no balance, or with more points than the balance, gives isAvailable
	// false. Corporate pricing and refunds are switched off in points mode.
	return PricePickerState(
		isAvailable = pointPriceFrom?.let { isAffordable(it, customerProvisionalBalance) } ?: false,
		price = pointPriceFrom?.format(),
		extraPrice = pointPriceFrom?.price?.format(),
		canIncrease = true,
		isCorporatePrice = false,
		refundPrice = null,
		isTravelPassApplied = isTravelPassApplied,
		hasLastMinutePrice = hasLastMinutePrice,
		hasPromotionPrice = hasPromotionPrice,
		hasPromotionNonDiscount = hasPromotionNonDiscount,
		hasFamilyPrice = hasFamilyDiscount,
		hasInterRailPrice = hasInterRailPrice,
		hasEmployeeTravelPassDiscount = hasEmployeeTravelPassDiscount,
	)
}

/**
 * Availability is based on journeyPrices.price, while the displayed amount and the refund are
 * taken from totalPriceToBePaid. canIncrease is false, so no prefix is shown.
 */
private fun FlexibilityOffer.asMoneyPricePickerState(
): PricePickerState {
	return PricePickerState(
		isAvailable = (journeyPrices?.price) != null,
		price = journeyPrices?.totalPriceToBePaid?.format(),
		extraPrice = null,
		canIncrease = false,
		isCorporatePrice = isCorporatePrice,
		refundPrice = journeyPrices?.totalPriceToBePaid?.getRefund()?.format(),
		isTravelPassApplied = isTravelPassApplied,
		hasLastMinutePrice = hasLastMinutePrice,
		hasPromotionPrice = hasPromotionPrice,
		hasPromotionNonDiscount = hasPromotionNonDiscount,
		hasFamilyPrice = hasFamilyPrice,
		hasInterRailPrice = hasInterRailPrice,
		hasEmployeeTravelPassDiscount = hasEmployeeTravelPassDiscount,
	)
}

private fun FlexibilityOffer.asPointPricePickerState(
	customerProvisionalBalance: Int?
): PricePickerState {
	// Both the affordability check and the shown points use journeyPointPrices.pointPrice. A
	// missing journeyPointPrices makes the state unavailable, with no price.
	val pointPrice = journeyPointPrices?.pointPrice
	return PricePickerState(
		isAvailable = (pointPrice != null) && isAffordable(pointPrice, customerProvisionalBalance),
		price = pointPrice?.format(),
		extraPrice = journeyPointPrices?.price?.format(),
		canIncrease = false,
		isCorporatePrice = false,
		refundPrice = null,
		isTravelPassApplied = isTravelPassApplied,
		hasLastMinutePrice = hasLastMinutePrice,
		hasPromotionPrice = hasPromotionPrice,
		hasPromotionNonDiscount = hasPromotionNonDiscount,
		hasFamilyPrice = hasFamilyPrice,
		hasInterRailPrice = hasInterRailPrice,
		hasEmployeeTravelPassDiscount = hasEmployeeTravelPassDiscount,
	)
}

/**
 * A null balance never affords anything. Points are converted with toInt and compared inclusively,
 * so 5,000 points against a balance of 5,000 is affordable, while 5,001 is not.
 */
private fun isAffordable(pointPrice: PointPrice, customerProvisionalBalance: Int?) = (customerProvisionalBalance != null) && (pointPrice.points.toInt() <= customerProvisionalBalance)

/**
 * The first matching case wins, and unavailability overrides every flag. The order differs from
 * the label chain in PickerPrice, so an employee travel pass discount on its own falls through to
 * the default onSurface colour.
 */
@Composable
private fun priceColor(state: PricePickerState) = when {
	!state.isAvailable -> MaterialTheme.colorScheme.onSurfaceVariant
	state.hasPromotionPrice -> SJPalette.autumnLeaf.color()
	state.hasPromotionNonDiscount -> SJPalette.autumnLeaf.color()
	state.isCorporatePrice -> SJPalette.autumnLeaf.color()
	// A travel pass or InterRail price keeps the default colour even when a family or last-minute
	// discount is also set, because those flags are checked later.
	state.isTravelPassApplied -> MaterialTheme.colorScheme.onSurface
	state.hasInterRailPrice -> MaterialTheme.colorScheme.onSurface
	state.hasFamilyPrice -> SJPalette.autumnLeaf.color()
	state.hasLastMinutePrice -> SJPalette.autumnLeaf.color()
	else -> MaterialTheme.colorScheme.onSurface
}

/**
 * Marks the class offer as corporate, so the corporate label appears unless a promotion flag on
 * the offer takes priority. The refund line appears only if the price yields a refund.
 */
@Preview(name = "Money — with corporate & refund")
@Composable
private fun ClassMoneyPricePickerWithCorporateAndRefundPreview() = SJPreview {
	PickerPrice(
		state = ClassOffer.preview()
			.copy(hasCorporatePrice = true)
			.asMoneyPricePickerState(),
	)
}

@Preview(name = "Money")
@Composable
private fun ClassMoneyPricePickerTravelPassPreview() = SJPreview {
	PickerPrice(
		state = ClassOffer.preview().copy(isTravelPassApplied = true).asMoneyPricePickerState(),
	)
}

@Preview(name = "Money")
@Composable
private fun ClassMoneyPricePickerPreview() = SJPreview {
	PickerPrice(
		state = ClassOffer.preview().asMoneyPricePickerState(),
	)
}

/**
 * A balance of 5,000 decides whether the point price is drawn in the normal or the unavailable
 * colour.
 */
@Preview(name = "Points")
@Composable
private fun ClassPointPricePickerPreview() = SJPreview {
	PickerPrice(
		state = ClassOffer.preview().asPointPricePickerState(5_000),
	)
}

@Preview(name = "Money")
@Composable
private fun FlexibilityMoneyPricePickerPreview() = SJPreview {
	PickerPrice(
		state = FlexibilityOffer.preview().asMoneyPricePickerState(),
	)
}

/**
 * Same 5,000 balance, checked against the flexibility offer's journey point price.
 */
@Preview(name = "Points")
@Composable
private fun FlexibilityPointPricePickerPreview() = SJPreview {
	PickerPrice(
		state = FlexibilityOffer.preview().asPointPricePickerState(5_000),
	)
}
