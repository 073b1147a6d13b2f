// Written for this build: the Ktor resources of the old Movingo travel passes, which SJMGMovingoTravelPassApi requests.
package se.sj.android.features.yearcard.movingo

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Resource("/v4/travel-pass/movingo")
@Serializable
object MovingoTravelPass {

    @Resource("old")
    @Serializable
    class OldMovingoTravelPass(val parent: MovingoTravelPass = MovingoTravelPass)

    @Resource("old/search")
    @Serializable
    class OldSearch(val parent: MovingoTravelPass = MovingoTravelPass)
}
