/*
 * Drives a RecyclerView list of settings rows from a list of ConfigItemType objects, each of which
 * reports one of five integer view-type constants. RecyclerView calls getItemViewType to learn an
 * item's type, then onCreateViewHolder to inflate the matching row layout and holder, then
 * onBindViewHolder to copy the item's fields into that holder. The data list is state shared by
 * those three and by getItemCount, and updateList replaces it as a whole. Clicks on clickable rows
 * go to a single optional listener with the row's position, id and key.
 */
package bribevan.android.watchface.base.list.adapter;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.list.configItem.ActivityHeaderConfigItem;
import bribevan.android.watchface.base.list.configItem.ImageRowConfigItem;
import bribevan.android.watchface.base.list.configItem.OneLineConfigItem;
import bribevan.android.watchface.base.list.configItem.SectionHeaderConfigItem;
import bribevan.android.watchface.base.list.configItem.TwoLineConfigItem;
import bribevan.android.watchface.base.list.viewholder.ActivityHeaderViewHolder;
import bribevan.android.watchface.base.list.viewholder.ConfigOneLineViewHolder;
import bribevan.android.watchface.base.list.viewholder.ConfigTwoLineViewHolder;
import bribevan.android.watchface.base.list.viewholder.ImageRowViewHolder;
import bribevan.android.watchface.base.list.viewholder.SectionHeaderViewHolder;

import java.util.ArrayList;

/**
 * Base config adapter class
 */
