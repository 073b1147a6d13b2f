package se.sj.android.util

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Key-value storage for secrets such as credentials.
 */
interface SecureStorage {
    operator fun get(key: String): String?

    /** A null value removes the key. */
    operator fun set(key: String, value: String?)
}

/**
 * Keeps the values in shared preferences encrypted with a key from the Android key store. The
 * store is opened on first use.
 */
@Singleton
class SecureStorageImpl @Inject constructor(private val context: Context) : SecureStorage {

    private val preferences: SharedPreferences by lazy {
        EncryptedSharedPreferences.create(
            context,
            FILE_NAME,
            MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    override fun get(key: String): String? = preferences.getString(key, null)

    override fun set(key: String, value: String?) {
        preferences.edit().apply {
            if (value == null) remove(key) else putString(key, value)
        }.apply()
    }

    private companion object {
        private const val FILE_NAME = "secure_storage"
    }
}
