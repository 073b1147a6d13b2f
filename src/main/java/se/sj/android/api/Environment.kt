package se.sj.android.api

import java.util.Locale
import okhttp3.HttpUrl
import se.sj.android.QueueFairConfig
import se.sj.android.fagus.network.FagusEnvironment
import se.sj.android.msal.MSALEnvironment

/**
 * The backend environments the app can run against; the engineering settings pick one by name,
 * Production otherwise.
 */
enum class Environment(
    private val type: EnvironmentType,
    /** Base of the main REST API. */
    val sjApiUrl: HttpUrl,
    /** The public website. */
    val webUrl: HttpUrl,
    /** The password the app identifies itself with when it asks the API for an anonymous token. */
    val sjApiPassword: String,
    /** Version of the main REST API; older versions lack some resources. */
    val sjApiVersion: Int,
    /** The traffic information API. */
    val sjmgEnvironment: SJMGEnvironment,
    /** The train position service. */
    val xpiderUrl: HttpUrl,
    /** The service that lists the seats blocked on a transport. */
    val seatmapBlockedSeatsUrl: HttpUrl,
    /** The Norwegian journey planner (local transport departures in Norway). */
    val enturUrl: HttpUrl,
    val fagusEnvironment: FagusEnvironment,
    val msalEnvironment: MSALEnvironment,
    private val aemHost: String,
) {
    Production(
        type = EnvironmentType.Production,
        sjApiUrl = url(scheme = "https", host = "api.rail-operator.example", pathSegments = arrayOf("rest")),
        webUrl = url(scheme = "https", host = "www.rail-operator.example", pathSegments = emptyArray()),
        sjApiPassword = "API_PASSWORD_PROD",
        sjApiVersion = 16,
        sjmgEnvironment = SJMGEnvironment(baseUrl = "traffic-api.rail-operator.example", apimKey = "APIM_KEY_PROD"),
        xpiderUrl = url(scheme = "https", host = "train-position.rail-operator.example", pathSegments = emptyArray()),
        seatmapBlockedSeatsUrl = url(scheme = "https", host = "blocked-seats.rail-operator.example", pathSegments = emptyArray()),
        enturUrl = url(scheme = "https", host = "api.entur.io", pathSegments = emptyArray()),
        fagusEnvironment = FagusEnvironment.Prod,
        msalEnvironment = MSALEnvironment.Prod,
        aemHost = "content.rail-operator.example",
    ),
    Test(
        type = EnvironmentType.Test,
        sjApiUrl = url(scheme = "https", host = "api-test.rail-operator.example", pathSegments = arrayOf("rest")),
        webUrl = url(scheme = "https", host = "www-test.rail-operator.example", pathSegments = emptyArray()),
        sjApiPassword = "API_PASSWORD_TEST",
        sjApiVersion = 16,
        sjmgEnvironment = SJMGEnvironment(baseUrl = "traffic-api-test.rail-operator.example", apimKey = "APIM_KEY_TEST"),
        xpiderUrl = url(scheme = "https", host = "train-position-test.rail-operator.example", pathSegments = emptyArray()),
        seatmapBlockedSeatsUrl = url(scheme = "https", host = "blocked-seats-test.rail-operator.example", pathSegments = emptyArray()),
        enturUrl = url(scheme = "https", host = "api.entur.io", pathSegments = emptyArray()),
        fagusEnvironment = FagusEnvironment.Test,
        msalEnvironment = MSALEnvironment.Test,
        aemHost = "content-test.rail-operator.example",
    ),
    Local(
        type = EnvironmentType.Test,
        sjApiUrl = url(scheme = "http", host = "127.0.0.1", port = 8401, pathSegments = arrayOf("rest")),
        webUrl = url(scheme = "https", host = "127.0.0.1", pathSegments = emptyArray()),
        sjApiPassword = "API_PASSWORD_LOCAL",
        sjApiVersion = 16,
        sjmgEnvironment = SJMGEnvironment(baseUrl = "127.0.0.1", apimKey = "APIM_KEY_LOCAL"),
        xpiderUrl = url(scheme = "http", host = "127.0.0.1", port = 8404, pathSegments = emptyArray()),
        seatmapBlockedSeatsUrl = url(scheme = "http", host = "127.0.0.1", port = 8405, pathSegments = emptyArray()),
        enturUrl = url(scheme = "http", host = "127.0.0.1", port = 8406, pathSegments = emptyArray()),
        fagusEnvironment = FagusEnvironment.Local,
        msalEnvironment = MSALEnvironment.Local,
        aemHost = "127.0.0.1",
    );

    /** Name of the environment in the app status resource. */
    fun getType(): String = type.name.lowercase(Locale.ROOT)

    /** Host of the content management system (texts and images of the purchase flow). */
    fun getAemHost(): String = aemHost

    /** Base of the website's documents and pages. */
    fun getWebApiUrl(): HttpUrl = webUrl

    /** The queue in front of the purchase flow for this environment. */
    fun getQueueFairS3Config(): QueueFairConfig = when (type) {
        EnvironmentType.Production -> QueueFairConfig.ProdS3()
        EnvironmentType.Test -> QueueFairConfig.TestS3()
    }

    /** The non-S3 queue in front of the purchase flow for this environment. */
    fun getQueueFairConfig(): QueueFairConfig = when (type) {
        EnvironmentType.Production -> QueueFairConfig.Prod()
        EnvironmentType.Test -> QueueFairConfig.Test()
    }

    /**
     * The traffic information API: [baseUrl] is its host, [sjmgUrl] the base of its REST
     * resources.
     */
    class SJMGEnvironment(val baseUrl: String, val apimKey: String) {
        val sjmgUrl: HttpUrl = url(scheme = "https", host = baseUrl, pathSegments = emptyArray())
    }
}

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
