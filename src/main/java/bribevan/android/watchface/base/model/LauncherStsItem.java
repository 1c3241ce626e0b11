/*
 * Records how often a launch target, named by package and class, was started, and sorts items by
 * that count.
 */
package bribevan.android.watchface.base.model;

public class LauncherStsItem implements Comparable<LauncherStsItem> {
    public int startCount;
    public String packageName;
    public String className;

    @Override
    public int compareTo(LauncherStsItem launcherStsItem) {
        // descending by start count
        return launcherStsItem.startCount - startCount;
    }
}
