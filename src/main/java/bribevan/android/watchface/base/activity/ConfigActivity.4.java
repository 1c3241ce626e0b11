package bribevan.android.watchface.base.activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.BindView;
import com.pixplicity.easyprefs.library.Prefs;
import com.ustwo.clockwise.model.AssetItem;

import bribevan.android.watchface.base.App;
import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.utils.ValueChangeThrottler;
import java.util.List;

/**
 * Settings screen that maps spinner choices to stored shortcut and indicator keys. Every choice is
 * saved through updateConfigData under a fixed preference key, keyed by the AssetItem identifier
 * rather than by the list position.
 */
public class ConfigActivity extends BaseAppFeaturesActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, ValueChangeThrottler.OnValueChangedFinishedListener, App.DeviceInfoReceivedListener {

    @BindView(R.id.leftTopLbSpinner)
    Spinner mLeftTopLbSpinner;

    @BindView(R.id.middleTopLbSpinner)
    Spinner mMiddleTopLbSpinner;

    @BindView(R.id.rightTopLbSpinner)
    Spinner mRightTopLbSpinner;

    @BindView(R.id.rightBottomLbSpinner)
    Spinner mRightBottomLbSpinner;

    @BindView(R.id.leftBottomLbSpinner)
    Spinner mLeftBottomLbSpinner;

    @BindView(R.id.qaSpinner1)
    Spinner mQaShortcutSpinner1;

    @BindView(R.id.qaSpinner2)
    Spinner mQaShortcutSpinner2;

    @BindView(R.id.qaSpinner3)
    Spinner mQaShortcutSpinner3;

    @BindView(R.id.qaSpinner4)
    Spinner mQaShortcutSpinner4;

    @BindView(R.id.qaSpinner5)
    Spinner mQaShortcutSpinnerL1;

    @BindView(R.id.qaSpinner6)
    Spinner mQaShortcutSpinnerL2;

    @BindView(R.id.qaSpinner7)
    Spinner mQaShortcutSpinnerL3;

    @BindView(R.id.qaSpinner8)
    Spinner mQaShortcutSpinnerL4;

    @BindView(R.id.qaSpinner9)
    Spinner mQaShortcutSpinnerR1;

    @BindView(R.id.qaSpinner10)
    Spinner mQaShortcutSpinnerR2;

    @BindView(R.id.qaSpinner11)
    Spinner mQaShortcutSpinnerR3;

    @BindView(R.id.qaSpinner12)
    Spinner mQaShortcutSpinnerR4;

    @BindView(R.id.leftIndicatorSpinner)
    Spinner mLeftIndicatorSpinner;

    @BindView(R.id.midIndicatorSpinner)
    Spinner mMidIndicatorSpinner;

    @BindView(R.id.rightIndicatorSpinner)
    Spinner mRightIndicatorSpinner;

    @BindView(R.id.leftIndicatorIv)
    ImageView mLeftIndicatorIv;

    @BindView(R.id.midIndicatorIv)
    ImageView mMidIndicatorIv;

    @BindView(R.id.rightIndicatorIv)
    ImageView mRightIndicatorIv;

