/*
 * Stand-in for com.crashlytics.android.answers.AnswersEvent (Fabric Crashlytics Answers), which no registry
 * here serves: the common base of the events that the callers in this tree build. It only keeps the
 * attributes so that a log line can show them.
 */
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

abstract class AnswersEvent<T extends AnswersEvent> {

    final Map<String, Object> mAttributes = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    T put(String key, Object value) {
        // Any key and value are kept as given, nulls included, with no checks and no limit on
        // their number.
        mAttributes.put(key, value);
        return (T) this;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + mAttributes;
    }
}
