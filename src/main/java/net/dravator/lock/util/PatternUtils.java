/*
 * Turns a drawn pattern into a string of cell digits and checks a drawing against a saved string.
 * verify encodes the drawing again each time, so the saved string must have been made by encode.
 */
package net.dravator.lock.util;

import net.dravator.lock.LockPatternView;

import java.util.List;

/**
 * Turns a pattern into a string for storage: one digit (row * 3 + column) per cell, in drawing
 * order, e.g. the top row left to right gives "012".
 */
public class PatternUtils {

    public static String encode(List<LockPatternView.Cell> pattern) {
        StringBuilder sb = new StringBuilder();
        for (LockPatternView.Cell cell : pattern) {
            sb.append(cell.getIndex());
        }
        return sb.toString();
    }

    /**
     * True when the pattern encodes to the saved string.
     */
    public static boolean verify(List<LockPatternView.Cell> pattern, String saved) {
        // String.equals returns false for a null argument, so a null saved value gives false
        // instead of throwing.
        return encode(pattern).equals(saved);
    }
}
