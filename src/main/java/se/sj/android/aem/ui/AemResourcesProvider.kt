package se.sj.android.aem.ui

/**
 * Implemented by a Context that can hand out AemResources; the property is nullable,
 * so readers must allow for it being unset.
 */
interface AemResourcesProvider {
	val aemResources: AemResources?
}
