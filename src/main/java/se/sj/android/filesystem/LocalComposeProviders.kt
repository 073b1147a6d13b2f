package se.sj.android.filesystem

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf

/** Provides the [FileProvider] to compose. */
val LocalFileProvider = compositionLocalOf<FileProvider?> { null }

/** Provides the [FileProviderAccess] to compose. */
val LocalFileProviderAccess = compositionLocalOf<FileProviderAccess?> { null }

/**
 * Provides [LocalFileProvider] to compose.
 * Provides [LocalFileProviderAccess] to compose.
 */
@Composable
fun FileProviders(
    fileProvider: FileProvider,
    fileProviderAccess: FileProviderAccess,
    content: @Composable () -> Unit,
) {
    // Both locals default to null, so readers outside this wrapper get null and must handle it.
    CompositionLocalProvider(LocalFileProvider provides fileProvider) {
        // Nesting order does not matter; both values are visible to content.
        CompositionLocalProvider(LocalFileProviderAccess provides fileProviderAccess) {
            content()
        }
    }
}
