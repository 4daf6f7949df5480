package com.plattysoft.leonids;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the Leonids particle library (not served by the registry): only the members the
 * app calls. It draws no particles.
 */
public class ParticleSystem {

    public ParticleSystem(Activity activity, int maxParticles, int drawableRedId, long timeToLive) {
    }

    public ParticleSystem setSpeedModuleAndAngleRange(float speedMin, float speedMax, int minAngle, int maxAngle) {
        return this;
    }

    public ParticleSystem setRotationSpeed(float rotationSpeed) {
        return this;
    }

    public ParticleSystem setAcceleration(float acceleration, int angle) {
        return this;
    }

    public void oneShot(View emitter, int numParticles) {
    }

    public void cancel() {
    }
}
