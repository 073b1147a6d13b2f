// Stand-in written from its users (the station traffic layout and fragment): the pull-to-refresh layout of the traffic lists (the source file is missing).
package se.sj.android.ui

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class LabeledSwipeRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SwipeRefreshLayout(context, attrs)
