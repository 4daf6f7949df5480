package anim;

import android.animation.AnimatorListenerAdapter;

/**
 * An animator listener whose callbacks do nothing; subclasses override only the ones they need.
 */
public abstract class SimpleAnimatorListener extends AnimatorListenerAdapter {
}
