/*
 * Base fragment that stores the attaching Context and requires the host activity to be an
 * AppCompatActivity, which it exposes with that type to subclasses.
 */
package com.minovex.library.common.base;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import base.BaseFragment2;

public abstract class CommonFragment extends BaseFragment2 {

    /**
     * The Host activity.
     */
    protected AppCompatActivity hostActivity;

    /**
     * The Context.
     */
    protected  Context context;

    /**
     * Get hostActivity.
     * @return hostActivity Activity
     */
    public AppCompatActivity getHostActivity() {
        return hostActivity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        final FragmentActivity activity = getActivity();
        // Because this fails fast, subclasses can use hostActivity without casts once attached,
        // and a plain FragmentActivity host throws IllegalArgumentException.
        if (activity instanceof AppCompatActivity) {
            hostActivity = (AppCompatActivity) activity;
        } else {
            throw new IllegalArgumentException("Activity must be AppCompatActivity !");
        }
    }

}
