/*
 * Declares a nullable id and name, whose getters Moshi binds to the JSON names id and name.
 */
package se.sj.android.api.objects

import com.squareup.moshi.Json

interface IBasicObject {
    @get:Json(name = "id")
    val id: String?
    @get:Json(name = "name")
    val name: String?
}
