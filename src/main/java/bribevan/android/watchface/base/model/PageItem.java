/*
 * Tracks a current page in a closed range from the first page to the max page, and steps through
 * it with wraparound.
 */
package bribevan.android.watchface.base.model;

public class PageItem {

    private int max;
    private int current;
    private int firstPage;

    public PageItem(int firstPageNumber, int maxPageNumber) {
        current = firstPageNumber;
        firstPage = firstPageNumber;
        max = maxPageNumber;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getCurrent() {
        return current;
    }

    public int getMin() {
        return firstPage;
    }

    /**
     * Inclusive count, e.g. first 3 and max 7 give 5 pages.
     */
    public int getPages() {
        return max - firstPage + 1;
    }

    /**
     * Returns a one-based position: with first 3 and max 7 the base is 2, so current 3 gives 1 and
     * current 7 gives 5.
     */
    public int getPageIndex() {
        int base = max - getPages();
        return current - base;
    }

    public int getPageBase() {
        return max - getPages();
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setToStart() {
        current = firstPage;
    }

    /**
     * Stepping past max wraps to the first page; setPrev below wraps from the first page to max.
     */
    public void setNext() {
        int pendingNext = current + 1;
        current = pendingNext > max ? firstPage :pendingNext;
    }

    public void setPrev() {
        int pendingPrev = current - 1;
        current = pendingPrev < firstPage ? max : pendingPrev;
    }

}
