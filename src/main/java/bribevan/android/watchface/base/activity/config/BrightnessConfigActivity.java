/*
 * Lets the user choose a level with a seek bar for one of four settings, picked by mId in
 * onInitViews. That switch sets the title, prefs key, default level, maximum level and offset. The
 * bar runs from 0 to max minus offset, and every progress change stores progress plus offset
 * through propagateConfigChange. onSetDataFromPrefs moves the bar to the saved level minus offset.
 * It does nothing while mPrefsKey is empty, so it needs onInitViews to have set the key first.
 */
package bribevan.android.watchface.base.activity.config;

import android.os.Bundle;
import android.support.v7.widget.AppCompatSeekBar;
import android.text.TextUtils;
import android.widget.SeekBar;

import butterknife.BindView;

import com.pixplicity.easyprefs.library.Prefs;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.activity.BaseWearConfigActivity;
import bribevan.android.watchface.base.ui.ActivityTitleLayout;

public class BrightnessConfigActivity extends BaseWearConfigActivity {

	@BindView(R.id.titleLayout)
	ActivityTitleLayout mTitleLayout;
	@BindView(R.id.brightnessSeekBar)
	AppCompatSeekBar mSeekBar;

	/**
	 * Used when the prefs key holds no saved value yet.
	 */
	private int mDefaultLevel;
	private int mMaxLevel;
	/**
	 * Gap between seek bar progress (which starts at 0) and the stored level. It is 1 for the
	 * brightness settings and 0 for transparency.
	 */
	private int mOffsetLevel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// brightness config activity
		setContentView(R.layout.activity_config_brightness);
	}

	@Override
	protected void onSetDataFromPrefs() {
		super.onSetDataFromPrefs();

		// set last used
		if(!TextUtils.isEmpty(mPrefsKey)) {
			// Example: for night mode with nothing saved, the default 1 minus offset 1 gives
			// progress 0.
			mSeekBar.setProgress(Prefs.getInt(mPrefsKey, mDefaultLevel) - mOffsetLevel);
		}
	}

	@Override
	protected void onInitViews() {
		super.onInitViews();

		// For any other mId, the three levels stay 0, so the bar's max is 0.
		switch (mId) {
			case 1: // night mode interactive level
				mTitle = getString(R.string.config_night_mode_interactive_level);
				mPrefsKey = "KEY_CONFIG_BRIGHTNESS_LEVEL_NIGHT_MODE";
				mDefaultLevel = 1;
				mMaxLevel = 5;
				mOffsetLevel = 1;
				break;
			case 2: // night mode ambient level
				mTitle = getString(R.string.config_night_mode_ambient_level);
				mPrefsKey = "KEY_CONFIG_BRIGHTNESS_LEVEL_NIGHT_MODE_AMBIENT";
				mDefaultLevel = 11;
				mMaxLevel = 11;
				mOffsetLevel = 1;
				break;
			case 3: // ambient level
				mTitle = getString(R.string.config_ambient_brightness);
				mPrefsKey = "KEY_CONFIG_BRIGHTNESS_LEVEL_AMBIENT";
				mDefaultLevel = 11;
				mMaxLevel = 11;
				mOffsetLevel = 1;
				break;
			case 4: // indicator transparency
				mTitle = getString(R.string.config_christmas_indicator);
				mPrefsKey = "KEY_CONFIG_INDICATOR_TRANSPARENCY_LEVEL";
				mDefaultLevel = 10;
				mMaxLevel = 10;
				mOffsetLevel = 0;
				break;
		}

		mTitleLayout.setTitle(mTitle);
		// Example: case 1 gives max 5 − 1 = 4, so progress 0..4 stores levels 1..5. Case 4 gives
		// progress 0..10, stored as is.
		mSeekBar.setMax(mMaxLevel - mOffsetLevel);

		// seek bar change listener
		mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// fromUser is not checked, so the setProgress call in onSetDataFromPrefs also
				// propagates the restored level.
				if(!TextUtils.isEmpty(mPrefsKey)) {
					final int level = getBrightnessLevelByProgress(progress);
					propagateConfigChange(mPrefsKey, level);
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
	}

	@Override
	protected void onInitListeners() {
		super.onInitListeners();
	}

	/**
	 * Reverses the subtraction done when restoring, keeping stored levels in the setting's own
	 * range.
	 */
	private int getBrightnessLevelByProgress(int progress) {
		return progress + mOffsetLevel;
	}
}
