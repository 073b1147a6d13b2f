/*
 * Holds one train remark's header, optional rich text, validity window, edit time, tags and
 * attachment pairs, plus a sample instance for previews.
 */
package se.sj.android.travelmode.model

import java.time.ZonedDateTime

data class TrainRemark(
    val richTextMain: String?,
    val fromDate: ZonedDateTime?,
    val toDate: ZonedDateTime?,
    val tags: List<String>,
    val header: String,
    val editedDate: ZonedDateTime?,
    val attachments: List<Pair<String, String>>
) {
    companion object{
        /**
         * Times come from the clock at each call, running from one hour ago to eight hours ahead,
         * so the sample is always in effect now.
         */
        fun preview(): TrainRemark = TrainRemark(
            header = "Mocked train remark!",
            richTextMain = "Tåget går inte riktigt som det ska pga spårspring",
            fromDate = ZonedDateTime.now().minusHours(1),
            toDate = ZonedDateTime.now().plusHours(8),
            editedDate = null,
            tags = emptyList(),
            attachments = emptyList()
        )
    }
}
