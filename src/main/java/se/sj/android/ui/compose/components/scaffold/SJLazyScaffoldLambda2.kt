/*
 * Captures every argument of one scaffold call, including the changed, changed1 and defaults
 * integers. This lets the call be replayed later as a Function2 that takes only a Composer and a
 * flags value. Invoking it forwards the stored fields in declaration order to
 * restartSJLazyScaffold, with nothing transformed or checked.
 */
package se.sj.android.ui.compose.components.scaffold

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * All fields are read-only, so every invocation replays the same values, and nullable fields are
 * passed on as they are, null included.
 */
class SJLazyScaffoldLambda2(
    val modifier: Modifier,
    val contentModifier: Modifier,
    val state: LazyListState,
    val collapsedHeight: Float,
    val expandedHeight: Float,
    val verticalArrangement: Arrangement.Vertical,
    val contentPadding: PaddingValues,
    val firstComposable: Function3<*, *, *, *>?,
    val secondComposable: Function3<*, *, *, *>?,
    val thirdComposable: Function3<*, *, *, *>?,
    val firstFlag: Boolean?,
    val fourthComposable: Function3<*, *, *, *>?,
    val secondFlag: Boolean?,
    val fifthComposable: Function3<*, *, *, *>?,
    val sixthComposable: Function3<*, *, *, *>?,
    val thirdFlag: Boolean?,
    val onAction: Function0<*>?,
    val content: Function1<*, *>?,
    val changed: Int,
    val changed1: Int,
    val defaults: Int
) : Function2<Composer, Int, Unit> {

    /**
     * The composer and changedFlags come from the caller and go last, after the stored changed and
     * changed1.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        restartSJLazyScaffold(
            modifier,
            contentModifier,
            state,
            collapsedHeight,
            expandedHeight,
            verticalArrangement,
            contentPadding,
            firstComposable,
            secondComposable,
            thirdComposable,
            firstFlag,
            fourthComposable,
            secondFlag,
            fifthComposable,
            sixthComposable,
            thirdFlag,
            onAction,
            content,
            changed,
            changed1,
            defaults,
            composer,
            changedFlags
        )
    }
}
