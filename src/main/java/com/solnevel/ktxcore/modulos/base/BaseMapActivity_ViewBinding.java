/*
 * Binds the osmdroid MapView and the Google MapView of a BaseMapActivity by layout id, writing
 * them straight into the activity's public fields, and nulls them again on unbind. The lookups are
 * required, so a missing view, or one of another type, makes the constructor fail.
 */
package com.solnevel.ktxcore.modulos.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.solnevel.ktxcore.R;

import org.osmdroid.views.MapView;

public class BaseMapActivity_ViewBinding implements Unbinder {
  public BaseMapActivity target;

  @UiThread
  public BaseMapActivity_ViewBinding(BaseMapActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseMapActivity_ViewBinding(BaseMapActivity target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.mapViewGoogle = Utils.findRequiredViewAsType(source, R.id.mapViewGoogle, "field 'mapViewGoogle'", com.google.android.gms.maps.MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind find null and throw.
    this.target = null;

    target.mapView = null;
    target.mapViewGoogle = null;
  }
}
