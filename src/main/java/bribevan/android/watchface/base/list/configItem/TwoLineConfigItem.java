/*
 * Model of a two-line list row. The title and icon id go to BaseConfigItem, the description stays
 * here, and getConfigType makes BaseConfigAdapter use its two-row type.
 */
package bribevan.android.watchface.base.list.configItem;

import bribevan.android.watchface.base.list.adapter.BaseConfigAdapter;

/**
 * A row with an icon, a title and a description line under it.
 */
public class TwoLineConfigItem extends BaseConfigItem {

    private String desc;

    public TwoLineConfigItem(String title, String desc, int iconId) {
        super(title, iconId);
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public int getConfigType() {
        return BaseConfigAdapter.TYPE_CONFIG_ITEM_TWO_ROWS;
    }
}
