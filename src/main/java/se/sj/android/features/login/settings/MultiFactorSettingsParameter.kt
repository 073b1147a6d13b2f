/*
 * Argument-free marker given to the component builder when the fragment injects itself.
 */
package se.sj.android.features.login.settings

class MultiFactorSettingsParameter
