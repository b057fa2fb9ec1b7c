package com.lc.dxalg.view;

import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

/**
 * Price text styles: the yuan amount stays full size while the currency sign, the decimals or a
 * label are drawn smaller.
 */
public class MoneyUtils {

    /**
     * "¥" + price, sign and decimals smaller. E.g. "12.50" shows as ¥12.50 with a big 12.
     */
    public static SpannableString setMoney(String price) {
        return setMoneyAndSymbol("¥" + price);
    }

    /**
     * Text that already starts with the sign: sign and decimals smaller.
     */
    public static SpannableString setMoneyAndSymbol(String money) {
        SpannableString span = new SpannableString(money);
        shrink(span, 0, 1, 0.7f);
        shrinkDecimals(span, 0.8f);
        return span;
    }

    /**
     * Text that already starts with the sign: only the sign smaller.
     */
    public static SpannableString setMoneyAndSymbol2(String money) {
        SpannableString span = new SpannableString(money);
        shrink(span, 0, 1, 0.6f);
        return span;
    }

    /**
     * Cashier amount such as "12.00元": decimals and the trailing unit smaller.
     */
    public static SpannableString setMoneySyt(String money) {
        SpannableString span = new SpannableString(money);
        shrinkDecimals(span, 0.7f);
        if (money.endsWith("元")) {
            shrink(span, money.length() - 1, money.length(), 0.6f);
        }
        return span;
    }

    /**
     * Sale price with its sign: sign and decimals clearly smaller.
     */
    public static SpannableString setSalemoney(String money) {
        SpannableString span = new SpannableString(money);
        shrink(span, 0, 1, 0.6f);
        shrinkDecimals(span, 0.6f);
        return span;
    }

    /**
     * The first four characters (a label such as "价格 ¥") smaller.
     */
    public static SpannableString setLevelTop4(String money) {
        SpannableString span = new SpannableString(money);
        shrink(span, 0, 4, 0.7f);
        return span;
    }

    /**
     * Plain amount with smaller decimals.
     */
    public static SpannableString setMoney2(String money) {
        SpannableString span = new SpannableString(money == null ? "" : money);
        shrinkDecimals(span, 0.7f);
        return span;
    }

    /**
     * Strikes the text through, for an original price.
     */
    public static void setLine(TextView textView) {
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    private static void shrinkDecimals(SpannableString span, float size) {
        int dot = span.toString().indexOf('.');
        if (dot < 0) {
            return;
        }
        int end = dot + 1;
        while (end < span.length() && Character.isDigit(span.charAt(end))) {
            end++;
        }
        shrink(span, dot, end, size);
    }

    private static void shrink(SpannableString span, int start, int end, float size) {
        end = Math.min(end, span.length());
        if (start < end) {
            span.setSpan(new RelativeSizeSpan(size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
