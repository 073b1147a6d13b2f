package se.sj.android.transition.utils

/**
 * A banner that tells about the move to the new purchase flow. [empty] stands for no banner.
 */
data class TransitionInformationBanner(
    val id: String,
    val title: String,
    val message: String,
    val severity: String,
    val readMoreUrl: String?,
    val enabled: Boolean = true,
) {
    companion object {
        @JvmField
        val empty = TransitionInformationBanner("", "", "", "", null, false)

        @JvmStatic
        fun isEmpty(banner: TransitionInformationBanner): Boolean = banner == empty
    }
}
