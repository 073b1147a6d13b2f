/*
 * Shows a completed rebooking: the order id, the phone when there is one, and whether the
 * confirmation goes by email or SMS. Tapping done or pressing back finishes the host activity with
 * RESULT_OK. Create it through newInstance, which puts the parameter into the arguments Bundle.
 * onCreate then reads it back under the same key, before onViewCreated uses it.
 */
package se.sj.android.purchase2.checkout

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.melsanor.apputils.appcompat.ui.findView
import se.sj.android.R
import se.sj.android.ui.BaseFragment

class MvkRebookSuccessFragment : BaseFragment() {

    private val distributionView by findView<TextView>(R.id.distribution)
    private val orderIdView by findView<TextView>(R.id.order_id)
    private val phoneView by findView<TextView>(R.id.phone)
    private val doneButton by findView<Button>(R.id.action_done)

    lateinit var mvkRebookSuccessParameter: MvkRebookSuccessParameter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both !! operators throw if the fragment has no arguments or no parameter under this key,
        // and the key must match the one used in newInstance.
        mvkRebookSuccessParameter = arguments!!.getParcelable("se.sj.android.extra.PARAMETER")!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.fragment_mvk_rebook_success, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        doneButton.setOnClickListener { exit() }

        // When phone is null the phone view is left untouched, so it keeps whatever text the
        // layout gives it.
        if (mvkRebookSuccessParameter.phone != null) {
            phoneView.text = getString(R.string.mvk_rebook_success_phone, mvkRebookSuccessParameter.phone)
        }
        orderIdView.text = getString(R.string.mvk_rebook_success_order_id, mvkRebookSuccessParameter.orderId)
        distributionView.text = getDistributionText(mvkRebookSuccessParameter.distribution)
    }

    /**
     * The when expression is exhaustive over the enum, so adding a Distribution value requires a
     * new branch here.
     */
    private fun getDistributionText(distribution: MvkRebookSuccessParameter.Distribution): String = when (distribution) {
        MvkRebookSuccessParameter.Distribution.EMAIL -> getString(R.string.mvk_rebook_success_distribution_email)
        MvkRebookSuccessParameter.Distribution.SMS -> getString(R.string.mvk_rebook_success_distribution_sms)
    }

    /**
     * Back acts exactly like the done button: it runs exit and returns true.
     */
    override fun onBackPressed(): Boolean {
        exit()
        return true
    }

    /**
     * When the fragment is detached, activity is null and neither call runs.
     */
    private fun exit() {
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    companion object {
        const val BACKSTACK_NAME = "mvk_rebook_success"

        fun newInstance(mvkRebookSuccessParameter: MvkRebookSuccessParameter): MvkRebookSuccessFragment {
            return MvkRebookSuccessFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("se.sj.android.extra.PARAMETER", mvkRebookSuccessParameter)
                }
            }
        }
    }
}
