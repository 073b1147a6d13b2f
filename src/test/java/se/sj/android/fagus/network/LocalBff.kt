/*
 * Runs a JDK HttpServer for tests and hands out a ktor client aimed at it. Tests register answers
 * with answer, make their calls through client, then read requests, which the server's handler
 * fills in arrival order. close stops the server.
 */
package se.sj.android.fagus.network

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.sun.net.httpserver.HttpServer
import io.ktor.client.HttpClient
import io.ktor.client.plugins.defaultRequest
import io.ktor.http.URLProtocol
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.ZonedDateTime
import se.sj.android.core.ProductFlavor
import se.sj.android.core.ServerTimePreferences
import se.sj.android.fagus.network.api.BffExceptionHandler
import se.sj.android.fagus.network.api.BffFirebaseAnalyticsHandler

/**
 * A booking service on 127.0.0.1 (plain HTTP, a free port) for tests: it records each request and
 * answers a path with the JSON it was given. [client] is the app's purchase client, built by
 * NetworkModule for the Local environment, with only its scheme and port turned to this server.
 */
class LocalBff : AutoCloseable {
    class Request(val method: String, val uri: String, val headers: Map<String, String>, val body: String)

    /**
     * The server's handler thread appends to this list under a lock on the list itself; tests read
     * it once their calls have returned.
     */
    val requests = mutableListOf<Request>()
    private val answers = mutableMapOf<String, String>()
    /**
     * Port 0 lets the OS choose a free port, read back later through server.address; a backlog of
     * 0 means the system default.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            val request = Request(
                exchange.requestMethod,
                exchange.requestURI.toString(),
                exchange.requestHeaders.mapKeys { it.key.lowercase() }.mapValues { it.value.joinToString() },
                exchange.requestBody.readBytes().decodeToString(),
            )
            // Answers are keyed by path alone, so a query such as ?passengerListId=pl1 does not
            // change which answer is picked, though it stays in the recorded uri.
            val answer = synchronized(requests) { requests += request; answers[exchange.requestURI.path] }
            val bytes = (answer ?: "{}").toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // A path with no answer gets a 404 whose body is an empty JSON object.
            exchange.sendResponseHeaders(if (answer != null) 200 else 404, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    /**
     * Registering the same path again replaces its earlier answer.
     */
    fun answer(path: String, json: String) {
        answers[path] = json
    }

    fun client(context: Context): HttpClient {
        val module = NetworkModule()
        val json = module.provideJsonConfig()
        // Server time reports from responses are discarded.
        val serverTime = object : ServerTimePreferences {
            override fun saveServerTime(currentServerTimeOurZone: ZonedDateTime, phoneTimeOurZone: ZonedDateTime, currentUpTimeMillis: Long) = Unit
        }
        return module.providePurchaseHttpClient(
            json,
            BffExceptionHandler(json, BffFirebaseAnalyticsHandler(FirebaseAnalytics.getInstance(context))),
            FagusEnvironment.Local,
            ProductFlavor("sjapp", "se.sj.android", "9.9", 99, 1),
            serverTime,
        ).config {
            // config builds a new client from the module's configuration with this default request
            // added on top, so only scheme and port change.
            defaultRequest {
                url {
                    protocol = URLProtocol.HTTP
                    port = server.address.port
                }
            }
        }
    }

    /**
     * A delay of 0 stops the server at once, without waiting for exchanges still in progress.
     */
    override fun close() = server.stop(0)
}
