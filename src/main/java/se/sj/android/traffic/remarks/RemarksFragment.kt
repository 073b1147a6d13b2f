/*
 * Shows a list of traffic remarks taken from the fragment arguments, and opens a styled HTML page
 * for the row that is tapped. newInstance puts the list into the arguments bundle. onViewCreated
 * reads it back, wraps it in State and hands it to RemarksAdapter, which binds a title and an
 * optional date range to each row. The fragment is its own row click listener: onItemClicked looks
 * the remark up by position and passes it to buildWebDocument. There, getRemarkAsHtmlDocument
 * writes the body and styled wraps it in a themed page.
 */
package se.sj.android.traffic.remarks

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.appcompat.ui.getThemeResourceId
import com.melsanor.apputils.recyclerview.DividerDecoration
import com.melsanor.apputils.recyclerview.RecyclerViewItemClickListener
import com.melsanor.apputils.ui.recyclerview.ArrayAdapterState
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.OnApplyInsetsListener
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import se.sj.android.R
import se.sj.android.api.objects.Remark
import se.sj.android.databinding.FragmentRemarksBinding
import se.sj.android.databinding.Item2LineBinding
import se.sj.android.extensions.viewBinding
import se.sj.android.ui.BaseFragment
import se.sj.android.ui.HtmlDocument
import se.sj.android.ui.RecyclerViewAdapter
import se.sj.android.ui.WebViewActivity
import se.sj.android.ui.WebViewDocument
import se.sj.android.util.Application
import se.sj.android.util.DateUtils
import se.sj.android.util.isSwedish
import se.sj.android.util.PresentationUtils
import se.sj.android.util.colorOnSurface
import se.sj.android.util.colorSurface
import timber.log.Timber
import java.io.IOException

/**
 * onItemClicked and onDestroyView use adapter with !!, so both rely on it being set between
 * onViewCreated and onDestroyView.
 */
class RemarksFragment : BaseFragment(), RecyclerViewItemClickListener<RemarksFragment.RemarksAdapter.ViewHolder> {

    /*
        Views
     */

    private val binding by viewBinding(FragmentRemarksBinding::bind)

    /*
        Fields
     */

    private var adapter: RemarksAdapter? = null

