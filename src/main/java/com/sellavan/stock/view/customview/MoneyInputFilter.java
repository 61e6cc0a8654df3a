/*
 * Restricts an EditText to a money amount made of digits and at most one decimal point. The filter
 * rejects input that would add a digit more than two places after the point, a leading point in an
 * empty field, or any digit after a lone "0".
 */
package com.sellavan.stock.view.customview;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MoneyInputFilter implements InputFilter {

    Pattern mPattern = Pattern.compile("([0-9]|\\.)*");
    private static final int POINTER_LENGTH = 2;
    private static final String POINTER = ".";
    private static final String ZERO = "0";
    private static final int MAX_VALUE = Integer.MAX_VALUE;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();
        // An empty source is a deletion, and returning "" lets it go ahead.
        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }
        Matcher matcher = mPattern.matcher(source);
        if (destText.contains(POINTER)) {
            if (!matcher.matches()) {
                return "";
            } else if (POINTER.equals(sourceText)) {
                return "";
            } else {
                int index = destText.indexOf(POINTER);
                // For dest "12.34" the point is at index 2, so typing at position 5 gives 5 - 2 =
                // 3, which is over the limit. The text being replaced is returned, so nothing
                // changes.
                if (dstart - index > POINTER_LENGTH) {
                    return dest.subSequence(dstart, dend);
                }
            }
        } else {
            if (!matcher.matches()) {
                return "";
            } else if ((POINTER.equals(sourceText) && TextUtils.isEmpty(destText)) || (!POINTER.equals(sourceText) && ZERO.equals(destText))) {
                return "";
            }
        }
        return sourceText;
    }


}
