/*
 * Adds the point account's transaction rows to a lazy list that the caller owns, so they scroll
 * together with the caller's other items. Which items appear depends only on the pointTransactions
 * of the TransactionsState passed in.
 */
package se.sj.android.profile.point_account

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.text.NumberFormat
import java.time.LocalDate
import se.sj.android.profile.R
import se.sj.android.profile.repository.PointTransaction

/**
 * One row per point transaction: the date and event, and the points it gave. A null list is still
 * loading; an empty one shows the empty text.
 */
internal fun LazyListScope.pointAccountTransactionItems(state: TransactionsState) {
    val transactions = state.pointTransactions
    // The null branch comes first, so Kotlin smart-casts the list to non-null for isEmpty and
    // items. The loading and empty cases each add exactly one text item.
    when {
        transactions == null -> item { Text("Laddar dina poänghändelser...") }
        transactions.isEmpty() -> item { Text(stringResource(R.string.account_loyalty_events_empty_text)) }
        else -> items(transactions) { transaction ->
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The weight gives the event column all the width the points text leaves, so the
                // points stay at the row's end however long the event text is.
                Column(modifier = Modifier.weight(1f)) {
                    Text(text = transaction.event, style = MaterialTheme.typography.bodyLarge)
                    // LocalDate.toString gives the ISO year-month-day form, not a localized one.
                    Text(text = transaction.eventDate.toString(), style = MaterialTheme.typography.bodySmall)
                }
                // NumberFormat.getInstance groups digits by the default locale, e.g. 1250 points
                // become "1,250 p" in an English locale.
                Text(text = "${NumberFormat.getInstance().format(transaction.points)} p", style = MaterialTheme.typography.bodyLarge)
            }
            // Every transaction is followed by a divider, the last one included.
            HorizontalDivider()
        }
    }
}

/**
 * A state with two transactions and no overview, for previews.
 */
internal fun samplePointTransactionState() = PointTransactionScreenState(
    overviewState = null,
    transactionsState = TransactionsState(
        pointTransactions = listOf(
            PointTransaction(LocalDate.of(2024, 3, 1), "SJ123456789", "Resa Stockholm C - Göteborg C", 250, 250),
            PointTransaction(LocalDate.of(2024, 2, 12), "SJ987654321", "Resa Göteborg C - Stockholm C", 250, 250),
        ),
    ),
)
