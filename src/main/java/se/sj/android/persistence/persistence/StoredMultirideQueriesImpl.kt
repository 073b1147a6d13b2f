/*
 * Maps the StoredMultiride table to Kotlin through SqlDelight. Read methods build Query objects
 * whose cursor lambdas decode a row column by column. Write methods run SQL through the driver and
 * then call notifyQueries. Each statement owns a copy-on-write list of live Query instances, and
 * each query registers in its own list. Every write here notifies the lists of all read queries
 * except getLastInsertedId, so observers re-run. The multi-column reads come in pairs: a generic
 * method taking a mapper of decoded columns, and an overload passing the row model's constructor.
 * Instant columns pass through adapters on the database object that encode to and decode from
 * Long.
 */
package se.sj.android.persistence.persistence

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import org.threeten.bp.Instant
import se.sj.android.persistence.model.BarcodesToBeRenewed
import se.sj.android.persistence.model.SelectMultiridesForRefresh
import se.sj.android.persistence.model.StoredMultiride
import se.sj.android.persistence.model.StoredMultirideQueries

/**
 * Extends TransacterImpl so notifyQueries and createArguments are available. The database
 * reference supplies the column adapters and the other query lists that writes notify.
 */
internal class StoredMultirideQueriesImpl(private val database: DatabaseImpl, private val driver: SqlDriver) : TransacterImpl(driver), StoredMultirideQueries {
  /**
   * Live selectAll queries. Every write method in this class notifies this list; copyOnWriteList
   * lets queries register or leave while a notification iterates.
   */
  internal val selectAll: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Live selectMultiride queries, filled by SelectMultirideQuery instances; notified by every
   * write here.
   */
  internal val selectMultiride: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Live selectMultiridesForRefresh queries; notified by every write here.
   */
  internal val selectMultiridesForRefresh: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Live selectCartTokens queries; notified by every write here.
   */
  internal val selectCartTokens: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Live barcodesToBeRenewed queries, filled by BarcodesToBeRenewedQuery; notified by every write
   * here.
   */
  internal val barcodesToBeRenewed: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Live selectForCustomer queries, filled by SelectForCustomerQuery; notified by every write
   * here.
   */
  internal val selectForCustomer: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Live getLastInsertedId queries; no write in this class includes this list in its notification,
   * so such a query is not re-run by inserts made here.
   */
  internal val getLastInsertedId: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Live usableDiscountCount queries; notified by every write here, though the count also reads
   * StoredYearCard.
   */
  internal val usableDiscountCount: MutableList<Query<*>> = copyOnWriteList()

