/*
 * Holds one stored multiride ticket as an immutable value, with its order, service, discount,
 * consumer, route, validity and update details. The nested Adapter groups the column adapters for
 * its three Instant properties. toString prints every property on its own line.
 */
package se.sj.android.persistence.model

import com.squareup.sqldelight.ColumnAdapter
import org.threeten.bp.Instant

/**
 * Being a data class, equals, hashCode and copy cover every constructor property, while toString
 * is replaced below.
 */
data class StoredMultiride(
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

    val lastUpdatedAt: Instant?

) {
/**
 * Each adapter encodes an Instant into the Long stored in its column and decodes it back, one each
 * for startTime, lastValidTime and lastUpdatedAt.
 */
class Adapter(
    val startTimeAdapter: ColumnAdapter<Instant, Long>,
    val lastValidTimeAdapter: ColumnAdapter<Instant, Long>,
    val lastUpdatedAtAdapter: ColumnAdapter<Instant, Long>
)

    override fun toString(): String {
        /**
         * trimMargin strips each line up to and including its leading '|' and drops the blank
         * first and last lines, so the text begins with "StoredMultiride [" and null properties
         * print as null.
         */
        return """
  |StoredMultiride [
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
  |]
  """.trimMargin()
    }
}
