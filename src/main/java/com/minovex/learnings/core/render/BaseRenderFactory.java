package com.minovex.learnings.core.render;

import com.minovex.learnings.core.ViewControllerListener;

/** Draws one creative type into its slot and reports the result to the listener. */
public interface BaseRenderFactory {
    void renderView(RenderSpec renderSpec, ViewControllerListener listener);
}
