package se.sj.android.ui.input

import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import com.google.android.material.textfield.TextInputEditText

/**
 * One character field of a [CodeInputLayout]. It reports a delete in this field ([onDelete], with
 * the text about to be removed), a delete in an already empty field ([onDeletePrevious]) and a
 * paste ([onPaste], with the pasted text instead of inserting it here).
 */
class CodeEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle,
) : TextInputEditText(context, attrs, defStyleAttr) {

    var onDelete: ((CharSequence?) -> Unit)? = null
    var onDeletePrevious: (() -> Unit)? = null
    var onPaste: ((CharSequence?) -> Unit)? = null

    /**
     * Returns true when the delete was taken over (the field was already empty).
     */
    private fun handleDelete(): Boolean {
        val current = text
        return if (current.isNullOrEmpty()) {
            onDeletePrevious?.invoke()
            true
        } else {
            onDelete?.invoke(current.toString())
            false
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL && handleDelete()) return true
        return super.onKeyDown(keyCode, event)
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        val connection = super.onCreateInputConnection(outAttrs) ?: return null
        return object : InputConnectionWrapper(connection, true) {
            override fun sendKeyEvent(event: KeyEvent): Boolean {
                if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DEL && handleDelete()) {
                    return true
                }
                return super.sendKeyEvent(event)
            }

            override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
                // Soft keyboards often delete through this call rather than a key event.
                if (beforeLength == 1 && afterLength == 0 && handleDelete()) return true
                return super.deleteSurroundingText(beforeLength, afterLength)
            }
        }
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        val paste = onPaste
        if ((id == android.R.id.paste || id == android.R.id.pasteAsPlainText) && paste != null) {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            paste(clipboard.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.coerceToText(context))
            return true
        }
        return super.onTextContextMenuItem(id)
    }
}
