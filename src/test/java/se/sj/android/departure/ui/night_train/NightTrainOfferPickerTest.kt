/*
 * Builds a full NightTrainOfferPickerState by hand and composes NightTrainOfferPicker inside
 * SJTheme in a Robolectric activity, with callbacks that do nothing. It then searches the rendered
 * text for the remark string. To find the text, the test walks the view tree for every Compose
 * root, lays each root out, and collects the Text property of every unmerged semantics node.
 */
package se.sj.android.departure.ui.night_train

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import se.sj.android.departure.BaseDepartureDetailsViewModel.NightTrainBedOffer
import se.sj.android.departure.R
import se.sj.android.departure.ui.ClassOfferOptionState
import se.sj.android.departure.ui.ClassPickerState
import se.sj.android.departure.ui.FlexibilityOfferOptionState
import se.sj.android.departure.ui.FlexibilityPickerState
import se.sj.android.departure.ui.PricePickerState
import se.sj.android.departure.ui.SelectedFlexibilityOfferState
import se.sj.android.fagus.model.journey_search.BedOffer
import se.sj.android.fagus.model.journey_search.ClassOffer
import se.sj.android.fagus.model.journey_search.ComfortOffer
import se.sj.android.fagus.model.journey_search.FlexibilityOffer
import se.sj.android.fagus.model.shared.Flexibility
import se.sj.android.fagus.model.shared.PriceType
import se.sj.android.ui.compose.theme.SJTheme

/** The night train picker, drawn from its state. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = Application::class)
class NightTrainOfferPickerTest {
    @Test
    fun aBedOfferWhoseFlexibilityOptionsHaveARemarkShowsTheRemarksText() {
        // A private compartment chosen, whose semi flex differs between the legs; the seat class
        // options carry a remark and a seat flexibility without one is still selected.
        val comfort = ComfortOffer.preview().copy(
            isSharedCompartment = false,
            semiFlex = FlexibilityOffer.preview(Flexibility.SemiFlex).copy(mixedFlex = true),
        )
        // The same selected bed serves both as the current choice and as the only entry in the
        // compartment list.
        val bed = NightTrainBedOffer(isSelected = true, bedOffer = BedOffer.preview().copy(comfortOffers = listOf(comfort)))
        // mixedComfort on the class's no flex option gives the seat class options a remark too.
        val remarkedClass = ClassOffer.preview().copy(noFlex = FlexibilityOffer.preview(Flexibility.NoFlex).copy(mixedComfort = true))
        // Every sub-state is filled in, so the picker has data for each of its parts;
        // PriceType.MONEY is used throughout.
        val state = NightTrainOfferPickerState(
            compartmentPickerState = NightTrainCompartmentPickerState(bed, listOf(bed), PriceType.MONEY, emptyList()),
            classPickerState = ClassPickerState(null, listOf(ClassOfferOptionState(remarkedClass, false, PricePickerState.preview())), emptyList()),
            flexibilityPickerState = FlexibilityPickerState(null, SelectedFlexibilityOfferState(FlexibilityOffer.preview(), "Full flex"), null),
            comfortPickerState = NightTrainComfortPickerState(bed, comfort, PriceType.MONEY),
            sharedCompartmentPickerState = NightTrainSharedCompartmentPickerState(null, bed, comfort, null, PriceType.MONEY, false),
            nightTrainFlexibilityPickerState = NightTrainFlexibilityPickerState(
                comfort, null, null, PriceType.MONEY,
                listOf(comfort.noFlex, comfort.semiFlex, comfort.fullFlex).map { offer ->
                    FlexibilityOfferOptionState(offer, false, offer.flexibility.name, PricePickerState.preview(), false, false)
                },
            ),
        )
        // setup() takes the activity through its start-up lifecycle before the content is set.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            SJTheme {
                NightTrainOfferPicker(
                    state = state,
                    onSelectedNightTrainOffer = {},
                    onSelectedClass = {},
                    onSelectedFlexibility = {},
                    onSelectedComfortOffer = {},
                    onSelectedGenderCode = {},
                    onFetchGenderTypes = {},
                    onShowComfortOfferDetails = {},
                    onAboutComfortClick = {},
                    onAboutFlexibilityClick = {},
                )
            }
        }
        // Twenty idles of 50 ms each give composition and layout one second of looper time to
        // settle before the text is read.
        repeat(20) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) }

        // The string is looked up from the resources instead of being written out, so the
        // comparison follows the resource value.
        val remarks = activity.getString(R.string.purchase_ticketSelection_flexibilityOnDifferentSegmentDescription)
        // The failure message lists every text found, so a failed run shows what was drawn instead
        // of the remark.
        assertTrue(texts(activity).toString(), remarks in texts(activity))
    }

    /**
     * Returns the node followed by all its descendants, depth first.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)

    @OptIn(ExperimentalComposeUiApi::class)
    private fun texts(activity: ComponentActivity): List<String> {
        // A view that is itself a Compose root is taken and not searched further; any other view
        // group is searched child by child, and a plain view gives nothing.
        fun roots(view: View): List<RootForTest> = (view as? RootForTest)?.let(::listOf)
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } }.orEmpty()
        // measureAndLayoutForTest brings each root up to date before its semantics tree is read;
        // the unmerged tree keeps the texts of child nodes as separate entries.
        return roots(activity.window.decorView).onEach { it.measureAndLayoutForTest() }
            .flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }
    }
}
