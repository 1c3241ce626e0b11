/*
 * Shows the photos of one category, found in PhotoApiManager by the id in the starting intent,
 * with the category name as the header title. onInitViews builds the list once. Tapping a photo
 * row hands its id back through setResultInt, and the category list applies it in
 * onActivityResult. Without premium, every row after the first three photos is marked locked.
 */
package bribevan.android.watchface.base.activity.config.photo;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.wearable.view.WearableRecyclerView;

import butterknife.BindView;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.activity.BaseWearConfigActivity;
import bribevan.android.watchface.base.list.adapter.BaseConfigAdapter;
import bribevan.android.watchface.base.list.configItem.ActivityHeaderConfigItem;
import bribevan.android.watchface.base.list.configItem.ImageRowConfigItem;
import bribevan.android.watchface.shared.model.photoapi.CategoryPhoto;
import bribevan.android.watchface.shared.model.photoapi.Photo;
import bribevan.android.watchface.shared.util.PhotoApiManager;

import java.util.ArrayList;
import java.util.List;

public class PhotoCategoryDetailConfigListActivity extends BaseWearConfigActivity {

    private BaseConfigAdapter mAdapter;

    @BindView(R.id.listRecyclerView)
    WearableRecyclerView mWearableRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_config);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        // mAdapter must already be set here, so onInitViews has to run before onInitListeners.
        mAdapter.setOnItemClickListener(new BaseConfigAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onRecyclerViewItemClicked(final int position, final int id,
                                                  final String key) {

                postDelayedAnimation(new Runnable() {
                    @Override
                    public void run() {
                        // Returns the id of the tapped photo as the result. This listener does not
                        // read the row's locked flag.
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
        mWearableRecyclerView.setHasFixedSize(true);
        mWearableRecyclerView.setAdapter(mAdapter);
    }

    private ArrayList<BaseConfigAdapter.ConfigItemType> getDataToPopulateAdapter() {
        // mTitle and mId hold the category name and id that the category list put into the intent.
        mTitle = getKeyFromIntent(getIntent());
        mId = getIdFromIntent(getIntent());
        ArrayList<BaseConfigAdapter.ConfigItemType> settingsConfigData = new ArrayList<>();

        ActivityHeaderConfigItem configItem = new ActivityHeaderConfigItem(mTitle,
                getString(R.string.config_photo_categories_tap_info));
        settingsConfigData.add(configItem);

        PhotoApiManager.getInstance().setContext(getApplicationContext(), false);
        List<CategoryPhoto> data = PhotoApiManager.getInstance().getCategoryPhotoList();

        // With no category data, the list holds only the header row.
        if (data != null && data.size() > 0) {
            List<Photo> selectedData = null;
            for (int i = 0; i < data.size(); i++) {
                CategoryPhoto l = data.get(i);
                // Takes the first category whose id matches. If none matches, selectedData stays
                // null and only the header is returned.
                if (l.getCategory().getId() == mId) {
                    selectedData = l.getPhotoList();
                    break;
                }
            }
            if (selectedData != null && selectedData.size() > 0) {
                for (int i = 0; i < selectedData.size(); i++) {
                    Photo photo = selectedData.get(i);
                    ImageRowConfigItem item = new ImageRowConfigItem(photo.getAuthor());
                    // Appends fixed query parameters to the link: format jpg, width 180, height
                    // 180, and crop fitting.
                    item.setCustomImageLink(photo.getLink() + "?fm=jpg&w=180&h=180&fit=crop");
                    item.setId(photo.getId());
                    // i counts photos, not rows. Photos 0 to 2 stay open, so with 5 photos and no
                    // premium, the photos at indexes 3 and 4 are locked.
                    if (i >= 3 && !isPremiumUnlocked()) {
                        item.setLocked(true);
                    }
                    settingsConfigData.add(item);
                }
            }
            return settingsConfigData;
        } else {
            return settingsConfigData;
        }
    }
}
