/*
 * Custom LinearLayout whose children come from XML: onFinishInflate looks them up once, and the
 * other methods then change only text and visibility. The home screen drives it, e.g.
 * RequestServiceHandler sets the service name and UtilRequestMainActivity fills the place list
 * through getLlLugares and sets the reference.
 */
package com.solnevel.ktxcore.modulos.home.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ktx.widgets.views.ExpandableLayout;
import com.solnevel.ktxcore.R;
import com.solnevel.ktxcore.data.models.RespuestaServicios;

/**
 * The request form of the home screen: the chosen service, the barrio, the reference, the
 * favourite button and the list of a place's pickup points.
 */
public class FormView extends LinearLayout {

    private TextView tvServicio;
    private TextView tvBarrio;
    private EditText etReferencia;
    private TextView tvFavorito;
    private ExpandableLayout llLugares;

    /**
     * The two-argument constructor is the one used when the view is inflated from XML; there is no
     * code-only constructor.
     */
    public FormView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only once inflation finishes, so a setter called before this point would
        // find its field still null.
        tvServicio = findViewById(R.id.tvServicio);
        // Its id is tvBarrioFormulario, distinct from the home screen's tvBarrioCiudad.
        tvBarrio = findViewById(R.id.tvBarrioFormulario);
        etReferencia = findViewById(R.id.etReferencia);
        tvFavorito = findViewById(R.id.tvFavorito);
        llLugares = findViewById(R.id.llLugares);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void setServicio(RespuestaServicios.Servicio servicio) {
        tvServicio.setText(servicio.getN());
    }

    public void setBarrio(String barrio) {
        tvBarrio.setText(barrio);
    }

    public void setReferencia(String referencia) {
        etReferencia.setText(referencia);
    }

    /**
     * Only shows the favourite button; nothing here hides it again.
     */
    public void showFavorito() {
        tvFavorito.setVisibility(VISIBLE);
    }

    public ExpandableLayout getLlLugares() {
        return llLugares;
    }

    /**
     * Takes the focus and the keyboard away from the reference.
     */
    public void removeFocus() {
        etReferencia.clearFocus();
        // Hiding the keyboard needs this view's window token; clearFocus alone leaves the keyboard
        // open.
        InputMethodManager teclado = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        teclado.hideSoftInputFromWindow(getWindowToken(), 0);
    }
}
