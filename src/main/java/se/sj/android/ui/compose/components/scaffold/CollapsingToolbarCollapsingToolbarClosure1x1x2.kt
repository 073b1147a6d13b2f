package se.sj.android.ui.compose.components.scaffold

import kotlinx.coroutines.flow.FlowCollector

/**
 * Mirrors emitted values into the scope's canCollapse state, writing only when the value changes.
 */
internal class CollapsingToolbarCollapsingToolbarClosure1x1x2(
    private val scope: CollapsingToolbarScope
) : FlowCollector<Boolean> {
    /**
     * Comparing first skips a write when the value is unchanged, so repeated equal emissions never
     * touch the Compose state and trigger no recomposition.
     */
    override suspend fun emit(value: Boolean) {
        if (scope.canCollapse.value != value) {
            scope.canCollapse.value = value
        }
    }
}
