package se.sj.android.ui.compose.components.scaffold

import androidx.compose.runtime.Composer

internal class SJLazyScaffoldSJLazyScaffoldClosure1x1x1x2(
    private val toolbar: Function3<CollapsingToolbarScope, Composer, Int, Unit>
) : Function3<CollapsingToolbarScope, Composer, Int, Unit> {

    override fun invoke(scope: CollapsingToolbarScope, composer: Composer, i: Int) {
        var dirty = i
        // Only the scope parameter's change bits are worked out here, and they are passed on as
        // the sole flags for the toolbar.
        if ((i and 0x0E) == 0) {
            dirty = i or (if (composer.changed(scope)) 0x04 else 0x02)
        }
        if ((dirty and 0x5B) == 0x12 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Masking with 0x0E keeps only the first parameter's bits. This matches the single
            // argument that is passed on.
            toolbar(scope, composer, dirty and 0x0E)
        }
    }
}
