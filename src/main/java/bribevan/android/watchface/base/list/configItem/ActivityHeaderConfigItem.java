/*
 * Model of the header row of a config list. It keeps the title in BaseConfigItem and the optional
 * description here, and getConfigType tells BaseConfigAdapter to draw it as TYPE_ACTIVITY_HEADER.
 */
package bribevan.android.watchface.base.list.configItem;

import bribevan.android.watchface.base.list.adapter.BaseConfigAdapter;

/**
 * The title row at the top of a list screen, with an optional description under the title.
 */
public class ActivityHeaderConfigItem extends BaseConfigItem {

    private String desc;

    /**
     * desc may be null; most list screens pass null.
     */
    public ActivityHeaderConfigItem(String title, String desc) {
        super(title);
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public int getConfigType() {
        return BaseConfigAdapter.TYPE_ACTIVITY_HEADER;
    }
}
