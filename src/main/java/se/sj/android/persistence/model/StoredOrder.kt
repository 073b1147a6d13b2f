/*
 * Holds one stored order row, with its order data kept as DeflatedBytes. It also holds the column
 * adapters SQLDelight needs to turn the byte blob and the Long timestamp into Kotlin types.
 */
package se.sj.android.persistence.model

import com.squareup.sqldelight.ColumnAdapter
import org.threeten.bp.Instant
import se.sj.android.api.objects.DeflatedBytes

public data class StoredOrder(
  public val _id: Long,
  public val associatedCustomerId: String?,
  public val cartToken: String?,
  public val json: DeflatedBytes?,
  public val orderId: String?,
  public val lastUpdatedAt: Instant?,
) {
  /**
   * Multi-line form; trimMargin strips each line up to and including its leading '|'.
   */
  public override fun toString(): String = """
  |StoredOrder [
  |  _id: $_id
  |  associatedCustomerId: $associatedCustomerId
  |  cartToken: $cartToken
  |  json: $json
  |  orderId: $orderId
  |  lastUpdatedAt: $lastUpdatedAt
  |]
  """.trimMargin()

  public class Adapter(
    public val jsonAdapter: ColumnAdapter<DeflatedBytes, ByteArray>,
    public val lastUpdatedAtAdapter: ColumnAdapter<Instant, Long>,
  )
}
