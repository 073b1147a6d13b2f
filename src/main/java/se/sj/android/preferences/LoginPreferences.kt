/*
 * Exposes the login settings as typed properties over one named Preferences store, and holds no
 * state of its own. Each getter reads one key and falls back to a default when nothing is stored,
 * and each setter writes that same key. The multi-factor group has a main switch, a set of
 * simulation flags and a simulated phone number. Separate from that group is a flag for the logout
 * dialog.
 */
package se.sj.android.preferences

import android.content.Context
import com.melsanor.apputils.common.util.Preferences
import com.melsanor.apputils.common.util.putBoolean
import com.melsanor.apputils.common.util.putString
import javax.inject.Inject

/** Settings for the login feature, including multi-factor authentication simulation. */
class LoginPreferences @Inject constructor(context: Context) {
  /**
   * Every property below goes through this one store, named by PREFERENCE_NAME and keyed by the
   * companion constants.
   */
  private val preferences = Preferences(context, PREFERENCE_NAME)

  /**
   * Defaults to true when never stored, while every other Boolean here defaults to false.
   */
  var multiFactorAuthenticationEnabled: Boolean
    get() = preferences.getBoolean(PREF_MULTI_FACTOR_AUTHENTICATION_ENABLED, true)
    set(enabled) = preferences.putBoolean(PREF_MULTI_FACTOR_AUTHENTICATION_ENABLED, enabled)

  /**
   * Each simulation flag below is its own key; nothing in this class links them to this switch or
   * to each other, so callers decide how they combine.
   */
  var multiFactorAuthenticationSimulationEnabled: Boolean
    get() = preferences.getBoolean(PREF_MULTI_FACTOR_SIMULATION_ENABLED, false)
    set(enabled) {
      preferences.putBoolean(PREF_MULTI_FACTOR_SIMULATION_ENABLED, enabled)
    }

  var multiFactorAuthenticationSimulationRequirePinEnabled: Boolean
    get() = preferences.getBoolean(PREF_MULTI_FACTOR_SIMULATION_REQUIRE_PIN, false)
    set(enabled) {
      preferences.putBoolean(PREF_MULTI_FACTOR_SIMULATION_REQUIRE_PIN, enabled)
    }

  var multiFactorAuthenticationSimulationPhoneNumberUpdatePossible: Boolean
    get() = preferences.getBoolean(PREF_MULTI_FACTOR_SIMULATION_PHONE_NUMBER_UPDATE_POSSIBLE, false)
    set(enabled) {
      preferences.putBoolean(PREF_MULTI_FACTOR_SIMULATION_PHONE_NUMBER_UPDATE_POSSIBLE, enabled)
    }

  var multiFactorAuthenticationSimulationPhoneNumberUpdateRequired: Boolean
    get() = preferences.getBoolean(PREF_MULTI_FACTOR_SIMULATION_PHONE_NUMBER_UPDATE_REQUIRED, false)
    set(enabled) {
      preferences.putBoolean(PREF_MULTI_FACTOR_SIMULATION_PHONE_NUMBER_UPDATE_REQUIRED, enabled)
    }

  /**
   * Stored under the key ending in PhoneNumberActive, not one named after this property, so the
   * constant must stay as is to keep reading values already saved.
   */
  var multiFactorAuthenticationSimulationTransmitPhoneNumber: Boolean
    get() = preferences.getBoolean(PREF_MULTI_FACTOR_SIMULATION_PHONE_NUMBER_ACTIVE, false)
    set(enabled) {
      preferences.putBoolean(PREF_MULTI_FACTOR_SIMULATION_PHONE_NUMBER_ACTIVE, enabled)
    }

  var multiFactorAuthenticationSimulationSlowResponses: Boolean
    get() = preferences.getBoolean(PREF_MULTI_FACTOR_SIMULATION_SLOW_RESPONSES, false)
    set(enabled) {
      preferences.putBoolean(PREF_MULTI_FACTOR_SIMULATION_SLOW_RESPONSES, enabled)
    }

