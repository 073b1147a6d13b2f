package se.sj.android.features.yearcard

import android.os.Looper
import co.nstant.`in`.cbor.CborBuilder
import co.nstant.`in`.cbor.CborEncoder
import co.nstant.`in`.cbor.model.DataItem
import com.nimbusds.jose.util.Base64URL
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLStreamHandler
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import se.sj.android.app.AppHost

/**
 * For the travel pass repositories' tests: the app's SJMG host (of the Local environment), answered in
 * this process. The app's Ktor clients reach it through Android's URL connections; the one call at
 * [path] gets [reply] and has its request body kept in [requests]; every other call finds no network.
 */
object Sjmg : URLStreamHandler() {
    class Reply(val code: Int, val body: String, val headers: Map<String, String> = emptyMap())

    fun error(apiMessage: String, headers: Map<String, String> = emptyMap()) = Reply(400,
        """{"apiMessage":"$apiMessage","apiStatusCode":1,"httpStatusCode":400,"technicalInformation":"-"}""", headers)

    var path = ""
    var reply = Reply(500, "")
    val requests = mutableListOf<String>()
    private val installed by lazy { URL.setURLStreamHandlerFactory { if (it == "https") Sjmg else null } }

    override fun openConnection(url: URL): HttpURLConnection = object : HttpsURLConnection(url) {
        private val sent = ByteArrayOutputStream()
        private val answer by lazy { connect(); requests += sent.toString(); reply }
        override fun connect() { if (url.path != path) throw ConnectException("no network here: $url") }
        override fun disconnect() = Unit
        override fun usingProxy() = false
        override fun getOutputStream() = sent.also { connect() }
        override fun getResponseCode() = answer.code
        override fun getResponseMessage() = "reply"
        override fun getInputStream() = if (answer.code >= 400) throw IOException("${answer.code}") else answer.body.byteInputStream()
        override fun getErrorStream() = answer.body.byteInputStream()
        override fun getHeaderFields() = (answer.headers + ("Content-Type" to "application/json")).mapValues { listOf(it.value) }
        override fun getHeaderField(name: String) = headerFields.entries.find { it.key.equals(name, true) }?.value?.first()
        override fun getCipherSuite() = "none"
        override fun getLocalCertificates() = null
        override fun getServerCertificates() = emptyArray<java.security.cert.Certificate>()
    }

    private fun cbor(item: DataItem): ByteArray = ByteArrayOutputStream().also { CborEncoder(it).encode(item) }.toByteArray()

    /** A ticket barcode (MTB) as the server sends it, base64url CBOR, that expires at [expiry]. */
    fun mtb(expiry: Instant): String {
        val patron = cbor(CborBuilder().addMap().put("exp", DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmssX")
            .format(expiry.atOffset(ZoneOffset.UTC))).end().build().first())
        val signed = cbor(CborBuilder().addArray().add(patron).end().build().first())
        return Base64URL.encode(cbor(CborBuilder().addMap().put("p", signed).end().build().first())).toString()
    }

    /** Starts the app (once a JVM) with this host answering [path]; gives its singletons by their provider's name. */
    fun startApp(path: String): (String) -> Any {
        installed
        this.path = path
        requests.clear()
        val graph = (AppHost.start() as dagger.hilt.internal.GeneratedComponentManagerHolder).generatedComponent()
        return { name ->
            graph.javaClass.getDeclaredField(name).let { it.isAccessible = true; (it.get(graph) as javax.inject.Provider<*>).get()!! }
        }
    }

    /** Runs [block] off the main thread, which goes on taking the sign-in library's callbacks meanwhile. */
    fun <T> await(block: suspend () -> T): T {
        val call = CoroutineScope(Dispatchers.IO).async { block() }
        while (!call.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        return runBlocking { call.await() }
    }
}
