/*
 * Holds the views of an input-field list row. It restores the EditText's original key listener,
 * IME action, input type, focus listener and enabled state when the row is recycled, so settings
 * made for one bound item do not carry over to the next.
 */
package se.sj.android.ui;

import android.text.method.KeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsanor.apputils.common.ui.EditTexts;
import com.melsanor.apputils.recyclerview.Recyclable;

import se.sj.android.R;
import se.sj.android.ui.input.SJTextInputLayout;

public class InputFieldViewHolder extends RecyclerView.ViewHolder implements Recyclable {

	public final SJTextInputLayout inputLayout;
	public final EditText input;
	public final TextView descriptionTextView;

	private final KeyListener mKeyListener;
	private final CharSequence mImeActionLabel;
	private final int mImeActionId;
	private final int mInputType;

	public InputFieldViewHolder(View itemView) {
		super(itemView);
		inputLayout = itemView.findViewById(R.id.input_layout);
		input = itemView.findViewById(R.id.input);
		descriptionTextView = itemView.findViewById(R.id.description);
		// These values are captured once from the freshly inflated field, and onRecycled puts them
		// back.
		mKeyListener = input.getKeyListener();
		mImeActionLabel = input.getImeActionLabel();
		mImeActionId = input.getImeActionId();
		mInputType = input.getInputType();
	}

	public void setInputType(int inputType) {
		if (input.getInputType() != inputType) {
			input.setInputType(inputType);
		}
	}

	@Override
	public void onRecycled() {
		// The text watcher is removed first, so the resets that follow cannot trigger callbacks
		// meant for the previous item.
		EditTexts.setTextWatcher(input, null);
		input.setImeActionLabel(mImeActionLabel, mImeActionId);
		input.setInputType(mInputType);
		input.setOnFocusChangeListener(null);
		// Focus is cleared so that a reused row does not keep the focus its previous item had.
		input.clearFocus();
		input.setEnabled(true);
		input.setKeyListener(mKeyListener);
		EditTexts.setInputMaxLength(input, 0);
	}
}
