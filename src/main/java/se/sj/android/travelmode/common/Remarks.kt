/*
 * Converts travel-mode train remarks into API Remark objects. It copies each text, date and tag
 * field through the Remark builder, and keeps only attachments whose file name and URL are both
 * non-null.
 */
package se.sj.android.travelmode.common

import se.sj.android.api.objects.Attachment
import se.sj.android.api.objects.Remark
import se.sj.android.travelmode.model.TrainRemark

fun List<TrainRemark>.asRemarks(): ArrayList<Remark> {
    val travelModeRemarks = map { remark ->
        Remark.builder()
            .richTextMain(remark.richTextMain)
            .fromDate(remark.fromDate)
            .tags(remark.tags)
            .header(remark.header)
            .toDate(remark.toDate)
            .editedDate(remark.editedDate)
            .attachments(remark.attachments.mapNotNull { (fileName, url) ->
                if (fileName != null && url != null) {
                    Attachment(fileName, url)
                } else {
                    null
                }
            })
            .build()
    }
    // Returns a new mutable list in input order; an empty input gives an empty list.
    return ArrayList<Remark>().apply {
        addAll(travelModeRemarks)
    }
}