    /*
        Init
     */

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_remarks, container, false)

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        commonInitToolbar(binding.toolbar, binding.appBar)

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The !! means the fragment must be made through newInstance; without the ARG_REMARKS
        // entry this line throws.
        val remarks: ArrayList<Remark> = requireArguments().getParcelableArrayList(ARG_REMARKS)!!
        adapter = RemarksAdapter(requireContext(), State(remarks))
                .also { it.setItemClickListener(this) }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
                DividerDecoration(binding.recyclerView.context, DividerDecoration.DEFAULT_DELEGATE)
        )
        // When the locale is Swedish, the disclaimer is shown to go with the asterisk that the
        // adapter and the web page add to titles.
        binding.translationDisclaimer.visibility =
                if (Application.getApplicationLocale().isSwedish()) View.VISIBLE else View.GONE

        // Keep the list below the status bar by adding the top inset to the initial padding
        Insetter.builder()
                .setOnApplyInsetsListener(OnApplyInsetsListener { _, insets, initialState ->
                    binding.recyclerView.updatePadding(
                            top = initialState.paddings.top + insets.systemWindowInsetTop
                    )
                })
                .applyToView(binding.recyclerView)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is destroyed and cleared together with the view, so it is not kept past the
        // view's lifetime.
        adapter!!.destroy()
        adapter = null
    }

    override fun onItemClicked(
            holder: RemarksAdapter.ViewHolder
    ) {
        // The holder's position indexes the same State list that onBindViewHolder read from.
        val remark = adapter!!.state!!.getItem(holder.adapterPosition)
        val document = try {
            buildWebDocument(requireContext(), remark)
        } catch (e: IOException) {
            // If the document cannot be built, the error is logged and the tap is dropped, so no
            // activity is started.
            Timber.e(e, "Failed to generate HTML document")
            return
        }
        WebViewActivity.Builder(this)
                .setDocument(document)
                .setTheme(R.style.Theme_SJ2_Remarks)
                .start()
    }

    /**
     * Returns the argument list itself as the adapter's data, without making a copy.
     */
    class State(val d: ArrayList<Remark>) : ArrayAdapterState<Remark>() {

        override fun getData(): ArrayList<Remark> = d
    }

    class RemarksAdapter(context: Context, state: State) :
            RecyclerViewAdapter<State, RemarksAdapter.ViewHolder>(context, state) {

        override fun createNewViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = Item2LineBinding.inflate(inflater, parent, false)

            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // For engineering works remarks, the header is put into a label string; other remarks
            // show the header as it is.
            val remark = state!!.getItem(position)!!
            if (remark.hasEngineeringWorksTag()) {
                holder.title.text = context.getString(
                    R.string.traffic_engineeringWorks_label,
                    remark.header()
                )
            } else {
                holder.title.text = remark.header()
            }

            // formatDateInterval returns null when there is no range, and then the date line is
            // hidden. VISIBLE is set again in the other branch because a recycled row may still be
            // GONE from an earlier bind.
            PresentationUtils.formatDateInterval(
                    context,
                    DateUtils.asLocalDate(remark.fromDate()),
                    DateUtils.asLocalDate(remark.toDate())
            ).let {
                if (it == null) {
                    holder.date.visibility = View.GONE
                } else {
                    holder.date.text = it
                    holder.date.visibility = View.VISIBLE
                }
            }

            // The asterisk is added after the title text is set, so it appears at the end of
            // either title form.
            if (Application.getApplicationLocale().isSwedish()) {
                holder.title.append("*")
            }
            holder.title.setHorizontallyScrolling(true)
            holder.date.setHorizontallyScrolling(true)
            // The foreground drawable is resolved from the theme's selectableItemBackground
            // attribute on every bind.
            holder.root.foreground = context.getDrawable(
                    context.getThemeResourceId(R.attr.selectableItemBackground)
            )
        }

        class ViewHolder(
                binding: Item2LineBinding
        ) : RecyclerView.ViewHolder(binding.root) {
            val title: TextView = binding.primary
            val date: TextView = binding.secondary
            val root = binding.root
        }
    }

    companion object {

        private const val ARG_REMARKS = "remarks"

        fun newInstance(remarks: ArrayList<Remark>): RemarksFragment {
            return RemarksFragment().apply {
                // The bundle is sized for its one entry.
                arguments = Bundle(1).apply {
                    putParcelableArrayList(ARG_REMARKS, remarks)
                }
            }
        }

        @Throws(IOException::class)
        fun buildWebDocument(context: Context, remark: Remark?): WebViewDocument {
            val builder = StringBuilder()
            getRemarkAsHtmlDocument(context, remark, builder)

            // styled also swaps any literal white background-color declaration in the body for the
            // theme's surface colour, so inline white backgrounds follow the theme.
            val content = builder.toString().styled(context)
            var remarksLabel = context.getString(R.string.traffic_remarksActivityTitle_label)
            if (Application.getApplicationLocale().isSwedish()) {
                remarksLabel += "*"
            }
            return HtmlDocument(
                content,
                remarksLabel,
                "file:///android_asset/",
                false,
                false
            )
        }

        /**
         * Masks off the alpha byte and prints the low 24 bits as six hex digits. For example,
         * 0xFF1A2B3C becomes #1A2B3C.
         */
        private fun Int.getHex() = String.format("#%06X", 0xFFFFFF and this)

        /**
         * @param context themed context
         */
        private fun String.styled(context: Context) = """ <html>
                <head>
                <meta charset='UTF-8'>
                    <link rel='stylesheet' type='text/css' href='web/remarks-style.css'>
                    </head>
            <style type='text/css'>
            @font-face { font-family: sjfont; src: url('fonts/sj_sans_regular.ttf'); }
            body {
                font-family: sjfont;
                background-color: ${context.colorSurface.getHex()};
                color: ${context.colorOnSurface.getHex()};
            }
            body p { font-family: sjfont; line-height: 1.3 }
            a { color: ${context.colorOnSurface.getHex()} }
            li { font-family: sjfont; line-height: 1.3 }
            </style>
            <body>
                <p align="justify">
                $this
                </p>
            </body>
        </html>""".trimIndent().replace(
                        "background-color: rgb(255, 255, 255)",
                        "background-color: ${context.colorSurface.getHex()}"
                )

        /**
         * Writes the parts in this order: heading, optional date subheading, main rich text,
         * attachment links, last-updated line and disclaimer. Plain-text values are escaped with
         * Html.escapeHtml.
         */
        private fun getRemarkAsHtmlDocument(context: Context, remark: Remark?, output: StringBuilder) {
            output.append("<h1>")
            if (remark!!.hasEngineeringWorksTag()) {
                output.append(Html.escapeHtml(context.getString(R.string.traffic_engineeringWorks_label, remark.header())))
            } else {
                output.append(Html.escapeHtml(remark.header()))
            }
            output.append("</h1>")

            PresentationUtils.formatDateInterval(
                    context,
                    DateUtils.asLocalDate(remark.fromDate()),
                    DateUtils.asLocalDate(remark.toDate())
            )?.let {
                output.append("<h2>")
                output.append(Html.escapeHtml(it))
                output.append("</h2>")
            }

            // The rich text is added without escaping, so its markup renders in the page.
            output.append(remark.richTextMain())

            // Each attachment link is resolved against a fixed base URL. It is then
            // percent-encoded with Uri.encode and passed as the url parameter of an embedded
            // Google document viewer link, with the escaped title as the link text.
            remark.attachments().forEach { (title, link) ->
                val url = "https://www.railway.example".toHttpUrlOrNull()?.resolve(link).toString()
                output.append("<a class='attachment' href='")
                output.append("https://docs.google.com/gview?embedded=true&url=")
                output.append(Uri.encode(url))
                output.append("'>")
                output.append(Html.escapeHtml(title))
                output.append("</a>")
            }

            // The last-updated paragraph is written only when editedDate is non-null.
            if (remark.editedDate() != null) {
                output.append("<p class='last-updated'>")
                output.append(Html.escapeHtml(context.getString(
                        R.string.traffic_lastUpdatedAt_label,
                        PresentationUtils.formatDateTime(context, remark.editedDate()))
                ))
                output.append("</p>")
            }

            // The disclaimer string is added without escaping, unlike the other label strings.
            if (Application.getApplicationLocale().isSwedish()) {
                output.append("<p style=\"font-size:14px !important;\">")
                        .append(context.getString(R.string.remarks_translationDisclaimer))
                        .append("</p>")
            }
        }
    }
}
