/*
 * Carries build version data; each is* check compares name exactly, case-sensitively, against one
 * of three private flavor constants.
 */
package se.sj.android.core

private const val SJ_FLAVOR = "sjapp"

private const val KVAPP_FLAVOR = "kvapp"

private const val LABS_FLAVOR = "labsapp"

class ProductFlavor
(
    val name: String,
    val applicationId: String,
    val versionName: String,
    val versionCode: Int,
    val onboardingVersion: Int
) {

    fun isSj() = name == SJ_FLAVOR
    fun isKvapp() = name == KVAPP_FLAVOR
    fun isLabs() = name == LABS_FLAVOR
}
