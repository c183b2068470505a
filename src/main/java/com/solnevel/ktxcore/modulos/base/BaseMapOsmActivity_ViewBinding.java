/*
 * Binds the osmdroid view and the CustomEventMapView of a BaseMapOsmActivity by layout id and
 * clears them on unbind, following ButterKnife's Unbinder pattern. The one-argument constructor
 * searches from the window's decor view, so the content view must already be set.
 */
package com.solnevel.ktxcore.modulos.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.solnevel.ktxcore.R;
import com.solnevel.ktxcore.util.CustomEventMapView;

import org.osmdroid.views.MapView;

public class BaseMapOsmActivity_ViewBinding implements Unbinder {
  public BaseMapOsmActivity target;

  @UiThread
  public BaseMapOsmActivity_ViewBinding(BaseMapOsmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseMapOsmActivity_ViewBinding(BaseMapOsmActivity target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    // The mapViewGoogle id is cast to CustomEventMapView here, so the layout must declare that
    // type under this id.
    target.mapViewGoogle = Utils.findRequiredViewAsType(source, R.id.mapViewGoogle, "field 'mapViewGoogle'", CustomEventMapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseMapOsmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw IllegalStateException instead of nulling
    // the fields twice.
    this.target = null;

    target.mapView = null;
    target.mapViewGoogle = null;
  }
}
