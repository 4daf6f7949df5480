/*
 * Builds GMA-domain adapter errors through static factories, each pairing a GMAEvent with a
 * message and with format arguments passed to AdapterError. Factories that take a placement pass
 * its placement id, its query id and the message, in that order; the others pass fewer arguments.
 */
package com.unity3d.scar.adapter.common;

import ads.AdData;

/**
 * The SCAR GMA GmaError class.
 */
public class GmaAdapterError extends AdapterError {

    public GmaAdapterError(GMAEvent enumName, String message, Object... args) {
        super(enumName, message, args);
    }

    /**
     * Passes null as the message, so only the event and the arguments describe the error.
     */
    public GmaAdapterError(GMAEvent enumName, Object... args) {
        super(enumName, null, args);
    }

    public static GmaAdapterError adNotLoadedError(AdData placement) {
        String message = String.format("Cannot show ad that is not loaded for placement %s", placement.getPlacementId());
        // The message is built once and used both as the message and as the third argument.
        return new GmaAdapterError(GMAEvent.AD_NOT_LOADED_ERROR, message, placement.getPlacementId(), placement.getQueryId(), message);
    }

    public static GmaAdapterError unsupportedError(String message) {
        // No arguments follow the message, unlike the placement-based factories.
        return new GmaAdapterError(GMAEvent.SCAR_UNSUPPORTED, message);
    }

    public static GmaAdapterError internalLoadError(AdData placement, String message) {
        return new GmaAdapterError(GMAEvent.INTERNAL_LOAD_ERROR, message, placement.getPlacementId(), placement.getQueryId(), message);
    }


    public static GmaAdapterError internalShowError(AdData placement, String message) {
        return new GmaAdapterError(GMAEvent.INTERNAL_SHOW_ERROR, message, placement.getPlacementId(), placement.getQueryId(), message);
    }

    public static GmaAdapterError internalSignalsError(String message) {
        // Signals errors have no placement, so the message is the only argument.
        return new GmaAdapterError(GMAEvent.INTERNAL_SIGNALS_ERROR, message, message);
    }

    public static GmaAdapterError noAdError(String placementId, String queryId, String message) {
        return new GmaAdapterError(GMAEvent.NO_AD_ERROR, message, placementId, queryId, message);
    }

    // AdapterError implementation.

    @Override
    public String getDomain() {
        return "GMA";
    }

}
