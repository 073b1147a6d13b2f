/*
 * Captures every argument that overviewScreenContent takes except the Composer and the changed
 * int, so the call can be made later as a Function2<Composer, Int, Unit>. Each invocation passes
 * the stored state, the fifteen callbacks and both flag ints in constructor order. It then appends
 * the composer and changed values it receives, unaltered.
 */
package se.sj.android.purchase.overview

import androidx.compose.runtime.Composer

import se.sj.android.fagus.model.shared.AddonType
import se.sj.android.purchase.pick_food.state.PickFoodState

internal class OverviewScreenLambda2(private val state:OverviewScreenState,private val onNavigateUp:()->Unit,private val onDismissError:()->Unit,private val onPassengerSelected:(String)->Unit,private val onPassengerDeselected:(String)->Unit,private val onAddonSelected:(String,AddonType)->Unit,private val onAddPassenger:()->Unit,private val onEditOutbound:()->Unit,private val onEditInbound:()->Unit,private val onPickFoodFromModal:(List<String>)->Unit,private val onPickFood:(PickFoodState.PickFoodParameters)->Unit,private val onConfirmEdit:()->Unit,private val onSetModalData:(String,AddonType)->Unit,private val onShowSpecialNeeds:()->Unit,private val onContinue:()->Unit,private val onRetry:()->Unit,private val `flags`:Int,private val `moreFlags`:Int):Function2<Composer,Int,Unit> {
  override fun invoke(composer:Composer,changed:Int):Unit = overviewScreenContent(state,onNavigateUp,onDismissError,onPassengerSelected,onPassengerDeselected,onAddonSelected,onAddPassenger,onEditOutbound,onEditInbound,onPickFoodFromModal,onPickFood,onConfirmEdit,onSetModalData,onShowSpecialNeeds,onContinue,onRetry,flags,moreFlags,composer,changed)
}
