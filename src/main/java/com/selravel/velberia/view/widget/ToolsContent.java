/*
 * Lists the views a tools panel exposes so that ToolsStyler can theme its chrome and find its
 * option texts through the group ids within the binding root.
 */
package com.selravel.velberia.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

interface ToolsContent {

    View getContentAreaView();

    ImageView getBackImageView();

    View getSplitLineView();

    TextView getTitleTextView();

    Group getAllContentGroup();

    ViewBinding getToolsBinding();
}
