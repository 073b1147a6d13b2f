package se.sj.android.purchase2.pickprice

import android.view.View

/**
 * A row of the journey's parts (segment, train change, arrival) that the train line runs through.
 * TrainLineDecoration draws each row's top line into the centre of its decoration view and
 * continues from there with the row's bottom line type.
 */
interface JourneyPartViewHolder {
    val lineDecorationView: View
    val topTrainLineType: TrainLineType
    val bottomTrainLineType: TrainLineType
}
