/*
 * Holds one stored proposition row in which only _id is non-null; proposition and validTo are kept
 * as strings and converted by Adapter's two column adapters.
 */
package se.sj.android.persistence.model

import app.cash.sqldelight.ColumnAdapter
import java.time.LocalDate
import se.sj.android.api.objects.Proposition
import se.sj.android.api.objects.WithJsonValue

data class StoredProposition(
  val _id: Long,
  val availability: Long?,
  val customerId: String?,
  val offerId: Long?,
  val offerType: String?,
  val proposition: WithJsonValue<Proposition>?,
  val weight: Long?,
  val validTo: LocalDate?,
) {
  class Adapter(
    val propositionAdapter: ColumnAdapter<WithJsonValue<Proposition>, String>,
    val validToAdapter: ColumnAdapter<LocalDate, String>,
  )
}
