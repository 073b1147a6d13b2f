package se.sj.android.ui.compose.components.avatar

/**
 * Data class representing the state of an avatar.
 * It contains everything needed to render an avatar including the name of the customer,
 * what color to use and the specified size.
 *
 * @param name The name of the traveler. The names are suggested to be provided by separating first
 * name and surname to generate initials in the format `AA`.
 * @param color The background color for the avatar.
 * @param size The size of the avatar. Avatar size can be any of the sizes defined in [AvatarSize]
 *
 * @see AvatarSize
 * @see AvatarColor
 */
data class AvatarState(
    val name: Pair<String, String>?,
    val color: AvatarColor = AvatarColor.Unknown,
    val size: AvatarSize = AvatarSize.Small,
    val customerId: String? = null,
) {
    /**
     * Fixed sample data for previews; the name pair is split into first name and surname as the
     * initials expect.
     */
    companion object {
        fun preview(size: AvatarSize): AvatarState {
            return AvatarState(
                name = Pair("Stig Helmer", "Olsson"),
                color = AvatarColor.Adult,
                size = size,
                customerId = null,
            )
        }
    }
}
