package se.sj.android.fagus.network

/**
 * The booking backend (BFF) environments: [baseUrl] is the host, [key] the API subscription key.
 */
sealed class FagusEnvironment(val baseUrl: String, val key: String) {
    data object Dev : FagusEnvironment("bff-dev.rail-operator.example", "BFF_KEY_DEV")
    data object Test : FagusEnvironment("bff-test.rail-operator.example", "BFF_KEY_TEST")
    data object QA : FagusEnvironment("bff-qa.rail-operator.example", "BFF_KEY_QA")
    data object Prod : FagusEnvironment("bff.rail-operator.example", "BFF_KEY_PROD")
}
