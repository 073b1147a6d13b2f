/*
 * Shows meal choices for one journey segment. On start the presenter subscribes to the model's
 * option stream and turns loading, failure and success states into view calls; onStopDisposer ends
 * the subscription on stop. Saves and removals go to the model under a ServiceGroupElementKey
 * parsed from the segment id. Chosen names are kept separately so that
 * analyticsLogSelectedFoodOptions can send them as one event. State carries no data.
 */
package se.sj.android.purchase2.food

import android.os.Parcel
import android.os.Parcelable

import com.melsanor.apputils.common.mvp.BaseStatePresenter
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onStopDisposer

import javax.inject.Inject

import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.ErrorUtils
import se.sj.android.api.objects.ServiceGroupElementKey

class SelectFoodPresenterImpl @Inject constructor(
  model: SelectFoodModel,
  val parameter: SelectFoodParameter
) : BaseStatePresenter<SelectFoodView, SelectFoodModel, SelectFoodPresenterImpl.State>(model), SelectFoodPresenter {

  /**
   * Keyed "$optionId-$consumerIndex", so option "m1" for consumer 0 is "m1-0". Saving again under
   * that key overwrites the name, and each consumer/option pair is logged once. This map is not
   * written to State, so it is lost if the presenter is recreated.
   */
  var selectedOptionNamesForAnalytics: MutableMap<String, String> = mutableMapOf()

  override fun onStart() {
    super.onStart()
    observeFoodOptions()
  }

  private fun observeFoodOptions() {
    // Each onStart subscribes again and each stop disposes, so only one subscription is active at
    // a time; stream errors go to ErrorUtils.onRxError.
    model.observeOptions(parameter.journeyToken, parameter.segmentId)
      .subscribe({ state ->
        when (state) {
          is FoodOptions.Loading -> view.showLoading()
          is FoodOptions.Failed -> view.onLoadFailed()
          is FoodOptions.Success -> {
            // If the success state has nothing for this segment, the view gets no call.
            state.getSegmentOption(parameter.segmentId)?.apply { view.onFoodOptionsLoaded(consumers) }
          }
        }
      }, ErrorUtils::onRxError)
      .disposeWith(onStopDisposer)
  }

  override fun removeSelectedFoodOption(consumerIndex: Int, optionId: String) {
    // When the segment id cannot be parsed, both the model call and the map update are skipped.
    segmentIdToServiceGroupKey(parameter.segmentId)?.let {
      model.removeSelectedFoodOption(it, consumerIndex, optionId)
      selectedOptionNamesForAnalytics.remove("$optionId-$consumerIndex")
    }
  }

  override fun saveSelectedFoodOption(consumerIndex: Int,
                                      optionId: String,
                                      selectedOptionId: String,
                                      selectedOptionName: String,
                                      isNoneOption: Boolean) {
    segmentIdToServiceGroupKey(parameter.segmentId)?.let {
      model.saveSelectedFoodOption(it, consumerIndex, optionId, selectedOptionId, parameter.journeyToken)
      // A none choice still goes to the model but is not added for analytics.
      if (!isNoneOption) {
        selectedOptionNamesForAnalytics["$optionId-$consumerIndex"] = selectedOptionName
      }
    }
  }

  /**
   * Needs exactly three dash-separated parts: "a-b-c" gives key(a, b, c), while "a-b", "a-b-c-d"
   * or "" give null.
   */
  private fun segmentIdToServiceGroupKey(segmentId: String): ServiceGroupElementKey? {
    val parts = segmentId.split("-")
    return if (parts.size == 3) ServiceGroupElementKey(parts[0], parts[1], parts[2]) else null
  }

  override fun onCreateState() = State()

  /**
   * There is nothing to restore because State holds no fields.
   */
  override fun onRestoreState(state: State?) {
  }

  class State : Parcelable {
    override fun describeContents() = 0
    /**
     * Writes one int that createFromParcel reads and drops, so the two must stay in step.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(1)
    }

    companion object {
      @Suppress("unused")
      @JvmField
      val CREATOR = object : Parcelable.Creator<State> {
        override fun createFromParcel(source: Parcel): State {
          source.readInt()
          return State()
        }

        override fun newArray(size: Int): Array<State?> = arrayOfNulls(size)
      }
    }
  }

  override fun analyticsLogSelectedFoodOptions(analytics: SJAnalytics) {
    // Logs only if at least one non-none name was recorded; mutableMapOf keeps insertion order, so
    // names join in the order they were first chosen.
    if (selectedOptionNamesForAnalytics.isNotEmpty()) {
      analytics.logLegacyEvent(
        "buy trip: added extras",
        "order meal",
        selectedOptionNamesForAnalytics.values.joinToString(",")
      )
    }
  }
}
