/*
 * Stand-in for com.crashlytics.android.answers.CustomEvent (Fabric Crashlytics Answers), which no registry
 * here serves. Written from its callers in this tree: a named event with chained attributes.
 */
package com.crashlytics.android.answers;

public class CustomEvent extends AnswersEvent<CustomEvent> {

    private final String mEventName;

    public CustomEvent(String eventName) {
        mEventName = eventName;
    }

    public CustomEvent putCustomAttribute(String key, String value) {
        return put(key, value);
    }

    public CustomEvent putCustomAttribute(String key, Number value) {
        return put(key, value);
    }

    @Override
    public String toString() {
        return "CustomEvent " + mEventName + mAttributes;
    }
}
