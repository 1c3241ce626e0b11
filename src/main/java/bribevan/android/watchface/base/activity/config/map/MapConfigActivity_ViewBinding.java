/*
 * Binds the marker switch and the map-type row of MapConfigActivity, and routes clicks on the row
 * to target.onClick through a DebouncingOnClickListener, which ignores rapid repeat clicks. The
 * row view is also kept in mapTypeConfigView, so unbind can detach its listener after the
 * activity's fields are nulled.
 */
package bribevan.android.watchface.base.activity.config.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.ui.TwoLineConfigItemLayout;

public class MapConfigActivity_ViewBinding implements Unbinder {
  private MapConfigActivity target;

  private View mapTypeConfigView;

  @UiThread
  public MapConfigActivity_ViewBinding(MapConfigActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapConfigActivity_ViewBinding(final MapConfigActivity target, View source) {
    this.target = target;

    target.mShowMapMarkerSwitch = Utils.findRequiredViewAsType(source, R.id.showMapMarkerSwitch,
        "field 'mShowMapMarkerSwitch'", Switch.class);
    View view;
    // The row is looked up once and used both for the field cast and for the click listener; the
    // description text names both uses in any failure message.
    view = Utils.findRequiredView(source, R.id.mapTypeConfig, "field 'mMapTypeConfig' and method 'onClick'");
    target.mMapTypeConfig = Utils.castView(view, R.id.mapTypeConfig, "field 'mMapTypeConfig'",
        TwoLineConfigItemLayout.class);
    mapTypeConfigView = view;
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
    MapConfigActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShowMapMarkerSwitch = null;
    target.mMapTypeConfig = null;

    // Removing the listener stops the row from calling onClick on an activity whose view fields
    // are now null.
    mapTypeConfigView.setOnClickListener(null);
    mapTypeConfigView = null;
  }
}
