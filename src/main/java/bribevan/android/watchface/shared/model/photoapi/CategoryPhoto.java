/*
 * Read-only Gson target that pairs a category with its photos. Either field is null when its key
 * is missing from the JSON.
 */
package bribevan.android.watchface.shared.model.photoapi;

import java.util.List;

/**
 * One entry of the photo API's category list (JSON, read by Gson): the category and its photos.
 */
public class CategoryPhoto {

    private PhotoCategory category;
    private List<Photo> photoList;

    public PhotoCategory getCategory() {
        return category;
    }

    public List<Photo> getPhotoList() {
        return photoList;
    }
}
