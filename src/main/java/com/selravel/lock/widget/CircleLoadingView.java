/*
 * Shows a loading icon that spins while started. A handler posts a runnable that adds 18 degrees
 * and reposts itself every 100 ms, about half a turn per second. startRotation first removes any
 * pending post, so repeated starts never run two loops.
 */
package com.selravel.lock.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.resources.DrawableIds;

public class CircleLoadingView extends AppCompatImageView {

    int rotationAngle = 0;
    Handler handler = new Handler();

    public CircleLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        showLoadingIcon();
    }

    public void showLoadingIcon() {
        setImageResource(DrawableIds.ic_network_loading);
    }

    Runnable rotateRunnable = new Runnable() {
        @Override
        public void run() {
            // The angle keeps growing instead of wrapping at 360; stopping leaves the icon at its
            // current angle.
            setRotation(rotationAngle += 18);
            handler.postDelayed(rotateRunnable, 100);
        }
    };


    public void startRotation() {
        handler.removeCallbacks(rotateRunnable);
        handler.post(rotateRunnable);
    }

    public void stopRotation() {
        handler.removeCallbacks(rotateRunnable);
    }

}
