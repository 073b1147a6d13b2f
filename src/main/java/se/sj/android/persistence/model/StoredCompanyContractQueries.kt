/*
 * Declares the read, count, insert and delete operations on stored company contracts; each read
 * returns a Query, and the inherited Transacter lets callers group several calls in one
 * transaction.
 */
package se.sj.android.persistence.model

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import org.threeten.bp.LocalDate

interface StoredCompanyContractQueries : Transacter {
  fun selectAll(): Query<StoredCompanyContract>

  /**
   * Same rows as selectAll, but each column value goes to the mapper, so the caller builds its own
   * non-null type.
   */
  fun <T : Any> selectAll(mapper: (_id: Long, role: String, companyId: String, companyName: String, validFrom: LocalDate?, validTo: LocalDate?, contractId: String, contractName: String) -> T): Query<T>

  fun selectValid(validFrom: LocalDate, validTo: LocalDate): Query<StoredCompanyContract>

  fun <T : Any> selectValid(
    validFrom: LocalDate,
    validTo: LocalDate,
    mapper: (_id: Long, role: String, companyId: String, companyName: String, validFrom: LocalDate?, validTo: LocalDate?, contractId: String, contractName: String) -> T
  ): Query<T>

  fun selectCompanyBookerCount(): Query<Long>

  /**
   * Takes every column except _id.
   */
  fun insertCompanyContract(
    role: String,
    companyId: String,
    companyName: String,
    validFrom: LocalDate?,
    validTo: LocalDate?,
    contractId: String,
    contractName: String
  )

  fun delete_all()
}
