/*
 * Serializable record of a holder's name, optional email, passenger type and search passenger
 * category.
 */
package se.sj.android.fagus.api.shared

import kotlinx.serialization.Serializable

/**
 * Nullable properties lack defaults, so decoding still requires their keys, though null values are
 * accepted.
 */
@Serializable
data class ApiHolder(val firstName: String,
        val lastName: String,
        val email: String?,
        val passengerType: String?,
        val searchPassengerCategory: ApiSearchPassengerCategory?) {
    /**
     * Empty companion lets other code declare extension functions callable as ApiHolder.name().
     */
    companion object
}
