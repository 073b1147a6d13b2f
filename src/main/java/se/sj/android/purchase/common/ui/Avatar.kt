/*
 * Turns passengers into avatar UI by mapping each passenger's category type to an AvatarColor and
 * wrapping the name, size and customer id in an AvatarState. The list composable maps every
 * passenger through asAvatarState and hands the resulting states to Avatars. The single-passenger
 * composable unpacks a Passenger and delegates to the overload that takes raw fields, which builds
 * the same AvatarState. Every path shares the private color mapping, so a color change applies
 * everywhere.
 */
package se.sj.android.purchase.common.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.PassengerCategoryType
import se.sj.android.ui.compose.components.avatar.Avatar
import se.sj.android.ui.compose.components.avatar.AvatarColor
import se.sj.android.ui.compose.components.avatar.AvatarSize
import se.sj.android.ui.compose.components.avatar.AvatarState
import se.sj.android.ui.compose.components.avatar.Avatars

@Composable
fun PassengerAvatars(
    modifier: Modifier = Modifier,
    passengers: List<Passenger>,
    avatarSize: AvatarSize,
) {
    Avatars(
        modifier = modifier,
        avatars = passengers.map { it.asAvatarState(size = avatarSize) },
        avatarSize = avatarSize,
    )
}

@Composable
fun PassengerAvatar(
    modifier: Modifier = Modifier,
    passenger: Passenger,
    avatarSize: AvatarSize,
) {
    PassengerAvatar(
        modifier = modifier,
        nameInitials = passenger.name,
        type = passenger.passengerCategory.categoryType,
        size = avatarSize,
        customerId = passenger.customerId,
    )
}

@Composable
fun PassengerAvatar(
    modifier: Modifier = Modifier,
    nameInitials: Pair<String, String>?,
    type: PassengerCategoryType,
    size: AvatarSize,
    customerId: String? = null,
) {
    Avatar(
        modifier,
        AvatarState(
            name = nameInitials,
            color = getAvatarColor(type),
            size = size,
            customerId = customerId,
        ),
    )
}

/**
 * Defaults to Small size, whereas the composables require callers to pass a size explicitly.
 */
fun Passenger.asAvatarState(size: AvatarSize = AvatarSize.Small): AvatarState =
    AvatarState(
        name = name,
        color = getAvatarColor(passengerCategory.categoryType),
        size = size,
        customerId = customerId,
    )

/**
 * The when has no else branch and covers all five category types, so adding a new
 * PassengerCategoryType subtype stops compilation until it is mapped here.
 */
private fun getAvatarColor(passengerCategoryType: PassengerCategoryType): AvatarColor = when (passengerCategoryType) {
    is PassengerCategoryType.Adult -> AvatarColor.Adult
    is PassengerCategoryType.ChildAndYouth -> AvatarColor.ChildAndYouth
    is PassengerCategoryType.Student -> AvatarColor.Student
    is PassengerCategoryType.Senior -> AvatarColor.Senior
    is PassengerCategoryType.Unknown -> AvatarColor.Unknown
}
