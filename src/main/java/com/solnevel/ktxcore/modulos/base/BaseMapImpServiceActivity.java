package com.solnevel.ktxcore.modulos.base;

import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.ktx.widgets.views.ProgressTimeView;

/**
 * A map screen of a service in progress, with an advertising banner and its time bar.
 */
public abstract class BaseMapImpServiceActivity extends BaseMapActivity {
    public ImageView ivBanner;
    public CardView cardBanner;
    public ProgressTimeView progressTime;
}
