/*
 * Composables for the header of the timetable screen: the toolbar navigation action, info cards
 * about free departure changes and disruption rebooking, a money-or-points toggle and the filter
 * bar. None of them keep screen state. Every choice goes back through a callback, and the caller
 * passes the new value in again. PreferredComfortMenu, used by FilterBar, keeps only whether its
 * dropdown is open.
 */
package se.sj.android.purchase.timetable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.FilterList
import androidx.compose.material.icons.filled.ViewAgenda
import androidx.compose.material.icons.filled.ViewList
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import se.sj.android.R
import se.sj.android.fagus.common.date.fullDayMonth
import se.sj.android.fagus.common.date.fullDayMonthYear
import se.sj.android.fagus.common.resource_mapping.name
import se.sj.android.fagus.model.shared.Comfort
import se.sj.android.fagus.model.shared.JourneyChangeDepartureForFreeRule
import se.sj.android.fagus.model.shared.PassengerCategoryType
import se.sj.android.fagus.model.shared.PriceType
import se.sj.android.fagus.model.shared.SearchJourneyDirection
import se.sj.android.profile.repository.CustomerMembership
import se.sj.android.ui.compose.components.card.InfoCard
import se.sj.android.ui.compose.components.card.InfoCardAction
import se.sj.android.ui.compose.components.card.InfoCardDefaults
import se.sj.android.ui.compose.components.scaffold.BackNavigationAction
import se.sj.android.ui.compose.components.scaffold.CloseNavigationAction

/**
 * The toolbar's navigation action: back from the outbound timetable, close on the return one,
 * which is opened on top of the overview.
 */
@Composable
internal fun NavigationAction(
    modifier: Modifier = Modifier,
    direction: SearchJourneyDirection,
    onClick: () -> Unit,
) {
    // Outbound shows a back action and inbound shows a close action. Both call the same onClick,
    // so the caller decides where each one goes.
    when (direction) {
        SearchJourneyDirection.OUTBOUND -> BackNavigationAction(modifier = modifier, onClick = onClick)
        SearchJourneyDirection.INBOUND -> CloseNavigationAction(modifier = modifier, onClick = onClick)
    }
}

/**
 * Tells that the booking may change departure for free, and opens the details on click.
 */
@Composable
internal fun ChangeDepartureForFreeInfoCard(
    modifier: Modifier = Modifier,
    changeDepartureForFreeRule: JourneyChangeDepartureForFreeRule,
    onClick: () -> Unit,
) {
    // The title and the action button use the same string resource; the message text comes from
    // changeDepartureForFreeText.
    InfoCard(
        modifier = modifier,
        severity = InfoCardDefaults.Severity.Informational,
        title = { Text(text = stringResource(R.string.purchase_timetableScreen_changeDepartureForFree_title)) },
        message = { Text(text = changeDepartureForFreeText(changeDepartureForFreeRule)) },
        actions = {
            InfoCardAction(
                action = { Text(text = stringResource(R.string.purchase_timetableScreen_changeDepartureForFree_title)) },
                onClick = onClick,
            )
        },
    )
}

/**
 * The rule's validityPeriod pair gives the start date (first) and end date (second), both
 * formatted with fullDayMonth. Because it calls stringResource, it can only run during
 * composition.
 */
@Composable
internal fun changeDepartureForFreeText(rule: JourneyChangeDepartureForFreeRule): String =
    stringResource(
        R.string.purchase_timetableScreen_changeDepartureForFree_text_format,
        rule.validityPeriod.first.fullDayMonth,
        rule.validityPeriod.second.fullDayMonth,
    )

/**
 * Tells between which dates a journey hit by a disruption may be rebooked.
 */
@Composable
internal fun DisruptionRebookInfoBanner(
    modifier: Modifier = Modifier,
    earliestDate: LocalDate,
    latestDate: LocalDate,
) {
    // This card has urgent severity and a message only, with no title and no action. The dates use
    // fullDayMonthYear, unlike the free-change card, which leaves out the year.
    InfoCard(
        modifier = modifier,
        severity = InfoCardDefaults.Severity.Urgent,
        message = {
            Text(
                text = stringResource(
                    R.string.purchase_timetableScreen_disruptionRebook_format,
                    earliestDate.fullDayMonthYear,
                    latestDate.fullDayMonthYear,
                ),
            )
        },
    )
}

/**
 * Switches the prices between money and SJ Prio points, for a logged-in member.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PriceTypeToggle(
    modifier: Modifier = Modifier,
    selectedPriceType: PriceType,
    membership: CustomerMembership,
    customerName: Pair<String, String>,
    passengerCategoryType: PassengerCategoryType,
    customerId: String,
    onChangePriceType: (PriceType) -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The name pair is joined with one space, first then second, ahead of the formatted points
        // balance.
        Text(
            text = stringResource(
                R.string.purchase_timetableScreen_prioBalance_format,
                "${customerName.first} ${customerName.second}",
                membership.formatBalance(),
            ),
            style = MaterialTheme.typography.bodyMedium,
        )
        // There is one segment per PriceType entry, in declaration order. Index and count let
        // itemShape round only the outer corners of the first and last segments.
        val options = PriceType.entries
        SingleChoiceSegmentedButtonRow(modifier = Modifier.fillMaxWidth()) {
            // A segment is selected when its type equals selectedPriceType. Clicking only reports
            // the type, so the highlight moves only when the caller passes the new value back.
            options.forEachIndexed { index, priceType ->
                SegmentedButton(
                    selected = priceType == selectedPriceType,
                    onClick = { onChangePriceType(priceType) },
                    shape = SegmentedButtonDefaults.itemShape(index = index, count = options.size),
                ) {
                    // The when has no else branch, so each PriceType entry needs its own label
                    // string here.
                    Text(
                        text = stringResource(
                            when (priceType) {
                                PriceType.MONEY -> R.string.purchase_timetableScreen_priceTypeMoney
                                PriceType.POINTS -> R.string.purchase_timetableScreen_priceTypePoints
                            },
                        ),
                    )
                }
            }
        }
    }
}

/**
 * The row above the departures: the number of applied filters, the preferred class and the layout
 * of the list. The filter action is only there when the filters feature is on.
 */
