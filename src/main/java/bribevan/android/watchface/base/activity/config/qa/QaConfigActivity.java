/*
 * Shows the quick-action settings menu and opens a detail screen for the left, middle or right
 * slot. Each click starts QaConfigDetailActivity through runPostDelayedActivity with a slot
 * number, which the detail screen reads as its id: 1 for left, 2 for right and 3 for middle. Each
 * slot has its own request code, from 803 to 805. Const.hasMoreQa decides both the description
 * text and whether the side slots are shown.
 */
package bribevan.android.watchface.base.activity.config.qa;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.activity.BaseWearConfigActivity;
import bribevan.android.watchface.base.ui.ActivityTitleLayout;
import bribevan.android.watchface.base.ui.SingleLineConfigItemLayout;
import bribevan.android.watchface.shared.Const;

public class QaConfigActivity extends BaseWearConfigActivity implements View.OnClickListener {

    @BindView(R.id.titleLayout)
    ActivityTitleLayout mTitleLayout;

    @BindView(R.id.leftQaConfig)
    SingleLineConfigItemLayout mLeftQaConfig;

    @BindView(R.id.rightQaConfig)
    SingleLineConfigItemLayout mRightQaConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_qa);
    }

    @Override
    @OnClick({R.id.leftQaConfig, R.id.middleQaConfig, R.id.rightQaConfig})
    public void onClick(View v) {
        // Slot numbers must match the cases in QaConfigDetailActivity.onInitViews, which pick the
        // preference keys for each slot.
        switch (v.getId()) {
            case R.id.leftQaConfig:
                runPostDelayedActivity(QaConfigDetailActivity.class, 1, true,
                        803);
                break;
            case R.id.rightQaConfig:
                runPostDelayedActivity(QaConfigDetailActivity.class, 2, true,
                        804);
                break;
            case R.id.middleQaConfig:
                runPostDelayedActivity(QaConfigDetailActivity.class, 3, true,
                        805);
                break;
        }
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
        final boolean hasMoreQa = Const.hasMoreQa(getContextId());
        mTitleLayout.setDesc(
                getString(hasMoreQa ? R.string.config_qa_desc_more : R.string.config_qa_desc_single));
    }

    @Override
    protected void onHandleFeatureVisibility(int id) {
        // When hasMoreQa is false, only the middle row stays visible; both side rows become GONE,
        // so they take up no space.
        super.onHandleFeatureVisibility(id);
        final boolean hasMoreQa = Const.hasMoreQa(id);
        mLeftQaConfig.setVisibility(hasMoreQa ? View.VISIBLE : View.GONE);
        mRightQaConfig.setVisibility(!hasMoreQa ? View.GONE : View.VISIBLE);
    }

}
