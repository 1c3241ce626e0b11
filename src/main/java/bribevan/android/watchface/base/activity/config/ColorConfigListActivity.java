/*
 * Shows a list of color swatches for the setting chosen by mId and returns the tapped color as an
 * int result. onInitViews builds the rows with getDataToPopulateAdapter and attaches the adapter.
 * onInitListeners then adds the click listener to mAdapter, so it needs onInitViews to have run
 * first. getColors reads colors from paired resource arrays. The general palette is sorted by HSV
 * and gets black and white swatches in front. Each row's id is its color int, which the click
 * handler passes to setResultInt after a delayed animation.
 */
package bribevan.android.watchface.base.activity.config;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.wearable.view.WearableRecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.activity.BaseWearConfigActivity;
import bribevan.android.watchface.base.list.adapter.BaseConfigAdapter;
import bribevan.android.watchface.base.list.configItem.ActivityHeaderConfigItem;
import bribevan.android.watchface.base.list.configItem.OneLineConfigItem;
import bribevan.android.watchface.base.model.ColorItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ColorConfigListActivity extends BaseWearConfigActivity {

	@BindView(R.id.listRecyclerView)
	WearableRecyclerView mWearableRecyclerView;
	private BaseConfigAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_config);
	}

	@Override
	protected void onInitListeners() {
		super.onInitListeners();
		mAdapter.setOnItemClickListener(new BaseConfigAdapter.OnRecyclerViewItemClickListener() {
			@Override
			public void onRecyclerViewItemClicked(int position, final int id, String key) {
                postDelayedAnimation(new Runnable() {
					@Override
					public void run() {
						setResultInt(id);
					}
				});
			}
		});
	}

	@Override
	protected void onInitViews() {
		super.onInitViews();
		// mAdapter is created here. The listener in onInitListeners would hit null if that ran
		// earlier.
		mAdapter = new BaseConfigAdapter(getDataToPopulateAdapter());
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		mWearableRecyclerView.setLayoutManager(linearLayoutManager);
		mWearableRecyclerView.setHasFixedSize(true);
		mWearableRecyclerView.setAdapter(mAdapter);
	}

	private ArrayList<BaseConfigAdapter.ConfigItemType> getDataToPopulateAdapter() {
		ArrayList<BaseConfigAdapter.ConfigItemType> settingsConfigData = new ArrayList<>();
		// The header is always row 0, even when no colors follow it.
		final ActivityHeaderConfigItem configItem = new ActivityHeaderConfigItem(getString(R.string.config_color_title), null);
		settingsConfigData.add(configItem);

		// fill settings items
		List<ColorItem> colorItems = null;
        boolean sort = false;
		boolean includePresets = false;
        boolean ringColor = false;

		// Ids 1 and 6 to 10 share the general palette, sorted, with black and white presets. Ids 2
		// to 4 use fixed palettes in resource order. Id 5 picks a palette by the theme from
		// getContextId. Any other id, or a theme outside 1, 2, 3 and 8, leaves colorItems null, so
		// only the header is shown.
		switch (mId) {
			case 1:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
                sort = true;
                includePresets = true;
                // Only id 10 labels white as the default and lists it before black.
                if(mId == 10) {
                    ringColor = true;
                }
                colorItems = getColors(R.array.colors, R.array.colorNames);
				break;
			case 2:
				colorItems = getColors(R.array.edf_bg_colors, R.array.edf_bg_color_names);
				break;
			case 3:
				colorItems = getColors(R.array.edf_bb_colors, R.array.edf_bb_color_names);
				break;
			case 4:
				colorItems = getColors(R.array.edf_second_colors, R.array.edf_second_color_names);
				break;
			case 5:
                int theme = getContextId();
				switch(theme) {
					case 1:
						colorItems = getColors(R.array.atlas_colors, R.array.atlas_color_names);
						break;
					case 2:
						colorItems = getColors(R.array.black_colors, R.array.black_color_names);
						break;
					case 3:
						colorItems = getColors(R.array.classic_colors, R.array.classic_color_names);
						break;
					case 8:
						colorItems = getColors(R.array.rwr_colors, R.array.rwr_color_names);
						break;
				}
				break;
		}

		if(colorItems != null && sort) {
			// Compares hue, then saturation, then value, with the larger value first. Example: a
			// blue at hue 240 sorts above a red at hue 0. Two reds with equal hue and saturation
			// order by value, so 1.0 comes before 0.5.
			Collections.sort(colorItems, new Comparator<ColorItem>() {
				@Override
				public int compare(ColorItem ci1, ColorItem ci2) {
					float[] hsb1 = new float[3];
					float[] hsb2 = new float[3];
					Color.colorToHSV(ci1.getColor(), hsb1);
					Color.colorToHSV(ci2.getColor(), hsb2);
					for(int i = 0; i < 3; i++) {
						if(hsb1[i] != hsb2[i]) {
							return hsb1[i] < hsb2[i] ? 1 : -1; // descending by hue, then saturation, then value
						}
					}
					return 0;
				}
			});
		}

		// An empty or null list adds no presets either, leaving just the header.
		if(colorItems != null && colorItems.size() > 0) {

			// add solid white and black
			if(includePresets) {
				final OneLineConfigItem blackConfigItem = new OneLineConfigItem("Black", 0);
				// The opaque black int doubles as the row id, so clicking it returns that value
				// through setResultInt.
				blackConfigItem.setId(0xff000000);
				blackConfigItem.setCircleOnly(true);
				blackConfigItem.setSmallCircle(false);
				blackConfigItem.setFgColor(0xff000000);


                final OneLineConfigItem whiteConfigItem = new OneLineConfigItem("White" + (ringColor ? " (default)" : ""), 0);
                whiteConfigItem.setId(0xffffffff);
                whiteConfigItem.setCircleOnly(true);
                whiteConfigItem.setSmallCircle(false);
                whiteConfigItem.setFgColor(0xffffffff);

                // The preset order depends only on ringColor. Both presets always come before the
                // palette colors.
                if(ringColor) {
                    settingsConfigData.add(whiteConfigItem);
                    settingsConfigData.add(blackConfigItem);
                } else {
                    settingsConfigData.add(blackConfigItem);
                    settingsConfigData.add(whiteConfigItem);
                }
			}

			for(final ColorItem colorItem : colorItems) {
				// The color name is the label. Icon 0 plus circle-only mode draws the swatch in
				// fgColor instead.
				final OneLineConfigItem colorConfigItem = new OneLineConfigItem(colorItem.getKey(), 0);
				colorConfigItem.setId(colorItem.getColor());
				colorConfigItem.setCircleOnly(true);
				colorConfigItem.setSmallCircle(false);
				colorConfigItem.setFgColor(colorItem.getColor());
				settingsConfigData.add(colorConfigItem);
			}
		}

		return settingsConfigData;
	}

	/**
	 * Builds one ColorItem per entry in the names array, with a hex string from the matching index
	 * of the color array. Both arrays are expected to line up by index. A color that fails to load
	 * is logged, and its item gets a null hex string.
	 */
	private List<ColorItem> getColors(int colors, int colorsNames) {
		final List<ColorItem> colorItems = new ArrayList<>();
		final TypedArray ta = this.getResources().obtainTypedArray(colors);
		final String[] colorNames = getResources().getStringArray(colorsNames);

		for (int i = 0; i < colorNames.length; i++) {
			String hexColor = null;

			try {
				final int colorToUse = ta.getColor(i, 0);
				// Example: 0xff3366cc gives "ff3366cc". That is longer than 6, so the first "ff"
				// is removed, leaving "3366cc".
				hexColor = Integer.toHexString(colorToUse);
				if(!TextUtils.isEmpty(hexColor) && hexColor.length() > 6) {
					hexColor = hexColor.replaceFirst("ff", "");
				}

			} catch(Exception e) {
			    logError("setColor - e:" + e.getMessage());
			}

			final ColorItem colorItem = new ColorItem(colorNames[i], hexColor);

			colorItems.add(colorItem);
		}

		// Recycled only after every index has been read, since the TypedArray cannot be used after
		// recycle.
		ta.recycle();

		return colorItems;
	}
}
