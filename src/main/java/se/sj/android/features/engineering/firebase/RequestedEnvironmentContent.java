/*
 * Builds the body of a constraint layout with a "Requested environment:" label and a box that
 * holds a button and a dropdown menu of Firebase environments. Each pass that isn't skipped marks
 * the content tracker, resets the scope, creates two references and constrains the label against
 * the menu reference. The button click, menu dismiss and menu items all work through the shared
 * expanded state, which also decides whether the menu is open. After the box is closed, a side
 * effect hands the scope, the start and end states and the channel to a follow-up step.
 */
package se.sj.android.features.engineering.firebase;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.material3.AndroidMenu_androidKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.node.Ref;
import androidx.constraintlayout.compose.CompositionSource;
import androidx.constraintlayout.compose.ConstrainedLayoutReference;
import androidx.constraintlayout.compose.ConstraintLayoutScope;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.channels.Channel;

import se.sj.android.preferences.FirebaseEnvironment;

/**
 * Content of the constraint layout showing the requested Firebase environment
 * with a button that opens a menu of the available environments.
 */
public final class RequestedEnvironmentContent extends Lambda implements Function2 {
    /**
     * Written on every pass that isn't skipped, so anything reading this state can tell that the
     * content ran again.
     */
    final MutableState<Unit> contentTracker;
    /**
     * Shared holder whose value moves from Unknown to Content on the first pass that finds it
     * Unknown.
     */
    final Ref<CompositionSource> compositionSource;
    final ConstraintLayoutScope scope;
    /**
     * The start state, the end state and the channel are not read here; they are only passed on to
     * the side effect at the end of invoke.
     */
    final MutableState start;
    final MutableState end;
    final Channel channel;
    /**
     * Open flag of the dropdown, shared by the button click, the dismiss callback and the menu
     * items.
     */
    final MutableState<Boolean> expanded;
    final FirebaseEnvironment requestedEnvironment;
    final List<FirebaseEnvironment> environments;
    /**
     * Given to the menu content together with the list, the current choice and the open state.
     */
    final Function1<FirebaseEnvironment, Unit> onEnvironmentRequest;
    final int changedFlags;

    /**
     * The argument order differs from the field order: changedFlags comes fourth, right after
     * scope.
     */
    public RequestedEnvironmentContent(MutableState<Unit> contentTracker, Ref<CompositionSource> compositionSource,
            ConstraintLayoutScope scope, int changedFlags, MutableState start, MutableState end, Channel channel,
            MutableState<Boolean> expanded, FirebaseEnvironment requestedEnvironment,
            List<FirebaseEnvironment> environments, Function1<FirebaseEnvironment, Unit> onEnvironmentRequest) {
        // Arity 2 matches the (composer, flags) pair that the untyped invoke accepts.
        super(2);
        this.contentTracker = contentTracker;
        this.compositionSource = compositionSource;
        this.scope = scope;
        this.start = start;
        this.end = end;
        this.channel = channel;
        this.expanded = expanded;
        this.requestedEnvironment = requestedEnvironment;
        this.environments = environments;
        this.onEnvironmentRequest = onEnvironmentRequest;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        invoke((Composer) composer, ((Number) flags).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int flags) {
        ComposerKt.sourceInformation(composer, "C401@17605L14,403@17676L692:ConstraintLayout.kt#fysre8");
        // When the flags report no change and the composer allows skipping, the whole body is
        // skipped and the previous output is kept.
        if ((flags & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-638189833, flags, -1,
                        "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:391)");
            }
            // Only the write matters here, because Unit carries no data.
            contentTracker.setValue(Unit.INSTANCE);
            // A value other than Unknown is kept as it is.
            if (compositionSource.getValue() == CompositionSource.Unknown) {
                compositionSource.setValue(CompositionSource.Content);
            }
            // The scope is reset first so that createRefs starts from a clean scope on each pass,
            // instead of adding to the references from the previous pass.
            scope.reset();
            composer.startReplaceGroup(-1485786601);
            // Only the first two references are used: labelRef for the text and menuRef for the
            // box.
            ConstraintLayoutScope.ConstrainedLayoutReferences references = scope.createRefs();
            ConstrainedLayoutReference labelRef = references.component1();
            ConstrainedLayoutReference menuRef = references.component2();
            Modifier labelModifier = Modifier.Companion;

            // Label constraints depend on the menu reference, so they are remembered per reference.
            composer.startReplaceGroup(90623121);
            boolean menuRefChanged = composer.changed(menuRef);
            Object rememberedLabelConstraints = composer.rememberedValue();
            // Empty marks a slot with nothing stored yet, as on the first composition. In that
            // case, or when menuRef changed, a new constraint block that captures menuRef is built
            // and stored.
            if (menuRefChanged || rememberedLabelConstraints == Composer.Companion.getEmpty()) {
                rememberedLabelConstraints = new FirebaseEngineeringModeActivity$RequestedEnvironment$1$1$1(menuRef);
                composer.updateRememberedValue(rememberedLabelConstraints);
            }
            Function1 labelConstraints = (Function1) rememberedLabelConstraints;
            composer.endReplaceGroup();
            // The label's position comes only from constrainAs with the remembered block. Its
            // style is the title-medium typography of the current MaterialTheme.
            TextKt.Text__4IGK_g("Requested environment:", scope.constrainAs(labelModifier, labelRef, labelConstraints),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getTitleMedium(), composer, 6,
                    0, 65532);

            // Box holding the environment button and its dropdown menu.
            Modifier menuModifier = scope.constrainAs(Modifier.Companion, menuRef,
                    FirebaseEngineeringModeActivity$RequestedEnvironment$1$2.INSTANCE);
            ComposerKt.sourceInformationMarkerStart(composer, 733328855, "CC(Box)P(2,1,3)72@3384L130:Box.kt#2w3rfo");
            // Top-start alignment, with the box's minimum constraints not passed on to its child.
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            ComposerKt.sourceInformationMarkerStart(composer, -1323940314,
                    "CC(Layout)P(!1,2)78@3182L23,81@3333L411:Layout.kt#80mrfh");
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, menuModifier);
            Function0<ComposeUiNode> constructor = ComposeUiNode.Companion.getConstructor();
            ComposerKt.sourceInformationMarkerStart(composer, -692256719,
                    "CC(ReusableComposeNode)P(1,2)376@14062L9:Composables.kt#9igjgp");
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // On first insertion a new layout node is built from the constructor. On later passes
            // the existing node is reused.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, boxPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            Updater.set_impl_2(nodeComposer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written to the node only when the node is new or the hash differs
            // from the remembered one. This spares a node update on each pass.
            if (nodeComposer.getInserting()
                    || !Intrinsics.areEqual(nodeComposer.rememberedValue(), Integer.valueOf(compositeKeyHash))) {
                nodeComposer.updateRememberedValue(compositeKeyHash);
                nodeComposer.apply(compositeKeyHash, setCompositeKeyHash);
            }
            // The modifier carrying the menu constraints is applied to the node after the measure
            // policy, the locals and the hash.
            Updater.set_impl_2(nodeComposer, materializedModifier, ComposeUiNode.Companion.getSetModifier());
            ComposerKt.sourceInformationMarkerStart(composer, -2146769399, "C73@3429L9:Box.kt#2w3rfo");
            BoxScope boxScope = BoxScopeInstance.INSTANCE;

            composer.startReplaceGroup(877239712);
            Object rememberedButtonClick = composer.rememberedValue();
            // The remembered value has no keys, so the click callback built on the first pass is
            // reused for the life of this slot. It holds the expanded state from that pass.
            if (rememberedButtonClick == Composer.Companion.getEmpty()) {
                rememberedButtonClick = new FirebaseEngineeringModeActivity$RequestedEnvironment$1$3$1$1(expanded);
                composer.updateRememberedValue(rememberedButtonClick);
            }
            Function0 onButtonClick = (Function0) rememberedButtonClick;
            composer.endReplaceGroup();
            // The button's content is a remembered composable built from requestedEnvironment. A
            // click runs the remembered callback tied to expanded.
            ButtonKt.Button(onButtonClick, null, false, null, null, null, null, null, null,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-209349323, true,
                            new FirebaseEngineeringModeActivity$RequestedEnvironment$1$3$2(requestedEnvironment),
                            composer, 54),
                    composer, 805306374, 510);

