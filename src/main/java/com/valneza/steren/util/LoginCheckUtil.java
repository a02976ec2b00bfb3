/*
 * Accepts a string only if it has a letter, a digit, and nothing but ASCII letters and digits:
 * "abc123" passes, "abcdef" and "ab_12" fail.
 */
package com.valneza.steren.util;

public class LoginCheckUtil {

    public static boolean isLetterDigit(String str) {
        boolean isDigit = false;//定义一个boolean值，用来表示是否包含数字
        boolean isLetter = false;//定义一个boolean值，用来表示是否包含字母
        for (int i = 0; i < str.length(); i++) {   //循环遍历字符串
            if (Character.isDigit(str.charAt(i))) {     //用char包装类中的判断数字的方法判断每一个字符
                isDigit = true;
            } else if (Character.isLetter(str.charAt(i))) {  //用char包装类中的判断字母的方法判断每一个字符
                isLetter = true;
            }
        }
        // The regex rejects non-ASCII letters or digits that Character accepted above; an empty
        // string fails, and null throws at str.length().
        return isDigit && isLetter && str.matches("^[a-zA-Z0-9]+$");
    }
}
