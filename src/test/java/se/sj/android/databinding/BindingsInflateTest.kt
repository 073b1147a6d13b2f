package se.sj.android.databinding

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import java.io.File
import java.lang.reflect.InvocationTargetException
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import se.sj.android.app.AppHost

/**
 * Inflates every view binding class of the build from its layout and binds it: a layout that lacks
 * a view its binding needs (or holds it with another type) makes bind() throw.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class BindingsInflateTest {

    @Test
    fun everyBindingInflatesAndBindsItsLayout() {
        val classes = bindingClassNames()
        assertTrue("no binding classes found under ${classesDir()}", classes.size > 100)

        AppHost.start()
        // An activity, as some custom views read its window.
        val context = Robolectric.buildActivity(Activity::class.java).create().get().apply {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        }
        val inflater = LayoutInflater.from(context)
        val failures = mutableListOf<String>()
        for (name in classes) {
            try {
                val cls = Class.forName(name)
                val merge = cls.methods.none { it.name == "inflate" && it.parameterCount == 3 }
                val binding = if (merge) {
                    cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                        .invoke(null, inflater, FrameLayout(context))
                } else {
                    cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                        .invoke(null, inflater, FrameLayout(context), false)
                } as ViewBinding
                if (binding.root == null) failures += "$name: no root"
            } catch (e: Throwable) {
                val cause = if (e is InvocationTargetException) e.targetException else e
                var root: Throwable = cause
                while (root.cause != null && root.cause !== root) root = root.cause!!
                failures += if (root === cause) "$name: $cause" else "$name: $cause\n    caused by $root"
            }
        }
        if (failures.isNotEmpty()) {
            fail("${failures.size} of ${classes.size} bindings failed:\n" + failures.joinToString("\n"))
        }
    }

    private fun classesDir(): File =
        File(ViewBinding::class.java.classLoader!!.getResource("se/sj/android/R.class")!!.toURI()).parentFile.parentFile.parentFile.parentFile

    private fun bindingClassNames(): List<String> {
        val root = classesDir()
        return root.walkTopDown()
            .filter { it.isFile && it.name.endsWith("Binding.class") && it.parentFile.name == "databinding" }
            .map { it.relativeTo(root).path.removeSuffix(".class").replace(File.separatorChar, '.') }
            // Layouts with <fragment> tags inflate only in their own host: activity_main's (the nav host and
            // the travel-mode sheet, Hilt fragments; MainTabsTest opens it), the train details' map, and the
            // about screens (their fragments and the settings' preference list; SettingsTest opens them), and the
            // commute card's overview (its next departure and departures; CommuteOverviewTest opens it).
            .filter { it != "se.sj.android.app.databinding.ActivityMainBinding" && it != "se.sj.android.databinding.FragmentTrainDetailsBinding" }
            .filter { it != "se.sj.android.databinding.FragmentCtmCommuteOverviewBinding" }
            .filter { it.removePrefix("se.sj.android.features.about.databinding.") !in listOf("AboutActivitySettingBinding",
                "AboutActivityVersionBinding", "AboutActivityLicenseBinding", "AboutActivityRatingBinding", "AboutFragmentSettingBinding") }
            .sorted()
            .toList()
    }
}
