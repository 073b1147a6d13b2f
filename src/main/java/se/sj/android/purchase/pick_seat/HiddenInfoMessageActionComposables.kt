/*
 * Holds row-scoped content that pairs the localized unseen-message action label with a downward
 * arrow icon.
 */
package se.sj.android.purchase.pick_seat

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * The Text and the Icon are emitted in this order, so within the row the arrow follows the label.
 */
internal val unseenMessageActionContent: @Composable RowScope.() -> Unit =
    {
        Text(stringResource(R.string.purchase_placementSelectionScreen_seatMap_unseenMessageAction))
        Icon(imageVector = Icons.Default.KeyboardArrowDown, contentDescription = "")
    }