@Composable
internal fun FilterBar(
    modifier: Modifier = Modifier,
    timetableViewType: TimetableViewType,
    preferredComfort: Comfort?,
    numberOfAppliedFilters: Int,
    onTimetableViewActionClick: (TimetableViewType) -> Unit,
    onTimetableFilterActionClick: () -> Unit,
    onPreferredComfortChanged: (Comfort?) -> Unit,
    isFeatureFlagEnabled: Boolean,
) {
    // The filter chip, the comfort chip and the view toggle sit left to right, 8 dp apart.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With the flag off, the filter chip is left out entirely, even when filters are applied.
        if (isFeatureFlagEnabled) {
            // The chip is shown as selected for any count above zero; a count of zero or below
            // gives the plain label.
            FilterChip(
                selected = numberOfAppliedFilters > 0,
                onClick = onTimetableFilterActionClick,
                leadingIcon = { Icon(imageVector = Icons.Filled.FilterList, contentDescription = null) },
                label = {
                    Text(
                        text = if (numberOfAppliedFilters > 0) {
                            // With two applied filters, the count 2 is formatted into the label.
                            stringResource(R.string.purchase_timetableScreen_filterAction_format, numberOfAppliedFilters)
                        } else {
                            stringResource(R.string.purchase_timetableScreen_filterAction)
                        },
                    )
                },
            )
        }
        PreferredComfortMenu(
            preferredComfort = preferredComfort,
            onPreferredComfortChanged = onPreferredComfortChanged,
        )
        // The weighted inner row takes the rest of the width and places the view toggle at its
        // end.
        Row(modifier = Modifier.weight(1f), horizontalArrangement = Arrangement.End) {
            when (timetableViewType) {
                // The icon offers the other layout. In List it shows the card icon and asks for
                // Card; in Card it shows the list icon and asks for List.
                TimetableViewType.List -> IconButton(onClick = { onTimetableViewActionClick(TimetableViewType.Card) }) {
                    Icon(
                        imageVector = Icons.Filled.ViewAgenda,
                        contentDescription = stringResource(R.string.purchase_timetableScreen_cardViewAction_voice),
                    )
                }
                TimetableViewType.Card -> IconButton(onClick = { onTimetableViewActionClick(TimetableViewType.List) }) {
                    Icon(
                        imageVector = Icons.Filled.ViewList,
                        contentDescription = stringResource(R.string.purchase_timetableScreen_listViewAction_voice),
                    )
                }
            }
        }
    }
}

/**
 * A chip opening the choice of preferred class, whose prices the departures then show.
 */
@Composable
private fun PreferredComfortMenu(
    preferredComfort: Comfort?,
    onPreferredComfortChanged: (Comfort?) -> Unit,
) {
    // remember keeps the open state only while the menu stays in composition; the state is not
    // saved when the activity is recreated.
    var expanded by remember { mutableStateOf(false) }
    // The chip is selected whenever a comfort is chosen. Its label is that comfort's name, or the
    // generic action text when none is chosen.
    FilterChip(
        selected = preferredComfort != null,
        onClick = { expanded = true },
        label = {
            Text(text = preferredComfort?.name() ?: stringResource(R.string.purchase_timetableScreen_preferredComfortAction))
        },
    )
    // Dismissing the menu closes it without reporting anything.
    DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
        // Choosing this entry reports null, meaning no preferred comfort.
        DropdownMenuItem(
            text = { Text(text = stringResource(R.string.purchase_timetableScreen_noPreferredComfort)) },
            trailingIcon = TimetableScreenPreferredComfortMenuClosure2x2(preferredComfort),
            onClick = {
                expanded = false
                onPreferredComfortChanged(null)
            },
        )
        // Only these three classes are offered, in this order. Each click closes the menu before
        // reporting the choice. A preferred comfort outside this list still names the chip but
        // gets no check mark.
        listOf(Comfort.SecondClass, Comfort.SecondClassCalm, Comfort.FirstClass).forEach { comfort ->
            DropdownMenuItem(
                text = { Text(text = comfort.name()) },
                trailingIcon = {
                    if (preferredComfort == comfort) {
                        // The check mark appears only on the entry equal to the current
                        // preference.
                        Icon(
                            Icons.Default.Check,
                            contentDescription = stringResource(R.string.android_common_selected_voice),
                        )
                    }
                },
                onClick = {
                    expanded = false
                    onPreferredComfortChanged(comfort)
                },
            )
        }
    }
}
