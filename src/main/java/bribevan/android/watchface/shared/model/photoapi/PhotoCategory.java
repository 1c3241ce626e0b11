/*
 * Read-only Gson target for one category. The field names id, name and icon must match the JSON
 * keys exactly.
 */
package bribevan.android.watchface.shared.model.photoapi;

/**
 * A photo category as the photo API lists it (JSON, read by Gson). The icon is the name of a
 * drawable of the app.
 */
public class PhotoCategory {

    private int id;
    private String name;
    private String icon;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
