/*
 * EditText that keeps decimal input in the current locale's format by removing the last character
 * whenever the text breaks a rule. The rules are: no leading separator, minus only at position 0,
 * only the separator returned by LanguageLocal.GetCurrentDot, and at most one of it. Each
 * correction calls setText, which re-enters onTextChanged and checks the shortened text again. The
 * setText override also reloads the separator.
 */
package com.sydara.autopaint.phone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.sydara.autopaint.common.LanguageLocal;

public class DoubleEditText extends EditText {

	boolean success = false;
	boolean error = false;
	/**
	 * Shared counter for countStr. Each caller must zero it first, because countStr adds to it
	 * instead of starting a fresh count.
	 */
	int tempIndex = 0;
	int length = 0;

	// 当前语言的小数点符号，"." 或 ","
	private String currentDecimalStep = null;

	public DoubleEditText(Context context) {
		super(context);
		currentDecimalStep = LanguageLocal.GetCurrentDot();
	}

	public DoubleEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		currentDecimalStep = LanguageLocal.GetCurrentDot();
	}

	public DoubleEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		currentDecimalStep = LanguageLocal.GetCurrentDot();
	}


	@Override
	protected void onTextChanged(CharSequence text, int start, int before,
			int after) {
		super.onTextChanged(text, start, before, after);
		// The field can still be null here when text arrives through the superclass constructor,
		// before this class's constructors have assigned it.
		if (currentDecimalStep == null) {
			currentDecimalStep = LanguageLocal.GetCurrentDot();
		}
		if (!text.equals("") && text.length() > 0) {
			if (text.toString().startsWith(",")
					|| text.toString().startsWith(".")) {
				// A separator as the first character clears the whole field, so ",5" becomes
				// empty.
				setText("");
				return;
			}
			String temp;
			// A minus anywhere but index 0 drops the last character: "12-" becomes "12", while
			// "-5" is kept. Only the last character is removed, on the assumption that it was the
			// one just typed.
			if (text.toString().indexOf(String.valueOf('-')) > 0
					|| text.toString().lastIndexOf(String.valueOf('-')) > 0) {
				temp = text.toString();
				temp = temp.substring(0, temp.length() - 1);
				setText(temp);
				invalidate();
				setSelection(temp.length());
				return;
			}
			// With a comma locale any '.' is rejected. A second comma is trimmed too, so "1,2,"
			// becomes "1,2".
			if (currentDecimalStep.equals(",")) {
				if (text.toString().indexOf(String.valueOf('.')) != -1) {
					temp = text.toString();
					temp = temp.substring(0, temp.length() - 1);
					try {
						setText(temp);
						invalidate();
						setSelection(temp.length());
					} catch (Exception e) {
					}
					return;
				} else if (text.toString().indexOf(String.valueOf(',')) != -1
						&& getText().toString().indexOf(String.valueOf(',')) != -1) {
					tempIndex = 0;
					if (countStr(text.toString(), ",") > 1) {
						temp = text.toString();
						temp = temp.substring(0, temp.length() - 1);
						try {
							setText(temp);
							invalidate();
							setSelection(temp.length());
						} catch (Exception e) {
							temp = temp.substring(0, temp.length() - 1);
							try {
								setText(temp);
								setSelection(temp.length() - 1);
							} catch (Exception e1) {
							}
						}
					}
				}
			} else {
				// Mirror of the comma branch: any ',' is rejected, and a second '.' is trimmed.
				if (text.toString().indexOf(String.valueOf(',')) != -1) {
					temp = text.toString();
					temp = temp.substring(0, temp.length() - 1);
					try {
						setText(temp);
						invalidate();
						setSelection(temp.length());
					} catch (Exception e) {
					}
					return;
				} else if (text.toString().indexOf(String.valueOf('.')) != -1
						&& getText().toString().indexOf(String.valueOf('.')) != -1) {
					tempIndex = 0;
					if (countStr(text.toString(), ".") > 1) {
						temp = text.toString();
						temp = temp.substring(0, temp.length() - 1);
						try {
							setText(temp);
							invalidate();
							setSelection(temp.length());
						} catch (Exception e) {
							temp = temp.substring(0, temp.length() - 1);
							try {
								setText(temp);
								setSelection(temp.length() - 1);
							} catch (Exception e1) {
							}
						}
					}
				}
			}

		}
	}

	@Override
	public void setText(CharSequence text, TextView.BufferType type) {
		super.setText(text, type);
		currentDecimalStep = LanguageLocal.GetCurrentDot();
		success = true;
	}

	/**
	 * Trace for "1,2,3": the first match raises the counter to 1 and recurses on "2,3"; that call
	 * raises it to 2 and recurses on "3", which returns 0 unused. The outer call returns 2.
	 */
	private int countStr(String source, String target) {
		if (source.indexOf(target) == -1) {
			return 0;
		} else if (source.indexOf(target) != -1) {
			tempIndex++;
			countStr(source.substring(source.indexOf(target) + target.length()),
					target);
		}
		return tempIndex;
	}
}
