package se.sj.android.fagus.api.booking

import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Hands out this installation's device key, which the booking service uses to tie bookings
 * reached by booking token to the device. The key is made once, on first use, and kept.
 */
class DeviceKeyManager @Inject constructor(
    private val deviceKeyPreference: DeviceKeyPreference,
) {
    private val mutex = Mutex()

    suspend fun getDeviceKey(): String = mutex.withLock {
        deviceKeyPreference.deviceKey ?: UUID.randomUUID().toString().also {
            deviceKeyPreference.deviceKey = it
        }
    }
}
