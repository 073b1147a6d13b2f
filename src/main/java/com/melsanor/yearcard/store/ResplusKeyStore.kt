package com.melsanor.yearcard.store

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.melsanor.apputils.common.util.putString
import com.nimbusds.jose.jwk.Curve
import com.nimbusds.jose.jwk.ECKey
import com.nimbusds.jose.jwk.KeyUse
import com.nimbusds.jose.jwk.gen.ECKeyGenerator
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

/**
 * Holds the keys of this installation.
 *
 * The EC signing key ([ecKey]) is kept in encrypted shared preferences, protected by a master key that requests StrongBox backing.
 * The [DeviceKey] is kept in a DataStore and offered as a flow.
 */
@Singleton
class ResplusKeyStore
@Inject
constructor(
    @ApplicationContext private val context: Context,
) {
    /**
     * Master key used to encrypt the shared preferences.
     */
    private val masterKey by lazy {
        // StrongBox is only requested; devices without it still build a master key.
        MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .setRequestStrongBoxBacked(true)
            .build()
    }

    private val encryptedSharedPreferences by lazy {
        EncryptedSharedPreferences.create(
            context,
            "encrypted_privateKey_preferences",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
    }

    /**
     * Flow of the stored [DeviceKey], or null while none is stored.
     */
    val deviceKey = context
        .deviceKeyDataStore
        .data
        .map { stored -> stored?.asDeviceKey() }

    /**
     * Replaces the stored device key; null clears it.
     */
    suspend fun updateDeviceKey(deviceKey: DeviceKey?) {
        // Passing null stores the serializer's null default, which the deviceKey flow reports as
        // null.
        context.deviceKeyDataStore.updateData { deviceKey?.asStoredDeviceKey() }
    }

    /**
     * Signing key tied to this installation. It is read from the encrypted preferences, or generated and stored there if it is
     * missing or cannot be read. The result is cached in memory.
     */
    val ecKey by lazy {
        // Blocks the first caller until the preferences are read or the key is generated and
        // written; avoid first access on the main thread.
        runBlocking {
            try {
                // A missing entry throws here on purpose, so absence and unreadable data share the
                // same fallback below.
                val string = encryptedSharedPreferences.getString(KEY_JSON_KEY, null)!!
                ECKey.parse(string)
            } catch (_: Exception) {
                // Any failure replaces the stored key with a fresh one, so a previously registered
                // key id is lost and signatures change.
                generateEcKey().also { storeKey(it) }
            }
        }
    }

    private fun generateEcKey(): ECKey {
        // Each generated key gets a random UUID as its key id, so no two generated keys share an
        // id.
        return ECKeyGenerator(Curve.P_256)
            .keyUse(KeyUse.SIGNATURE)
            .keyID(UUID.randomUUID().toString())
            .generate()
    }

    // Writes the full JWK JSON, private part included, under the single preference entry read back
    // by ecKey.
    private fun storeKey(key: ECKey) {
        val string = key.toJSONString()
        encryptedSharedPreferences.putString(KEY_JSON_KEY, string)
    }

    companion object {
        private const val KEY_JSON_KEY = "keyJson"
    }
}
