/*
 * Stand-in for com.google.android.gms.fitness.FitnessStatusCodes (Google Fit), which no registry here
 * serves. Its callers in this tree compare a subscription's status code with SUCCESS_ALREADY_SUBSCRIBED (a
 * success code, so negative).
 */
package com.google.android.gms.fitness;

public class FitnessStatusCodes {

    public static final int SUCCESS_ALREADY_SUBSCRIBED = -5001;

    private FitnessStatusCodes() {
    }
}
