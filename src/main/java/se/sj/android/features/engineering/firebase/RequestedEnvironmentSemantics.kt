/*
 * Semantics block that sets the given measurer as the node's design info provider, so anything
 * reading this semantics property gets layout information from that measurer.
 */
package se.sj.android.features.engineering.firebase

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
internal class RequestedEnvironmentSemantics(
  private val measurer: Measurer,
) : Lambda<Unit>(1), Function1<SemanticsPropertyReceiver, Unit> {

  override fun invoke(semantics: SemanticsPropertyReceiver) {
    semantics.designInfoProvider = measurer
  }
}
