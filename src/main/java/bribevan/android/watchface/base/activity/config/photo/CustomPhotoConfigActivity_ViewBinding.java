/*
 * Connects the custom photo option view to CustomPhotoConfigActivity.onClick and removes that
 * listener on unbind.
 */
package bribevan.android.watchface.base.activity.config.photo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import bribevan.android.watchface.base.R;

public class CustomPhotoConfigActivity_ViewBinding implements Unbinder {
    private CustomPhotoConfigActivity target;

    /**
     * Kept only so that unbind can detach the listener, because the activity has no field for this
     * view.
     */
    private View customPhotoConfigView;

    @UiThread
    public CustomPhotoConfigActivity_ViewBinding(CustomPhotoConfigActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomPhotoConfigActivity_ViewBinding(final CustomPhotoConfigActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.customPhotoConfig, "method 'onClick'");
        customPhotoConfigView = view;
        // The debouncing listener drops taps that follow each other quickly, so a double tap sends
        // one message, not two.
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
        // A second call to unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listener stops later taps from calling into the activity after unbinding.
        customPhotoConfigView.setOnClickListener(null);
        customPhotoConfigView = null;
    }
}