            // The open flag, derived from expanded by the activity helper, decides whether the
            // menu shows.
            boolean isExpanded = FirebaseEngineeringModeActivity.RequestedEnvironment$lambda$14(expanded);
            composer.startReplaceGroup(877252188);
            Object rememberedDismiss = composer.rememberedValue();
            // Like the click callback, the dismiss callback is built once with no keys and holds
            // expanded.
            if (rememberedDismiss == Composer.Companion.getEmpty()) {
                rememberedDismiss = new FirebaseEngineeringModeActivity$RequestedEnvironment$1$3$3$1(expanded);
                composer.updateRememberedValue(rememberedDismiss);
            }
            Function0 onDismissRequest = (Function0) rememberedDismiss;
            composer.endReplaceGroup();
            // The menu items come from a remembered lambda that captures environments,
            // requestedEnvironment, onEnvironmentRequest and expanded. This gives the item content
            // the list, the current choice, the callback and the open state.
            AndroidMenu_androidKt.DropdownMenu_IlH_yew(isExpanded, onDismissRequest, null, 0L, null, null, null, 0L,
                    0.0F, 0.0F, null,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-915415382, true,
                            new FirebaseEngineeringModeActivity$RequestedEnvironment$1$3$4(environments,
                                    requestedEnvironment, onEnvironmentRequest, expanded),
                            composer, 54),
                    composer, 48, 48, 2044);
            // The markers close in the reverse order of opening: Box content, then the node via
            // endNode, then the reusable node, Layout and Box.
            ComposerKt.sourceInformationMarkerEnd(composer);
            composer.endNode();
            ComposerKt.sourceInformationMarkerEnd(composer);
            ComposerKt.sourceInformationMarkerEnd(composer);
            ComposerKt.sourceInformationMarkerEnd(composer);
            // Closes the replace group opened after scope.reset, which covers both constrained
            // children.
            composer.endReplaceGroup();
            // SideEffect runs only after this composition has been applied. The scope, the start
            // and end states and the channel therefore reach the follow-up step once both children
            // are declared.
            EffectsKt.SideEffect(
                    new FirebaseEngineeringModeActivity$RequestedEnvironment$$inlined$ConstraintLayout$1$1(scope,
                            start, end, channel),
                    composer, 0);
            // Ends the trace section, matching the check at its start.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }
}
