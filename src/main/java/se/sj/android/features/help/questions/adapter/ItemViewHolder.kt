/*
 * Sealed base for this list's view holders; its subclasses must live in this package and module.
 */
package se.sj.android.features.help.questions.adapter

import android.view.View
import com.melsanor.apputils.recyclerview.ViewHolder

sealed class ItemViewHolder(itemView: View) : ViewHolder(itemView)
