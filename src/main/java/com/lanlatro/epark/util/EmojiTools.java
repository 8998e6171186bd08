/*
 * Flags text that holds any UTF-16 code unit outside the allowed ranges checked in
 * isNotEmojiCharacter.
 */
package com.lanlatro.epark.util;

/**
 * 表情符号检测
 */
public class EmojiTools {

    public static boolean containsEmoji(String text) {
        if (text == null) return false;
        for (int i = 0; i < text.length(); i++) {
            // Supplementary-plane emoji are stored as surrogate pairs (0xD800–0xDFFF), which fall
            // outside every allowed range. So their first half already returns true.
            if (!isNotEmojiCharacter(text.charAt(i))) return true;
        }
        return false;
    }

    private static boolean isNotEmojiCharacter(char c) {
        // Tab, line feed, carriage return and NUL are the only control characters allowed; 0xFFFE
        // and 0xFFFF also count as emoji.
        return c == 0x0 || c == 0x9 || c == 0xA || c == 0xD
                || (c >= 0x20 && c <= 0xD7FF)
                || (c >= 0xE000 && c <= 0xFFFD);
    }
}
