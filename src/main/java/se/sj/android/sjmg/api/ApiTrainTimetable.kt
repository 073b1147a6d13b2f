/*
 * Holds one train's run on a given date as a kotlinx.serialization record with identifiers, route
 * endpoints, position, descriptive labels, stop list and subscription flags.
 */
package se.sj.android.sjmg.api

import se.sj.android.core.ISOLocalDateSerializer
import kotlinx.serialization.Serializable
import java.time.LocalDate

/**
 * Only trainNumber, date and stops reject null; date needs ISOLocalDateSerializer because
 * kotlinx.serialization has no built-in serializer for java.time.LocalDate.
 */
@Serializable
data class ApiTrainTimetable(
  val trainNumber: String,
  val otn: String?,
  @Serializable(with = ISOLocalDateSerializer::class)
  val date: LocalDate,
  val trainType: String?,
  val fromStationName: String?,
  val toStationName: String?,
  val trainPosition: ApiLocation?,
  val productDescription: String?,
  val producerDescription: String?,
  val trainCompany: String?,
  val vehicle: String?,
  val segment: String?,
  val vehicleType: String?,
  val stops: List<ApiTrainTimeTableStop>,
  val nextStop: Int?,

  val subscriptionID: String?,
  val isSubscribeable: Boolean?,

  val trafficType: String?,
  val operator: String?,
  val speed: String?,
)
