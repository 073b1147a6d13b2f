/*
 * Starts a plain Application, asks the package manager for every activity, service, receiver and
 * provider that the manifest declares, and collects the class names that the test's class loader
 * cannot load, expecting that list to be empty.
 */
package se.sj.android.app

import android.app.Application
import android.content.pm.PackageManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * With application set to Application, Robolectric creates a plain Application rather than the
 * manifest's own class.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ManifestTest {

    @Test
    fun `each activity, service, receiver and provider that the manifest declares is a class of the build`() {
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES or
            PackageManager.GET_SERVICES or PackageManager.GET_RECEIVERS or PackageManager.GET_PROVIDERS)
        // orEmpty covers a component kind the manifest declares none of, for which the array is
        // null.
        val declared = info.activities.orEmpty().toList() + info.services.orEmpty() + info.receivers.orEmpty() + info.providers.orEmpty()
        // Class.forName with initialize false loads each class without running its static
        // initializers; the failure message lists the names that could not be loaded.
        assertEquals(emptyList<String>(), declared.map { it.name }.filter { runCatching { Class.forName(it, false, javaClass.classLoader) }.isFailure })
    }
}
