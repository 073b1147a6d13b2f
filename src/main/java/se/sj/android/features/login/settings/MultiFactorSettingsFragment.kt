/*
 * Builds an engineering-mode screen of switches and one text field that read and write
 * multi-factor login flags held in LoginPreferences. onCreate first injects the two preference
 * stores through the login component. It then closes the host activity when engineering mode is
 * off, and builds a preference screen with a general category followed by a simulation category.
 * Each create method makes one widget that takes its starting value from a LoginPreferences
 * property, and whose change listener writes the new value back to that same property. The widgets
 * are given no key, so the framework stores nothing in shared preferences itself, and
 * LoginPreferences holds the only copy of each value.
 */
package se.sj.android.features.login.settings

import android.os.Bundle
import android.preference.EditTextPreference
import android.preference.Preference
import android.preference.Preference.OnPreferenceChangeListener
import android.preference.PreferenceCategory
import android.preference.PreferenceFragment
import android.preference.PreferenceGroup
import android.preference.SwitchPreference

import javax.inject.Inject

import se.sj.android.core.ComponentProvider
import se.sj.android.features.login.LogInComponent
import se.sj.android.preferences.LoginPreferences
import se.sj.android.preferences.Preferences

/**
 * Every widget is built with the host activity as its context, so none can be created before the
 * fragment is attached.
 */
class MultiFactorSettingsFragment : PreferenceFragment() {

    /**
     * This is the source of every value shown on the screen and the place each change is saved. It
     * is set by the injection in onCreate, so reading it before then throws for an uninitialised
     * lateinit.
     */
    @Inject lateinit var loginPreferences: LoginPreferences
    /**
     * Read only for the engineering-mode check in onCreate.
     */
    @Inject lateinit var preferences: Preferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (activity.applicationContext as ComponentProvider).provideComponent(LogInComponent::class.java)
                .multiFactorSettingsComponentBuilder()
                .parameter(MultiFactorSettingsParameter())
                .build()
                .inject(this)

        // This check must come after the injection above, since it reads an injected field.
        // finish() only asks the activity to close, so the rest of onCreate still runs.
        if (!preferences.isEngineeringModeEnabled()) {
            activity.finish()
        }

        // Entries appear in the order they are added, so the general category sits above the
        // simulation category.
        preferenceScreen = preferenceManager.createPreferenceScreen(activity).apply {
            createGeneralPreferences(this)
            createSimulationPreferences(this)
        }

