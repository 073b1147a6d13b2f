package se.sj.android.ui.compose.components.avatar

/**
 * Defines available sizes for avatars used in the app,
 * including font sizes for initials and icon sizes.
 *
 * Use these values to maintain consistent styling for avatars across different components.
 */
enum class AvatarSize {
    /**
     * Smallest size and the default in AvatarState.
     */
    Small,
    Medium,
    Large,
    ExtraLarge,
}