  /**
   * The WHERE clause always holds because of the final 1=1, so every row comes back, sorted by
   * startTime. Cursor indexes 0 to 24 follow the table's column order as SELECT * returns it;
   * reordering table columns would shift every index. A `!!` throws if a column the mapper expects
   * as non-null holds NULL. remainingAmount is read as Long and narrowed with toInt, which wraps
   * values outside the Int range.
   */
  override fun <T : Any> selectAll(mapper: (
    _id: Long,
    orderId: String,
    cartToken: String,
    contactPhoneNumber: String?,
    contactEmail: String?,
    type: String,
    serviceId: String,
    serviceName: String,
    discountCodeId: String?,
    discountCodeName: String?,
    consumerCategoryId: String,
    consumerCategoryName: String,
    consumerFirstName: String?,
    consumerLastName: String?,
    ticketNumber: String,
    fromStationId: String,
    fromStationName: String,
    toStationId: String,
    toStationName: String,
    startTime: Instant,
    lastValidTime: Instant,
    associatedCustomerId: String?,
    remainingAmount: Int?,
    discountSecurity: String?,
    lastUpdatedAt: Instant?
  ) -> T): Query<T> = Query(608783427, selectAll, driver, "StoredMultiride.sq", "selectAll", """
  |SELECT * FROM StoredMultiride AS multirides
  |-- These EXISTS are here to ensure SqlDelight will emit for this query whenever any of the other tables are changed.
  |-- Since we do the join programmatically later on in the Rx chain, we need to know about changes somehow.
  |-- The "1=1" is to ensure that this query succeeds even if one of the other tables are empty.
  |WHERE EXISTS (SELECT 1 FROM StoredMultirideBarcode)
  |OR EXISTS (SELECT 1 FROM StoredMultirideLocation)
  |OR EXISTS (SELECT 1 FROM StoredMultirideOption)
  |OR 1=1
  |ORDER BY startTime
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10)!!,
      cursor.getString(11)!!,
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14)!!,
      cursor.getString(15)!!,
      cursor.getString(16)!!,
      cursor.getString(17)!!,
      cursor.getString(18)!!,
      database.storedMultirideAdapter.startTimeAdapter.decode(cursor.getLong(19)!!),
      database.storedMultirideAdapter.lastValidTimeAdapter.decode(cursor.getLong(20)!!),
      cursor.getString(21),
      cursor.getLong(22)?.toInt(),
      cursor.getString(23),
      cursor.getLong(24)?.let { database.storedMultirideAdapter.lastUpdatedAtAdapter.decode(it) }
    )
  }

  /**
   * Builds StoredMultiride by passing each decoded column straight through, in the same order as
   * the generic mapper.
   */
  override fun selectAll(): Query<StoredMultiride> = selectAll { _id, orderId, cartToken,
      contactPhoneNumber, contactEmail, type, serviceId, serviceName, discountCodeId,
      discountCodeName, consumerCategoryId, consumerCategoryName, consumerFirstName,
      consumerLastName, ticketNumber, fromStationId, fromStationName, toStationId, toStationName,
      startTime, lastValidTime, associatedCustomerId, remainingAmount, discountSecurity,
      lastUpdatedAt ->
    StoredMultiride(
      _id,
      orderId,
      cartToken,
      contactPhoneNumber,
      contactEmail,
      type,
      serviceId,
      serviceName,
      discountCodeId,
      discountCodeName,
      consumerCategoryId,
      consumerCategoryName,
      consumerFirstName,
      consumerLastName,
      ticketNumber,
      fromStationId,
      fromStationName,
      toStationId,
      toStationName,
      startTime,
      lastValidTime,
      associatedCustomerId,
      remainingAmount,
      discountSecurity,
      lastUpdatedAt
    )
  }

  /**
   * Same decoding as selectAll, but SelectMultirideQuery supplies SQL bound to one ticket number,
   * so the result holds at most one row.
   */
  override fun <T : Any> selectMultiride(ticketNumber: String, mapper: (
    _id: Long,
    orderId: String,
    cartToken: String,
    contactPhoneNumber: String?,
    contactEmail: String?,
    type: String,
    serviceId: String,
    serviceName: String,
    discountCodeId: String?,
    discountCodeName: String?,
    consumerCategoryId: String,
    consumerCategoryName: String,
    consumerFirstName: String?,
    consumerLastName: String?,
    ticketNumber: String,
    fromStationId: String,
    fromStationName: String,
    toStationId: String,
    toStationName: String,
    startTime: Instant,
    lastValidTime: Instant,
    associatedCustomerId: String?,
    remainingAmount: Int?,
    discountSecurity: String?,
    lastUpdatedAt: Instant?
  ) -> T): Query<T> = SelectMultirideQuery(ticketNumber) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10)!!,
      cursor.getString(11)!!,
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14)!!,
      cursor.getString(15)!!,
      cursor.getString(16)!!,
      cursor.getString(17)!!,
      cursor.getString(18)!!,
      database.storedMultirideAdapter.startTimeAdapter.decode(cursor.getLong(19)!!),
      database.storedMultirideAdapter.lastValidTimeAdapter.decode(cursor.getLong(20)!!),
      cursor.getString(21),
      cursor.getLong(22)?.toInt(),
      cursor.getString(23),
      cursor.getLong(24)?.let { database.storedMultirideAdapter.lastUpdatedAtAdapter.decode(it) }
    )
  }

  /**
   * The lambda parameter is named ticketNumber_ so it does not shadow the method's ticketNumber
   * argument; the row's own value is what goes into the model.
   */
  override fun selectMultiride(ticketNumber: String): Query<StoredMultiride> = selectMultiride(ticketNumber) { _id, orderId, cartToken, contactPhoneNumber, contactEmail, type, serviceId, serviceName, discountCodeId, discountCodeName, consumerCategoryId, consumerCategoryName, consumerFirstName, consumerLastName, ticketNumber_, fromStationId, fromStationName, toStationId, toStationName, startTime, lastValidTime, associatedCustomerId, remainingAmount, discountSecurity, lastUpdatedAt ->
    StoredMultiride(
      _id,
      orderId,
      cartToken,
      contactPhoneNumber,
      contactEmail,
      type,
      serviceId,
      serviceName,
      discountCodeId,
      discountCodeName,
      consumerCategoryId,
      consumerCategoryName,
      consumerFirstName,
      consumerLastName,
      ticketNumber_,
      fromStationId,
      fromStationName,
      toStationId,
      toStationName,
      startTime,
      lastValidTime,
      associatedCustomerId,
      remainingAmount,
      discountSecurity,
      lastUpdatedAt
    )
  }

  /**
   * LEFT JOIN keeps rides that have no barcodes, and COUNT skips the NULL barcode ids those rows
   * produce. For example, a ride with three barcodes yields barcodeCount 3, and a ride with none
   * yields 0 instead of being dropped. Column 25 is that count, appended after the 25 table
   * columns.
   */
  override fun <T : Any> selectMultiridesForRefresh(mapper: (
    _id: Long,
    orderId: String,
    cartToken: String,
    contactPhoneNumber: String?,
    contactEmail: String?,
    type: String,
    serviceId: String,
    serviceName: String,
    discountCodeId: String?,
    discountCodeName: String?,
    consumerCategoryId: String,
    consumerCategoryName: String,
    consumerFirstName: String?,
    consumerLastName: String?,
    ticketNumber: String,
    fromStationId: String,
    fromStationName: String,
    toStationId: String,
    toStationName: String,
    startTime: Instant,
    lastValidTime: Instant,
    associatedCustomerId: String?,
    remainingAmount: Int?,
    discountSecurity: String?,
    lastUpdatedAt: Instant?,
    barcodeCount: Long
  ) -> T): Query<T> = Query(2066138610, selectMultiridesForRefresh, driver, "StoredMultiride.sq",
      "selectMultiridesForRefresh", """
  |SELECT
  |    storedMultiride.*,
  |    COUNT(StoredMultirideBarcode._id) AS barcodeCount
  |FROM StoredMultiride AS storedMultiride
  |LEFT JOIN StoredMultirideBarcode ON storedMultiride._id = StoredMultirideBarcode.multirideId
  |GROUP BY storedMultiride._id
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10)!!,
      cursor.getString(11)!!,
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14)!!,
      cursor.getString(15)!!,
      cursor.getString(16)!!,
      cursor.getString(17)!!,
      cursor.getString(18)!!,
      database.storedMultirideAdapter.startTimeAdapter.decode(cursor.getLong(19)!!),
      database.storedMultirideAdapter.lastValidTimeAdapter.decode(cursor.getLong(20)!!),
      cursor.getString(21),
      cursor.getLong(22)?.toInt(),
      cursor.getString(23),
      cursor.getLong(24)?.let { database.storedMultirideAdapter.lastUpdatedAtAdapter.decode(it) },
      cursor.getLong(25)!!
    )
  }

  /**
   * Builds SelectMultiridesForRefresh: the 25 StoredMultiride columns plus barcodeCount as the
   * last argument.
   */
  override fun selectMultiridesForRefresh(): Query<SelectMultiridesForRefresh> =
      selectMultiridesForRefresh { _id, orderId, cartToken, contactPhoneNumber, contactEmail, type,
      serviceId, serviceName, discountCodeId, discountCodeName, consumerCategoryId,
      consumerCategoryName, consumerFirstName, consumerLastName, ticketNumber, fromStationId,
      fromStationName, toStationId, toStationName, startTime, lastValidTime, associatedCustomerId,
      remainingAmount, discountSecurity, lastUpdatedAt, barcodeCount ->
    SelectMultiridesForRefresh(
      _id,
      orderId,
      cartToken,
      contactPhoneNumber,
      contactEmail,
      type,
      serviceId,
      serviceName,
      discountCodeId,
      discountCodeName,
      consumerCategoryId,
      consumerCategoryName,
      consumerFirstName,
      consumerLastName,
      ticketNumber,
      fromStationId,
      fromStationName,
      toStationId,
      toStationName,
      startTime,
      lastValidTime,
      associatedCustomerId,
      remainingAmount,
      discountSecurity,
      lastUpdatedAt,
      barcodeCount
    )
  }

  /**
   * Returns one cart token per row, with no DISTINCT, so rows that share a token repeat it.
   */
  override fun selectCartTokens(): Query<String> = Query(-1212585992, selectCartTokens, driver,
      "StoredMultiride.sq", "selectCartTokens",
      "SELECT cartToken FROM StoredMultiride") { cursor ->
    cursor.getString(0)!!
  }

  /**
   * Decodes the seven columns chosen by BarcodesToBeRenewedQuery. The two time columns come from
   * StoredMultiride and use its adapters.
   */
  override fun <T : Any> barcodesToBeRenewed(
    expiration: Instant,
    lastValidTime: Instant,
    mapper: (
      _id: Long,
      cartToken: String,
      ticketNumber: String,
      orderId: String,
      startTime: Instant,
      lastValidTime: Instant,
      type: String
    ) -> T
  ): Query<T> = BarcodesToBeRenewedQuery(expiration, lastValidTime) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      database.storedMultirideAdapter.startTimeAdapter.decode(cursor.getLong(4)!!),
      database.storedMultirideAdapter.lastValidTimeAdapter.decode(cursor.getLong(5)!!),
      cursor.getString(6)!!
    )
  }

  /**
   * lastValidTime_ avoids shadowing the method's lastValidTime argument, which is a filter bound,
   * not the row value.
   */
  override fun barcodesToBeRenewed(expiration: Instant, lastValidTime: Instant):
      Query<BarcodesToBeRenewed> = barcodesToBeRenewed(expiration,
      lastValidTime) { _id, cartToken, ticketNumber, orderId, startTime, lastValidTime_, type ->
    BarcodesToBeRenewed(
      _id,
      cartToken,
      ticketNumber,
      orderId,
      startTime,
      lastValidTime_,
      type
    )
  }

  /**
   * associatedCustomerId selects which customer's rides to include; SelectForCustomerQuery also
   * always includes rides with no customer.
   */
  override fun <T : Any> selectForCustomer(associatedCustomerId: String?, mapper: (
    _id: Long,
    orderId: String,
    cartToken: String,
    contactPhoneNumber: String?,
    contactEmail: String?,
    type: String,
    serviceId: String,
    serviceName: String,
    discountCodeId: String?,
    discountCodeName: String?,
    consumerCategoryId: String,
    consumerCategoryName: String,
    consumerFirstName: String?,
    consumerLastName: String?,
    ticketNumber: String,
    fromStationId: String,
    fromStationName: String,
    toStationId: String,
    toStationName: String,
    startTime: Instant,
    lastValidTime: Instant,
    associatedCustomerId: String?,
    remainingAmount: Int?,
    discountSecurity: String?,
    lastUpdatedAt: Instant?
  ) -> T): Query<T> = SelectForCustomerQuery(associatedCustomerId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getString(7)!!,
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10)!!,
      cursor.getString(11)!!,
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14)!!,
      cursor.getString(15)!!,
      cursor.getString(16)!!,
      cursor.getString(17)!!,
      cursor.getString(18)!!,
      database.storedMultirideAdapter.startTimeAdapter.decode(cursor.getLong(19)!!),
      database.storedMultirideAdapter.lastValidTimeAdapter.decode(cursor.getLong(20)!!),
      cursor.getString(21),
      cursor.getLong(22)?.toInt(),
      cursor.getString(23),
      cursor.getLong(24)?.let { database.storedMultirideAdapter.lastUpdatedAtAdapter.decode(it) }
    )
  }

  /**
   * associatedCustomerId_ carries the row's own customer id, which for unassociated rows is null
   * even when the argument is not.
   */
  override fun selectForCustomer(associatedCustomerId: String?): Query<StoredMultiride> =
      selectForCustomer(associatedCustomerId) { _id, orderId, cartToken, contactPhoneNumber, contactEmail, type, serviceId, serviceName, discountCodeId, discountCodeName, consumerCategoryId, consumerCategoryName, consumerFirstName, consumerLastName, ticketNumber, fromStationId, fromStationName, toStationId, toStationName, startTime, lastValidTime, associatedCustomerId_, remainingAmount, discountSecurity, lastUpdatedAt ->
    StoredMultiride(
      _id,
      orderId,
      cartToken,
      contactPhoneNumber,
      contactEmail,
      type,
      serviceId,
      serviceName,
      discountCodeId,
      discountCodeName,
      consumerCategoryId,
      consumerCategoryName,
      consumerFirstName,
      consumerLastName,
      ticketNumber,
      fromStationId,
      fromStationName,
      toStationId,
      toStationName,
      startTime,
      lastValidTime,
      associatedCustomerId_,
      remainingAmount,
      discountSecurity,
      lastUpdatedAt
    )
  }

  /**
   * SQLite's last_insert_rowid is per connection, so the result only reflects insertMultiride when
   * read on the same connection afterwards. An insert skipped by OR IGNORE leaves it unchanged, so
   * the value then belongs to an earlier insert.
   */
  override fun getLastInsertedId(): Query<Long> = Query(-1143999555, getLastInsertedId, driver,
      "StoredMultiride.sq", "getLastInsertedId", "SELECT last_insert_rowid()") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * The single result column is the sum of two counts built in UsableDiscountCountQuery, read as
   * Long.
   */
  override fun usableDiscountCount(lastValidDate: Instant, lastValidTime: Instant): Query<Long> =
      UsableDiscountCountQuery(lastValidDate, lastValidTime) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * _id is not a parameter because SQLite assigns it on insert; callers can fetch it with
   * getLastInsertedId.
   */
  override fun insertMultiride(
    orderId: String,
    cartToken: String,
    contactPhoneNumber: String?,
    contactEmail: String?,
    type: String,
    serviceId: String,
    serviceName: String,
    discountCodeId: String?,
    discountCodeName: String?,
    consumerCategoryId: String,
    consumerCategoryName: String,
    consumerFirstName: String?,
    consumerLastName: String?,
    ticketNumber: String,
    fromStationId: String,
    fromStationName: String,
    toStationId: String,
    toStationName: String,
    startTime: Instant,
    lastValidTime: Instant,
    associatedCustomerId: String?,
    remainingAmount: Int?,
    discountSecurity: String?,
    lastUpdatedAt: Instant?
  ) {
    // OR IGNORE makes a row that would break a table constraint get skipped silently rather than
    // throwing. A caller cannot tell from this method whether a row was written. The 24
    // placeholders must match the column list in order.
    driver.execute(1319526838, """
    |INSERT OR IGNORE INTO StoredMultiride (
    |    orderId,
    |    cartToken,
    |    contactPhoneNumber,
    |    contactEmail,
    |    type,
    |    serviceId,
    |    serviceName,
    |    discountCodeId,
    |    discountCodeName,
    |    consumerCategoryId,
    |    consumerCategoryName,
    |    consumerFirstName,
    |    consumerLastName,
    |    ticketNumber,
    |    fromStationId,
    |    fromStationName,
    |    toStationId,
    |    toStationName,
    |    startTime,
    |    lastValidTime,
    |    associatedCustomerId,
    |    remainingAmount,
    |    discountSecurity,
    |    lastUpdatedAt
    |)
    |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 24) {
      // Bind positions are 1-based and follow the column list above; binding a null String or Long
      // stores SQL NULL.
      bindString(1, orderId)
      bindString(2, cartToken)
      bindString(3, contactPhoneNumber)
      bindString(4, contactEmail)
      bindString(5, type)
      bindString(6, serviceId)
      bindString(7, serviceName)
      bindString(8, discountCodeId)
      bindString(9, discountCodeName)
      bindString(10, consumerCategoryId)
      bindString(11, consumerCategoryName)
      bindString(12, consumerFirstName)
      bindString(13, consumerLastName)
      bindString(14, ticketNumber)
      bindString(15, fromStationId)
      bindString(16, fromStationName)
      bindString(17, toStationId)
      bindString(18, toStationName)
      // Both time columns are stored as the Long their adapter produces. Range comparisons
      // elsewhere in this class only follow time order if that encoding keeps order.
      bindLong(19, database.storedMultirideAdapter.startTimeAdapter.encode(startTime))
      bindLong(20, database.storedMultirideAdapter.lastValidTimeAdapter.encode(lastValidTime))
      bindString(21, associatedCustomerId)
      // Widened to Long for binding; a null amount becomes NULL.
      bindLong(22, remainingAmount?.toLong())
      bindString(23, discountSecurity)
      // Only encoded when present; a null Instant is bound as NULL without touching the adapter.
      bindLong(24, lastUpdatedAt?.let { database.storedMultirideAdapter.lastUpdatedAtAdapter.encode(it) })
    }
    // Runs after the statement so listeners re-read committed-or-pending data. TransacterImpl
    // defers the notification to the end of an enclosing transaction. The lambda is evaluated
    // lazily and joins the lists of every read that touches this table.
    notifyQueries(1319526838, { database.storedMultirideQueries.selectMultiride +
        database.storedMultirideQueries.usableDiscountCount +
        database.storedMultirideQueries.selectCartTokens +
        database.storedMultirideQueries.barcodesToBeRenewed +
        database.storedMultirideQueries.selectAll +
        database.storedMultirideQueries.selectForCustomer +
        database.storedMultirideQueries.selectMultiridesForRefresh })
  }

  /**
   * Rewrites every column except orderId, ticketNumber and discountSecurity for the row whose _id
   * matches. discountSecurity is changed only through updateDiscountSecurity. A non-matching _id
   * updates nothing and raises no error.
   */
  override fun updateMultiride(
    cartToken: String,
    contactPhoneNumber: String?,
    contactEmail: String?,
    type: String,
    serviceId: String,
    serviceName: String,
    discountCodeId: String?,
    discountCodeName: String?,
    consumerCategoryId: String,
    consumerCategoryName: String,
    consumerFirstName: String?,
    consumerLastName: String?,
    fromStationId: String,
    fromStationName: String,
    toStationId: String,
    toStationName: String,
    startTime: Instant,
    lastValidTime: Instant,
    associatedCustomerId: String?,
    remainingAmount: Int?,
    lastUpdatedAt: Instant?,
    _id: Long
  ) {
    // The 22 placeholders are the 21 SET values followed by the WHERE id.
    driver.execute(162708902, """
    |UPDATE StoredMultiride
    |SET
    |    cartToken = ?,
    |    contactPhoneNumber = ?,
    |    contactEmail = ?,
    |    type = ?,
    |    serviceId = ?,
    |    serviceName = ?,
    |    discountCodeId = ?,
    |    discountCodeName = ?,
    |    consumerCategoryId = ?,
    |    consumerCategoryName = ?,
    |    consumerFirstName = ?,
    |    consumerLastName = ?,
    |    fromStationId = ?,
    |    fromStationName = ?,
    |    toStationId = ?,
    |    toStationName = ?,
    |    startTime = ?,
    |    lastValidTime = ?,
    |    associatedCustomerId = ?,
    |    remainingAmount = ?,
    |    lastUpdatedAt = ?
    |WHERE _id = ?
    """.trimMargin(), 22) {
      bindString(1, cartToken)
      bindString(2, contactPhoneNumber)
      bindString(3, contactEmail)
      bindString(4, type)
      bindString(5, serviceId)
      bindString(6, serviceName)
      bindString(7, discountCodeId)
      bindString(8, discountCodeName)
      bindString(9, consumerCategoryId)
      bindString(10, consumerCategoryName)
      bindString(11, consumerFirstName)
      bindString(12, consumerLastName)
      bindString(13, fromStationId)
      bindString(14, fromStationName)
      bindString(15, toStationId)
      bindString(16, toStationName)
      bindLong(17, database.storedMultirideAdapter.startTimeAdapter.encode(startTime))
      bindLong(18, database.storedMultirideAdapter.lastValidTimeAdapter.encode(lastValidTime))
      bindString(19, associatedCustomerId)
      bindLong(20, remainingAmount?.toLong())
      bindLong(21, lastUpdatedAt?.let { database.storedMultirideAdapter.lastUpdatedAtAdapter.encode(it) })
      // _id is bound last because its placeholder is the last one in the SQL text.
      bindLong(22, _id)
    }
    // Notifies even when no row matched, so listeners may re-run with unchanged results.
    notifyQueries(162708902, { database.storedMultirideQueries.selectMultiride +
        database.storedMultirideQueries.usableDiscountCount +
        database.storedMultirideQueries.selectCartTokens +
        database.storedMultirideQueries.barcodesToBeRenewed +
        database.storedMultirideQueries.selectAll +
        database.storedMultirideQueries.selectForCustomer +
        database.storedMultirideQueries.selectMultiridesForRefresh })
  }

  /**
   * Deletes at most one row, since _id is the key the other methods use to address a single ride.
   */
  override fun deleteMultiride(_id: Long) {
    driver.execute(-260583676, """DELETE FROM StoredMultiride WHERE _id = ?""", 1) {
      bindLong(1, _id)
    }
    notifyQueries(-260583676, { database.storedMultirideQueries.selectMultiride +
        database.storedMultirideQueries.usableDiscountCount +
        database.storedMultirideQueries.selectCartTokens +
        database.storedMultirideQueries.barcodesToBeRenewed +
        database.storedMultirideQueries.selectAll +
        database.storedMultirideQueries.selectForCustomer +
        database.storedMultirideQueries.selectMultiridesForRefresh })
  }

  /**
   * Removes rows for one ticket number owned by the given customer, or unowned rows when
   * associatedCustomerId is null.
   */
  override fun deleteMultirideForCustomer(ticketNumber: String, associatedCustomerId: String?) {
    // A null customer id has to be matched with IS, since "= NULL" never matches
    driver.execute(null, """
    |DELETE FROM StoredMultiride WHERE ticketNumber = ? AND associatedCustomerId ${ if (associatedCustomerId == null) "IS" else "=" } ?
    """.trimMargin(), 2) {
      // The SQL text depends on whether the id is null, so the statement is run with a null
      // identifier instead of a cached one. Both variants still bind two parameters.
      bindString(1, ticketNumber)
      // When null, this binds NULL to the IS comparison; "associatedCustomerId IS NULL" then
      // matches unowned rows.
      bindString(2, associatedCustomerId)
    }
    notifyQueries(-2088917469, { database.storedMultirideQueries.selectMultiride +
        database.storedMultirideQueries.usableDiscountCount +
        database.storedMultirideQueries.selectCartTokens +
        database.storedMultirideQueries.barcodesToBeRenewed +
        database.storedMultirideQueries.selectAll +
        database.storedMultirideQueries.selectForCustomer +
        database.storedMultirideQueries.selectMultiridesForRefresh })
  }

  /**
   * Same effect as deleteMultirideForCustomer with a null customer id, but with fixed SQL that can
   * use a cached statement.
   */
  override fun deleteImportedMultiride(ticketNumber: String) {
    driver.execute(-1373117088, """DELETE FROM StoredMultiride WHERE ticketNumber = ? AND associatedCustomerId IS NULL""", 1) {
      bindString(1, ticketNumber)
    }
    notifyQueries(-1373117088, { database.storedMultirideQueries.selectMultiride +
        database.storedMultirideQueries.usableDiscountCount +
        database.storedMultirideQueries.selectCartTokens +
        database.storedMultirideQueries.barcodesToBeRenewed +
        database.storedMultirideQueries.selectAll +
        database.storedMultirideQueries.selectForCustomer +
        database.storedMultirideQueries.selectMultiridesForRefresh })
  }

  /**
   * Deletes all rows whose ticket number is in the collection; duplicates in the collection just
   * repeat a placeholder.
   */
  override fun deleteMultirides(ticketNumber: Collection<String>) {
    // createArguments builds a parenthesised list of one "?" per element. For three ticket numbers
    // this gives "(?, ?, ?)" and the statement binds three parameters.
    val ticketNumberIndexes = createArguments(count = ticketNumber.size)
    driver.execute(null, """DELETE FROM StoredMultiride WHERE ticketNumber IN $ticketNumberIndexes""", ticketNumber.size) {
      // forEachIndexed gives 0-based indexes, so 1 is added to match SQLite's 1-based
      // placeholders.
      ticketNumber.forEachIndexed { index, ticketNumber_ ->
          bindString(index + 1, ticketNumber_)
      }
    }
    notifyQueries(511840751, { database.storedMultirideQueries.selectMultiride +
        database.storedMultirideQueries.usableDiscountCount +
        database.storedMultirideQueries.selectCartTokens +
        database.storedMultirideQueries.barcodesToBeRenewed +
        database.storedMultirideQueries.selectAll +
        database.storedMultirideQueries.selectForCustomer +
        database.storedMultirideQueries.selectMultiridesForRefresh })
  }

  /**
   * Strict less-than: a ride whose lastValidTime equals the cutoff is kept. This matches the >=
   * bounds used by barcodesToBeRenewed and usableDiscountCount, so such a ride still counts as
   * usable there.
   */
  override fun deleteOldMultirides(lastValidTime: Instant) {
    driver.execute(-823822788, """DELETE FROM StoredMultiride WHERE lastValidTime < ?""", 1) {
      bindLong(1, database.storedMultirideAdapter.lastValidTimeAdapter.encode(lastValidTime))
    }
    notifyQueries(-823822788, { database.storedMultirideQueries.selectMultiride +
        database.storedMultirideQueries.usableDiscountCount +
        database.storedMultirideQueries.selectCartTokens +
        database.storedMultirideQueries.barcodesToBeRenewed +
        database.storedMultirideQueries.selectAll +
        database.storedMultirideQueries.selectForCustomer +
        database.storedMultirideQueries.selectMultiridesForRefresh })
  }

  /**
   * Keeps only rows with no associated customer; every customer-linked ride is removed at once.
   */
  override fun delete_customer_multirides() {
    driver.execute(680992209, """DELETE FROM StoredMultiride WHERE associatedCustomerId IS NOT NULL""", 0)
    notifyQueries(680992209, { database.storedMultirideQueries.selectMultiride +
        database.storedMultirideQueries.usableDiscountCount +
        database.storedMultirideQueries.selectCartTokens +
        database.storedMultirideQueries.barcodesToBeRenewed +
        database.storedMultirideQueries.selectAll +
        database.storedMultirideQueries.selectForCustomer +
        database.storedMultirideQueries.selectMultiridesForRefresh })
  }

  override fun updateDiscountSecurity(discountSecurity: String?, ticketNumber: String) {
    // Matches by ticket number, not _id, so every row sharing that ticket number gets the new
    // value. A null discountSecurity clears the column.
    driver.execute(222907916, """UPDATE StoredMultiride SET discountSecurity = ? WHERE ticketNumber = ?""", 2) {
      bindString(1, discountSecurity)
      bindString(2, ticketNumber)
    }
    notifyQueries(222907916, { database.storedMultirideQueries.selectMultiride +
        database.storedMultirideQueries.usableDiscountCount +
        database.storedMultirideQueries.selectCartTokens +
        database.storedMultirideQueries.barcodesToBeRenewed +
        database.storedMultirideQueries.selectAll +
        database.storedMultirideQueries.selectForCustomer +
        database.storedMultirideQueries.selectMultiridesForRefresh })
  }

  /**
   * Registers in the selectMultiride list, so writes here make it re-run and re-emit.
   */
  private inner class SelectMultirideQuery<out T : Any>(public val ticketNumber: String, mapper:
      (SqlCursor) -> T) : Query<T>(selectMultiride, mapper) {
    /**
     * LIMIT 1 without ORDER BY: if several rows share the ticket number, which one is returned is
     * not defined by the query.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-1586443565, """
    |SELECT * FROM StoredMultiride
    |WHERE ticketNumber = ?
    |LIMIT 1
    """.trimMargin(), 1) {
      bindString(1, ticketNumber)
    }

    override fun toString(): String = "StoredMultiride.sq:selectMultiride"
  }

  /**
   * Both bounds are stored as properties because execute runs again on every re-query after a
   * notification.
   */
  private inner class BarcodesToBeRenewedQuery<out T : Any>(public val expiration: Instant,
      public val lastValidTime: Instant, mapper: (SqlCursor) -> T) : Query<T>(barcodesToBeRenewed,
      mapper) {
    /**
     * A ride is returned when one of its barcodes expires before the expiration bound, the ride is
     * still valid at the lastValidTime bound, and that barcode expires before the ride ends. For
     * example, with encoded bounds 100 and 50 and a ride ending at 200, a barcode at 90 qualifies
     * and one at 150 does not. DISTINCT collapses a ride that has several qualifying barcodes into
     * one row.
     */
    override fun execute(): SqlCursor = driver.executeQuery(153236409, """
    |SELECT DISTINCT StoredMultiride._id, cartToken, ticketNumber, orderId, startTime, lastValidTime, type
    |FROM StoredMultiride
    |INNER JOIN StoredMultirideBarcode ON StoredMultiride._id = multirideId
    |WHERE
    |    expiration < ? AND
    |    lastValidTime >= ? AND
    |    expiration < lastValidTime
    """.trimMargin(), 2) {
      // Encoded with the barcode table's adapter while column 5 uses the ride adapter. The
      // "expiration < lastValidTime" comparison needs both encodings to line up.
      bindLong(1, database.storedMultirideBarcodeAdapter.expirationAdapter.encode(expiration))
      bindLong(2, database.storedMultirideAdapter.lastValidTimeAdapter.encode(lastValidTime))
    }

    override fun toString(): String = "StoredMultiride.sq:barcodesToBeRenewed"
  }

  /**
   * The SQL text depends on whether associatedCustomerId is null, so execute passes a null
   * identifier and the statement is not cached.
   */
  private inner class SelectForCustomerQuery<out T : Any>(public val associatedCustomerId: String?,
      mapper: (SqlCursor) -> T) : Query<T>(selectForCustomer, mapper) {
    /**
     * With an id, rows owned by that customer and unowned rows are returned. With null, both
     * halves of the OR test IS NULL, so only unowned rows come back. The bracketed EXISTS group is
     * always true because of 1=1.
     */
    override fun execute(): SqlCursor = driver.executeQuery(null, """
    |SELECT * FROM StoredMultiride AS multirides
    |WHERE (associatedCustomerId ${ if (associatedCustomerId == null) "IS" else "=" } ? OR associatedCustomerId IS NULL)
    |-- These EXISTS are here to ensure SqlDelight will emit for this query whenever any of the other tables are changed.
    |-- Since we do the join programmatically later on in the Rx chain, we need to know about changes somehow.
    |-- The "1=1" is to ensure that this query succeeds even if one of the other tables are empty.
    |AND (EXISTS (SELECT 1 FROM StoredMultirideBarcode)
    |OR EXISTS (SELECT 1 FROM StoredMultirideLocation)
    |OR EXISTS (SELECT 1 FROM StoredMultirideOption)
    |OR 1=1)
    |ORDER BY startTime
    """.trimMargin(), 1) {
      // Bound as NULL when absent, which pairs with the IS operator chosen above.
      bindString(1, associatedCustomerId)
    }

    override fun toString(): String = "StoredMultiride.sq:selectForCustomer"
  }

  /**
   * Counts across two tables, but registers only in the usableDiscountCount list of this class.
   */
  private inner class UsableDiscountCountQuery<out T : Any>(public val lastValidDate: Instant,
      public val lastValidTime: Instant, mapper: (SqlCursor) -> T) : Query<T>(usableDiscountCount,
      mapper) {
    /**
     * Adds the year cards valid on or after the first bound to the rides valid on or after the
     * second. For example, 2 such year cards and 3 such rides give 5. Each subquery yields 0 when
     * nothing matches, so the sum is never NULL.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-1385208332, """
    |SELECT
    |    (SELECT COUNT(_id) FROM StoredYearCard WHERE lastValidDate >= ?) +
    |    (SELECT COUNT(_id) FROM StoredMultiride WHERE lastValidTime >= ?) AS count
    """.trimMargin(), 2) {
      // Each bound uses the adapter of the table it is compared against: the year-card date
      // adapter first, then the ride time adapter.
      bindLong(1, database.storedYearCardAdapter.lastValidDateAdapter.encode(lastValidDate))
      bindLong(2, database.storedMultirideAdapter.lastValidTimeAdapter.encode(lastValidTime))
    }

    override fun toString(): String = "StoredMultiride.sq:usableDiscountCount"
  }
}
