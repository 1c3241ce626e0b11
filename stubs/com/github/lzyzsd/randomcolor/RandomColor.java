/*
 * Stand-in for com.github.lzyzsd.randomcolor.RandomColor (RandomColor for Android), which no registry
 * here serves. Written from its only caller in this tree (CalendarManager), which creates one with the
 * no-arg constructor and calls nothing on it.
 */
package com.github.lzyzsd.randomcolor;

public class RandomColor {

    public RandomColor() {
    }
}
