/*
 * Stand-in for com.ustwo.clockwise.WatchMode (clockwise watch-face library), which no registry here
 * serves. Written from its callers in this tree (ConfigurableConnectedWatchFace compares
 * getCurrentWatchMode() with these values): the display mode of the watch face.
 */
package com.ustwo.clockwise;

public enum WatchMode {
    INTERACTIVE,
    AMBIENT,
    LOW_BIT,
    BURN_IN,
    LOW_BIT_BURN_IN
}
