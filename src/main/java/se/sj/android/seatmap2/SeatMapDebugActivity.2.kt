package se.sj.android.seatmap2

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.stringResource
import se.sj.android.ui.compose.components.card.InfoBanner
import se.sj.android.ui.compose.components.card.InfoBannerState
import se.sj.android.ui.compose.theme.SJPalette

/**
 * Reports whether this element's top edge lies below the bottom of the root layout, paired with
 * that top edge's y in root pixels. The flag is true only when the whole element starts past the
 * root's height, so a partly visible element counts as not hidden.
 */
public fun Modifier.trackIsNotVisible(isHidden: MutableState<Pair<Boolean, Float>>): Modifier {
    return onGloballyPositioned {
        // Despite the name this is the root's coordinates, not bounds; only its height is read
        // below.
        val boundsInRoot = it.findRootCoordinates()

        val rootY = boundsInRoot.size.height
        val positionInRoot = it.positionInRoot()

        // A new Pair is written on every layout pass, so readers recompose whenever the y position
        // changes, even if the flag does not.
        isHidden.value = Pair(positionInRoot.y > rootY, positionInRoot.y)
    }
}

@Composable
public fun ScrollToHiddenInfoMessageAction(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // Rounded 50 percent corners give a pill shape. The content slot is empty, so the button shows
    // no label or icon.
    Button(
        modifier = modifier,
        onClick = onClick,
        shape = RoundedCornerShape(50),
        colors = ButtonDefaults.filledTonalButtonColors().copy(
            containerColor = SJPalette.SkyDark.color,
            contentColor = SJPalette.OnSkyDark.color
        ),
        elevation = ButtonDefaults.elevatedButtonElevation(),
        content = {
        }
    )
}

@Composable
public fun PlaceHolderWarning(modifier: Modifier = Modifier) {
    // The modifier parameter is not passed on; the banner always gets a plain Modifier.
    InfoBanner(
        Modifier,
        InfoBannerState(
            "Lorem ipsum dolor sit amet",
            "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor " +
                "incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud " +
                "exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat. Duis aute " +
                "irure dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla " +
                "pariatur. Excepteur sint occaecat cupidatat non proident, sunt in culpa qui officia " +
                "deserunt mollit anim id est laborum. sunt in culpa qui officia deserunt mollit anim " +
                "id est laborum sunt in culpa qui officia deserunt mollit anim id est laborum sunt in " +
                "culpa qui officia deserunt mollit anim id est laborum"
        ),
        {
        }
    )
}

@Composable
public fun UncertainSeatWarning(modifier: Modifier = Modifier) {
    // The fourth argument is fixed filler text, not a string resource, so it is not translated.
    InfoBanner(
        modifier,
        InfoBannerState(
            stringResource(R.string.purchase_placementSelectionScreen_seatmap_uncertainSeatsInfoCard_title),
            stringResource(R.string.purchase_placementSelectionScreen_seatmap_uncertainSeatsInfoCard_description),
            "Lorem ipsum här ska det fyllas på med text",
            stringResource(R.string.purchase_placementSelectionScreen_seatmap_uncertainSeatsInfoCard_action),
            true
        ),
        {}
    )
}
