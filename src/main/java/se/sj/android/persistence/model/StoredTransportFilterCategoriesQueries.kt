/*
 * Stores a list of integer filter categories per journeyId. The list is not a native SQLite type,
 * so a column adapter registered with the database converts it.
 */
package se.sj.android.persistence.model

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

public interface StoredTransportFilterCategoriesQueries : Transacter {
  public fun selectFilterCategories(journeyId: String): Query<TransportFilterCategories>

  public fun <T : Any> selectFilterCategories(journeyId: String, mapper: (
    journeyId: String,
    categories: List<Int>,
  ) -> T): Query<T>

  /**
   * The categories are written as one value for the journey, and reading them back yields the same
   * list type.
   */
  public fun insertFilterCategories(journeyId: String, categories: List<Int>)

  public fun deleteAll()

  public fun deleteFilterCategories(journeyId: String)
}
