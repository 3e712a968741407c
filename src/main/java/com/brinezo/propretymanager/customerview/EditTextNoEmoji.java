/*
 * An EditText that strips a fixed set of chars from all typed or pasted input and keeps the
 * android:maxLength limit when the XML declares one. Every constructor ends in addListener, which
 * reads that attribute and installs the filters with setFilters. setFilters replaces any filters
 * set earlier.
 */
package com.brinezo.propretymanager.customerview;

import android.content.Context;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

public class EditTextNoEmoji extends EditText {
	/**
	 * -1 means no limit; the value stays -1 when attrs is null or has no maxLength.
	 */
	int maxLength = -1;

	public EditTextNoEmoji(Context context) {
		super(context);
		addListener(null);
	}

	public EditTextNoEmoji(Context context, AttributeSet attrs) {
		super(context, attrs);
		addListener(attrs);
	}

	public EditTextNoEmoji(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		addListener(attrs);
	}

	private void addListener(AttributeSet attrs) {
		if (attrs != null) {
			// setFilters below discards the length filter the base constructor built from
			// android:maxLength, so the value is read back from the raw attribute and added again.
			maxLength = attrs.getAttributeIntValue(
					"http://schemas.android.com/apk/res/android", "maxLength",
					-1);
		}

		// 过滤表情字符：命中时连同其后一个字符一起跳过
		InputFilter inputFilter = new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend) {
				// Built fresh for each edit and holds only the kept chars of source from start to
				// end.
				StringBuffer buffer = new StringBuffer();
				for (int i = start; i < end; i++) {
					char codePoint = source.charAt(i);
					if (codePoint == 0xD83C || codePoint == 0xD83D
							|| codePoint == 0x274C || codePoint == 0x2615
							|| codePoint == 0x26BD || codePoint == 0x2753
							|| codePoint == 0x2728 || codePoint == 0x2B50
							|| codePoint == 0x26A1 || codePoint == 0x2601
							|| codePoint == 0x2B55 || codePoint == 0x26C4) {
						// The extra increment drops the char after a match even when that char is
						// not listed; a match on the last char of the range simply ends the loop.
						i++;
						continue;
					} else
						buffer.append(codePoint);
				}
				// Spans are copied from source beginning at start, over a length equal to the kept
				// text, and placed from offset 0 of the result.
				if (source instanceof Spanned) {
					SpannableString sp = new SpannableString(buffer);
					TextUtils.copySpansFrom((Spanned) source, start,
							start + buffer.length(), null, sp, 0);
					return sp;
				} else
					return buffer;
			}
		};


		// Filters run in array order, so the length limit counts the already filtered text.
		if (maxLength > 0)
			setFilters(new InputFilter[] { inputFilter, new InputFilter.LengthFilter(
					maxLength) });
		else
			setFilters(new InputFilter[] { inputFilter });
	}
}
