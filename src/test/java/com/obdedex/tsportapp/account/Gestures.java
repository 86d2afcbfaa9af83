/*
 * Turns a list of 3x3 cell indices into one touch stroke on the pattern view: a down event on the
 * first cell, moves through the rest, and an up on the last. It then runs the main looper, so any
 * posted work finishes before the caller asserts.
 */
package com.obdedex.tsportapp.account;

import android.os.SystemClock;
import android.view.MotionEvent;

import net.dravator.lock.LockPatternView;

import static org.robolectric.Shadows.shadowOf;

/** Draws on the pattern pad with touch events, as a finger would. */
final class Gestures {

    private Gestures() {
    }

    /** Cells by index (row * 3 + column), joined in the given order. */
    static void draw(LockPatternView view, int... cells) {
        // The grid is taken as a centered square. On a 300x400 view each cell is 100 px, with left
        // 0 and top 50, so cell 5 is touched at (250, 200).
        float size = Math.min(view.getWidth(), view.getHeight()) / 3f;
        float left = (view.getWidth() - size * 3) / 2, top = (view.getHeight() - size * 3) / 2;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            float x = left + size * (cells[i] % 3) + size / 2, y = top + size * (cells[i] / 3) + size / 2;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == cells.length - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