public class BaseConfigAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by each item's getConfigType. Both onCreateViewHolder and
     * onBindViewHolder switch on these values, so a new row kind needs a constant, a case in both
     * switches and an item class that returns it.
     */
    public static final int TYPE_CONFIG_ITEM_ONE_ROW = 0;
    public static final int TYPE_CONFIG_ITEM_TWO_ROWS = 1;
    public static final int TYPE_SECTION_HEADER = 2;
    public static final int TYPE_ACTIVITY_HEADER = 3;
    public static final int TYPE_IMAGE_ROW = 4;

    /**
     * Backing list read by getItemCount, getItemViewType and onBindViewHolder. The no-argument
     * constructor leaves it null, so updateList must be called before the RecyclerView asks for
     * the item count.
     */
    private ArrayList<ConfigItemType> mSettingsDataSet;

    /**
     * Receives row clicks. The id and key come from the bound holder, so they are the values the
     * item's getId and getKey returned at bind time.
     */
    public interface OnRecyclerViewItemClickListener {
        void onRecyclerViewItemClicked(int position, int id, String key);
    }

    /**
     * Optional: every click handler checks it for null and drops the click when none is set.
     */
    private OnRecyclerViewItemClickListener listener;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public BaseConfigAdapter() {
    }

    public BaseConfigAdapter(ArrayList<ConfigItemType> settingsDataSet) {
        mSettingsDataSet = settingsDataSet;
    }

    /**
     * Keeps the given list by reference and calls notifyDataSetChanged, so the item count and view
     * types are read again and visible rows are rebound.
     */
    public void updateList(ArrayList<ConfigItemType> settingsDataSet) {
        this.mSettingsDataSet = settingsDataSet;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        // Each case inflates its own layout with attachToRoot false, because RecyclerView attaches
        // the row itself. A viewType that matches no constant falls through every case, and null
        // is returned.
        switch (viewType) {
            case TYPE_CONFIG_ITEM_ONE_ROW: {
                viewHolder = new ConfigOneLineViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.inc_simple_list_item, parent, false));
                break;
            }
            case TYPE_CONFIG_ITEM_TWO_ROWS: {
                viewHolder = new ConfigTwoLineViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.inc_two_line_list_item, parent, false));
                break;
            }
            case TYPE_SECTION_HEADER: {
                viewHolder = new SectionHeaderViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.inc_section_header_list_item, parent, false));
                break;
            }
            case TYPE_ACTIVITY_HEADER: {
                viewHolder = new ActivityHeaderViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.inc_activity_title_section_list_item, parent, false));
                break;
            }
            case TYPE_IMAGE_ROW: {
                viewHolder = new ImageRowViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.inc_simple_list_image_item, parent, false));
                break;
            }
        }

        return viewHolder;

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // The item is cast below according to the holder's view type. An item whose getConfigType
        // disagrees with its class therefore throws ClassCastException here.
        ConfigItemType configItemType = mSettingsDataSet.get(position);
        switch (viewHolder.getItemViewType()) {
            case TYPE_CONFIG_ITEM_ONE_ROW: {
                final ConfigOneLineViewHolder holder = (ConfigOneLineViewHolder) viewHolder;
                OneLineConfigItem item = (OneLineConfigItem) configItemType;
                holder.setTitle(item.getTitle());
                holder.setId(item.getId());
                holder.setKey(item.getKey());
                holder.setColored(item.isColored());
                holder.setCircleOnly(item.isCircleOnly());
                holder.setSmallCircle(item.isSmallCircle());
                holder.setFgColor(item.getFgColor());

                // A bitmap takes precedence over the icon resource. Items built with the int
                // constructor have no bitmap and fall back to iconId.
                if (item.hasBitmap()) {
                    holder.setBitmap(item.getBitmap());
                } else {
                    holder.setIcon(item.getIconId());
                }

                // Both flags are passed so the holder can tell a row that cannot be locked
                // (isLockable false) from one that is lockable but currently open.
                holder.setLocked(item.isLocked(), item.isLockable());

                // The handler is set again on every bind, replacing the one a recycled view had
                // for its earlier row. It reports the position captured at bind time.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onRecyclerViewItemClicked(position, holder.getId(), holder.getKey());
                        }
                    }
                });
                break;
            }
            case TYPE_CONFIG_ITEM_TWO_ROWS: {
                final ConfigTwoLineViewHolder holderTwoLine = (ConfigTwoLineViewHolder) viewHolder;
                TwoLineConfigItem item = (TwoLineConfigItem) configItemType;
                holderTwoLine.setTitle(item.getTitle());
                holderTwoLine.setDesc(item.getDesc());
                holderTwoLine.setId(item.getId());
                holderTwoLine.setKey(item.getKey());
                holderTwoLine.setColored(item.isColored());
                holderTwoLine.setCircleOnly(item.isCircleOnly());
                holderTwoLine.setSmallCircle(item.isSmallCircle());
                holderTwoLine.setFgColor(item.getFgColor());

                if (item.hasBitmap()) {
                    holderTwoLine.setBitmap(item.getBitmap());
                } else {
                    holderTwoLine.setIcon(item.getIconId());
                }

                holderTwoLine.setLocked(item.isLocked(), item.isLockable());

                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onRecyclerViewItemClicked(position, holderTwoLine.getId(), holderTwoLine.getKey());
                        }
                    }
                });
                break;
            }
            // Section and activity header rows get no click handler, so taps on them never reach
            // the listener.
            case TYPE_SECTION_HEADER: {
                SectionHeaderViewHolder sectionHeaderViewHolder = (SectionHeaderViewHolder) viewHolder;
                SectionHeaderConfigItem shItem = (SectionHeaderConfigItem) configItemType;
                sectionHeaderViewHolder.setTitle(shItem.getTitle());
                sectionHeaderViewHolder.setLocked(shItem.isLocked(), shItem.isLockable());
                break;
            }
            case TYPE_ACTIVITY_HEADER: {
                ActivityHeaderViewHolder activityHeaderViewHolder = (ActivityHeaderViewHolder) viewHolder;
                ActivityHeaderConfigItem ahItem = (ActivityHeaderConfigItem) configItemType;
                activityHeaderViewHolder.setTitle(ahItem.getTitle());
                activityHeaderViewHolder.setDesc(ahItem.getDesc());
                activityHeaderViewHolder.setLocked(ahItem.isLocked(), ahItem.isLockable());
                break;
            }
            case TYPE_IMAGE_ROW: {
                final ImageRowViewHolder imageRowViewHolder = (ImageRowViewHolder) viewHolder;
                ImageRowConfigItem imageRowConfigItem = (ImageRowConfigItem) configItemType;
                imageRowViewHolder.setTitle(imageRowConfigItem.getTitle());
                imageRowViewHolder.setId(imageRowConfigItem.getId());
                imageRowViewHolder.setKey(imageRowConfigItem.getKey());
                // Passes the item's link together with the row's Context, which the holder needs
                // for setting the image.
                imageRowViewHolder.setImage(imageRowConfigItem.getImageLink(), viewHolder.itemView.getContext());
                imageRowViewHolder.setLocked(imageRowConfigItem.isLocked(), imageRowConfigItem.isLockable());

                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the other clickable row kinds, clicks here are dropped while the
                        // holder reports itself locked.
                        if (listener != null && !imageRowViewHolder.isLocked()) {
                            listener.onRecyclerViewItemClicked(position, imageRowViewHolder.getId(), imageRowViewHolder.getKey());
                        }
                    }
                });
                break;
            }
        }


    }

    @Override
    public int getItemViewType(int position) {
        ConfigItemType configItemType = mSettingsDataSet.get(position);
        // Delegates to the item, so the view type is whatever constant the item's class returns,
        // for example 4 for ImageRowConfigItem.
        return configItemType.getConfigType();
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mSettingsDataSet.size();
    }

    /**
     * Contract for list entries: getConfigType must return one of the TYPE_ constants above, and
     * the implementing class must match the cast used for that type in onBindViewHolder.
     */
    public interface ConfigItemType {
        public int getConfigType();
    }

    /**
     * Scales dp by the system density divided by the 160 dpi baseline and rounds to a whole pixel.
     * For example, 10 dp at 320 dpi gives 20, and 3 dp at 240 dpi gives 4.5, which rounds to 5.
     * The density comes from the system Resources, not the app's.
     */
    protected float convertDpToPixel(float dp) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return Math.round(px);
    }

}
