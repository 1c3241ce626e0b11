/*
 * Settings row shown with an image from a link. It reports TYPE_IMAGE_ROW, so the adapter binds it
 * to ImageRowViewHolder and ignores clicks while it is locked.
 */
package bribevan.android.watchface.base.list.configItem;

import bribevan.android.watchface.base.list.adapter.BaseConfigAdapter;

public class ImageRowConfigItem extends BaseConfigItem {

    public ImageRowConfigItem(String title) {
        super(title);
    }

    public void setCustomImageLink(String link) {
        setImageLink(link);
    }

    @Override
    public int getConfigType() {
        return BaseConfigAdapter.TYPE_IMAGE_ROW;
    }
}
