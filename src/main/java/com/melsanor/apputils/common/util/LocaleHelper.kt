package com.melsanor.apputils.common.util

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.os.LocaleList
import com.melsanor.apputils.common.collect.toUnmodifiableList
import com.melsanor.apputils.common.concurrent.ThreadUtils
import java.util.Collections
import java.util.LinkedList
import java.util.Locale

/**
 * A [LocaleHelper] can help you internationalize your app by allowing you to keep a list of supported locales. The
 * LocaleHelper will override the default system locale to match one of your supported locales by listening to
 * system configuration changes and overriding the default [Locale]. This means that you may need to re-create
 * certain components (mainly activities) in order for locale changes to take effect.
 *
 * Install the [LocaleHelper] in your [Application] by overriding its [Application.attachBaseContext], calling this
 * constructor with the [Application.baseContext].
 */
open class LocaleHelper(
    private val implementation: Implementation,
    supportedLocales: Iterable<Locale>
) : ComponentCallbacks, Application.ActivityLifecycleCallbacks {
    /**
     * When null or unsupported, pickedLocale falls back to the system choice; it is re-applied on
     * every configuration change.
     */
    private var overrideLocale: Locale? = null
    /**
     * Holds the locale each activity was created with, so resumed activities whose locale is stale
     * can be recreated.
     */
    private val createdLocales = LinkedHashMap<Activity, Locale>()
    /**
     * Only activities between resume and pause; setResourcesLocale walks this list.
     */
    private val resumedActivities = LinkedList<Activity>()

    /**
     * The fallback locale, i.e. the first of [supportedLocales].
     */
    val defaultLocale: Locale get() = supportedLocales.first()

    /**
     * A list of [Locale]s that the device supports, can be read in order to determine a best [Locale] to pick
     */
    var systemLocales: List<Locale> = implementation.systemLocales.toUnmodifiableList()
        /**
         * Configuration changes assign a fresh list, which is wrapped so callers cannot modify it.
         */
        private set(value) {
            field = value.toUnmodifiableList()
        }

    /**
     * A list of [Locale]s that your application supports, [LocaleHelper] will use this to pick the *best* locale
     */
    val supportedLocales: List<Locale> = Collections.unmodifiableList(supportedLocales.asSequence().distinct().toList())

    /**
     * The two checks test the same condition, so only the first message can ever appear.
     */
    init {
        require(this.supportedLocales.isNotEmpty()) { "At least one supported locale must be provided" }
        require(this.supportedLocales.isNotEmpty()) { "No supported locales given" }
    }

    /**
     * Runs after the primary constructor, so supportedLocales is already checked as non-empty
     * here.
     */
    constructor(context: Context, supportedLocales: Iterable<Locale>) : this(
        ImplementationApi24(context), supportedLocales
    ) {
        // This is to prevent any use of the Locale before it has been set
        ensureCorrectLocale()
    }

    /**
     * @param defaultLocale The fallback used when the system locale is not supported
     * @param supportedLocales Further supported locales
     */
    constructor(context: Context, defaultLocale: Locale, vararg supportedLocales: Locale) :
        this(context, listOf(defaultLocale, *supportedLocales))

    /**
     * Get the locale that LocaleHelper currently picked, it may differ from [Locale.getDefault], but should match.
     */
    val pickedLocale: Locale get() {
        val overrideLocale = overrideLocale
        // Validity is rechecked each time because an override may match no supported language.
        val alternative = if (overrideLocale == null || !overrideLocale.isValid()) {
            automaticallyPickedLocale
        } else {
            overrideLocale
        }
        // For example, with supported en and sv, a system list of de then sv picks sv; a list of
        // only de falls back to the first supported locale.
        return if (!alternative.isValid()) defaultLocale else alternative
    }

    /**
     * Get the best locale for this application based on what [Locale] is matching the best among
     * [systemLocales].
     */
    val automaticallyPickedLocale: Locale get() = systemLocales.firstOrNull { it.isValid() } ?: defaultLocale

    fun ensureCorrectLocale() {
        val pickedLocale = pickedLocale

        // The process default is set before resources, so anything created during the resource
        // update sees the new locale.
        implementation.default = pickedLocale

        // Apply the picked locale to the application, system and resumed activity resources
        implementation.setResourcesLocale(this, pickedLocale)
    }

    /**
     * Sets the locale to the [context]'s resources. This should be invoked in [Activity.attachBaseContext] or
     * [Activity.onCreate].
     *
     * @return The result of applying the picked locale to the resources
     */
    fun setLocaleForContext(context: Context): Boolean =
        context.resources.setResourcesLocale(pickedLocale)

    /**
     * Override the picked locale with another value, note that this method will do nothing if you try to override with
     * a locale that is not supported, see [isValid].
     *
     * @return true if the default locale changed
     */
    fun setOverrideLocale(locale: Locale?): Boolean {
        // Compared against the implementation default rather than the stored override, so
        // re-setting the same override returns false.
        val previousDefault = implementation.default
        overrideLocale = locale
        ensureCorrectLocale()
        return implementation.default != previousDefault
    }

    /**
     * A [Locale] is considered to be valid if the [supportedLocales] contains a locale with this [Locale]'s
     * [Locale.getLanguage]. This allows the locale to contain a country code.
     */
    protected open fun Locale.isValid() = supportedLocales.any { language == it.language }

    // region Handle device locale changes

    final override fun onLowMemory() = Unit
    /**
     * Re-applying the current override recomputes pickedLocale from the new system locales and
     * pushes it to defaults and resources.
     */
    final override fun onConfigurationChanged(newConfig: Configuration) {
        systemLocales = implementation.getLocales(newConfig)
        setOverrideLocale(overrideLocale)
    }

    // endregion

    // region Handle activity lifecycle

    final override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        setLocaleForContext(activity)
        // Recorded after setLocaleForContext, so it normally equals the picked locale at creation
        // time.
        createdLocales[activity] = activity.resources.configuration.locale
    }

    final override fun onActivityResumed(activity: Activity) {
        // Added before ensureCorrectLocale so this activity is checked and recreated if its locale
        // is out of date.
        resumedActivities += activity
        ensureCorrectLocale()
    }

    final override fun onActivityPaused(activity: Activity) {
        resumedActivities -= activity
    }

    final override fun onActivityDestroyed(activity: Activity) {
        createdLocales -= activity
    }

    final override fun onActivityStarted(activity: Activity) = Unit
    final override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    final override fun onActivityStopped(activity: Activity) = Unit

    // endregion

    private class ImplementationApi24(context: Context) : ImplementationBase(context) {
        override val systemLocales: List<Locale> get() = LocaleList.getDefault().toList()
        override var default: Locale
            get() = super.default
            set(value) {
                // Setting the LocaleList default with one locale also updates Locale.getDefault,
                // which the inherited getter reads.
                LocaleList.setDefault(LocaleList(value))
            }

        override fun getLocales(configuration: Configuration): List<Locale> {
            return configuration.locales.toList()
        }
    }

    internal open class ImplementationBase(private val context: Context) : Implementation {
        override val systemLocales: List<Locale> get() = listOf(Locale.getDefault())
        override var default: Locale
            get() = Locale.getDefault()
            set(value) {
                Locale.setDefault(value)
            }

        override fun getLocales(configuration: Configuration): List<Locale> = listOf(configuration.locale)
        override fun setResourcesLocale(localeHelper: LocaleHelper, locale: Locale) {
            // Apply the locale to the application and system resources
            context.resources.setResourcesLocale(locale)
            // System resources are updated too, so strings loaded through Resources.getSystem
            // match the app locale.
            Resources.getSystem().setResourcesLocale(locale)

            // Re-create any activities that are resumed and do not have the correct locale
            localeHelper.resumedActivities.forEach { activity ->
                if (locale != localeHelper.createdLocales[activity]) {
                    // Deferred so the activity is not recreated while its own resume callback is
                    // still running.
                    ThreadUtils.defer { activity.recreate() }
                } else {
                    activity.resources.setResourcesLocale(locale)
                }
            }
        }
    }

    interface Implementation {
        val systemLocales: List<Locale>
        var default: Locale
        fun getLocales(configuration: Configuration): List<Locale>
        fun setResourcesLocale(localeHelper: LocaleHelper, locale: Locale)
    }
}

/**
 * Copies the locales of this [LocaleList] into a list, keeping their order.
 */
private fun LocaleList.toList(): List<Locale> {
    val result = ArrayList<Locale>(size())
    for (index in 0 until size()) {
        result.add(get(index))
    }
    return result
}
