/*
 * Builds the lazy-list items of a point account overview from an OverviewState, or a single
 * loading text while the state is null. Each section is its own list item and passes a header row
 * and content rows to Section, which gives the header a headline text style and the rows a body
 * style. Item lays out each name and value pair, and formatPoints renders point counts with the
 * device locale's number grouping.
 */
package se.sj.android.profile.point_account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import java.text.NumberFormat
import java.util.Locale
import se.sj.android.fagus.common.date.DateTimeFormat
import se.sj.android.profile.R
import se.sj.android.profile.repository.MembershipYear
import se.sj.android.profile.repository.PrioLevel
import se.sj.android.profile.util.presentableName

/**
 * A non-null state yields two or three items, depending on whether it has any point expirations.
 */
internal fun LazyListScope.pointAccountOverviewItems(state: OverviewState?) {
    if (state != null) {
        item { PointSection(state) }
        item { PrioSection(state) }
        // An empty expiration list adds no item, so no header shows up without rows under it.
        if (state.pointExpirations.isNotEmpty()) item { PointExpirationSection(state) }
    } else {
        item {
            Text("Laddar data för ditt poängsaldo...")
        }
    }
}

@Composable
private fun Section(
    header: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    // Full width keeps the right-aligned values of every section lined up on the same edge.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Styles come from ProvideTextStyle, so any Text inside header or content that sets no
        // style of its own picks them up.
        ProvideTextStyle(MaterialTheme.typography.headlineSmall) { header() }
        Column {
            ProvideTextStyle(MaterialTheme.typography.bodyLarge) { content() }
        }
    }
}

@Composable
private fun PointSection(state: OverviewState) {
    Section(
        header = {
            Item(
                name = stringResource(R.string.account_pointAccount_overview_pointsToUse),
                value = formatPoints(state.pointBalance),
            )
        },
        content = {
            Item(
                name = stringResource(R.string.account_pointAccount_overview_levelPoints),
                value = formatPoints(state.prioLevelPoints),
            )
            HorizontalDivider()
            if (state.prioLevel != PrioLevel.Black) {
                // This row and its divider are left out only for the Black level, so that section
                // then ends after the level points divider.
                Item(
                    name = stringResource(R.string.account_pointAccount_overview_leftToNextLevel),
                    value = formatPoints(state.pointsToNextLevel),
                )
                HorizontalDivider()
            }
        },
    )
}

@Composable
private fun PrioSection(state: OverviewState) {
    // The member-since date uses the default locale's full day, month and year formatter, not the
    // app's string resources.
    Section(
        header = {
            Item(
                name = stringResource(R.string.account_pointAccount_overview_prioLevel),
                value = state.prioLevel.presentableName(),
            )
        },
        content = {
            Item(
                name = stringResource(R.string.account_pointAccount_overview_memberSince),
                value = with(DateTimeFormat) { state.memberSince.format(fullDayMonthYearFormatter(Locale.getDefault())) },
            )
            HorizontalDivider()
            Item(
                name = stringResource(R.string.account_pointAccount_overview_membershipYear),
                value = state.membershipYear.asString(),
            )
            HorizontalDivider()
        },
    )
}

@Composable
private fun PointExpirationSection(state: OverviewState) {
    Section(
        header = {
            Text("Kommande poängutgång")
        },
        content = {
            state.pointExpirations.forEach { pointExpiration ->
                Item(
                    name = pointExpiration.validityEnd.toString(),
                    value = formatPoints(pointExpiration.points),
                )
                // A divider follows every expiration row, including the last one.
                HorizontalDivider()
            }
        },
    )
}

@Composable
private fun Item(
    modifier: Modifier = Modifier,
    name: String,
    value: String,
) {
    // Rows have no horizontal padding, so any side inset comes from the list that holds them.
    Row(
        modifier = modifier
            .padding(vertical = 8.dp, horizontal = 0.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Weights of 3 and 2 give the name 60% and the value 40% of the row's width.
        Text(
            text = name,
            modifier = Modifier.weight(3f),
        )
        Text(
            text = value,
            modifier = Modifier.weight(2f),
            textAlign = TextAlign.End,
        )
    }
}

/**
 * The dates appear as their toString forms joined by " - ".
 */
private fun MembershipYear.asString(): String =
    "${fromDate} - ${toDate}"

/**
 * A new formatter for the default locale is fetched on each call; under US English, 12500 becomes
 * "12,500 p".
 */
private fun formatPoints(points: Int): String =
    "${NumberFormat.getInstance().format(points)} p"
