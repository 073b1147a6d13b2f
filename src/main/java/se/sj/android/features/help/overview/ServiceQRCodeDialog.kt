/*
 * Shows a dialog holding a QR code for an order id, along with a cancel button. newInstance puts
 * the Parameter into the fragment arguments, and onCreate reads the order id back from them.
 * onCreateDialog then draws the code into the layout's image view. The lateinit orderId must be
 * set in onCreate before onCreateDialog builds the bitmap, or reading it would throw.
 */
package se.sj.android.features.help.overview

import android.app.Dialog
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcelable
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.melsanor.apputils.common.ui.dp2px
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import kotlinx.parcelize.Parcelize
import se.sj.android.extensions.requireParcelableArgument
import se.sj.android.features.help.R
import timber.log.Timber

class ServiceQRCodeDialog : DialogFragment() {
	private lateinit var orderId: String

	@Parcelize
	data class Parameter(
		val orderId: String
	) : Parcelable

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The value comes from the arguments, which survive fragment recreation, so orderId is
		// restored as well.
		val parameter = requireParcelableArgument(ARG_PARAMETER) as Parameter
		orderId = parameter.orderId
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val dialogView = requireActivity().layoutInflater.inflate(R.layout.help_fragment_customer_service_qr_code_dialog, null)
		dialogView.findViewById<ImageView>(R.id.qr_code)!!.setImageBitmap(createQRCode())
		return MaterialAlertDialogBuilder(requireContext())
			.setView(dialogView)
			.setNegativeButton(getString(R.string.general_cancel_action)) { dialogInterface, _ ->
				dialogInterface.dismiss()
			}
			.create()
	}

	/**
	 * Returns null when encoding throws WriterException. The error is logged and the image view
	 * then gets a null bitmap. Each matrix cell becomes one pixel, so at a density of 2.0 the 174
	 * dp size gives a 348 by 348 bitmap.
	 */
	private fun createQRCode(): Bitmap? {
		var qrCode: Bitmap? = null
		val writer = QRCodeWriter()
		try {
			val bitMatrix: BitMatrix = getBitMatrix(writer)
			val width = bitMatrix.width
			val height = bitMatrix.height
			qrCode = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
			for (x in 0 until width) {
				for (y in 0 until height) {
					qrCode.setPixel(x, y, if (bitMatrix[x, y]) QR_COLOR_BLACK else QR_COLOR_WHITE)
				}
			}
		} catch (e: WriterException) {
			Timber.e(e)
		}
		return qrCode
	}

	/**
	 * The encoded text is the JSON object {"orderId":"<orderId>"}, and it is requested as a square
	 * of QR_CODE_SIZE_DP_S24 converted to pixels.
	 */
	private fun getBitMatrix(writer: QRCodeWriter): BitMatrix = writer.encode(
		"{\"orderId\":\"$orderId\"}",
		BarcodeFormat.QR_CODE,
		requireContext().resources.dp2px(QR_CODE_SIZE_DP_S24).toInt(),
		requireContext().resources.dp2px(QR_CODE_SIZE_DP_S24).toInt()
	)

	companion object {
		private const val ARG_PARAMETER = "parameter"
		// These are ARGB ints: -0x1000000 is 0xFF000000, opaque black, and -0x1 is 0xFFFFFFFF,
		// opaque white.
		private const val QR_COLOR_BLACK = -0x1000000
		private const val QR_COLOR_WHITE = -0x1
		private const val QR_CODE_SIZE_DP_S24 = 174f

		// Builds the dialog with the parameter already in its arguments, which onCreate reads.
		fun newInstance(parameter: Parameter): ServiceQRCodeDialog = ServiceQRCodeDialog().apply {
			arguments = Bundle().apply {
				putParcelable(ARG_PARAMETER, parameter)
			}
		}
	}
}
