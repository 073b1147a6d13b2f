/*
 * Holds one stored company contract row, with a multi-line text dump for logging and a pair of
 * column adapters that the two nullable date fields need to be stored as text columns.
 */
package se.sj.android.persistence.model

import com.squareup.sqldelight.ColumnAdapter
import org.threeten.bp.LocalDate

data class StoredCompanyContract(
  val _id: Long,
  val role: String,
  val companyId: String,
  val companyName: String,
  val validFrom: LocalDate?,
  val validTo: LocalDate?,
  val contractId: String,
  val contractName: String
) {
  override fun toString(): String {
    return """
    |StoredCompanyContract [
    |  _id: $_id
    |  role: $role
    |  companyId: $companyId
    |  companyName: $companyName
    |  validFrom: $validFrom
    |  validTo: $validTo
    |  contractId: $contractId
    |  contractName: $contractName
    |]
    """.trimMargin()
  }

  /**
   * Supplies one LocalDate-to-String converter per date column.
   */
  class Adapter(
    val validFromAdapter: ColumnAdapter<LocalDate, String>,
    val validToAdapter: ColumnAdapter<LocalDate, String>
  )
}
