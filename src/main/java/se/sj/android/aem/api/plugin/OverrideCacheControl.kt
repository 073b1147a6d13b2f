/*
 * Ktor client plugin that passes each received response through CacheableResponse. The
 * Cache-Control value is read from Config once in prepare, then stays fixed for the plugin's
 * lifetime and is applied to every response.
 */
package se.sj.android.aem.api.plugin

import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.statement.HttpReceivePipeline
import io.ktor.client.statement.HttpResponse
import io.ktor.util.AttributeKey
import io.ktor.util.KtorDsl

class OverrideCacheControl(private val cacheControl: String?) {
    class Config {
        var cacheControl: String? = null
    }

    fun convertResponse(response: HttpResponse): CacheableResponse {
        return CacheableResponse(response, cacheControl)
    }

    @KtorDsl
    companion object Plugin : HttpClientPlugin<Config, OverrideCacheControl> {
        override val key: AttributeKey<OverrideCacheControl>
            get() = AttributeKey("CacheableResponse")

        override fun prepare(block: Config.() -> Unit): OverrideCacheControl {
            val config = Config().apply(block)
            return OverrideCacheControl(
                config.cacheControl
            )
        }

        override fun install(plugin: OverrideCacheControl, scope: HttpClient) {
            // Before is the earliest receive phase, so all other receive interceptors get the
            // wrapped response instead of the original.
            scope.receivePipeline.intercept(HttpReceivePipeline.Before) {
                proceedWith(plugin.convertResponse(it))
            }
        }
    }
}
