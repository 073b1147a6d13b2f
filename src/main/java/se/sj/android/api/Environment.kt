package se.sj.android.api

import okhttp3.HttpUrl
import se.sj.android.fagus.network.FagusEnvironment

/**
 * A port of -1 keeps the scheme's default port.
 */
private fun url(
    scheme: String,
    host: String,
    pathSegments: Array<String>,
    port: Int = -1,
    page: String? = null
): HttpUrl = HttpUrl.Builder().apply {
    scheme(scheme)
    host(host)
    if (port != -1) {
        port(port)
    }
    pathSegments.forEach(this::addPathSegment)
    // Add trailing slash
    addPathSegment("")
    if (!page.isNullOrEmpty()) {
        addPathSegment(page)
    }
}.build()

val FagusEnvironment.fagusUrl: HttpUrl get() = url(
    scheme = "https",
    host = baseUrl,
    pathSegments = emptyArray()
)
