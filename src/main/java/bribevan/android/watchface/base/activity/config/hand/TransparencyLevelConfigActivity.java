/*
 * Lets the user set the hand transparency level with a seek bar, and sends each change out under
 * the key KEY_CONFIG_HAND_TRANSPARENCY_LEVEL. onInitViews sets the key, default, maximum and
 * offset, then the bar's range and listener. onSetDataFromPrefs then positions the bar from the
 * stored level. Each progress change becomes a level by adding the offset, and that level goes to
 * propagateConfigChange.
 */
package bribevan.android.watchface.base.activity.config.hand;

import android.os.Bundle;
import android.support.v7.widget.AppCompatSeekBar;
import android.text.TextUtils;
import android.widget.SeekBar;

import butterknife.BindView;

import com.pixplicity.easyprefs.library.Prefs;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.activity.BaseWearConfigActivity;

/**
 * Chooses a hand transparency level from 0 to 10 with a seek bar.
 */
public class TransparencyLevelConfigActivity extends BaseWearConfigActivity {
    /**
     * The level used when nothing is stored yet under mPrefsKey.
     */
    private int mDefaultLevel;
    private int mMaxLevel;
    /**
     * Added to progress to get a level and subtracted from a level to get progress, so the bar
     * always starts at 0; with an offset of 0, the level equals the progress.
     */
    private int mOffsetLevel;

    @BindView(R.id.brightnessSeekBar) AppCompatSeekBar mSeekBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_hand_transparency);
    }

    @Override
    protected void onSetDataFromPrefs() {
        super.onSetDataFromPrefs();
        // Subtracts the offset to turn the stored level into progress (default 10 gives 10).
        // Relies on onInitViews having set the key and levels.
        mSeekBar.setProgress(Prefs.getInt(mPrefsKey, mDefaultLevel) - mOffsetLevel);
    }

    @Override
    protected void onInitListeners() {
        // This adds nothing; the seek bar's listener is attached in onInitViews instead.
        super.onInitListeners();
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();

        // Set before the listener is attached, so the empty-key check below passes for user
        // changes.
        mPrefsKey = "KEY_CONFIG_HAND_TRANSPARENCY_LEVEL";

        // The seek bar runs 0..10, the levels 0..10 that BaseConfigManager.setTransparencyLevel maps.
        mDefaultLevel = 10;
        mMaxLevel = 10;
        mOffsetLevel = 0;

        // The bar's range is max minus offset: 10 - 0 gives progress 0 to 10.
        mSeekBar.setMax(mMaxLevel - mOffsetLevel);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Also fires when setProgress in onSetDataFromPrefs changes the value, because
            // fromUser is not checked, so loading a stored level sends it out again.
            public void onProgressChanged(SeekBar seek, int progress, boolean fromUser) {
                // Skips propagation while the key is null or empty.
                if (!TextUtils.isEmpty(mPrefsKey)) {
                    int level = getLevel(progress);
                    propagateConfigChange(mPrefsKey, level);
                }
            }

            public void onStartTrackingTouch(SeekBar seek) {
            }

            public void onStopTrackingTouch(SeekBar seek) {
            }
        });
    }

    private int getLevel(int progress) {
        // For example, progress 7 with offset 0 gives level 7.
        return mOffsetLevel + progress;
    }
}
