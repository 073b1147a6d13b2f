package se.sj.android.features.help.contact.relatedquestions

import android.view.View
import com.melsanor.apputils.recyclerview.ViewHolder

/**
 * Used to differentiate the three different view types in [RelatedQuestionsAdapter]
 */
open class ItemViewHolder(itemView: View) : ViewHolder(itemView)
