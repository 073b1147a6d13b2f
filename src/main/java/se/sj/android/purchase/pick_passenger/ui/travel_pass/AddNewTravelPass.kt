/*
 * Lists the travel pass types that can be added, each as one tappable row, and reports the chosen
 * CardConfigType back to the caller. AddNewTravelPass walks the given CardConfig list in order and
 * asks the private label extension for each row's text, which comes from a string resource per
 * type or, for an unknown type, from the type's own string.
 */
package se.sj.android.purchase.pick_passenger.ui.travel_pass

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.journey_search.CardConfig
import se.sj.android.fagus.model.journey_search.CardConfigType
import se.sj.android.purchase.pick_passenger.R

/**
 * A header and one row per travel pass type the user can add by card number; tapping a row hands
 * its type to [onTravelPassTypeSelected].
 */
@Composable
internal fun AddNewTravelPass(
    modifier: Modifier = Modifier,
    travelPassTypes: List<CardConfig>,
    onTravelPassTypeSelected: (CardConfigType) -> Unit,
) {
    Column(modifier = modifier) {
        Header(text = stringResource(R.string.purchase_addTravelPass_addNewHeader_label))
        // Dividers go only between rows: there is none above the first row and none after the
        // last. An empty list shows the header alone.
        travelPassTypes.forEachIndexed { index, travelPassType ->
            if (index > 0) HorizontalDivider()
            // The whole row is the click target and has a button role, so screen readers announce
            // it as a single action.
            Row(
                modifier = Modifier
                    .clickable(role = Role.Button, onClick = { onTravelPassTypeSelected(travelPassType.type) })
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weight 1 lets a long label wrap while the chevron stays at the row's end.
                Text(
                    text = travelPassType.type.label(),
                    modifier = Modifier.weight(1f),
                )
                // The chevron is decorative, because the row's text already names the pass type,
                // so it has no content description.
                Icon(
                    Icons.Default.ChevronRight,
                    modifier = Modifier.padding(start = 12.dp),
                    contentDescription = null,
                )
            }
        }
    }
}

/**
 * The when has no else branch and is used as an expression, so a new CardConfigType will not
 * compile until it gets a label here.
 */
@Composable
private fun CardConfigType.label(): String = when (this) {
    CardConfigType.EmployeeCard -> stringResource(R.string.purchase_addTravelPass_employeeCard_label)
    CardConfigType.SjPrio -> stringResource(R.string.purchase_addTravelPass_cardType_sjPrio)
    CardConfigType.CorporateBundleTicket -> stringResource(R.string.purchase_addTravelPass_cardType_corporateBundleTicket)
    CardConfigType.RecruitCard -> stringResource(R.string.purchase_addTravelPass_cardType_recruitCard)
    CardConfigType.LuffareCard -> stringResource(R.string.purchase_addTravelPass_cardType_luffareCard)
    CardConfigType.BundleTicket -> stringResource(R.string.purchase_addTravelPass_cardType_bundleTicket)
    CardConfigType.ThirtyDayTicket -> stringResource(R.string.purchase_addTravelPass_cardType_thirtyDayTicket)
    CardConfigType.NinetyDayTicket -> stringResource(R.string.purchase_addTravelPass_cardType_ninetyDayTicket)
    CardConfigType.YearlyCard -> stringResource(R.string.purchase_addTravelPass_cardType_yearlyCard)
    is CardConfigType.Unknown -> type
}
