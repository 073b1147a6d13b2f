package se.sj.android.fagus.network

/**
 * The environments of the booking service (BFF): the host requests go to and the subscription
 * key they carry. The engineering settings may override the one the app environment names.
 */
enum class FagusEnvironment(
    val baseUrl: String,
    val key: String,
) {
    Dev(baseUrl = "bff-dev.rail-operator.example", key = "APIM_KEY_DEV"),
    Test(baseUrl = "bff-test.rail-operator.example", key = "APIM_KEY_TEST"),
    QA(baseUrl = "bff-qa.rail-operator.example", key = "APIM_KEY_QA"),
    Prod(baseUrl = "bff.rail-operator.example", key = "APIM_KEY_PROD"),
    Local(baseUrl = "127.0.0.1", key = "APIM_KEY_LOCAL"),
}
