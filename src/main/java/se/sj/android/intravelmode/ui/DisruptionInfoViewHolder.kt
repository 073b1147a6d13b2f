/*
 * Fills in the explanatory text for a disrupted journey: a summary chosen by which of cancellation
 * and rebooking apply, plus a line for each available option, with the option's name in bold
 * followed by its explanation.
 */
package se.sj.android.intravelmode.ui

import android.graphics.Typeface
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import androidx.fragment.app.Fragment
import se.sj.android.R
import se.sj.android.databinding.ItmDisruptionInfoBinding
import se.sj.android.intravelmode.models.DisruptionInfo
import android.view.View

class DisruptionInfoViewHolder(
    fragment: Fragment,
    val binding: ItmDisruptionInfoBinding
) : ITMViewHolder<DisruptionInfo>(fragment, binding.root) {

    override fun bind(item: DisruptionInfo) {
        // Only-cancel and only-rebook each get their own text; both flags set, and also neither
        // set, fall back to the general text.
        binding.disruptionInfo.text = when {
            item.hasCancellationDisruption && !item.hasRebookDisruption -> context.getString(R.string.itm_disruption_info_text_only_cancel)
            !item.hasCancellationDisruption && item.hasRebookDisruption -> context.getString(R.string.itm_disruption_info_text_only_rebook)
            else -> context.getString(R.string.itm_disruption_info_text)
        }

        if (item.hasCancellationDisruption) {
            binding.cancelInfo.text = buildString(context.getString(R.string.tickets_cancelTicket_action), context.getString(R.string.itm_disruption_info_cancel))
            binding.cancelInfo.visibility = View.VISIBLE
        } else {
            binding.cancelInfo.visibility = View.GONE
        }

        if (item.hasRebookDisruption) {
            binding.rebookInfo.text = buildString(context.getString(R.string.tickets_rebookTicket_action), context.getString(R.string.itm_disruption_info_rebook))
            binding.rebookInfo.visibility = View.VISIBLE
        } else {
            binding.rebookInfo.visibility = View.GONE
        }
    }

    /**
     * Builds styled text in which only boldText is bold; for example, a six-character action name
     * gets a bold span from 0 to 6, and the space and explanation that follow stay in normal
     * weight.
     */
    private fun buildString(boldText: String, normalText: String): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder()

        spannableStringBuilder.append(boldText)
        // SPAN_INCLUSIVE_EXCLUSIVE keeps the end of the span fixed when text is appended after it,
        // so the later appends are not bold; the span must be set before them so that length
        // covers only boldText.
        spannableStringBuilder.setSpan(StyleSpan(Typeface.BOLD), 0, spannableStringBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        spannableStringBuilder.append(" ")
        spannableStringBuilder.append(normalText)

        return spannableStringBuilder
    }
}
