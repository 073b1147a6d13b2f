/*
 * A priced fee item, optionally for one passenger, with a provisional flag.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable
import se.sj.android.fagus.api.shared.ApiPrice

@Serializable
data class ApiFee(
    val itemId: String,
    val name: String,
    val passengerId: String?,
    val price: ApiPrice,
    val provisional: Boolean,
)
