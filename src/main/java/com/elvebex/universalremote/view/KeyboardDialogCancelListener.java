/*
 * Dialog button listener that keeps the input method manager, text field and main activity given
 * at construction. On click it hands them, with the dialog and button index, to
 * MainActivity.cancelPickerAndToggle.
 */
package com.elvebex.universalremote.view;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class KeyboardDialogCancelListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final InputMethodManager inputMethodManager;
    public final EditText editText;

    public KeyboardDialogCancelListener(InputMethodManager inputMethodManager, EditText editText, MainActivity activity) {
        this.activity = activity;
        this.inputMethodManager = inputMethodManager;
        this.editText = editText;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainActivity.cancelPickerAndToggle(activity, inputMethodManager, editText, dialogInterface, i);
    }
}
