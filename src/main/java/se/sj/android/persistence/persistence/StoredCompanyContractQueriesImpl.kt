/*
 * Implements the company contract queries on a SQLDelight runtime where each query type keeps its
 * own list of live Query objects and each write names the lists to refresh. insertCompanyContract
 * and delete_all both notify all three lists, so every open contract query re-runs after any
 * write. Rows from SELECT * are read by index, and the two optional dates are decoded through the
 * database's adapter. Statement parameters are bound from index 1.
 */
package se.sj.android.persistence.persistence

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import org.threeten.bp.LocalDate
import se.sj.android.persistence.model.StoredCompanyContract
import se.sj.android.persistence.model.StoredCompanyContractQueries

internal class StoredCompanyContractQueriesImpl(
  private val database: DatabaseImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), StoredCompanyContractQueries {
  /**
   * Copy-on-write lists let queries register or unregister while a notification is iterating over
   * them.
   */
  internal val selectAll: MutableList<Query<*>> = copyOnWriteList()

  internal val selectValid: MutableList<Query<*>> = copyOnWriteList()

  internal val selectCompanyBookerCount: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Because this is SELECT *, indices 0 to 7 rely on the table's column order: _id, role,
   * companyId, companyName, validFrom, validTo, contractId, contractName. NULL dates stay null and
   * skip the adapter.
   */
  public override fun <T : Any> selectAll(mapper: (
    _id: Long,
    role: String,
    companyId: String,
    companyName: String,
    validFrom: LocalDate?,
    validTo: LocalDate?,
    contractId: String,
    contractName: String,
  ) -> T): Query<T> = Query(-1599425472, selectAll, driver, "StoredCompanyContract.sq", "selectAll",
      "SELECT * FROM StoredCompanyContract") { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)?.let { database.storedCompanyContractAdapter.validFromAdapter.decode(it) },
      cursor.getString(5)?.let { database.storedCompanyContractAdapter.validToAdapter.decode(it) },
      cursor.getString(6)!!,
      cursor.getString(7)!!
    )
  }

  public override fun selectAll(): Query<StoredCompanyContract> = selectAll { _id, role, companyId,
      companyName, validFrom, validTo, contractId, contractName ->
    StoredCompanyContract(
      _id,
      role,
      companyId,
      companyName,
      validFrom,
      validTo,
      contractId,
      contractName
    )
  }

  public override fun <T : Any> selectValid(
    validFrom: LocalDate,
    validTo: LocalDate,
    mapper: (
      _id: Long,
      role: String,
      companyId: String,
      companyName: String,
      validFrom: LocalDate?,
      validTo: LocalDate?,
      contractId: String,
      contractName: String,
    ) -> T,
  ): Query<T> = SelectValidQuery(validFrom, validTo) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)?.let { database.storedCompanyContractAdapter.validFromAdapter.decode(it) },
      cursor.getString(5)?.let { database.storedCompanyContractAdapter.validToAdapter.decode(it) },
      cursor.getString(6)!!,
      cursor.getString(7)!!
    )
  }

  /**
   * The lambda's dates are named validFrom_ and validTo_ so that the row's values don't shadow the
   * method's range arguments.
   */
  public override fun selectValid(validFrom: LocalDate, validTo: LocalDate): Query<StoredCompanyContract> =
      selectValid(validFrom, validTo) { _id, role, companyId, companyName, validFrom_, validTo_,
      contractId, contractName ->
    StoredCompanyContract(
      _id,
      role,
      companyId,
      companyName,
      validFrom_,
      validTo_,
      contractId,
      contractName
    )
  }

  /**
   * count(*) always yields one row, 0 when no contract has the role, so the !! holds.
   */
  public override fun selectCompanyBookerCount(): Query<Long> = SelectCompanyBookerCountQuery { cursor ->
    cursor.getLong(0)!!
  }

  public override fun insertCompanyContract(
    role: String,
    companyId: String,
    companyName: String,
    validFrom: LocalDate?,
    validTo: LocalDate?,
    contractId: String,
    contractName: String,
  ) {
    // With OR REPLACE, a row that breaks a uniqueness constraint replaces the conflicting row
    // instead of failing the insert. Null dates bind without going through the adapter.
    driver.execute(-601601049, """
    |INSERT OR REPLACE INTO StoredCompanyContract (role, companyId, companyName, validFrom, validTo, contractId, contractName)
    |VALUES (?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 7) {
      bindString(1, role)
      bindString(2, companyId)
      bindString(3, companyName)
      bindString(4, validFrom?.let { database.storedCompanyContractAdapter.validFromAdapter.encode(it) })
      bindString(5, validTo?.let { database.storedCompanyContractAdapter.validToAdapter.encode(it) })
      bindString(6, contractId)
      bindString(7, contractName)
    }
    // Refreshes all three query lists, because a new contract can change the full list, the valid
    // set and the booker count.
    notifyQueries(-601601049) {
      database.storedCompanyContractQueries.selectAll +
          database.storedCompanyContractQueries.selectValid +
          database.storedCompanyContractQueries.selectCompanyBookerCount
    }
  }

  public override fun delete_all() {
    driver.execute(-565867355, """DELETE FROM StoredCompanyContract""", 0)
    notifyQueries(-565867355) {
      database.storedCompanyContractQueries.selectAll +
          database.storedCompanyContractQueries.selectValid +
          database.storedCompanyContractQueries.selectCompanyBookerCount
    }
  }

  /**
   * A missing validFrom or validTo leaves the contract open on that side. The dates are stored as
   * ISO text, which compares in date order.
   */
  private inner class SelectValidQuery<out T : Any>(
    public val validFrom: LocalDate,
    public val validTo: LocalDate,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectValid, mapper) {
    /**
     * The requested start is compared with the contract's start and the requested end with the
     * contract's end, so a contract must cover the whole requested range. For example, a contract
     * valid from day 1 to day 30 matches a request for days 5 to 10 but not one for days 25 to 35.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(-1545180123, """
    |SELECT *
    |FROM StoredCompanyContract
    |WHERE (validFrom IS NULL OR validFrom <= ?) AND (validTo IS NULL OR validTo >= ?)
    """.trimMargin(), 2) {
      bindString(1, database.storedCompanyContractAdapter.validFromAdapter.encode(validFrom))
      bindString(2, database.storedCompanyContractAdapter.validToAdapter.encode(validTo))
    }

    public override fun toString(): String = "StoredCompanyContract.sq:selectValid"
  }

  private inner class SelectCompanyBookerCountQuery<out T : Any>(
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectCompanyBookerCount, mapper) {
    /**
     * The role is bound as the fixed value BOOKER at index 1, so only booker contracts are
     * counted.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(1645200989,
        "SELECT count(*) FROM StoredCompanyContract WHERE role = ?", 1) {
      bindString(1, "BOOKER")
    }

    public override fun toString(): String = "StoredCompanyContract.sq:selectCompanyBookerCount"
  }
}
