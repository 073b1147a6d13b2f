package se.sj.android.repositories

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.melsanor.apputils.common.intent.getFirstViewableUri
import javax.inject.Inject
import javax.inject.Singleton
import se.sj.android.api.RemoteConfig
import se.sj.android.preferences.Preferences
import se.sj.android.util.IntentConstants
import timber.log.Timber

/**
 * Implementation of [MsalMigrationRepository] backed by [Preferences] runtime overrides
 * and [RemoteConfig] flags.
 *
 * Behavior:
 * - msalSignupEnabled: returns local runtime override if set, otherwise remote config value
 * - msalLoginEnabled: returns local runtime override if set, otherwise defaults to true
 * - sjApiLoginEnabled: returns local runtime override if set, otherwise remote config value
 * - shouldCheckMsalMigration(): true only if msalLoginEnabled && sjApiLoginEnabled
 * - launchUpgradeApp(context): starts a VIEW intent for the Play Store app or web link
 */
@Singleton
class MsalMigrationRepositoryImpl
@Inject constructor(
    private val preferences: Preferences,
    private val remoteConfig: RemoteConfig,
) : MsalMigrationRepository {

    override val msalSignupEnabled: Boolean
        get() = preferences.msalSignupEnabled() ?: remoteConfig.msalSignupEnabled

    override val msalLoginEnabled: Boolean
        get() = preferences.msalLoginEnabled() ?: true

    override val sjApiLoginEnabled: Boolean
        get() = preferences.sjApiLoginEnabled() ?: remoteConfig.sjApiLoginEnabled

    // Migration is checked only while both login paths are enabled; turning either off skips the
    // check.
    override fun shouldCheckMsalMigration(): Boolean = msalLoginEnabled && sjApiLoginEnabled

    override fun launchUpgradeApp(context: Context) {
        try {
            val packageManager = context.packageManager
            val playStoreAppUri = IntentConstants.URI_PLAY_STORE_APP
            val playStoreWebUri = IntentConstants.URI_PLAY_STORE_WEB
            // The Play Store app URI is tried first and the web URI is the fallback; a null result
            // means neither can be viewed, so nothing is launched.
            val dataUri: Uri? = packageManager.getFirstViewableUri(playStoreAppUri, playStoreWebUri)
            if (dataUri != null) {
                val intent =
                    Intent(Intent.ACTION_VIEW, dataUri)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
