package se.sj.android.ui.compose.components.scaffold

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode

internal class SJLazyScaffoldSJLazyScaffoldClosure1x1x1x1x1(
    private val emptyState: Function3<Modifier, Composer, Int, Unit>,
    private val scope: LazyCollapsingToolbarScaffoldingScope,
    private val modifier: Modifier,
    private val verticalArrangement: Arrangement.Vertical,
    private val contentPadding: PaddingValues,
    private val content: Function1<LazyListScope, Unit>,
    private val cta: Function3<PaddingValues, Composer, Int, Unit>?
) : Function3<Boolean, Composer, Int, Unit> {

    /**
     * This picks either the empty state or the list with its optional call to action, depending on
     * showEmpty.
     */
    override fun invoke(showEmpty: Boolean, composer: Composer, i: Int) {
        var dirty = i
        // The changed state of showEmpty is only checked when the caller left its bits unknown.
        // 0x4 means changed and 0x2 means unchanged.
        if ((i and 0xE) == 0) {
            dirty = i or (if (composer.changed(showEmpty)) 0x4 else 0x2)
        }
        // When masked with 0x5B, a value of 0x12 means no parameter changed, so the whole body may
        // be skipped.
        if ((dirty and 0x5B) == 0x12 && composer.skipping) {
            composer.skipToGroupEnd()
        } else if (showEmpty) {
            // The two branches use different replace-group keys, so switching showEmpty throws
            // away the other branch's slots instead of reusing them.
            composer.startReplaceGroup(-2103754498)
            emptyState(Modifier, composer, 0x6)
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-2103653314)
            // Column layout holding the list and the optional call to action
            sourceInformationMarkerStart(composer, -483455358,
                "CC(Column)P(2,3,1)85@4251L61,86@4317L133:Column.kt#2w3rfo")
            val columnModifier: Modifier = Modifier
            val measurePolicy: MeasurePolicy =
                columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            sourceInformationMarkerStart(composer, -1323940314,
                "CC(Layout)P(!1,2)78@3182L23,81@3333L411:Layout.kt#80mrfh")
            // The key hash, the locals and the materialized modifier are read before the node is
            // started, so they describe this call site.
            val compositeKeyHash = composer.compoundKeyHash
            val compositionLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
            val materializedModifier = composer.materializeModifier(columnModifier)
            val constructor = ComposeUiNode.Constructor
            sourceInformationMarkerStart(composer, -692256719,
                "CC(ReusableComposeNode)P(1,2)376@14062L9:Composables.kt#9igjgp")
            // The node can only be emitted into a UI applier; any other applier fails at once.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // A new node is created only on the first composition. After that the existing node is
            // reused.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val updater = Updater<ComposeUiNode>(composer)
            updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            updater.set(compositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written again only when the node is new or the stored hash differs,
            // which avoids updating the node needlessly.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, setCompositeKeyHash)
            }
            updater.set(materializedModifier, ComposeUiNode.SetModifier)
            sourceInformationMarkerStart(composer, -384862393, "C87@4365L9:Column.kt#2w3rfo")
            // weight(1) lets the list fill the height that is left after the call to action.
            val weightedModifier = with(ColumnScopeInstance) { modifier.weight(1.0f) }
            composer.startReplaceGroup(-1445451000)
            val contentChanged = composer.changed(content)
            var remembered = composer.rememberedValue()
            // The wrapper is rebuilt only when content changes, so the list sees a stable lambda
            // between recompositions.
            if (contentChanged || remembered == Composer.Empty) {
                remembered = { listScope: LazyListScope -> content(listScope) }
                composer.updateRememberedValue(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val rememberedContent = remembered as (LazyListScope) -> Unit
            composer.endReplaceGroup()
            scope.LazyCollapsingToolbarContentScaffolding(
                weightedModifier,
                verticalArrangement,
                contentPadding,
                rememberedContent,
                composer,
                0,
                0
            )
            composer.startReplaceGroup(-1445447142)
            // A replace group surrounds the optional CTA, so adding or removing it does not move
            // the slots of the list.
            if (cta != null) {
                ScaffoldCta(cta, composer, 0)
            }
            composer.endReplaceGroup()
            // The markers close in reverse order of opening: Column content, node, Layout, Column.
            // endNode has to come before the outer markers close.
            sourceInformationMarkerEnd(composer)
            composer.endNode()
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerEnd(composer)
            composer.endReplaceGroup()
        }
    }
}
