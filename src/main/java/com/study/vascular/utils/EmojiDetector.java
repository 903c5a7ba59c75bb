/*
 * Reports whether a string holds any code point that is a control character below 0x20 other than
 * NUL, tab, LF or CR, a surrogate, 0xFFFE or 0xFFFF, or a member of the listed symbol and emoji
 * ranges.
 */
package com.study.vascular.utils;

import android.text.TextUtils;

public class EmojiDetector {
    // 检测是否包含表情符号
    public static boolean containsEmoji(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }

        for (int i = 0; i < text.length(); i++) {
            // i advances by one char, not one code point, so a supplementary character is read
            // first whole and then as its low surrogate. The surrogate range matches that second
            // read, so any character above 0xFFFF, such as 0x20000, returns true.
            int codePoint = text.codePointAt(i);
            if (isEmojiCodePoint(codePoint)) {
                return true;
            }
        }

        return false;
    }

    // 判断码位是否为表情符号
    private static boolean isEmojiCodePoint(int codePoint) {
        // 控制字符及代理项码位
        return ((codePoint != 0x0)
                && (codePoint != 0x9)
                && (codePoint != 0xA)
                && (codePoint != 0xD)
                && ((codePoint < 0x20) || (codePoint > 0xD7FF))
                && ((codePoint < 0xE000) || (codePoint > 0xFFFD))
                && (codePoint < 0x10000))
                || (codePoint == 0x00A9) // ©：版权所有 - Copyright
                || (codePoint == 0x00AE) // ®：注册商标 - Registered Trade Mark
                || (codePoint == 0x2122) // ™：商标 - Trade Mark
                || (codePoint == 0x3030) // 〰：波浪线 - Wavy Dash
                || (codePoint >= 0x25B6 && codePoint <= 0x27BF) // 几何图形、杂项符号及装饰符号
                || (codePoint == 0x2328) // ⌨：键盘 - Keyboard
                || (codePoint >= 0x23E9 && codePoint <= 0x23FA) // 音频/视频控件 - Play/Pause/Stop/Next/Last Button
                || (codePoint >= 0x1F000 && codePoint <= 0x1FFFF) // emoji
                || (codePoint >= 0x2702 && codePoint <= 0x27B0) // emoji
                || (codePoint >= 0x1F601 && codePoint <= 0x1F64F); // emoji
    }
}
