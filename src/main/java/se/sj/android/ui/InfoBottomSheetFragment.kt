package se.sj.android.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import se.sj.android.databinding.BottomsheetInfoBinding
import se.sj.android.databinding.BottomsheetInfoParagraphBinding

/**
 * A bottom sheet with one or more paragraphs of information, each a title and a text.
 */
class InfoBottomSheetFragment : BottomSheetFragment() {

    override fun createContentView(inflater: LayoutInflater, contentContainer: ViewGroup): View {
        val binding = BottomsheetInfoBinding.inflate(inflater, contentContainer, false)
        val args = requireArguments()
        // Texts given as resources are read here, so they follow the current configuration.
        val texts = args.getIntArray(ARG_TEXT_RES)?.map { getText(it) }
            ?: args.getCharSequenceArray(ARG_TEXTS)?.toList()
            ?: emptyList()
        // Title and text alternate: title 1, text 1, title 2, text 2 ...
        texts.chunked(2).forEach { paragraph ->
            val paragraphBinding = BottomsheetInfoParagraphBinding.inflate(inflater, binding.paragraphs, true)
            val title = paragraph[0]
            paragraphBinding.title.text = title
            paragraphBinding.title.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
            paragraphBinding.info.text = paragraph.getOrNull(1)
        }
        return binding.root
    }

    companion object {
        private const val ARG_TEXTS = "texts"
        private const val ARG_TEXT_RES = "text_res"

        @JvmStatic
        fun newInstance(title: CharSequence?, message: CharSequence?): InfoBottomSheetFragment =
            InfoBottomSheetFragment().apply {
                arguments = Bundle(1).apply { putCharSequenceArray(ARG_TEXTS, arrayOf(title, message)) }
            }

        /**
         * @param titleAndTextRes pairs of a title and a text resource, one pair for each paragraph.
         */
        @JvmStatic
        fun newInstance(@StringRes vararg titleAndTextRes: Int): InfoBottomSheetFragment =
            InfoBottomSheetFragment().apply {
                arguments = Bundle(1).apply { putIntArray(ARG_TEXT_RES, titleAndTextRes) }
            }
    }
}
