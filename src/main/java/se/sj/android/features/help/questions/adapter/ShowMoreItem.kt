/*
 * Row offering more search results; any two show-more rows count as the same row with unchanged
 * contents.
 */
package se.sj.android.features.help.questions.adapter

internal data class ShowMoreItem(override val icon: Int, override val text: String) : IconTextItem(icon, text) {
    override fun isSameItem(other: Item): Boolean = other is ShowMoreItem
    override fun hasSameContents(other: Item): Boolean = true
}
