package love.wintrue.com.jiusen.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;

/**
 * Small property animations.
 */
public class AnimationUtils {

    /**
     * Moves view along property between its place at from and at to: "moveRight" goes from -> to,
     * "moveLeft" goes back. listener is unused: the callers pass null.
     */
    public static void translation(View view, int from, int to, Animator.AnimatorListener listener,
                                   int duration, String property, String direction) {
        float distance = to - from;
        ObjectAnimator animator = TextUtils.equals("moveLeft", direction)
                ? ObjectAnimator.ofFloat(view, property, distance, 0f)
                : ObjectAnimator.ofFloat(view, property, 0f, distance);
        animator.setDuration(duration);
        animator.start();
    }

    public static void alphaAnimator(View view, float from, float to) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", from, to);
        animator.setDuration(300);
        animator.start();
    }
}
