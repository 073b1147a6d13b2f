package se.sj.android.ui.compose.components.avatar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import java.io.File
import se.sj.android.ui.compose.components.R
import se.sj.android.ui.compose.theme.SJPalette

/**
 * A round avatar. A customer's profile picture is shown when one is stored for [AvatarState.customerId];
 * otherwise (or when it cannot be loaded) the initials of the name, or a traveller icon when there is
 * no name, on the background colour of [AvatarState.color].
 */
@Composable
fun Avatar(
    modifier: Modifier = Modifier,
    avatarState: AvatarState,
) {
    // First letter of the first name and of the surname, e.g. "SO" for ("Stig Helmer", "Olsson").
    val initials = avatarState.name
        ?.let { (firstName, surname) -> "${firstName.trim().take(1)}${surname.trim().take(1)}".uppercase() }
        ?.takeIf { it.isNotEmpty() }
    val fallback = AvatarAvatarClosure1x1(avatarState, initials)
    Box(
        modifier = modifier
            .size(avatarState.size.getBackgroundSize())
            .clip(CircleShape)
            .background(avatarState.color.backgroundColor()),
        contentAlignment = Alignment.Center,
    ) {
        val picture = avatarState.customerId?.let { File(LocalContext.current.filesDir, "userdata/$it/photo") }
        SubcomposeAsyncImage(
            model = picture,
            contentDescription = null,
            modifier = Modifier.size(avatarState.size.getBackgroundSize()),
            contentScale = ContentScale.Crop,
            error = fallback,
        )
    }
}

/**
 * Several avatars in a row, each overlapping the one before it. A given [avatarSize] is used for
 * all of them instead of the sizes in their states.
 */
@Composable
fun Avatars(
    modifier: Modifier = Modifier,
    avatars: List<AvatarState>,
    avatarSize: AvatarSize? = null,
) {
    Layout(
        modifier = modifier,
        content = {
            avatars.forEach { state ->
                Avatar(avatarState = if (avatarSize != null) state.copy(size = avatarSize) else state)
            }
        },
        measurePolicy = AvatarAvatarsClosure2,
    )
}

/**
 * The empty avatar shown where a traveller is still to be added: a neutral circle with the
 * traveller icon.
 */
@Composable
fun PlaceholderAvatar(
    modifier: Modifier = Modifier,
    avatarSize: AvatarSize,
) {
    Box(
        modifier = modifier
            .size(avatarSize.getBackgroundSize())
            .clip(CircleShape)
            .background(AvatarColor.Unknown.backgroundColor()),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_traveller),
            contentDescription = null,
            modifier = Modifier.size(avatarSize.getIconSize()),
            tint = MaterialTheme.colorScheme.onSurface,
        )
    }
}

internal fun AvatarSize.getBackgroundSize(): Dp = when (this) {
    AvatarSize.Small -> 32.dp
    AvatarSize.Medium -> 40.dp
    AvatarSize.Large -> 56.dp
    AvatarSize.ExtraLarge -> 96.dp
}

internal fun AvatarSize.getIconSize(): Dp = getBackgroundSize() * 0.6f

@Composable
internal fun AvatarSize.textStyle(): TextStyle = when (this) {
    AvatarSize.Small -> MaterialTheme.typography.labelMedium
    AvatarSize.Medium -> MaterialTheme.typography.titleSmall
    AvatarSize.Large -> MaterialTheme.typography.titleLarge
    AvatarSize.ExtraLarge -> MaterialTheme.typography.headlineMedium
}

@Composable
internal fun AvatarColor.backgroundColor(): Color = when (this) {
    AvatarColor.Unknown -> SJPalette.graniteLight
    AvatarColor.Profile -> SJPalette.sky
    AvatarColor.Adult -> SJPalette.meadow
    AvatarColor.ChildAndYouth -> SJPalette.rapeseed
    AvatarColor.Student -> SJPalette.moss
    AvatarColor.Senior -> SJPalette.sand
    AvatarColor.PlusExtra -> SJPalette.pink
}.color()
