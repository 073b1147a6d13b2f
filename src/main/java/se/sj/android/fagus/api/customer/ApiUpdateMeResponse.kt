/*
 * A serializable object with no fields, so this response is read as one shared instance that holds
 * no data.
 */
package se.sj.android.fagus.api.customer

import kotlinx.serialization.Serializable

@Serializable
object ApiUpdateMeResponse
