/*
 * Displays one page of a function guide as a full background image, chosen by a page index.
 * newInstance stores the index in the fragment arguments, where it survives recreation. onCreate
 * copies the index into page before onViewCreated reads it. Indices 0 to 2 pick one of three
 * images; any other index leaves the image the layout already sets.
 */
package com.selravel.activity.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selravel.base.BaseFragment;
import com.selravel.utils.ViewUtils2;

import kjv.bible.kingjamesbible.R;

public class FunctionGuideFragment extends BaseFragment {
    private ImageView backgroundView;

    private int page;

    public static FunctionGuideFragment newInstance(int page) {
        FunctionGuideFragment fragment = new FunctionGuideFragment();
        Bundle args = new Bundle();
        args.putInt("guide_page", page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, page keeps its default of 0 and the first guide image is shown.
        if (getArguments() != null) {
            page = getArguments().getInt("guide_page");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_function_guide, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        backgroundView = ViewUtils2.findView(view, R.id.imgv_guide_bg);
        switch (page) {
            case 0:
                backgroundView.setImageResource(R.drawable.bg_function_guide_01);
                break;
            case 1:
                backgroundView.setImageResource(R.drawable.bg_function_guide_02);
                break;
            case 2:
                backgroundView.setImageResource(R.drawable.bg_function_guide_03);
                break;
            // Pages outside 0 to 2 fall through without setting an image.
            default:
                break;
        }

    }
}
