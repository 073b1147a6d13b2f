/*
 * Carries one immutable record of order, contact, consumer, ticket, route and timing values, with
 * times as Instant and optional values as nullable fields. The data class supplies equals,
 * hashCode and copy from all 26 constructor values, and toString is replaced with a
 * one-field-per-line layout.
 */
package se.sj.android.persistence.model

import org.threeten.bp.Instant

/**
 * The constructor must be given every non-null field, while null marks an absent contact,
 * discount, customer, amount or update time.
 */
data class SelectMultiridesForRefresh(
  val _id: Long,
  val orderId: String,
  val cartToken: String,
  val contactPhoneNumber: String?,
  val contactEmail: String?,
  val type: String,
  val serviceId: String,
  val serviceName: String,
  val discountCodeId: String?,
  val discountCodeName: String?,
  val consumerCategoryId: String,
  val consumerCategoryName: String,
  val consumerFirstName: String?,
  val consumerLastName: String?,
  val ticketNumber: String,
  val fromStationId: String,
  val fromStationName: String,
  val toStationId: String,
  val toStationName: String,
  val startTime: Instant,
  val lastValidTime: Instant,
  val associatedCustomerId: String?,
  val remainingAmount: Int?,
  val discountSecurity: String?,
  val lastUpdatedAt: Instant?,
  val barcodeCount: Long
) {
  /**
   * trimMargin strips each line up to its leading '|' and drops the blank first and last lines, so
   * the output starts with "SelectMultiridesForRefresh [". Each field is indented two spaces, and
   * null fields print as "null".
   */
  override fun toString(): String = """
  |SelectMultiridesForRefresh [
  |  _id: $_id
  |  orderId: $orderId
  |  cartToken: $cartToken
  |  contactPhoneNumber: $contactPhoneNumber
  |  contactEmail: $contactEmail
  |  type: $type
  |  serviceId: $serviceId
  |  serviceName: $serviceName
  |  discountCodeId: $discountCodeId
  |  discountCodeName: $discountCodeName
  |  consumerCategoryId: $consumerCategoryId
  |  consumerCategoryName: $consumerCategoryName
  |  consumerFirstName: $consumerFirstName
  |  consumerLastName: $consumerLastName
  |  ticketNumber: $ticketNumber
  |  fromStationId: $fromStationId
  |  fromStationName: $fromStationName
  |  toStationId: $toStationId
  |  toStationName: $toStationName
  |  startTime: $startTime
  |  lastValidTime: $lastValidTime
  |  associatedCustomerId: $associatedCustomerId
  |  remainingAmount: $remainingAmount
  |  discountSecurity: $discountSecurity
  |  lastUpdatedAt: $lastUpdatedAt
  |  barcodeCount: $barcodeCount
  |]
  """.trimMargin()
}
