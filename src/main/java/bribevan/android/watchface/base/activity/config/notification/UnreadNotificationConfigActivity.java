package bribevan.android.watchface.base.activity.config.notification;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.wearable.view.WearableRecyclerView;

import com.pixplicity.easyprefs.library.Prefs;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.activity.BaseWearConfigActivity;
import bribevan.android.watchface.base.activity.config.ColorConfigListActivity;
import bribevan.android.watchface.base.list.adapter.BaseConfigAdapter;
import bribevan.android.watchface.base.list.configItem.ActivityHeaderConfigItem;
import bribevan.android.watchface.base.list.configItem.OneLineConfigItem;
import bribevan.android.watchface.base.list.configItem.TwoLineConfigItem;
import bribevan.android.watchface.shared.Const;

import java.util.ArrayList;

/**
 * Settings of the unread-notification indicator on the face: shown or not, its style, its
 * accent color and the color of its number. The rows are rebuilt from Prefs on every change.
 */
public class UnreadNotificationConfigActivity extends BaseWearConfigActivity {

    private static final int ROW_ENABLED = 1;
    private static final int ROW_STYLE = 2;
    private static final int ROW_ACCENT_COLOR = 3;
    private static final int ROW_TEXT_COLOR = 4;

    private WearableRecyclerView mWearableRecyclerView;
    private BaseConfigAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_config);
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
        mWearableRecyclerView = (WearableRecyclerView) findViewById(R.id.listRecyclerView);
        mAdapter = new BaseConfigAdapter(new ArrayList<BaseConfigAdapter.ConfigItemType>());
        mWearableRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mWearableRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onSetDataFromPrefs() {
        super.onSetDataFromPrefs();
        mAdapter.updateList(getDataToPopulateAdapter());
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        mAdapter.setOnItemClickListener(new BaseConfigAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onRecyclerViewItemClicked(int position, int id, String key) {
                switch (id) {
                    case ROW_ENABLED:
                        // The stored value is read back by onSetDataFromPrefs, which the
                        // config change runs.
                        propagateConfigChange("KEY_CONFIG_UN_ENABLED", !isUnEnabled());
                        break;
                    case ROW_STYLE:
                        runPostDelayedActivity(UnreadNotificationConfigListActivity.class, 1, true, 871);
                        break;
                    case ROW_ACCENT_COLOR:
                        runPostDelayedActivity(ColorConfigListActivity.class, 1, true, 872);
                        break;
                    case ROW_TEXT_COLOR:
                        runPostDelayedActivity(UnreadNotificationConfigListActivity.class, 2, true, 873);
                        break;
                }
            }
        });
    }

    /**
     * Request codes 871 to 873 match those sent from the rows. Each list returns its pick as the
     * int result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            int id = getIdFromIntent(data);
            switch (requestCode) {
                case 871:
                    propagateConfigChange("KEY_CONFIG_UN_STYLE", id);
                    break;
                case 872:
                    propagateConfigChange("KEY_CONFIG_UN_ACCENT_COLOR", id);
                    break;
                case 873:
                    propagateConfigChange("KEY_CONFIG_UN_TEXT_COLOR", id);
                    break;
            }
        }
    }

    /**
     * The defaults are those BaseConfigManager uses when nothing is stored.
     */
    private ArrayList<BaseConfigAdapter.ConfigItemType> getDataToPopulateAdapter() {
        ArrayList<BaseConfigAdapter.ConfigItemType> settingsConfigData = new ArrayList<>();

        settingsConfigData.add(new ActivityHeaderConfigItem(getString(R.string.config_un_title), null));

        TwoLineConfigItem enabledItem = new TwoLineConfigItem(getString(R.string.config_un_enabled),
                getString(isUnEnabled() ? R.string.config_un_on : R.string.config_un_off), 0);
        enabledItem.setId(ROW_ENABLED);
        settingsConfigData.add(enabledItem);

        // Style 2 is the numbered badge; any other value is the ring (style 1).
        int style = Prefs.getInt("KEY_CONFIG_UN_STYLE", 1);
        TwoLineConfigItem styleItem = new TwoLineConfigItem(getString(R.string.config_un_style),
                getString(style == 2 ? R.string.style_2 : R.string.style_1), 0);
        styleItem.setId(ROW_STYLE);
        settingsConfigData.add(styleItem);

        OneLineConfigItem accentItem = new OneLineConfigItem(getString(R.string.color_accent), 0);
        setFgColor(accentItem, Prefs.getInt("KEY_CONFIG_UN_ACCENT_COLOR", Const.getDefaultUnAccentColor(getContextId())));
        accentItem.setId(ROW_ACCENT_COLOR);
        settingsConfigData.add(accentItem);

        int textColor = Prefs.getInt("KEY_CONFIG_UN_TEXT_COLOR", Const.getDefaultUnTextColor(getContextId()));
        TwoLineConfigItem textColorItem = new TwoLineConfigItem(getString(R.string.config_un_text_color),
                getString(textColor == Const.TEXT_COLOR_WHITE ? R.string.color_white : R.string.color_black), 0);
        setFgColor(textColorItem, textColor == Const.TEXT_COLOR_WHITE ? Color.WHITE : Color.BLACK);
        textColorItem.setId(ROW_TEXT_COLOR);
        settingsConfigData.add(textColorItem);

        return settingsConfigData;
    }

    private boolean isUnEnabled() {
        return Prefs.getBoolean("KEY_CONFIG_UN_ENABLED", true);
    }
}
