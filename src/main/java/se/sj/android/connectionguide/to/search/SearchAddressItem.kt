/*
 * Row data for one address in the search list. isSameItem matches any other SearchAddressItem
 * whatever its fields are. hasSameContents uses data-class equality over all seven properties.
 */
package se.sj.android.connectionguide.to.search

import se.sj.android.util.DiffUtilItem

internal data class SearchAddressItem(
    val title: String,
    val subTitle: String?,
    val placeId: String?,
    val latitude: Double?,
    val longitude: Double?,
    val canRemove: Boolean = false,
    val journeyId: String? = null,
) : DiffUtilItem {
    override fun isSameItem(other: DiffUtilItem): Boolean {
        return other is SearchAddressItem
    }
    override fun hasSameContents(other: DiffUtilItem): Boolean = this == other
}