  var multiFactorAuthenticationSimulationShortRetryDelay: Boolean
    get() = preferences.getBoolean(PREF_MULTI_FACTOR_SIMULATION_SHORT_RETRY_DELAY, false)
    set(enabled) {
      preferences.putBoolean(PREF_MULTI_FACTOR_SIMULATION_SHORT_RETRY_DELAY, enabled)
    }

  /**
   * Named without "Simulation", yet it uses the ..._SIMULATION_DISPLAY_MFA_SETTINGS constant,
   * whose stored string also lacks it.
   */
  var multiFactorAuthenticationDisplaySettings: Boolean
    get() = preferences.getBoolean(PREF_MULTI_FACTOR_SIMULATION_DISPLAY_MFA_SETTINGS, false)
    set(enabled) {
      preferences.putBoolean(PREF_MULTI_FACTOR_SIMULATION_DISPLAY_MFA_SETTINGS, enabled)
    }

  /**
   * Reads null when no number has been stored, so callers must handle the absent case.
   */
  var multiFactorAuthenticationSimulationPhoneNumber: String?
    get() = preferences.getString(PREF_MULTI_FACTOR_SIMULATION_PHONE_NUMBER, null)
    set(phoneNumber) {
      preferences.putString(PREF_MULTI_FACTOR_SIMULATION_PHONE_NUMBER, phoneNumber)
    }

  /**
   * Reads false until something sets it to true.
   */
  var shouldShowLogoutDialog: Boolean
    get() = preferences.getBoolean(PREF_SHOULD_SHOW_LOGOUT_DIALOG, false)
    set(shouldShowLogoutDialog) {
      preferences.putBoolean(PREF_SHOULD_SHOW_LOGOUT_DIALOG, shouldShowLogoutDialog)
    }

  /**
   * Outcomes for a phone confirmation, with one success case and two error kinds.
   */
  enum class ConfirmPhoneResponse {
    SUCCESSFUL, ERROR_BLOCKED_PHONE, ERROR_GENERAL
  }

  /**
   * These strings are the persisted keys. Changing one leaves the old value unreachable, and its
   * getter then returns the default.
   */
  companion object {
    private const val PREFERENCE_NAME = "features:login:preferences"

    private const val PREF_MULTI_FACTOR_AUTHENTICATION_ENABLED =
      "Preferences:MultiFactorAuthenticationEnabled"

    private const val PREF_MULTI_FACTOR_SIMULATION_ENABLED =
      "Preferences:MultiFactorAuthenticationSimulationEnabled"

    private const val PREF_MULTI_FACTOR_SIMULATION_REQUIRE_PIN =
      "Preferences:MultiFactorAuthenticationSimulationRequirePin"

    private const val PREF_MULTI_FACTOR_SIMULATION_PHONE_NUMBER_UPDATE_POSSIBLE =
      "Preferences:MultiFactorAuthenticationSimulationPhoneNumberUpdatePossible"

    private const val PREF_MULTI_FACTOR_SIMULATION_PHONE_NUMBER_UPDATE_REQUIRED =
      "Preferences:MultiFactorAuthenticationSimulationPhoneNumberUpdateRequired"

    private const val PREF_MULTI_FACTOR_SIMULATION_PHONE_NUMBER_ACTIVE =
      "Preferences:MultiFactorAuthenticationSimulationPhoneNumberActive"

    private const val PREF_MULTI_FACTOR_SIMULATION_SLOW_RESPONSES =
      "Preferences:MultiFactorAuthenticationSimulationSlowResponses"

    private const val PREF_MULTI_FACTOR_SIMULATION_SHORT_RETRY_DELAY =
      "Preferences:MultiFactorAuthenticationSimulationShortRetryDelay"

    private const val PREF_MULTI_FACTOR_SIMULATION_DISPLAY_MFA_SETTINGS =
      "Preferences:MultiFactorAuthenticationDisplaySettings"

    private const val PREF_MULTI_FACTOR_SIMULATION_PHONE_NUMBER =
      "Preferences:MultiFactorAuthenticationSimulationPhoneNumber"

    private const val PREF_SHOULD_SHOW_LOGOUT_DIALOG = "Preferences:ShouldShowLogoutDialog"
  }
}
