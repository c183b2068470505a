/*
 * Connects the activity's view fields to the inflated layout and routes clicks on fabAceptar to
 * the activity's onClick; unbind undoes all of it. A missing id or a view of the wrong type fails
 * with an exception naming the field. The parent binding handles the inherited views before these.
 */
package com.solnevel.ktxcore.modulos.servicios.solicitud_encomienda;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solnevel.ktxcore.R;
import com.solnevel.ktxcore.modulos.base.BaseMapActivity_ViewBinding;

public class MapaSeleccionDestino_ViewBinding extends BaseMapActivity_ViewBinding {
  public MapaSeleccionDestino target;

  public View viewFabAceptar;

  @UiThread
  public MapaSeleccionDestino_ViewBinding(MapaSeleccionDestino target) {
    // Uses the window's decor view as the root, so the content view has to be set before binding,
    // as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapaSeleccionDestino_ViewBinding(final MapaSeleccionDestino target, View source) {
    super(target, source);

    this.target = target;

    target.cardDetalle = Utils.findRequiredViewAsType(source, R.id.cardDetalle, "field 'cardDetalle'", CardView.class);
    target.tvCallePrincipal = Utils.findRequiredViewAsType(source, R.id.tvCallePrincipal, "field 'tvCallePrincipal'", TextView.class);
    target.tvBarrioCiudad = Utils.findRequiredViewAsType(source, R.id.tvBarrioCiudad, "field 'tvBarrioCiudad'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fabAceptar, "field 'fabAceptar' and method 'onClick'");
    target.fabAceptar = Utils.castView(view, R.id.fabAceptar, "field 'fabAceptar'", FloatingActionButton.class);
    // Kept so that unbind can remove the click listener it sets.
    viewFabAceptar = view;
    // DebouncingOnClickListener drops a click that follows too closely after another, so a quick
    // double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivPin = Utils.findRequiredViewAsType(source, R.id.ivPin, "field 'ivPin'", ImageView.class);
  }

  @Override
  public void unbind() {
    MapaSeleccionDestino target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardDetalle = null;
    target.tvCallePrincipal = null;
    target.tvBarrioCiudad = null;
    target.fabAceptar = null;
    target.ivPin = null;

    viewFabAceptar.setOnClickListener(null);
    viewFabAceptar = null;

    // The parent clears its own bindings after the fields of this class.
    super.unbind();
  }
}
