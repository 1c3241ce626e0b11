/*
 * Shows the test config layout and can build a sample row list for a BaseConfigAdapter. The list
 * has a screen header, a "Premium features" section of five one-line rows, and a "Free features"
 * section with one two-line row. The premium rows are locked or unlocked together by a single
 * flag. onClick reads the clicked view's id but takes no action on it.
 */
package bribevan.android.watchface.base.activity;

import android.os.Bundle;
import android.support.wearable.view.WearableRecyclerView;
import android.view.View;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.list.adapter.BaseConfigAdapter;
import bribevan.android.watchface.base.list.configItem.ActivityHeaderConfigItem;
import bribevan.android.watchface.base.list.configItem.OneLineConfigItem;
import bribevan.android.watchface.base.list.configItem.SectionHeaderConfigItem;
import bribevan.android.watchface.base.list.configItem.TwoLineConfigItem;

import java.util.ArrayList;

public class TestMenuActivity extends BaseWearActivity implements View.OnClickListener {
	private WearableRecyclerView				mWearableRecyclerView;
	private BaseConfigAdapter					mAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test_config);
	}

	/**
	 * Rows are added in display order, so list index equals adapter position. The result always
	 * has 9 entries: header, section, five premium rows, section, two-line row. For example,
	 * isUnlocked false locks all five premium rows, and the free row is never locked.
	 */
	private ArrayList<BaseConfigAdapter.ConfigItemType> getDataToPopulateAdapter(boolean isUnlocked) {
		ArrayList<BaseConfigAdapter.ConfigItemType> settingsConfigData = new ArrayList<>();

		// start of premium features
		final ActivityHeaderConfigItem configItem = new ActivityHeaderConfigItem("Configuration", "desc");
		settingsConfigData.add(configItem);

		final SectionHeaderConfigItem sectionItem2 = new SectionHeaderConfigItem("Premium features");
		settingsConfigData.add(sectionItem2);

		final OneLineConfigItem qa1 = new OneLineConfigItem("Top shortcuts", R.drawable.ic_menu_w_top_shortcuts);
		// Premium rows are locked unless isUnlocked.
		qa1.setLocked(!isUnlocked);
		settingsConfigData.add(qa1);

		final OneLineConfigItem qa2 = new OneLineConfigItem("Quick actions", R.drawable.ic_menu_w_qa);
		qa2.setLocked(!isUnlocked);
		settingsConfigData.add(qa2);

		// The three rows from qa2 to qa5 share the same label and icon. They can only be told
		// apart by position.
		final OneLineConfigItem qa3 = new OneLineConfigItem("Quick actions", R.drawable.ic_menu_w_qa);
		qa3.setLocked(!isUnlocked);
		settingsConfigData.add(qa3);

		final OneLineConfigItem qa4 = new OneLineConfigItem("Quick actions", R.drawable.ic_menu_w_qa);
		qa4.setLocked(!isUnlocked);
		settingsConfigData.add(qa4);

		final OneLineConfigItem qa5 = new OneLineConfigItem("Quick actions", R.drawable.ic_menu_w_qa);
		qa5.setLocked(!isUnlocked);
		settingsConfigData.add(qa5);
		// end of premium features

		// start of free features
		final SectionHeaderConfigItem sectionItem3 = new SectionHeaderConfigItem("Free features");
		settingsConfigData.add(sectionItem3);

		// No lock is applied here, whatever isUnlocked is. The second line is display text only.
		final TwoLineConfigItem menuItem = new TwoLineConfigItem("Weather options", "Partially premium", R.drawable.ic_menu_w_weather);
		settingsConfigData.add(menuItem);
		// end of free features

		return settingsConfigData;
	}

	@Override
	public void onClick(View v) {
		final int id = v.getId();

	}
}
