/*
 * Lists the photo categories held by PhotoApiManager and applies the photo that the user picks
 * from one of them. readData builds the list once in onInitViews from the manager's cached
 * categories, and builds it again whenever the manager reports a download. When there are no
 * categories, a message panel replaces the list. Tapping a category starts
 * PhotoCategoryDetailConfigListActivity for a result. A result of RESULT_OK carries a photo id,
 * which setImage pushes out as configuration and asks the manager to load. The manager's onPause
 * and onResume follow this activity's lifecycle.
 */
package bribevan.android.watchface.base.activity.config.photo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.wearable.view.WearableRecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.activity.BaseWearConfigActivity;
import bribevan.android.watchface.base.list.adapter.BaseConfigAdapter;
import bribevan.android.watchface.base.list.configItem.ActivityHeaderConfigItem;
import bribevan.android.watchface.base.list.configItem.OneLineConfigItem;
import bribevan.android.watchface.base.ui.ActivityTitleLayout;
import bribevan.android.watchface.shared.Const;
import bribevan.android.watchface.shared.model.photoapi.CategoryPhoto;
import bribevan.android.watchface.shared.model.photoapi.Photo;
import bribevan.android.watchface.shared.util.PhotoApiManager;

import java.util.ArrayList;
import java.util.List;

