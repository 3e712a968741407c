/*
 * Spells a BigDecimal amount in Chinese uppercase financial numerals. number2CNMontrayUnit rounds
 * the amount to cents and splits it into yuan, jiao and fen. integerToCN breaks the yuan into
 * four-digit groups labelled from GROUP, and groupToCN spells each group with digit units. Both
 * levels insert 零 where positions are skipped.
 */
package com.brinezo.propretymanager.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额转中文大写，如 123.45 -> 壹佰贰拾叁元肆角伍分，100 -> 壹佰元整
 */
public class NumberToCN {

    private static final String[] NUM = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
    private static final String[] UNIT = {"", "拾", "佰", "仟"};
    private static final String[] GROUP = {"", "万", "亿", "万亿"};

    public static String number2CNMontrayUnit(BigDecimal amount) {
        StringBuilder sb = new StringBuilder();
        if (amount.signum() < 0)
            sb.append("负");
        // 四舍五入到分
        long cents = amount.abs().setScale(2, RoundingMode.HALF_UP).movePointRight(2).longValue();
        long yuan = cents / 100;
        int jiao = (int) (cents / 10 % 10);
        int fen = (int) (cents % 10);
        if (yuan > 0)
            sb.append(integerToCN(yuan)).append("元");
        if (jiao == 0 && fen == 0) {
            if (yuan == 0)
                sb.append("零元");
            return sb.append("整").toString();
        }
        // A zero jiao between yuan and fen is written as 零, so 1.05 gives 壹元零伍分, while 0.05 gives
        // just 伍分.
        if (jiao > 0)
            sb.append(NUM[jiao]).append("角");
        else if (yuan > 0)
            sb.append("零");
        if (fen > 0)
            sb.append(NUM[fen]).append("分");
        return sb.toString();
    }

    /** 正整数按万、亿分组转大写，组间缺位补"零" */
    private static String integerToCN(long n) {
        // There is room for four four-digit groups, so yuan values up to 10^16 - 1 are covered.
        int[] groups = new int[GROUP.length];
        int count = 0;
        while (n > 0) {
            groups[count++] = (int) (n % 10000);
            n /= 10000;
        }
        StringBuilder sb = new StringBuilder();
        boolean needZero = false;
        for (int g = count - 1; g >= 0; g--) {
            int v = groups[g];
            if (v == 0) {
                // A zero group only marks that a 零 is needed, and only once something has already
                // been written. Trailing zero groups therefore add nothing: 100000000 gives 壹亿.
                needZero = sb.length() > 0;
                continue;
            }
            // A group below 1000 that follows a higher group also starts with 零. For example,
            // 10005 splits into groups [5, 1] and gives 壹万零伍.
            if (sb.length() > 0 && (needZero || v < 1000))
                sb.append("零");
            needZero = false;
            sb.append(groupToCN(v)).append(GROUP[g]);
        }
        return sb.toString();
    }

    private static String groupToCN(int v) {
        StringBuilder sb = new StringBuilder();
        boolean started = false, zero = false;
        for (int i = 3; i >= 0; i--) {
            // Takes the digit at position i, counting down from thousands; the int cast truncates
            // the double quotient. For v = 1005 the digits are 1, 0, 0, 5, giving 壹仟零伍.
            int d = (int) (v / Math.pow(10, i)) % 10;
            if (d == 0) {
                // zero is only set once a nonzero digit has been written, so leading zeros emit
                // nothing. A 零 is added only before a later nonzero digit, so trailing zeros, as
                // in 1200, also emit nothing.
                zero = started;
            } else {
                if (zero)
                    sb.append("零");
                zero = false;
                started = true;
                sb.append(NUM[d]).append(UNIT[i]);
            }
        }
        return sb.toString();
    }
}
