/*
 * A picker row for a train number. Rows are the same item when the numbers match and unchanged
 * when the number and favourite flag match; isFilter is not compared, and the row is always
 * applicable.
 */
package se.sj.android.stationpicker

import se.sj.android.util.DiffUtilItem

internal open class TrainItem(@JvmField var trainNumber: String?, @JvmField var isFilter: Boolean, @JvmField var isFavourite: Boolean) : FavouriteItem, DiffUtilItem {

    override fun isSameItem(that: DiffUtilItem) =
            that is TrainItem && this.trainNumber == that.trainNumber

    override fun hasSameContents(that: DiffUtilItem) =
            that is TrainItem &&
                    this.trainNumber == that.trainNumber &&
                    this.isFavourite == that.isFavourite

    override fun isFavourite() = isFavourite

    override fun isApplicable() = true
}
