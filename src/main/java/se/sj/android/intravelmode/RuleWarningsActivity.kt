/*
 * Shows a scrollable list of rule warnings passed in through an intent built by createIntent.
 * createIntent packs a non-empty collection into a parcelable array-list extra, and onCreate reads
 * it back under the same key. The adapter picks one of two view types per warning: a warning whose
 * video resource is 0 gets a plain title-and-message row, while any other gets the same row plus a
 * looping TextureVideoView in its video container. Both holders inflate the same item layout, and
 * the video holder differs only by revealing and filling that container.
 */
package se.sj.android.intravelmode

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.recyclerview.BaseRecyclerViewAdapter

import se.sj.android.BaseActivity
import se.sj.android.databinding.ActivityRuleWarningsBinding
import se.sj.android.databinding.ItemRuleWarningsBinding
import se.sj.android.purchase.journey.options.RuleWarning
import se.sj.android.ui.TextureVideoView
import se.sj.android.util.Preconditions

class RuleWarningsActivity : BaseActivity() {

    lateinit var binding: ActivityRuleWarningsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRuleWarningsBinding.inflate(layoutInflater)
        // The local copy shadows the lateinit property, so the rest of this method reads a plain
        // non-null value.
        val binding = binding
        setContentView(this.binding.root)

        commonInitToolbar(binding.toolbar, binding.appBarLayout)

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@RuleWarningsActivity)
            adapter = RuleWarningsAdapter(
                context = context,
                ruleWarnings = intent.getParcelableArrayListExtra<RuleWarning>("se.sj.android.intent.extra.RULE_WARNINGS")!!
            )
        }
    }

    override fun getAnalyticsViewName(): String = "VIEW_ITM_RULE_WARNINGS"

    override fun onOptionsItemSelected(item: MenuItem) = when {
        item.itemId == android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    companion object {

        @Suppress("EXPERIMENTAL_API_USAGE")
        fun createIntent(context: Context, ruleWarnings: Collection<RuleWarning>): Intent {
            // At least one warning is required, so the screen is never opened with an empty list.
            Preconditions.checkArgument(!ruleWarnings.isEmpty())
            return Intent(context, RuleWarningsActivity::class.java).putParcelableArrayListExtra("se.sj.android.intent.extra.RULE_WARNINGS", ArrayList(ruleWarnings))
        }

        const val VIEW_TYPE_RULE_WARNING = 0
        const val VIEW_TYPE_RULE_WARNING_WITH_VIDEO = 1

        const val VIDEO_LOOP_DELAY = 3000
        const val VIDEO_WIDTH = 1006
        const val VIDEO_HEIGHT = 660
    }

    private open class RuleWarningViewHolder(val binding: ItemRuleWarningsBinding) : RecyclerView.ViewHolder(binding.root) {
        open fun bind(ruleWarning: RuleWarning) {
            binding.title.setText(ruleWarning.titleRes)
            binding.message.setText(ruleWarning.fullMessageRes)
        }
    }

    /**
     * bind and the inherited binding refer to the same binding object, so the two names are used
     * interchangeably below.
     */
    private class RuleWarningWithVideoViewHolder(val bind: ItemRuleWarningsBinding) : RuleWarningViewHolder(bind) {

        init {
            // This is set once per holder, since this holder type is only created for warnings
            // that have a video.
            bind.videoContainer.visibility = View.VISIBLE
        }

        override fun bind(ruleWarning: RuleWarning) {
            super.bind(ruleWarning)
            // A recycled holder still holds the previous warning's video view, and clearing it
            // first keeps exactly one video per row.
            bind.videoContainer.removeAllViews()
            binding.videoContainer.addView(
                TextureVideoView(itemView.context).apply {
                    layoutParams = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        0
                    ).apply {
                        // A height of 0 plus an H ratio makes the height follow the width, so a
                        // row 1006 pixels wide gets a video 660 pixels tall.
                        dimensionRatio = "H,$VIDEO_WIDTH:$VIDEO_HEIGHT"
                    }
                    // Points at the video resource packaged in this app, using its numeric
                    // resource id.
                    source = Uri.parse("android.resource://${context.packageName}/${ruleWarning.getVideoRes()}")
                    loopDelay = VIDEO_LOOP_DELAY.toLong()
                }
            )
        }
    }

    private class RuleWarningsAdapter(context: Context, ruleWarnings: Collection<RuleWarning>) : BaseRecyclerViewAdapter<RuleWarningViewHolder>(context) {

        private val warnings: ImmutableList<RuleWarning> = ImmutableList.copyOf(ruleWarnings)

        override fun createNewViewHolder(parent: ViewGroup, viewType: Int): RuleWarningViewHolder {
            return when (viewType) {
                VIEW_TYPE_RULE_WARNING_WITH_VIDEO -> RuleWarningWithVideoViewHolder(
                    ItemRuleWarningsBinding.inflate(inflater, parent, false)
                )
                VIEW_TYPE_RULE_WARNING -> RuleWarningViewHolder(
                    ItemRuleWarningsBinding.inflate(inflater, parent, false)
                )
                else -> throw IllegalArgumentException("Unknown viewType: $viewType")
            }
        }

        override fun onBindViewHolder(holder: RuleWarningViewHolder, position: Int) = holder.bind(warnings[position])

        override fun getItemCount() = warnings.size

        /**
         * A video resource id of 0 means no video: a warning returning 0 gets the plain row type,
         * and any other id gets the video type.
         */
        override fun getItemViewType(position: Int) = if (warnings[position].getVideoRes() == 0) {
            VIEW_TYPE_RULE_WARNING
        } else {
            VIEW_TYPE_RULE_WARNING_WITH_VIDEO
        }
    }
}
