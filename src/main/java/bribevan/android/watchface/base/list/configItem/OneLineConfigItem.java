/*
 * Single-line settings row built with either a bitmap or an icon resource id. The adapter binds it
 * to ConfigOneLineViewHolder and shows the bitmap when one is set, otherwise the icon.
 */
package bribevan.android.watchface.base.list.configItem;

import android.graphics.Bitmap;

import bribevan.android.watchface.base.list.adapter.BaseConfigAdapter;

public class OneLineConfigItem extends BaseConfigItem {

    public OneLineConfigItem(String title, Bitmap bitmap) {
        super(title);
        setBitmap(bitmap);
    }

    public OneLineConfigItem(String title, int iconId) {
        super(title, iconId);
    }

    @Override
    public int getConfigType() {
        return BaseConfigAdapter.TYPE_CONFIG_ITEM_ONE_ROW;
    }
}
