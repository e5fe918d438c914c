package com.garrino.genericak;

import android.content.Context;

import com.kreactive.feedget.appproduct.AppProductEngine;

/** In-app products of the app, asked to the billing engine. */
public class GenericAKAppProductEngine extends AppProductEngine {

    public GenericAKAppProductEngine(Context context) {
        super(context);
    }

    public boolean hasPremiumProduct() {
        return isPremiumPurchased();
    }
}
