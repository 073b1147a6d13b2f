/*
 * Suspend lambda whose CoroutineScope parameter matches the block shape taken by launch; it opens
 * the modal bottom sheet whose state it captured.
 */
package se.sj.android.purchase.search

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that shows the bottom sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class SearchScreenSearchJourneyScreenClosure2x5x5x1x1(
    private val bottomSheetState: ModalBottomSheetState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the show animation ends.
        bottomSheetState.show()
    }
}
