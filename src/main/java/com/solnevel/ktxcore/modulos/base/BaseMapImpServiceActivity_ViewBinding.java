/*
 * Extends the base map binding for BaseMapImpServiceActivity. The super constructor binds the two
 * map views, and then the banner image, its card and the progress time view are bound. unbind
 * clears these three and then defers to the parent to clear the maps.
 */
package com.solnevel.ktxcore.modulos.base;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.internal.Utils;

import com.solnevel.ktxcore.R;
import com.ktx.widgets.views.ProgressTimeView;

public class BaseMapImpServiceActivity_ViewBinding extends BaseMapActivity_ViewBinding {
  /**
   * Shadows the parent's target field, so each class tracks its own reference and both are cleared
   * during one unbind.
   */
  public BaseMapImpServiceActivity target;

  @UiThread
  public BaseMapImpServiceActivity_ViewBinding(BaseMapImpServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseMapImpServiceActivity_ViewBinding(BaseMapImpServiceActivity target, View source) {
    // Super runs first, so the map fields are set before the banner views are looked up in the
    // same source.
    super(target, source);

    this.target = target;

    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    target.cardBanner = Utils.findRequiredViewAsType(source, R.id.cardBanner, "field 'cardBanner'", CardView.class);
    target.progressTime = Utils.findRequiredViewAsType(source, R.id.progressTime, "field 'progressTime'", ProgressTimeView.class);
  }

  @Override
  public void unbind() {
    BaseMapImpServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBanner = null;
    target.cardBanner = null;
    target.progressTime = null;

    // Called last; the parent's own target is still set at this point, so this call does not
    // throw.
    super.unbind();
  }
}
