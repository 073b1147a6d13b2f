/*
 * Renders every rule warning of an item as one styled text block and links a read-more button to
 * the full warnings screen.
 */
package se.sj.android.intravelmode.ui

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.TextAppearanceSpan
import androidx.fragment.app.Fragment
import com.melsanor.apputils.common.ui.sp2pxSize
import se.sj.android.R
import se.sj.android.databinding.ItmRuleWarningsBinding
import se.sj.android.intravelmode.RuleWarningsActivity
import se.sj.android.intravelmode.models.RuleWarnings

internal class RuleWarningsViewHolder(fragment: Fragment, val binding: ItmRuleWarningsBinding) :
    ITMViewHolder<RuleWarnings>(fragment, binding.root) {

    override fun bind(item: RuleWarnings) {
        val spannableStringBuilder = SpannableStringBuilder()
        // The 6sp size applies only to the spacer newlines, so blank lines between parts stay
        // short instead of taking a full text line height.
        val smallTextSizePx = context.resources.sp2pxSize(6f)
        item.forEach { ruleWarning ->
            if (spannableStringBuilder.isNotEmpty()) {
                spannableStringBuilder.append(
                    "\n\n\n",
                    AbsoluteSizeSpan(smallTextSizePx),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // The title gets the Headline6 appearance, while the message is appended with no span
            // and keeps the view's own style. An empty item leaves the text blank.
            spannableStringBuilder
                .append(
                    context.getText(ruleWarning.titleRes),
                    TextAppearanceSpan(
                        context,
                        R.style.TextAppearance_SJ_Headline6
                    ),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                .append(
                    "\n\n",
                    AbsoluteSizeSpan(smallTextSizePx),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                .append(
                    context.getText(ruleWarning.messageRes)
                )
        }

        binding.text.text = spannableStringBuilder

        binding.actionReadMore.setOnClickListener {
            fragment.startActivity(
                RuleWarningsActivity.createIntent(
                    context,
                    item.warnings()
                )
            )
        }
    }
}
