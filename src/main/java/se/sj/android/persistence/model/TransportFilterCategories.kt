/*
 * Pairs a journey id with integer categories that are stored as text.
 */
package se.sj.android.persistence.model

import com.squareup.sqldelight.ColumnAdapter

data class TransportFilterCategories(
  val journeyId: String,
  val categories: List<Int>
) {
    override fun toString(): String = """
  |TransportFilterCategories [
  |  journeyId: $journeyId
  |  categories: $categories
  |]
  """.trimMargin()

    /**
     * Its ColumnAdapter turns the category list into the stored String and back again.
     */
    class Adapter(val categoriesAdapter: ColumnAdapter<List<Int>, String>)
}
