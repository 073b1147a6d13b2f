// Written for this build: the Ktor resource of the traffic information API's seat map, which SJMGSeatMapApi requests.
package se.sj.android.features.sjmg_seatmap

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("/v4/seatmap")
internal object SeatMapApi {

    @Serializable
    @Resource("train-carriages")
    class TrainCarriages(val parent: SeatMapApi = SeatMapApi)
}
