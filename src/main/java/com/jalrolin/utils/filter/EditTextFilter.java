/*
 * Installs InputFilters on an EditText for length, emoji, text-only and two-decimal number rules,
 * and toasts the reason when an edit is refused. Each public method replaces the field's whole
 * filter array, so calling a second one drops the first one's rules. In the combined filters, the
 * character check runs before the length cut. A filter returns null to accept the edit as typed,
 * or returns the text to insert in its place.
 */
package com.jalrolin.utils.filter;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;
import android.widget.Toast;

import java.math.BigDecimal;

/** Input filters for EditTexts; a rejected input is dropped and the reason is toasted. */
public class EditTextFilter {

    private static void toast(EditText et, String msg) {
        Toast.makeText(et.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /** At most max characters, toasting "name最多输入max位" when cut. */
    private static InputFilter length(final EditText et, final String name, final int max) {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Room left for the edit is max minus the text that stays outside the replaced
                // range. Example: max 5 and dest "abcd" with "xyz" inserted at the end gives keep
                // 1, so only "x" is kept, with a toast.
                int keep = max - (dest.length() - (dend - dstart));
                if (keep >= end - start) return null;
                toast(et, name + "最多输入" + max + "位");
                // keep is 0 or negative when the field is already at or over max, and nothing is
                // inserted then.
                return keep <= 0 ? "" : source.subSequence(start, start + keep);
            }
        };
    }

    public static void filterLength(EditText et, String name, int max) {
        et.setFilters(new InputFilter[]{length(et, name, max)});
    }

    /**
     * Uses the platform's LengthFilter, which cuts silently with no toast.
     */
    public static void filterLength(EditText et, int max) {
        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
    }

    /** No emoji (or other symbols outside the basic plane), at most max characters. */
    public static void filterEmoji(final EditText et, final String name, int max) {
        InputFilter emoji = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    // A surrogate half means a character outside the basic plane, and OTHER_SYMBOL
                    // catches symbols inside it. One such character rejects the whole inserted
                    // text.
                    if (Character.isSurrogate(c) || Character.getType(c) == Character.OTHER_SYMBOL) {
                        toast(et, name + "不能包含表情符号");
                        return "";
                    }
                }
                return null;
            }
        };
        et.setFilters(new InputFilter[]{emoji, length(et, name, max)});
    }

    /** Only letters (Chinese or Latin) and the middle dot of names, at most max characters. */
    public static void filterOnlyText(final EditText et, final String name, int max) {
        InputFilter text = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    // Digits, spaces and punctuation are refused too. One bad character drops the
                    // whole insert.
                    if (!Character.isLetter(c) && c != '·') {
                        toast(et, name + "只能输入文字");
                        return "";
                    }
                }
                return null;
            }
        };
        et.setFilters(new InputFilter[]{text, length(et, name, max)});
    }

    /** A decimal number with at most two decimals and not above max. */
    public static void filterDouble(EditText et, int max, String name) {
        et.setFilters(new InputFilter[]{doubleFilter(et, max, name)});
    }

    static InputFilter doubleFilter(final EditText et, final int max, final String name) {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Builds the text as it would be after the edit: the kept head, then the new text,
                // then the kept tail.
                String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
                // Clearing the field is always allowed.
                if (result.isEmpty()) return null;
                // The pattern allows digits, then an optional point with up to two digits.
                // "12.345" fails, and returning the replaced range leaves the old text unchanged.
                if (!result.matches("\\d*(\\.\\d{0,2})?")) {
                    return dest.subSequence(dstart, dend);
                }
                // a leading point gets its zero, so the text always parses as a number
                if (result.startsWith(".")) return "0" + source.subSequence(start, end);
                // Example: with max 100, "100.5" is above max, so the edit is refused with a
                // toast. "100.00" equals max and passes.
                if (new BigDecimal(result).compareTo(BigDecimal.valueOf(max)) > 0) {
                    toast(et, name + "不能超过" + max);
                    return dest.subSequence(dstart, dend);
                }
                return null;
            }
        };
    }
}