    /**
     * Attaches one listener per launch bar spinner. Calling it again replaces the previous
     * listeners, so each spinner still ends up with a single one.
     */
    private void setLaunchBarSpinnersListeners() {
        mLeftTopLbSpinner.setOnItemSelectedListener(null);
        mMiddleTopLbSpinner.setOnItemSelectedListener(null);
        mRightTopLbSpinner.setOnItemSelectedListener(null);
        mRightBottomLbSpinner.setOnItemSelectedListener(null);
        mLeftBottomLbSpinner.setOnItemSelectedListener(null);

        mLeftTopLbSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                handleLaunchBarSelected(1, i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        mMiddleTopLbSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                handleLaunchBarSelected(2, i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        mRightTopLbSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                handleLaunchBarSelected(3, i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // The right-bottom spinner reports type 5 and the left-bottom spinner type 4. This follows
        // the key order in handleLaunchBarSelected (4 = BOTTOM_LEFT, 5 = BOTTOM_RIGHT), not the
        // order the spinners are wired here.
        mRightBottomLbSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                handleLaunchBarSelected(5, i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        mLeftBottomLbSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                handleLaunchBarSelected(4, i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Saves the launch bar shortcut chosen at a spinner position. type is 1 to 5; any other value
     * stores nothing.
     */
    private void handleLaunchBarSelected(int type, int position) {

        // position indexes straight into this "ic_w_" list, so it picks the right item only if the
        // spinner shows the same items in the same order. setLaunchBarSelected searches the
        // "ic_g_" list instead. A saved choice and its restored selection agree only while both
        // lists keep the same order.
        List<AssetItem> items = App.getInstance().getListOfWatchPackages("ic_w_", convertDpToPixel(40f));
        AssetItem asset;

        // A null or empty list, or a position at or past the end, saves nothing and leaves the
        // stored value as it was.
        if (items != null && items.size() > 0 && items.size() > position) {
            asset = items.get(position);

            String value = null;
            if (asset != null) {
                if (type == 1) {
                    value = "KEY_CONFIG_LAUNCH_BAR_SHORTCUT_TOP_LEFT";
                } else if (type == 2) {
                    value = "KEY_CONFIG_LAUNCH_BAR_SHORTCUT_TOP_MID";
                } else if (type == 3) {
                    value = "KEY_CONFIG_LAUNCH_BAR_SHORTCUT_TOP_RIGHT";
                } else if (type == 4) {
                    value = "KEY_CONFIG_LAUNCH_BAR_SHORTCUT_BOTTOM_LEFT";
                } else if (type == 5) {
                    value = "KEY_CONFIG_LAUNCH_BAR_SHORTCUT_BOTTOM_RIGHT";
                }
            }

            // value stays null for a null item or an unknown type, so no key is written.
            if (!TextUtils.isEmpty(value)) {
                updateConfigData(value, asset.identifier);
            }
        }
    }

    /**
     * Moves a launch bar spinner to the stored shortcut for the given slot. Slots are 1 to 5, and
     * each has its own default used when nothing was stored.
     */
    private void setLaunchBarSelected(int type) {

        List<AssetItem> items = App.getInstance().getListOfWatchPackages("ic_g_", convertDpToPixel(40f));

        AssetItem asset = null;
        String defIdentifierValue = null;
        String identifier = null;
        int index = -1;
        Spinner spinner = null;
        if (type == 1) {
            identifier = "KEY_CONFIG_LAUNCH_BAR_SHORTCUT_TOP_LEFT";
            defIdentifierValue = "WATCH_ACTION_WATCH_FACE_SETTINGS";
            spinner = mLeftTopLbSpinner;
        } else if (type == 2) {
            identifier = "KEY_CONFIG_LAUNCH_BAR_SHORTCUT_TOP_MID";
            defIdentifierValue = "WATCH_APP_MY_PHONE_DIALER";
            spinner = mMiddleTopLbSpinner;
        } else if (type == 3) {
            identifier = "KEY_CONFIG_LAUNCH_BAR_SHORTCUT_TOP_RIGHT";
            defIdentifierValue = "VIEW_MY_TOGGLES";
            spinner = mRightTopLbSpinner;
        } else if (type == 4) {
            identifier = "KEY_CONFIG_LAUNCH_BAR_SHORTCUT_BOTTOM_LEFT";
            defIdentifierValue = "PHONE_ACTION_DECREASE_VOLUME";
            spinner = mLeftBottomLbSpinner;
        } else if (type == 5) {
            identifier = "KEY_CONFIG_LAUNCH_BAR_SHORTCUT_BOTTOM_RIGHT";
            defIdentifierValue = "PHONE_ACTION_INCREASE_VOLUME";
            spinner = mRightBottomLbSpinner;
        }

        if (identifier != null) {
            // A stored value always wins. The default only applies when the key was never written.
            defIdentifierValue = Prefs.getString(identifier, defIdentifierValue);
        }

        // An empty list or an empty value returns without touching the spinner. An unknown type
        // also ends here, since its identifier and default are both null.
        if (items != null && items.size() > 0 && !TextUtils.isEmpty(defIdentifierValue)) {
            for (int i = 0; i < items.size(); i++) {
                AssetItem candidate = items.get(i);
                // Matching ignores case and stops at the first hit. For example, a stored
                // "view_my_toggles" selects the item whose identifier is "VIEW_MY_TOGGLES".
                if (candidate != null && !TextUtils.isEmpty(candidate.identifier) && candidate.identifier.equalsIgnoreCase(defIdentifierValue)) {
                    asset = candidate;
                    index = i;
                    break;
                }
            }
        } else {
            return;
        }

        // With no match, index stays -1 and is never used, so the spinner keeps its current
        // selection.
        if (asset != null && spinner != null) {
            spinner.setSelection(index);
        }
    }

    // INDICATORS

    private void handleIndicatorSelected(int type, int position) {

        // Saves the indicator chosen at a spinner position and shows its icon in the matching
        // preview. type is 1 (left), 2 (mid) or 3 (right).
        List<AssetItem> items;
        // The icon set depends on isLightMainIcon. setIndicatorSelected makes the same choice, so
        // a saved position and a restored one refer to the same list only while that flag is
        // unchanged.
        if (isLightMainIcon()) {
            items = App.getInstance().getListOfWatchPackagesForIndicator("ic_w_", convertDpToPixel(40f));
        } else {
            items = App.getInstance().getListOfWatchPackagesForIndicator("ic_g_", convertDpToPixel(40f));
        }
        AssetItem asset;

        if (items != null && items.size() > 0 && items.size() > position) {
            asset = items.get(position);

            String value = null;
            if (asset != null) {
                if (type == 1) {
                    value = "KEY_CONFIG_INDICATOR_SHORTCUT_LEFT";
                    // The preview updates as soon as the item is found, before the key is written.
                    mLeftIndicatorIv.setImageBitmap(asset.bitmap);
                } else if (type == 2) {
                    value = "KEY_CONFIG_INDICATOR_SHORTCUT_MID";
                    mMidIndicatorIv.setImageBitmap(asset.bitmap);
                } else if (type == 3) {
                    value = "KEY_CONFIG_INDICATOR_SHORTCUT_RIGHT";
                    mRightIndicatorIv.setImageBitmap(asset.bitmap);
                }
            }

            // asset cannot be null here, because value is only set inside the asset != null
            // branch.
            if (!TextUtils.isEmpty(value)) {
                updateConfigData(value, asset.identifier);
            }
        }
    }

    /**
     * Restores an indicator spinner and its preview image from the stored key for slot 1 (left), 2
     * (mid) or 3 (right). Other values return early on the empty-value check.
     */
    private void setIndicatorSelected(int type) {

        List<AssetItem> items;
        if (isLightMainIcon()) {
            items = App.getInstance().getListOfWatchPackagesForIndicator("ic_w_", convertDpToPixel(40f));
        } else {
            items = App.getInstance().getListOfWatchPackagesForIndicator("ic_g_", convertDpToPixel(40f));
        }

        AssetItem asset = null;
        String defIdentifierValue = null;
        String identifier = null;
        int index = -1;
        Spinner spinner = null;
        // These defaults are used only when the key has no stored value.
        if (type == 1) {
            identifier = "KEY_CONFIG_INDICATOR_SHORTCUT_LEFT";
            defIdentifierValue = "MY_BATTERY_1";
        } else if (type == 2) {
            identifier = "KEY_CONFIG_INDICATOR_SHORTCUT_MID";
            defIdentifierValue = "MY_FIT_STEPS";
        } else if (type == 3) {
            identifier = "KEY_CONFIG_INDICATOR_SHORTCUT_RIGHT";
            defIdentifierValue = "VIEW_MY_WEATHER";
        }

        if (identifier != null) {
            defIdentifierValue = Prefs.getString(identifier, defIdentifierValue);
        }

        if (items != null && items.size() > 0 && !TextUtils.isEmpty(defIdentifierValue)) {
            for (int i = 0; i < items.size(); i++) {
                AssetItem candidate = items.get(i);
                if (candidate != null && !TextUtils.isEmpty(candidate.identifier) && candidate.identifier.equalsIgnoreCase(defIdentifierValue)) {
                    asset = candidate;
                    index = i;
                    break;
                }
            }
        } else {
            return;
        }

        // The spinner is chosen only after a match. With no match, neither the preview nor the
        // selection changes.
        if (asset != null) {
            if (type == 1) {
                spinner = mLeftIndicatorSpinner;
                mLeftIndicatorIv.setImageBitmap(asset.bitmap);
            } else if (type == 2) {
                spinner = mMidIndicatorSpinner;
                mMidIndicatorIv.setImageBitmap(asset.bitmap);
            } else if (type == 3) {
                spinner = mRightIndicatorSpinner;
                mRightIndicatorIv.setImageBitmap(asset.bitmap);
            }
            if (spinner != null) {
                spinner.setSelection(index);
            }
        }
    }

    /**
     * Attaches listeners to all twelve quick action spinners. The first four pass no direction and
     * use the two-argument overload. The L spinners pass direction 2 and the R spinners pass
     * direction 3.
     */
    private void setQaSpinnersListeners() {

        mQaShortcutSpinner1.setOnItemSelectedListener(null);
        mQaShortcutSpinner2.setOnItemSelectedListener(null);
        mQaShortcutSpinner3.setOnItemSelectedListener(null);
        mQaShortcutSpinner4.setOnItemSelectedListener(null);
        mQaShortcutSpinnerL1.setOnItemSelectedListener(null);
        mQaShortcutSpinnerL2.setOnItemSelectedListener(null);
        mQaShortcutSpinnerL3.setOnItemSelectedListener(null);
        mQaShortcutSpinnerL4.setOnItemSelectedListener(null);
        mQaShortcutSpinnerR1.setOnItemSelectedListener(null);
        mQaShortcutSpinnerR2.setOnItemSelectedListener(null);
        mQaShortcutSpinnerR3.setOnItemSelectedListener(null);
        mQaShortcutSpinnerR4.setOnItemSelectedListener(null);

        mQaShortcutSpinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                handleQaShortcutSelected(1, i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        mQaShortcutSpinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                handleQaShortcutSelected(2, i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        mQaShortcutSpinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                handleQaShortcutSelected(3, i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        mQaShortcutSpinner4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                handleQaShortcutSelected(4, i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Direction 2 maps slots 1 to 4 onto the KEY_CONFIG_QA_LEFT_SHORTCUT_ keys.
        mQaShortcutSpinnerL1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                handleQaShortcutSelected(1, i, 2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        mQaShortcutSpinnerL2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                handleQaShortcutSelected(2, i, 2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        mQaShortcutSpinnerL3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                handleQaShortcutSelected(3, i, 2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        mQaShortcutSpinnerL4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                handleQaShortcutSelected(4, i, 2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Direction 3 maps slots 1 to 4 onto the KEY_CONFIG_QA_RIGHT_SHORTCUT_ keys.
        mQaShortcutSpinnerR1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                handleQaShortcutSelected(1, i, 3);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        mQaShortcutSpinnerR2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                handleQaShortcutSelected(2, i, 3);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        mQaShortcutSpinnerR3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                handleQaShortcutSelected(3, i, 3);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        mQaShortcutSpinnerR4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                handleQaShortcutSelected(4, i, 3);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Saves a quick action shortcut. type selects slot 1 to 4. direction 1 selects the plain key,
     * 2 the LEFT key and 3 the RIGHT key. For example, type 3 with direction 2 writes
     * KEY_CONFIG_QA_LEFT_SHORTCUT_3.
     */
    private void handleQaShortcutSelected(int type, int position, int direction) {

        // Quick action icons are requested at 20dp, while launch bar and indicator icons use 40dp.
        // position indexes this "ic_g_" list directly.
        List<AssetItem> items = App.getInstance().getListOfWatchPackages("ic_g_", convertDpToPixel(20f));
        AssetItem asset;

        if (items != null && items.size() > 0 && items.size() > position) {
            asset = items.get(position);

            String value = null;
            if (asset != null) {
                // A type outside 1 to 4, or a direction outside 1 to 3, leaves value null and
                // nothing is stored.
                switch (type) {
                    case 1:
                        switch (direction) {
                            case 1:
                                value = "KEY_CONFIG_QA_SHORTCUT_1";
                                break;
                            case 2:
                                value = "KEY_CONFIG_QA_LEFT_SHORTCUT_1";
                                break;
                            case 3:
                                value = "KEY_CONFIG_QA_RIGHT_SHORTCUT_1";
                                break;
                        }
                        break;
                    case 2:
                        switch (direction) {
                            case 1:
                                value = "KEY_CONFIG_QA_SHORTCUT_2";
                                break;
                            case 2:
                                value = "KEY_CONFIG_QA_LEFT_SHORTCUT_2";
                                break;
                            case 3:
                                value = "KEY_CONFIG_QA_RIGHT_SHORTCUT_2";
                                break;
                        }
                        break;
                    case 3:
                        switch (direction) {
                            case 1:
                                value = "KEY_CONFIG_QA_SHORTCUT_3";
                                break;
                            case 2:
                                value = "KEY_CONFIG_QA_LEFT_SHORTCUT_3";
                                break;
                            case 3:
                                value = "KEY_CONFIG_QA_RIGHT_SHORTCUT_3";
                                break;
                        }
                        break;
                    case 4:
                        switch (direction) {
                            case 1:
                                value = "KEY_CONFIG_QA_SHORTCUT_4";
                                break;
                            case 2:
                                value = "KEY_CONFIG_QA_LEFT_SHORTCUT_4";
                                break;
                            case 3:
                                value = "KEY_CONFIG_QA_RIGHT_SHORTCUT_4";
                                break;
                        }
                        break;
                }
            }

            if (!TextUtils.isEmpty(value)) {
                updateConfigData(value, asset.identifier);
            }
        }
    }
}
