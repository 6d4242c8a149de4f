/*
 * Dialog button listener that captures the input method manager, text field and main activity at
 * construction. When pressed it passes them, with the dialog and button index, to
 * MainActivity.sendPairingCode.
 */
package com.elvebex.universalremote.view;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class KeyboardDialogOkListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final EditText editText;
    public final InputMethodManager inputMethodManager;

    public KeyboardDialogOkListener(InputMethodManager inputMethodManager, EditText editText, MainActivity activity) {
        this.activity = activity;
        this.editText = editText;
        this.inputMethodManager = inputMethodManager;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainActivity.sendPairingCode(activity, inputMethodManager, editText, dialogInterface, i);
    }
}
