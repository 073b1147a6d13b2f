package se.sj.android.app

import android.app.Application
import android.provider.Settings
import java.nio.file.Files
import org.robolectric.RuntimeEnvironment

/**
 * Starts the app as a device would, for tests that run with `@LazyApplication(LazyApplication.LazyLoad.ON)`:
 * gives the device's Android id, which Robolectric leaves unset (AndroidModule provides it and
 * refuses null), writes the engineering setting that points the app at this machine (the Local
 * environment), and then has Robolectric create SjApp from the manifest.
 */
object AppHost {
    fun start(): Application {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val prefs = RuntimeEnvironment.getTempDirectory().createIfNotExists("se.sj.android-dataDir").resolve("shared_prefs")
        Files.createDirectories(prefs)
        Files.writeString(
            prefs.resolve("se.sj.android_preferences.xml"),
            "<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n" +
                "    <string name=\"Preferences:ApiEnvironment\">Local</string>\n</map>\n",
        )
        return RuntimeEnvironment.getApplication()
    }
}
