/*
 * Shows a list picker for hand style: a header followed by two one-line choices, and returns the
 * id of the tapped choice as this screen's result. onCreate sets the shared list layout.
 * onInitViews builds the adapter and attaches it to the recycler view. onInitListeners then hooks
 * item clicks on that adapter, so it depends on onInitViews having run first. A tap schedules
 * setResultInt with the item's id through postDelayedAnimation.
 */
package bribevan.android.watchface.base.activity.config.hand;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.wearable.view.WearableRecyclerView;

import butterknife.BindView;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.activity.BaseWearConfigActivity;
import bribevan.android.watchface.base.list.adapter.BaseConfigAdapter;
import bribevan.android.watchface.base.list.configItem.ActivityHeaderConfigItem;
import bribevan.android.watchface.base.list.configItem.OneLineConfigItem;

import java.util.ArrayList;

public class HandStyleConfigListActivity extends BaseWearConfigActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// activity_base_config must contain listRecyclerView, because the binding for this class
		// looks that id up and fails without it.
		setContentView(R.layout.activity_base_config);
	}

	@Override
	protected void onInitListeners() {
		super.onInitListeners();
		// mAdapter is only assigned in onInitViews, so calling this before onInitViews would throw
		// a NullPointerException here.
		mAdapter.setOnItemClickListener(new BaseConfigAdapter.OnRecyclerViewItemClickListener() {
			@Override
			public void onRecyclerViewItemClicked(final int position, final int id, String key) {
				// The result is set inside the posted runnable rather than at once; id is final so
				// the runnable can capture it.
				postDelayedAnimation(new Runnable() {
					@Override
					public void run() {
						// The result is the item's id, not its position: with the header at
						// position 0, tapping the first style gives position 1 and result 1, and
						// tapping the second gives position 2 and result 2.
						setResultInt(id);
					}
				});
			}
		});
	}

	@Override
	protected void onInitViews() {
		super.onInitViews();
		mAdapter = new BaseConfigAdapter(getDataToPopulateAdapter());
		mWearableRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		// Fixed size is declared because the list contents never change after the adapter is
		// built.
		mWearableRecyclerView.setHasFixedSize(true);
		mWearableRecyclerView.setAdapter(mAdapter);
	}

	private ArrayList<BaseConfigAdapter.ConfigItemType> getDataToPopulateAdapter() {

		// Also assigns the inherited mTitle as a side effect, so the title is set when this list
		// is built, not in onCreate.
		mTitle = getString(R.string.config_hands_hand_style);
		ArrayList<BaseConfigAdapter.ConfigItemType> settingsConfigData = new ArrayList<>();

		ActivityHeaderConfigItem configItem = new ActivityHeaderConfigItem(mTitle, null);
		settingsConfigData.add(configItem);

		OneLineConfigItem configItem1 = new OneLineConfigItem(getString(R.string.style_1), R.drawable.ic_menu_w_nm_day_ends);
		// Ids 1 and 2 are the only values this screen can return; the header gets no id.
		configItem1.setId(1);
		settingsConfigData.add(configItem1);

		OneLineConfigItem configItem2 = new OneLineConfigItem(getString(R.string.style_2), R.drawable.ic_menu_w_nm_day_ends);
		configItem2.setId(2);
		settingsConfigData.add(configItem2);

		return settingsConfigData;
	}

	//<editor-fold desc="Views references">
	@BindView(R.id.listRecyclerView)
	WearableRecyclerView mWearableRecyclerView;
	//</editor-fold>

	private BaseConfigAdapter mAdapter;
}
