/*
 * Binds PhotoConfigActivity's views once its layout is set. The constructor finds both photo rows
 * under a root view, stores the custom row in the activity's field, and keeps each row here so
 * unbind can remove its click listener again. Both rows send their clicks to the one onClick,
 * which has to tell them apart by the view it receives. Build and unbind on the main thread, and
 * unbind only once.
 */
package bribevan.android.watchface.base.activity.config.photo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.ui.TwoLineConfigItemLayout;

/**
 * Puts the custom photo row into PhotoConfigActivity's field and sends clicks on both photo rows
 * to onClick. unbind undoes this.
 */
public class PhotoConfigActivity_ViewBinding implements Unbinder {
    private PhotoConfigActivity target;

    private View customPhotoConfigView;

    private View categoriesPhotoConfigView;

    @UiThread
    public PhotoConfigActivity_ViewBinding(PhotoConfigActivity target) {
        // The window's decor view is the root, so the rows are looked up in everything the
        // activity shows.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhotoConfigActivity_ViewBinding(final PhotoConfigActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, naming the quoted field and method in its
        // message; castView throws in the same way if the view is not a TwoLineConfigItemLayout.
        view = Utils.findRequiredView(source, R.id.customPhotoConfig, "field 'mCustomPhotoConfig' and method 'onClick'");
        target.mCustomPhotoConfig = Utils.castView(view, R.id.customPhotoConfig, "field 'mCustomPhotoConfig'", TwoLineConfigItemLayout.class);
        customPhotoConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.categoriesPhotoConfig, "method 'onClick'");
        categoriesPhotoConfigView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoConfigActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCustomPhotoConfig = null;

        customPhotoConfigView.setOnClickListener(null);
        customPhotoConfigView = null;
        categoriesPhotoConfigView.setOnClickListener(null);
        categoriesPhotoConfigView = null;
    }
}
