/*
 * Declares the database operations on stored multiride rows. Reads return SQLDelight Query objects
 * that run only when executed, while writes run when called and return nothing. Most reads come in
 * pairs: one overload yields a ready-made row type and the other takes a mapper that receives the
 * columns in a fixed order. Because the interface extends Transacter, several calls can be grouped
 * into one transaction, for example an insert followed by getLastInsertedId, or a delete and a
 * re-insert that must land together.
 */
package se.sj.android.persistence.model

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import org.threeten.bp.Instant

interface StoredMultirideQueries : Transacter {
  public fun selectAll(): Query<StoredMultiride>

  /**
   * The mapper gets the same 25 columns that insertMultiride writes, with _id in front, in that
   * order, so a caller can build its own type without the full row; the nullable parameters mirror
   * columns that may hold null.
   */
  public fun <T : Any> selectAll(mapper: (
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
  ) -> T): Query<T>

  /**
   * Yields only the cart tokens as plain non-null Strings, which is why this query has no mapper
   * overload.
   */
  public fun selectCartTokens(): Query<String>

  public fun selectForCustomer(associatedCustomerId: String?): Query<StoredMultiride>

  /**
   * Same column order as the selectAll mapper, filtered by the nullable associatedCustomerId
   * argument.
   */
  public fun <T : Any> selectForCustomer(associatedCustomerId: String?, mapper: (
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
  ) -> T): Query<T>

  /**
   * Looks up rows by ticketNumber; run it with executeAsOneOrNull or executeAsList depending on
   * how many rows the caller expects.
   */
  public fun selectMultiride(ticketNumber: String): Query<StoredMultiride>

  public fun <T : Any> selectMultiride(ticketNumber: String, mapper: (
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
  ) -> T): Query<T>

  public fun selectMultiridesForRefresh(): Query<SelectMultiridesForRefresh>

  /**
   * barcodeCount follows the stored columns and is not among the values insertMultiride writes, so
   * the query itself derives it for each row.
   */
  public fun <T : Any> selectMultiridesForRefresh(mapper: (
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
  ) -> T): Query<T>

  /**
   * The mapper gets only the columns needed to renew a barcode.
   */
  public fun barcodesToBeRenewed(expiration: Instant, lastValidTime: Instant):
      Query<BarcodesToBeRenewed>

  /**
   * The lastValidTime argument is a bound used by the query and is separate from the lastValidTime
   * column that the mapper receives.
   */
  public fun <T : Any> barcodesToBeRenewed(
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
  ): Query<T>

  /**
   * Returns a count rather than rows, so executing it gives one Long; the two Instant bounds have
   * similar names, so their order in the call matters.
   */
  public fun usableDiscountCount(lastValidDate: Instant, lastValidTime: Instant): Query<Long>

  public fun getLastInsertedId(): Query<Long>

  /**
   * No _id is passed, so the database assigns one; getLastInsertedId is the read declared here for
   * getting it back.
   */
  public fun insertMultiride(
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
  )

  /**
   * The row is picked by the trailing _id. orderId, ticketNumber and discountSecurity are not
   * parameters, so this call cannot change them, and discountSecurity has its own update keyed by
   * ticketNumber.
   */
  public fun updateMultiride(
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
  )

  /**
   * Changes only discountSecurity and matches the row by ticketNumber rather than _id.
   */
  public fun updateDiscountSecurity(discountSecurity: String?, ticketNumber: String)

  public fun delete_customer_multirides()

  public fun deleteMultiride(_id: Long)

  public fun deleteImportedMultiride(ticketNumber: String)

  /**
   * Removes a whole collection of ticket numbers in one call instead of one deleteMultiride call
   * per row.
   */
  public fun deleteMultirides(ticketNumber: Collection<String>)

  /**
   * Both the ticket number and the nullable customer id are passed, so the row is matched on more
   * than the ticket alone.
   */
  public fun deleteMultirideForCustomer(ticketNumber: String, associatedCustomerId: String?)

  public fun deleteOldMultirides(lastValidTime: Instant)
}
