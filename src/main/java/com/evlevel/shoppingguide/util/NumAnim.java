/*
 * Animates a float from 0 to the given value over the duration. Each frame's value is written into
 * the text view through NumberFormatUtil, so the last frame shows the target.
 */
package com.evlevel.shoppingguide.util;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.evlevel.shoppingguide.util.format.NumberFormatUtil;

/**
 * Counts a text view up from 0 to a value, formatted by NumberFormatUtil.
 */
public class NumAnim {
    public static void startAnim(final TextView textView, float value, long duration) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, value);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofFloat produces Float values, hence the cast.
                textView.setText(NumberFormatUtil.format((Float) animation.getAnimatedValue()));
            }
        });
        animator.start();
    }
}
