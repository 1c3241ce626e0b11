/*
 * Stand-in for com.ustwo.clockwise.WatchShape (clockwise watch-face library), which no registry here
 * serves. Written from its callers in this tree (BaseFeaturesWatchFace compares getWatchShape() with
 * CIRCLE and SQUARE): the screen shape, UNKNOWN until the first layout.
 */
package com.ustwo.clockwise;

public enum WatchShape {
    CIRCLE,
    SQUARE,
    UNKNOWN
}