        activity.setTitle("Multi-factor Authentication")
    }

    private fun createGeneralPreferences(group: PreferenceGroup) {
        PreferenceCategory(activity).apply {
            title = "Multi-Factor Authentication"
        }.also { category: PreferenceCategory ->
            group.addPreference(category)

            category.addPreference(createGeneralMfaEnabled())
            category.addPreference(createDisplayMfaSettings())
        }
    }

    /**
     * The order of these calls is the on-screen order, so the masked-number text field follows the
     * switch backed by multiFactorAuthenticationSimulationTransmitPhoneNumber.
     */
    private fun createSimulationPreferences(group: PreferenceGroup) {
        PreferenceCategory(activity).apply {
            title = "Simulation"
        }.also { category: PreferenceCategory ->
            group.addPreference(category)

            category.addPreference(createSimulationEnabled())
            category.addPreference(createSimulationRequirePin())
            category.addPreference(createSimulationPhoneNumberUpdateRequired())
            category.addPreference(createSimulationPhoneNumberUpdatePossible())
            category.addPreference(createSimulationShortRetryDelay())
            category.addPreference(createSimulationPhoneNumberActive())
            category.addPreference(createSimulationMaskedPhoneNumber())
            category.addPreference(createSimulationSlowResponses())
        }
    }

    /**
     * Every switch here follows the same pattern. isChecked mirrors the stored flag when the
     * screen is built, the listener saves the new Boolean, and returning true lets the switch take
     * the new state. Returning false would leave the switch as it was and skip nothing already
     * saved.
     */
    private fun createGeneralMfaEnabled(): Preference {
        return SwitchPreference(activity).apply {
            isChecked = loginPreferences.multiFactorAuthenticationEnabled
            title = "Enabled"
            onPreferenceChangeListener = OnPreferenceChangeListener { _, newValue ->
                loginPreferences.multiFactorAuthenticationEnabled = newValue as Boolean
                true
            }
        }
    }

    private fun createDisplayMfaSettings(): Preference {
        return SwitchPreference(activity).apply {
            isChecked = loginPreferences.multiFactorAuthenticationDisplaySettings
            title = "Display MFA engineering mode shortcut"
            onPreferenceChangeListener = OnPreferenceChangeListener { _, newValue ->
                loginPreferences.multiFactorAuthenticationDisplaySettings = newValue as Boolean
                true
            }
        }
    }

    private fun createSimulationEnabled(): Preference {
        return SwitchPreference(activity).apply {
            isChecked = loginPreferences.multiFactorAuthenticationSimulationEnabled
            title = "Simulation Enabled"
            onPreferenceChangeListener = OnPreferenceChangeListener { _, newValue ->
                loginPreferences.multiFactorAuthenticationSimulationEnabled = newValue as Boolean
                true
            }
        }
    }

    private fun createSimulationRequirePin(): Preference {
        return SwitchPreference(activity).apply {
            isChecked = loginPreferences.multiFactorAuthenticationSimulationRequirePinEnabled
            title = "Require PIN"
            onPreferenceChangeListener = OnPreferenceChangeListener { _, newValue ->
                loginPreferences.multiFactorAuthenticationSimulationRequirePinEnabled = newValue as Boolean
                true
            }
        }
    }

    private fun createSimulationPhoneNumberUpdateRequired(): Preference {
        return SwitchPreference(activity).apply {
            isChecked = loginPreferences.multiFactorAuthenticationSimulationPhoneNumberUpdateRequired
            title = "Phone Number Update Required"
            onPreferenceChangeListener = OnPreferenceChangeListener { _, newValue ->
                loginPreferences.multiFactorAuthenticationSimulationPhoneNumberUpdateRequired = newValue as Boolean
                true
            }
        }
    }

    private fun createSimulationPhoneNumberUpdatePossible(): Preference {
        return SwitchPreference(activity).apply {
            isChecked = loginPreferences.multiFactorAuthenticationSimulationPhoneNumberUpdatePossible
            title = "Phone Number Update Possible"
            onPreferenceChangeListener = OnPreferenceChangeListener { _, newValue ->
                loginPreferences.multiFactorAuthenticationSimulationPhoneNumberUpdatePossible = newValue as Boolean
                true
            }
        }
    }

    /**
     * The switch is backed by multiFactorAuthenticationSimulationTransmitPhoneNumber, whatever its
     * title says.
     */
    private fun createSimulationPhoneNumberActive(): Preference {
        return SwitchPreference(activity).apply {
            isChecked = loginPreferences.multiFactorAuthenticationSimulationTransmitPhoneNumber
            title = "Use Masked Phone Number"
            onPreferenceChangeListener = OnPreferenceChangeListener { _, newValue ->
                loginPreferences.multiFactorAuthenticationSimulationTransmitPhoneNumber = newValue as Boolean
                true
            }
        }
    }

    /**
     * The dialog's text starts as the stored number, and the title shows the same number. The
     * title is a string built only once, so the listener has to rebuild it after saving; entering
     * 123 makes it read "Masked Phone: 123".
     */
    private fun createSimulationMaskedPhoneNumber(): Preference {
        return EditTextPreference(activity).apply {
            text = loginPreferences.multiFactorAuthenticationSimulationPhoneNumber
            title = "Masked Phone: ${loginPreferences.multiFactorAuthenticationSimulationPhoneNumber}"
            onPreferenceChangeListener = OnPreferenceChangeListener { _, newValue: Any ->
                loginPreferences.multiFactorAuthenticationSimulationPhoneNumber = newValue as String
                // The title is rebuilt from loginPreferences rather than from newValue, so it
                // shows what the store hands back.
                this.title = "Masked Phone: ${loginPreferences.multiFactorAuthenticationSimulationPhoneNumber}"
                // Returning true lets the preference also adopt the entered text, so the next
                // dialog opens with it.
                true
            }
        }
    }

    /**
     * This is the same switch pattern, used for the slow-responses simulation flag.
     */
    private fun createSimulationSlowResponses(): Preference {
        return SwitchPreference(activity).apply {
            isChecked = loginPreferences.multiFactorAuthenticationSimulationSlowResponses
            title = "Slow Responses"
            onPreferenceChangeListener = OnPreferenceChangeListener { _, newValue: Any ->
                loginPreferences.multiFactorAuthenticationSimulationSlowResponses = newValue as Boolean
                true
            }
        }
    }

    /**
     * This is the same switch pattern, used for the short SMS-code retry delay flag.
     */
    private fun createSimulationShortRetryDelay(): Preference {
        return SwitchPreference(activity).apply {
            isChecked = loginPreferences.multiFactorAuthenticationSimulationShortRetryDelay
            title = "Short Retry Delay for SMS code"
            onPreferenceChangeListener = OnPreferenceChangeListener { _, newValue: Any ->
                loginPreferences.multiFactorAuthenticationSimulationShortRetryDelay = newValue as Boolean
                true
            }
        }
    }

}
