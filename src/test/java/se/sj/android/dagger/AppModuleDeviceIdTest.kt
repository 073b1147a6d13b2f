package se.sj.android.dagger

import java.security.MessageDigest
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The device ids that the app sends with its orders, barcodes and route subscriptions: the backends
 * know a device by them, so they must come out the same from the same Android id.
 */
class AppModuleDeviceIdTest {
    @Test
    fun theDeviceIdIsTheUrlSafeBase64OfTheFirstEightBytesOfTheAndroidIdsSha256() {
        val sha256 = MessageDigest.getInstance("SHA-256").digest("9774d56d682e5505".toByteArray())
        val expected = Base64.getUrlEncoder().withoutPadding().encodeToString(sha256.copyOf(8))
        assertEquals("lF66q-j-_GU", expected)
        assertEquals(expected, AppModule.provideDeviceId("9774d56d682e5505"))
    }

    @Test
    fun theLegacyDeviceIdIsTheAndroidIdPaddedWithZerosToThirtyCharacters() {
        assertEquals("0123456789abcdef00000000000000", AppModule.provideLegacyDeviceId("0123456789abcdef"))
        assertEquals("x".repeat(31), AppModule.provideLegacyDeviceId("x".repeat(31)))
    }
}
