/*
 * Bottom sheet that lists the labeled intents passed to newInstance and reports which one the user
 * tapped. onViewCreated adds one row for each intent that some installed activity can handle.
 * Tapping a row stores that intent, blocks swiping and hides the sheet. When the sheet is hidden,
 * onHidden sends the target fragment RESULT_OK with the chosen intent in an extra, or
 * RESULT_CANCELED if nothing was picked.
 */
package se.sj.android.account

import android.app.Activity
import android.content.Intent
import android.content.pm.LabeledIntent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import se.sj.android.R
import se.sj.android.ui.BottomSheetFragment

class IntentPickerBottomSheetFragment : BottomSheetFragment() {
    /**
     * Stays null until a row is tapped; onHidden reads null as the sheet being closed without a
     * choice.
     */
    private var selectedIntent: LabeledIntent? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.bottomsheet_intentpicker, container, false)
    }

    override fun onHidden() {
        super.onHidden()
        if (selectedIntent == null) {
            notifyTargetFragment(Activity.RESULT_CANCELED)
        } else {
            val data = Intent().putExtra("se.sj.android.intent.extra.INTENT", selectedIntent)
            notifyTargetFragment(Activity.RESULT_OK, data)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing intents argument throws, so the sheet must be created through newInstance.
        val intents = requireArguments().getParcelableArrayList<LabeledIntent>(ARG_INTENTS) ?: throw IllegalArgumentException()
        for (intent in intents) {
            addView(intent)
        }
    }

    private fun addView(intent: LabeledIntent) {
        val pm = requireContext().packageManager
        val activities = pm.queryIntentActivities(Intent(intent), 0)
        // Intents that no activity resolves get no row, so a list where nothing resolves leaves
        // the sheet empty.
        if (activities.isEmpty()) {
            return
        }

        val inflater = LayoutInflater.from(content.context)
        val container = content as ViewGroup
        val view = inflater.inflate(R.layout.item_intent_picker, container, false)
        val title = view.findViewById<TextView>(R.id.title)!!
        title.text = intent.loadLabel(pm)
        view.setOnClickListener {
            selectedIntent = intent
            disableUserSwiping()
            hide()
        }
        container.addView(view)
    }

    companion object {
        private const val ARG_INTENTS = "intents"

        fun newInstance(intents: ArrayList<LabeledIntent>): IntentPickerBottomSheetFragment {
            val args = Bundle(2)
            args.putParcelableArrayList(ARG_INTENTS, intents)
            val f = IntentPickerBottomSheetFragment()
            f.arguments = args
            return f
        }
    }
}
