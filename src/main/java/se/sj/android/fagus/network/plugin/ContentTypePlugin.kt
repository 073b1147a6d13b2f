/*
 * Ktor client plugin that marks POST, PUT and PATCH requests as JSON content before sending;
 * requests with other methods are left untouched.
 */
package se.sj.android.fagus.network.plugin

import io.ktor.client.plugins.api.ClientPlugin
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

val ContentTypePlugin: ClientPlugin<Unit> = createClientPlugin("ContentTypePlugin") {
    onRequest { request, _ ->
        when (request.method) {
            HttpMethod.Post, HttpMethod.Put, HttpMethod.Patch -> request.contentType(ContentType.Application.Json)
        }
    }
}
