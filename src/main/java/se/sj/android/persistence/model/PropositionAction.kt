/*
 * Holds one PropositionAction row; Adapter carries the codec that converts created to and from its
 * stored String.
 */
package se.sj.android.persistence.model

import app.cash.sqldelight.ColumnAdapter
import java.time.ZonedDateTime

public data class PropositionAction(
  public val _id: Long,
  public val action: String?,
  public val created: ZonedDateTime?,
  public val customerId: String?,
  public val propositionOfferId: Long?
) {
  public class Adapter(
    public val createdAdapter: ColumnAdapter<ZonedDateTime, String>
  )
}
