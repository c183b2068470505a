/*
 * Connects the screen's views to the activity fields by id and sends clicks on the accept and
 * locate buttons to its onClick. Each lookup is a required one, so a missing view or one of the
 * wrong type stops binding with an exception. unbind clears the fields and click listeners and may
 * run only once.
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

public class MapaSeleccionOrigen_ViewBinding extends BaseMapActivity_ViewBinding {
  public MapaSeleccionOrigen target;

  public View viewFabAceptar;

  public View viewIbtnUbicacionUsuario;

  /**
   * Uses the window's decor view as the root, so every id is searched in the whole content.
   */
  @UiThread
  public MapaSeleccionOrigen_ViewBinding(MapaSeleccionOrigen target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapaSeleccionOrigen_ViewBinding(final MapaSeleccionOrigen target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view is not of
    // the given type.
    target.cardDetalle = Utils.findRequiredViewAsType(source, R.id.cardDetalle, "field 'cardDetalle'", CardView.class);
    target.tvCallePrincipal = Utils.findRequiredViewAsType(source, R.id.tvCallePrincipal, "field 'tvCallePrincipal'", TextView.class);
    target.tvBarrioCiudad = Utils.findRequiredViewAsType(source, R.id.tvBarrioCiudad, "field 'tvBarrioCiudad'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fabAceptar, "field 'fabAceptar' and method 'onClick'");
    target.fabAceptar = Utils.castView(view, R.id.fabAceptar, "field 'fabAceptar'", FloatingActionButton.class);
    viewFabAceptar = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so rapid taps do not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtnUbicacionUsuario, "field 'ibtnUbicacionUsuario' and method 'onClick'");
    target.ibtnUbicacionUsuario = Utils.castView(view, R.id.ibtnUbicacionUsuario, "field 'ibtnUbicacionUsuario'", ImageView.class);
    viewIbtnUbicacionUsuario = view;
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
    MapaSeleccionOrigen target = this.target;
    // A second unbind fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardDetalle = null;
    target.tvCallePrincipal = null;
    target.tvBarrioCiudad = null;
    target.fabAceptar = null;
    target.ibtnUbicacionUsuario = null;
    target.ivPin = null;

    viewFabAceptar.setOnClickListener(null);
    viewFabAceptar = null;
    viewIbtnUbicacionUsuario.setOnClickListener(null);
    viewIbtnUbicacionUsuario = null;

    // The base binding is released last, after this class has cleared its own fields and
    // listeners.
    super.unbind();
  }
}
