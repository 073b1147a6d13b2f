/*
 * Shows the amount a cancellation will refund as one row, with a label on one side and the
 * formatted total on the other. The label switches between a refunded-points text and a
 * refunded-amount text based on a private extension property of TotalPrice. The previews cover
 * money-only, points-only and zero-value inputs, so each label branch can be checked visually.
 */
package se.sj.android.ticket.cancel.checkout.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.shared.PointPrice
import se.sj.android.fagus.model.shared.Price
import se.sj.android.fagus.model.shared.TotalPrice
import se.sj.android.ticket.cancel.R
import se.sj.android.ui.compose.components.SJPreview

/**
 * The label and the amount are decided separately: the label depends only on pointPrice, while the
 * amount text is always produced from the whole TotalPrice.
 */
@Composable
fun RefundSummary(modifier: Modifier = Modifier, priceToRefund: TotalPrice) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // SpaceBetween pushes the label and the amount to opposite edges, and bottom alignment
        // lines up the bottoms of the two texts despite their different type sizes.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Whenever the points check fails, including when pointPrice is null, the
            // refunded-amount label is used.
            Text(
                text =
                    if (priceToRefund.shouldShowPointsRefundLabel) {
                        stringResource(R.string.cancel_checkoutScreen_refundedPointsLabel)
                    } else {
                        stringResource(R.string.cancel_checkoutScreen_refundedAmountLabel)
                    },
                style = MaterialTheme.typography.titleLarge
            )
            Text(
                text = priceToRefund.formatToSummaryWithCurrency(0),
                style = MaterialTheme.typography.headlineSmall
            )
        }
    }
}

// The points label is only shown when both the points and their price are positive.
private val TotalPrice.shouldShowPointsRefundLabel: Boolean
    get() = pointPrice?.let { it.points > 0.0 && (it.price?.price ?: 0.0) > 0.0 } ?: false

/**
 * With pointPrice null, the check falls to false, so this preview shows the refunded-amount label.
 */
@SJPreview
@Composable
private fun RefundSummaryPreview() {
    SJPreview {
        RefundSummary(
            priceToRefund =
                TotalPrice(
                    price = Price(price = 123.0),
                    pointPrice = null
                )
        )
    }
}

/**
 * Points 123 and price 42 are both above zero, so this is the only preview that shows the
 * refunded-points label.
 */
@SJPreview
@Composable
private fun RefundSummaryPreviewPoints() {
    SJPreview {
        RefundSummary(
            priceToRefund =
                TotalPrice(
                    pointPrice =
                        PointPrice(
                            points = 123.0,
                            price =
                                Price(price = 42.0)
                        ),
                    price = null
                )
        )
    }
}

/**
 * Same input shape as the first preview: only a money price, giving the amount label.
 */
@SJPreview
@Composable
private fun RefundSummaryPreviewMoney() {
    SJPreview {
        RefundSummary(
            priceToRefund =
                TotalPrice(
                    price = Price(price = 123.0),
                    pointPrice = null
                )
        )
    }
}

/**
 * Points of 0.0 fail the check even though the point price is 42, so the amount label is shown.
 */
@SJPreview
@Composable
private fun RefundSummaryPreviewZeroPoints() {
    SJPreview {
        RefundSummary(
            priceToRefund =
                TotalPrice(
                    pointPrice =
                        PointPrice(
                            points = 0.0,
                            price =
                                Price(price = 42.0),
                        ),
                    price =
                        Price(price = 0.0)
                )
        )
    }
}

/**
 * Points of 42 with a point price of 0.0 fail the price half of the check, so the amount label is
 * shown.
 */
@SJPreview
@Composable
private fun RefundSummaryPreviewZeroMoney() {
    SJPreview {
        RefundSummary(
            priceToRefund =
                TotalPrice(
                    pointPrice =
                        PointPrice(
                            points = 42.0,
                            price =
                                Price(price = 0.0)
                        ),
                    price =
                        Price(price = 0.0)
                )
        )
    }
}
