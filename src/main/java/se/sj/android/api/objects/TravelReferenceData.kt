/*
 * Moshi maps the lowercase-d JSON key onto the nullable deadline field.
 */
package se.sj.android.api.objects

import com.squareup.moshi.Json

data class TravelReferenceData(
    @Json(name = "postdepartureBookingDeadline")
    val postDepartureBookingDeadline: Int?,
    val consumerAttributes: ConsumerAttributes,
)
