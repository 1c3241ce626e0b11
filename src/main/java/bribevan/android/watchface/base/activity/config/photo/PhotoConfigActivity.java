/*
 * Offers two photo sources, categories and a custom photo, and each opens its own screen through
 * runPostDelayedActivity. A row that reports itself disabled ignores taps. Each time
 * handlePremiumState is called, the custom-photo row is given the premium state.
 */
package bribevan.android.watchface.base.activity.config.photo;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.activity.BaseWearConfigActivity;
import bribevan.android.watchface.base.ui.BaseConfigItemLayout;
import bribevan.android.watchface.base.ui.TwoLineConfigItemLayout;

public class PhotoConfigActivity extends BaseWearConfigActivity
        implements View.OnClickListener {

    @BindView(R.id.customPhotoConfig)
    TwoLineConfigItemLayout mCustomPhotoConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_photo);
    }

    @Override
    @OnClick({R.id.customPhotoConfig, R.id.categoriesPhotoConfig})
    public void onClick(View v) {
        boolean canProcessClick = true;

        // Only BaseConfigItemLayout rows can be disabled; any other view is always processed.
        if (v instanceof BaseConfigItemLayout) {
            canProcessClick = !((BaseConfigItemLayout) v).isDisabled();
        }

        if (canProcessClick) {
            switch (v.getId()) {
                case R.id.categoriesPhotoConfig:
                    runPostDelayedActivity(PhotoCategoriesConfigListActivity.class);
                    break;
                case R.id.customPhotoConfig:
                    runPostDelayedActivity(CustomPhotoConfigActivity.class);
                    break;
            }
        }
    }

    @Override
    protected void handlePremiumState(boolean isPremium) {
        super.handlePremiumState(isPremium);
        // Only the custom-photo row is told the premium state, because the categories row has no
        // bound field.
        mCustomPhotoConfig.isPremiumUnlocked(isPremium);
    }
}
