package se.sj.android.account.points.events

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import se.sj.android.R

internal class ShowMoreViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Public so the adapter can attach the click listener; the progress bar stays private and is
     * driven only through bind.
     */
    val showMoreTextView: TextView = view.findViewById(R.id.show_more_button)!!
    private val progressBar: ProgressBar = view.findViewById(R.id.progress_bar)!!

    /**
     * Updates the loading state of the show more button.
     * If we are loading more data we present a spinning progress bar instead of the label.
     * Otherwise just show the normal text view.
     */
    fun bind(showProgress: Boolean) {
        // The two views are always in opposite states, so exactly one is visible at a time.
        showMoreTextView.visibility = if (showProgress) View.GONE else View.VISIBLE
        progressBar.visibility = if (showProgress) View.VISIBLE else View.GONE
    }
}
