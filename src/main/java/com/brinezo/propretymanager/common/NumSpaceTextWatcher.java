/*
 * Formats an EditText as digit groups separated by spaces while the user types. afterTextChanged
 * strips each space, rebuilds the grouped string and puts the cursor back after the same number of
 * digits. The formatting flag stops the replace call, which fires the watcher again, from
 * re-entering the logic.
 */
package com.brinezo.propretymanager.common;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入卡号时每groupSize位插入一个空格，如 6222 0212 3456 7890；取值时去掉空格
 */
public class NumSpaceTextWatcher implements TextWatcher {

    private EditText editText;
    private int groupSize;
    private boolean formatting = false;

    public NumSpaceTextWatcher(EditText editText, int groupSize) {
        this.editText = editText;
        this.groupSize = groupSize;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting)
            return;
        String text = s.toString();
        // 光标前的数字个数，格式化后光标仍落在这些数字之后
        int cursor = Math.max(0, Math.min(editText.getSelectionEnd(), text.length()));
        // Only spaces are removed before counting, so any other character still counts as a digit
        // here.
        int digitsBeforeCursor = text.substring(0, cursor).replace(" ", "").length();

        String digits = text.replace(" ", "");
        StringBuilder sb = new StringBuilder();
        int newCursor = 0;
        for (int i = 0; i < digits.length(); i++) {
            // Example with groupSize 4: digits 62220212 become 6222 0212, with a space placed
            // before index 4.
            if (i > 0 && i % groupSize == 0)
                sb.append(' ');
            sb.append(digits.charAt(i));
            // If no digit lies before the cursor, newCursor stays 0 and the cursor goes to the
            // start.
            if (i + 1 == digitsBeforeCursor)
                newCursor = sb.length();
        }
        String formatted = sb.toString();
        // Text that is already grouped is left alone, which avoids a needless replace and cursor
        // jump.
        if (formatted.equals(text))
            return;
        formatting = true;
        s.replace(0, s.length(), formatted);
        // Clamped in case the new cursor is past the end of the text that was written.
        editText.setSelection(Math.min(newCursor, editText.getText().length()));
        formatting = false;
    }
}
