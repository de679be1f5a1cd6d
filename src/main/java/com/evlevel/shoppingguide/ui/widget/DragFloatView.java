/*
 * Frame layout that moves by changing its translation as the finger drags. Interception and the
 * layout's own touch handling share one drag routine. A gesture becomes a drag once the finger
 * moves farther than the system touch slop. From then on, interception returns true and the layout
 * takes the gesture's events from its children.
 */
package com.evlevel.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A floating layout the finger can drag around; a touch that does not move reaches its children.
 */
public class DragFloatView extends FrameLayout {
    private final int touchSlop;
    private float lastX, lastY;
    private boolean dragging;

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return drag(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        drag(ev);
        // Always consumes, so the layout keeps receiving the moves of a gesture that no child
        // took.
        return true;
    }

    private boolean drag(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because coordinates local to the view shift as
                // the view itself moves.
                lastX = ev.getRawX();
                lastY = ev.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - lastX;
                float dy = ev.getRawY() - lastY;
                // For example, with a slop of 16 px, a move of (10, 14) has length about 17.2 and
                // starts the drag.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    setTranslationX(getTranslationX() + dx);
                    setTranslationY(getTranslationY() + dy);
                    // The reference point advances only while dragging, so the first step of a
                    // drag includes the distance moved before the slop was passed.
                    lastX = ev.getRawX();
                    lastY = ev.getRawY();
                }
                break;
        }
        return dragging;
    }
}
