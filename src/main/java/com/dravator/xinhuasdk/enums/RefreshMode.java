/*
 * Mode constants only; list screens choose their refresh behaviour from them.
 */
package com.dravator.xinhuasdk.enums;

/**
 * Which pull gestures a list allows: both, pull-to-refresh only, load-more only, or none.
 */
public enum RefreshMode {
    BOTH, TOP, BOTTOM, NONE
}