public class PhotoCategoriesConfigListActivity extends BaseWearConfigActivity
        implements View.OnClickListener {

    /**
     * Extra keys for the category id and name that are handed to the detail screen.
     */
    private static final String INTENT_EXTRA_INT = "INTENT_EXTRA_INT";
    private static final String INTENT_EXTRA_STRING = "INTENT_EXTRA_STRING";
    /**
     * Used only when starting the detail screen; onActivityResult reads an id from any result of
     * RESULT_OK without comparing this code.
     */
    private static final int REQ_SINGLE_CATEGORY_DETAIL = 4521;

    private BaseConfigAdapter mAdapter;

    @BindView(R.id.listRecyclerView)
    WearableRecyclerView mWearableRecyclerView;
    @BindView(R.id.noDataScrollLayout)
    ScrollView mNoDataScrollLayout;
    @BindView(R.id.errorTv)
    TextView mErrorTv;
    @BindView(R.id.titleLayout)
    ActivityTitleLayout mTitleLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        PhotoApiManager.getInstance().setContext(getApplicationContext(), false);
        PhotoApiManager.getInstance().setOnDataDownloadedListener(
                new PhotoApiManager.OnDataDownloadedListener() {
            @Override
            public void onPhotoDataDownloaded() {
                // readData changes views, which Android allows only on the UI thread, and the
                // download callback gives no such guarantee, so the work is posted with
                // runOnUiThread.
                PhotoCategoriesConfigListActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<CategoryPhoto> data = PhotoApiManager.getInstance()
                                .getCategoryPhotoList();
                        readData(data);
                    }
                });
            }
        });
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_config);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result of RESULT_OK is taken as a chosen photo, and the id is read from the returned
        // intent.
        if (resultCode == RESULT_OK) {
            int id = getIdFromIntent(data);
            setImage(id, true);
        }
    }

    /**
     * Posts two config changes, first turning custom photo off and then setting the selected id,
     * and asks the manager to fetch the image for that id. For example, id 42 posts
     * (USE_CUSTOM_PHOTO, false) at 0 ms and (SELECTED_PHOTO_ID, 42) at 150 ms, which keeps them in
     * that order. When withSaveToPrefs is false, only the image request runs.
     */
    private void setImage(final int id, boolean withSaveToPrefs) {
        if (withSaveToPrefs) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    propagateConfigChange("KEY_CONFIG_USE_CUSTOM_PHOTO", false);
                }
            }, 0);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    propagateConfigChange("KEY_CONFIG_SELECTED_PHOTO_ID", id);
                }
            }, 150);
        }
        Const.logPhotoPush("ConfigActivity setImage:" + id);
        Photo item = PhotoApiManager.getInstance().getPhotoById(id);
        // If the manager has no photo for the id, no image is requested, but the config changes
        // posted above still go out.
        if (item != null) {
            PhotoApiManager.getInstance().requestImage(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (PhotoApiManager.getInstance() != null) {
            PhotoApiManager.getInstance().onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (PhotoApiManager.getInstance() != null) {
            PhotoApiManager.getInstance().onResume();
        }
    }

    @Override
    @OnClick(R.id.actionButton)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionButton:
                // runMediation is called and a reading message is shown. Any new category list
                // reaches the screen only through the download listener set in onCreate, which
                // calls readData.
                if (PhotoApiManager.getInstance() != null) {
                    PhotoApiManager.getInstance().runMediation();
                    showMessage(getString(R.string.config_photo_categories_reading));
                }
                break;
        }
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        // mAdapter must already exist at this point, so onInitViews has to run before
        // onInitListeners.
        mAdapter.setOnItemClickListener(new BaseConfigAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onRecyclerViewItemClicked(final int position, final int id,
                                                  final String key) {

                // The id and key are those stored on the tapped row, that is, the category id and
                // name. The detail screen reads them back through getIdFromIntent and
                // getKeyFromIntent.
                postDelayedAnimation(new Runnable() {
                    @Override
                    public void run() {
                        Intent i = new Intent(PhotoCategoriesConfigListActivity.this
                                .getApplicationContext(), PhotoCategoryDetailConfigListActivity.class);
                        i.putExtra(INTENT_EXTRA_INT, id);
                        i.putExtra(INTENT_EXTRA_STRING, key);
                        PhotoCategoriesConfigListActivity.this
                                .startActivityForResult(i, REQ_SINGLE_CATEGORY_DETAIL);
                    }
                });
            }
        });
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
        // The adapter starts empty and is filled by readData, the same path that a later download
        // takes.
        mAdapter = new BaseConfigAdapter();

        List<CategoryPhoto> data = PhotoApiManager.getInstance().getCategoryPhotoList();
        readData(data);
    }

    private void readData(List<CategoryPhoto> data) {
        // mTitle depends on isStandalone and is used both by the header row and by the title of
        // the no-data panel.
        mTitle = isStandalone() ? getString(R.string.config_title_photo) :
                getString(R.string.config_photo_categories_title);
        // Both views are hidden first, so exactly one of them ends up visible.
        mNoDataScrollLayout.setVisibility(View.GONE);
        mWearableRecyclerView.setVisibility(View.GONE);

        // A null or empty list goes to the else branch and shows the no-data panel.
        if (data != null && (data == null || data.size() != 0)) {
            mAdapter.updateList(getDataToPopulateAdapter(data));
            // Each call sets the layout manager and the adapter again, so every download refreshes
            // the list.
            mWearableRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mWearableRecyclerView.setHasFixedSize(true);
            mWearableRecyclerView.setAdapter(mAdapter);
            mWearableRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mNoDataScrollLayout.setVisibility(View.VISIBLE);
            mTitleLayout.setTitle(mTitle);
            mTitleLayout.setDesc(getString(R.string.config_photo_categories_info));
            mErrorTv.setText(R.string.config_photo_categories_no_category);
        }
    }

    private ArrayList<BaseConfigAdapter.ConfigItemType> getDataToPopulateAdapter(
            List<CategoryPhoto> data) {
        ArrayList<BaseConfigAdapter.ConfigItemType> settingsConfigData = new ArrayList<>();

        ActivityHeaderConfigItem configItem = new ActivityHeaderConfigItem(
                mTitle, getString(R.string.config_photo_categories_info));
        // The header row comes first, so each category sits one position lower. The click listener
        // relies on id and key, not on position.
        settingsConfigData.add(configItem);

        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                CategoryPhoto l = data.get(i);
                // The category's icon name is looked up as a drawable in this package.
                // getIdentifier returns 0 when there is none, and the generic custom-photo icon is
                // used instead.
                int resource = getResources().getIdentifier(l.getCategory().getIcon(),
                        "drawable", getPackageName());
                if (resource == 0) {
                    resource = R.drawable.ic_menu_w_custom_photo;
                }
                OneLineConfigItem item = new OneLineConfigItem(l.getCategory().getName(), resource);
                // The id and name stored on the row are what the click listener passes on to the
                // detail screen.
                item.setId(l.getCategory().getId());
                item.setKey(l.getCategory().getName());
                settingsConfigData.add(item);
            }
        }
        return settingsConfigData;
    }
}
