package se.sj.android.peek.engineering.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text__4IGK_g
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

fun SectionHeader(
  text: String,
  composer: Composer,
  changed: Int,
) {
  // Flags are widened locally; the caller's value is still needed for the restart lambda.
  var changed2 = changed
  val composer1 = composer.startRestartGroup(1146346167)
  ComposerKt.sourceInformation(composer1, "C(SectionHeader)")
  // When the caller gave no flag for the text, compare it here: 4 marks it changed and 2 marks it
  // the same.
  if (changed and 14 == 0) {
    if (composer1.changed(text)) {
      changed2 = changed2 or 4
    } else {
      changed2 = changed2 or 2
    }
  }
  // The header is skipped only when the text is known unchanged and the composer allows skipping.
  if (changed2 and 11 != 2 || !composer1.skipping) {
    if (isTraceInProgress()) {
      traceEventStart(
        1146346167,
        changed2,
        -1,
        "se.sj.android.peek.engineering.ui.SectionHeader (SectionHeader.kt:15)"
      )
    }
    val modifier = Modifier
      .height(48.dp)
      .fillMaxWidth()
      .padding(horizontal = 16.dp)
    val centerVertically = Alignment.CenterVertically
    // Row layout holding the header text.
    composer1.startReplaceableGroup(693286680)
    ComposerKt.sourceInformation(composer1, "CC(Row)P(2,1,3)90@4553L58,91@4616L130:Row.kt#2w3rfo")
    val policy = RowKt.rowMeasurePolicy(Arrangement.Start, centerVertically, composer1, 48)
    composer1.startReplaceableGroup(-1323940314)
    ComposerKt.sourceInformation(composer1, "CC(Layout)P(!1,2)78@3182L23,80@3272L420:Layout.kt#80mrfh")
    val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer1, 0)
    val currentCompositionLocalMap = composer1.currentCompositionLocalMap
    val constructor = ComposeUiNode.Constructor
    val materializer = LayoutKt.modifierMaterializerOf(modifier)
    if (composer1.applier !is Applier<*>) {
      ComposablesKt.invalidApplier()
    }
    composer1.startReusableNode()
    // A new node is created on first insertion; on recomposition the existing node is reused.
    if (composer1.inserting) {
      composer1.createNode(constructor)
    } else {
      composer1.useNode()
    }
    val updater = Updater<ComposeUiNode>(composer1)
    updater.set(policy, ComposeUiNode.SetMeasurePolicy)
    updater.set(currentCompositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
    // The key hash is pushed only on insert or when it differs from the remembered value, which
    // avoids redundant node updates.
    if (composer1.inserting || composer1.rememberedValue() != currentCompositeKeyHash) {
      composer1.updateRememberedValue(currentCompositeKeyHash)
      composer1.apply(currentCompositeKeyHash, setCompositeKeyHash)
    }
    materializer(SkippableUpdater(composer1), composer1, 0)
    composer1.startReplaceableGroup(2058660585)
    ComposerKt.sourceInformationMarkerStart(composer1, -326681643, "C92@4661L9:Row.kt#2w3rfo")
    val scope: RowScope = RowScopeInstance
    Text__4IGK_g(
      text,
      null,
      0,
      0,
      null,
      FontWeight.Medium,
      null,
      0,
      null,
      null,
      0,
      0,
      false,
      0,
      0,
      null,
      MaterialTheme.typography.titleMedium,
      composer1,
      changed2 and 14 or 196608,
      0,
      65502,
    )
    ComposerKt.sourceInformationMarkerEnd(composer1)
    composer1.endReplaceableGroup()
    composer1.endNode()
    composer1.endReplaceableGroup()
    composer1.endReplaceableGroup()
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  } else {
    composer1.skipToGroupEnd()
  }
  val endRestartGroup = composer1.endRestartGroup()
  if (endRestartGroup != null) {
    // Registers a restart that re-runs the header with the same text. Or-ing 1 forces
    // recomposition of the scope.
    endRestartGroup.updateScope { nextComposer, _ ->
      SectionHeader(text, nextComposer, updateChangedFlags(changed or 1))
    }
  }
}
