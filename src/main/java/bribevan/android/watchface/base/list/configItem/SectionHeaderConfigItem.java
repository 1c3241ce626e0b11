/*
 * Header row that carries only a title and lock state. Its TYPE_SECTION_HEADER type makes the
 * adapter bind it without a click handler.
 */
package bribevan.android.watchface.base.list.configItem;

import bribevan.android.watchface.base.list.adapter.BaseConfigAdapter;

public class SectionHeaderConfigItem extends BaseConfigItem {

    public SectionHeaderConfigItem(String title) {
        super(title);
    }

    @Override
    public int getConfigType() {
        return BaseConfigAdapter.TYPE_SECTION_HEADER;
    }
}
