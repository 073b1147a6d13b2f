/*
 * Draws a row of avatars for a ticket's passengers. Each TicketPassenger is converted to an
 * AvatarState whose colour comes from the passenger's category, and the list goes to Avatars. The
 * same size is passed both to every state and to Avatars.
 */
package se.sj.android.ticket.shared.ui.ticket.header

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import se.sj.android.fagus.model.shared.PassengerCategoryType
import se.sj.android.ticket.shared.repository.TicketPassenger
import se.sj.android.ui.compose.components.avatar.AvatarColor
import se.sj.android.ui.compose.components.avatar.AvatarSize
import se.sj.android.ui.compose.components.avatar.AvatarState
import se.sj.android.ui.compose.components.avatar.Avatars

@Composable
fun TicketPassengerAvatars(
    modifier: Modifier = Modifier,
    passengers: List<TicketPassenger>,
    avatarSize: AvatarSize
) {
    // map keeps the passengers' order, and an empty list yields no avatars.
    Avatars(
        modifier = modifier,
        avatars = passengers.map { it.asAvatarState(avatarSize) },
        avatarSize = avatarSize
    )
}

/**
 * The arguments are positional (name, colour, size, customerId), so they must match the order of
 * AvatarState's parameters.
 */
private fun TicketPassenger.asAvatarState(size: AvatarSize): AvatarState =
    AvatarState(
        name,
        type.getAvatarColor(),
        size,
        customerId
    )

/**
 * The when has no else branch, so the compiler accepts it only while these branches cover every
 * category; a new category needs a colour here.
 */
private fun PassengerCategoryType.getAvatarColor(): AvatarColor = when (this) {
    is PassengerCategoryType.Adult -> AvatarColor.Adult
    is PassengerCategoryType.ChildAndYouth -> AvatarColor.ChildAndYouth
    is PassengerCategoryType.Student -> AvatarColor.Student
    is PassengerCategoryType.Senior -> AvatarColor.Senior
    is PassengerCategoryType.Unknown -> AvatarColor.Unknown
}
