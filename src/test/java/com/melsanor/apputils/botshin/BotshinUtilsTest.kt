package com.melsanor.apputils.botshin

import com.squareup.moshi.JsonDataException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import se.sj.android.api.objects.RetrievedPublicKey
import se.sj.android.dagger.AppModule_Companion_ProvideMoshiBuilderFactory
import se.sj.android.dagger.AppModule_Companion_ProvideMoshiFactory

/**
 * The Botshin runtime as a generated adapter uses it, reached through the app's Moshi: a model that
 * lacks required properties is refused with one message that names each of them, with its JSON name
 * where that differs, and the adapter names itself.
 */
class BotshinUtilsTest {
    private val adapter = AppModule_Companion_ProvideMoshiFactory
        .provideMoshi(AppModule_Companion_ProvideMoshiBuilderFactory.provideMoshiBuilder())
        .adapter(RetrievedPublicKey::class.java)

    @Test
    fun missingOrNullPropertiesAreNamedInOneMessage() {
        assertEquals("BotshinJsonAdapter(RetrievedPublicKey)", adapter.toString())

        val key = adapter.fromJson("""{"kty":"EC","kid":"k1","crv":"P-256","x":"AQ","y":"Ag","mod":null}""")!!
        assertEquals("EC", key.algorithm)
        assertEquals("k1", key.keyId)
        assertEquals("P-256", key.ellipticCurveType)
        assertNull(key.rsaMod)

        val oneMissing = assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"kty":"RSA","mod":"AQAB"}""") }
        assertEquals("The following properties were null: keyId (JSON name kid) (at path $)", oneMissing.message)

        val bothMissing = assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"kty":null,"other":1}""") }
        assertEquals(
            "The following properties were null: algorithm (JSON name kty), keyId (JSON name kid) (at path $)",
            bothMissing.message,
        )
    }
}
