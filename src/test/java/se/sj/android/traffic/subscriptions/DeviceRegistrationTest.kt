/*
 * Checks what the app stores after registering with the traffic API at startup against the backend
 * stub. It sleeps and idles the main looper until a key identifier is stored and the Firebase
 * token task has finished, or 30 s have passed. It then expects the identifier to equal the device
 * id, and the device key to be the SHA-256 of the device id and the token joined by a colon.
 */
package se.sj.android.traffic.subscriptions

import com.google.firebase.messaging.FirebaseMessaging
import okio.ByteString.Companion.encodeUtf8
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import se.sj.android.SJApplication
import se.sj.android.app.AppHost
import se.sj.android.sjComponent
import se.sj.stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DeviceRegistrationTest {

    @Test
    fun `at its start the app registers the device and its push token with the traffic API`() {
        BackendServer.start().use {
            val app = AppHost.start() as SJApplication
            val token = FirebaseMessaging.getInstance().token
            val deadline = System.currentTimeMillis() + 30_000
            while ((app.preferences.mtsKeyIdentifier == null || !token.isComplete) && System.currentTimeMillis() < deadline) {
                Thread.sleep(100)
                ShadowLooper.idleMainLooper()
            }
            val deviceId = app.sjComponent.getDeviceId()
            assertEquals(deviceId, app.preferences.mtsKeyIdentifier)
            // The traffic API keys a registration to the device and the push token that it was sent.
            assertEquals("$deviceId:${token.result}".encodeUtf8().sha256(), app.preferences.mtsDeviceKey)
        }
    }
}
