/*
 * Wraps an inflated layout whose loader spins only while the dialog is started, with a message
 * line that is hidden when empty.
 */
package com.selravel.lock.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import app.binding.LoadingDialogBinding;

/** A small modal dialog with a spinning loader and a message, shown while work is in progress. */
public class LoadingDialog extends Dialog {

    private final LoadingDialogBinding binding;

    public LoadingDialog(@NonNull Context context) {
        super(context);
        // Inflated here rather than in onCreate, so setMessage works before the dialog is first
        // shown.
        binding = LoadingDialogBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(binding.getRoot());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the stop in onStop, so the loader animates only while the dialog is visible.
        binding.loadingView.startRotation();
    }

    @Override
    protected void onStop() {
        binding.loadingView.stopRotation();
        super.onStop();
    }

    public void setMessage(@StringRes int message) {
        setMessage(getContext().getString(message));
    }

    public void setMessage(CharSequence message) {
        binding.titleText.setText(message);
        // A null or empty message hides the title instead of leaving a blank line.
        binding.titleText.setVisibility(message == null || message.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
