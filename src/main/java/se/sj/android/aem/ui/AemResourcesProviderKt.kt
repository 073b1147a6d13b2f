package se.sj.android.aem.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.structuralEqualityPolicy

/**
 * This is the new way to deliver [AemResources] to the UI layer.
 */
val LocalAemResources: ProvidableCompositionLocal<AemResources?> =
	compositionLocalOf<AemResources?>(structuralEqualityPolicy()) { null }

/**
 * This is the old way of delivering [AemResources] to the UI layer.
 */
@Deprecated(
	"Use LocalAemResources and ProvideAemResources instead",
	ReplaceWith("LocalAemResources.current"),
)
/**
 * Returns null when the Context does not implement AemResourcesProvider, for example a wrapped or
 * application Context.
 */
val Context.aemResources: AemResources?
	get() = (this as? AemResourcesProvider)?.aemResources

/**
 * Screens below this call read the given resources through LocalAemResources.current; outside it
 * they get null.
 */
@Composable
fun ProvideAemResources(
	resources: AemResources,
	content: @Composable () -> Unit,
) = CompositionLocalProvider(LocalAemResources provides resources, content = content)
