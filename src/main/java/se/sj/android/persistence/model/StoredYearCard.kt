/*
 * Holds one stored year card row: type, discount code name and id, card number, a list of validity
 * Intervals, a list of consumer category restrictions and a last valid date. Both lists are stored
 * in String columns and the date in a Long column, each through its own ColumnAdapter in Adapter.
 */
package se.sj.android.persistence.model

import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.sqldelight.ColumnAdapter
import org.threeten.bp.Instant
import se.sj.android.api.objects.RequiredBasicObject
import se.sj.android.util.Interval

data class StoredYearCard(
  val _id: Long,

  val type: String,

  val discountCodeName: String,

  val discountCodeId: String,

  val discountCardNumber: String,

  val validityPeriods: ImmutableList<Interval>,

  val consumerCategoryRestrictions: ImmutableList<RequiredBasicObject>,

  val lastValidDate: Instant
) {
  override fun toString(): String = """
  |StoredYearCard [
  |  _id: $_id
  |  type: $type
  |  discountCodeName: $discountCodeName
  |  discountCodeId: $discountCodeId
  |  discountCardNumber: $discountCardNumber
  |  validityPeriods: $validityPeriods
  |  consumerCategoryRestrictions: $consumerCategoryRestrictions
  |  lastValidDate: $lastValidDate
  |]
  """.trimMargin()

  /**
   * The other fields, such as type and card number, need no converter.
   */
  class Adapter(
    val validityPeriodsAdapter: ColumnAdapter<ImmutableList<Interval>, String>,
    val consumerCategoryRestrictionsAdapter: ColumnAdapter<ImmutableList<RequiredBasicObject>, String>,
    val lastValidDateAdapter: ColumnAdapter<Instant, Long>
  )
}
