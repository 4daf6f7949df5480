package com.minovex.adsdk.mediation.pubmatic;

import android.content.Context;
import android.view.LayoutInflater;

import com.pubmatic.sdk.nativead.views.POBNativeTemplateView;

/**
 * Builds the template view a PubMatic native ad renders into: the given layout inflated inside it.
 */
final class NativeTemplateViewFactory {

    private NativeTemplateViewFactory() {
    }

    static POBNativeTemplateView create(Context context, int layoutId) {
        POBNativeTemplateView templateView = new POBNativeTemplateView(context);
        if (layoutId != 0) {
            LayoutInflater.from(context).inflate(layoutId, templateView, true);
        }
        return templateView;
    }
}
