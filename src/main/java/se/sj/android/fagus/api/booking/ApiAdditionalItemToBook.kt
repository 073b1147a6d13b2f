package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

/**
 * An add-on to book: the offer's service, tariff and passenger.
 */
@Serializable
data class ApiAdditionalItemToBook(
    val serviceIdentifier: String,
    val tariffCode: String,
    val passengerId: String,
)
