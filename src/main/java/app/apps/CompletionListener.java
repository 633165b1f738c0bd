package app.apps;

import android.animation.AnimatorListenerAdapter;

/**
 * Listens to the done screen's animation; its end needs no action of its own.
 */
public final class CompletionListener extends AnimatorListenerAdapter {
}
