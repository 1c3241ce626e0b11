/*
 * Stand-in for com.ustwo.clockwise.model.AssetItem (clockwise watch-face library), which no registry
 * here serves. Written from its callers in this tree (ConfigActivity reads identifier and bitmap of
 * the watch's app list): one watch app as the phone shows it.
 */
package com.ustwo.clockwise.model;

import android.graphics.Bitmap;

public class AssetItem {

    public String identifier;
    public Bitmap bitmap;
}
