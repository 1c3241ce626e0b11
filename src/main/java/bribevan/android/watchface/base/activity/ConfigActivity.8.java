package bribevan.android.watchface.base.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.BindView;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.pixplicity.easyprefs.library.Prefs;

import bribevan.android.watchface.base.App;
import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.utils.ValueChangeThrottler;
import java.util.ArrayList;
import java.util.List;

public class ConfigActivity extends BaseAppFeaturesActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, ValueChangeThrottler.OnValueChangedFinishedListener, App.DeviceInfoReceivedListener {
    /**
     * Sentinel meaning both "no accent index" and "no stored color", so a stored color equal to
     * this value reads as unset.
     */
    private static final int NO_ACCENT_COLOR_SELECTED = -258561174;
    private int mSelected = NO_ACCENT_COLOR_SELECTED;
    private List<Integer> mAccentColors = new ArrayList<>();
    private List<View> mBgVies;
    @BindView(R.id.centerSmallCircle)
    ImageView mCenterSmallCircleView;

    @BindView(R.id.midCircle)
    ImageView mMidCircleView;

    @BindView(R.id.leftQaSmallCircle)
    ImageView mLeftQaSmallCircle;

    @BindView(R.id.leftSmallCircle)
    ImageView mLeftSmallCircleView;

    @BindView(R.id.rightSmallCircle)
    ImageView mRightSmallCircleView;

    @BindView(R.id.rightQaSmallCircle)
    ImageView mRightQaSmallCircle;

    @BindView(R.id.batteryCircle)
    ImageView mBatteryCircleView;

    @BindView(R.id.batteryOverlapCircle)
    ImageView mBatteryOverlapCircle;

    @BindView(R.id.fitOverlapCircle)
    ImageView mFitOverlapCircle;

    @BindView(R.id.weatherOverlapCircle)
    ImageView mWeatherOverlapCircle;

    @BindView(R.id.fitCircle)
    ImageView mFitCircleView;
    @BindView(R.id.weatherCircle)
    ImageView mWeatherCircleView;
    @BindView(R.id.indicatorWhiteRb)
    RadioButton mIndicatorWhiteRb;
    @BindView(R.id.picker)
    ColorPicker mColorPicker;

    private void handleSelected(View accentView, boolean saveConfig) {
        int newAccentColor;
        int newSelected;
        if (accentView != null) {
            // Toggles the tapped view. Its index is still chosen below even when this turns its
            // selection off.
            accentView.setSelected(!accentView.isSelected());
        }
        newSelected = NO_ACCENT_COLOR_SELECTED;
        // Fallback when no view is given or none matches: keep the current accent color.
        newAccentColor = getAccentColor();
        if (mBgVies != null) {
            for (int i = 0; i < mBgVies.size(); i++) {
                // With a null view, nothing is deselected and the index stays unset.
                if (accentView != null) {
                    if (accentView.getId() != mBgVies.get(i).getId()) {
                        mBgVies.get(i).setSelected(false);
                    } else {
                        newSelected = i;
                    }
                }
            }
        }
        if (newSelected != NO_ACCENT_COLOR_SELECTED) {
            mSelected = newSelected;
            // Assumes mAccentColors is index-aligned with mBgVies, so the matched view's position
            // picks its color.
            newAccentColor = mAccentColors.get(newSelected);
        }
        mColorPicker.setColor(newAccentColor);
        setColors(newAccentColor);
        handleHandsSelected();
        handleSecondsColorSelected();
        handleHandColorSelected();
        // Pass false to redraw without writing the preference, such as when restoring on open.
        if (saveConfig) {
            updateConfigData("CONFIG_ACCENT_COLOR", newAccentColor);
        }
    }

    private void colorDependedLayouts(int color) {
        changeColor(mFitOverlapCircle, color);
        changeColor(mBatteryOverlapCircle, color);
        changeColor(mWeatherOverlapCircle, color);
        changeColor(mMidCircleView, color);
        // With the white indicator chosen, the indicator circles ignore the accent color.
        changeIndicatorColor(mIndicatorWhiteRb.isChecked() ? Color.WHITE : color);
    }


    private void changeIndicatorColor(int color) {
        changeColor(mLeftSmallCircleView, color);
        changeColor(mCenterSmallCircleView, color);
        changeColor(mRightSmallCircleView, color);
        changeColor(mLeftQaSmallCircle, color);
        changeColor(mRightQaSmallCircle, color);
        changeColor(mBatteryCircleView, color);
        changeColor(mFitCircleView, color);
        changeColor(mWeatherCircleView, color);
    }

    private void changeColor(ImageView view, int color) {
        if (view != null) {
            view.setColorFilter(color);
        }
    }


    /**
     * Index of the stored accent color in mAccentColors, or the sentinel if none is stored or it
     * is not in the list.
     */
    private int getSelectedAccentColorIndex() {
        int pos = NO_ACCENT_COLOR_SELECTED;
        if (mAccentColors == null)
            return pos;
        final int accentColor = Prefs.getInt("CONFIG_ACCENT_COLOR", NO_ACCENT_COLOR_SELECTED);
        if (accentColor != NO_ACCENT_COLOR_SELECTED) {
            for (int i = 0; i < mAccentColors.size(); i++) {
                if (mAccentColors.get(i) == accentColor) {
                    return i;
                }
            }
        }
        return pos;
    }

    /**
     * Index must be the sentinel or within mBgVies; null when the list is missing or empty.
     */
    private View getAccentViewByIndex(int index) {
        if (mBgVies != null && mBgVies.size() > 0) {
            if (index == NO_ACCENT_COLOR_SELECTED)
                return null;
            else return mBgVies.get(index);
        }
        return null;
    }
}
