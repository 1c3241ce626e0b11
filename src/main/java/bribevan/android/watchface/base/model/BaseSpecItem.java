/*
 * Mutable key/value pair that BaseSpec stores in its lookup lists.
 */
package bribevan.android.watchface.base.model;

public class BaseSpecItem<T> {
    public String key;
    public T value;

    public BaseSpecItem(String pKey, T pValue) {
        key = pKey;
        value = pValue;
    }
}
