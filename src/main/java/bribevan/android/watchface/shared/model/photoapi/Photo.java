/*
 * Read-only Gson target for one photo entry. The field names id, author and link must match the
 * JSON keys, or those fields stay unset.
 */
package bribevan.android.watchface.shared.model.photoapi;

/**
 * A photo of a category as the photo API lists it (JSON, read by Gson). The link is the image
 * address; callers append a query asking for a sized copy.
 */
public class Photo {

    private int id;
    private String author;
    private String link;

    public int getId() {
        return id;
    }

    public String getAuthor() {
        return author;
    }

    public String getLink() {
        return link;
    }
}
