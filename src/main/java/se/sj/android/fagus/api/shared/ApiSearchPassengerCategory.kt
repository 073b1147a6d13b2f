package se.sj.android.fagus.api.shared

import kotlinx.serialization.Serializable

/** A passenger category for journey search. */
@Serializable
data class ApiSearchPassengerCategory(
    /** Category type. */
    val type: String,
    /** Traveller's age. */
    val age: Int? = null,
)
