package se.sj.android.ui

/**
 * A spinner item that is a name with an id, the id telling which choice was made.
 */
data class BasicSpinnerItem(
    val id: String,
    override val name: String,
) : SpinnerItem()
