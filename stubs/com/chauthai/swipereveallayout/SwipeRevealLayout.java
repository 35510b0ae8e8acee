// Stand-in for SwipeRevealLayout (com.chauthai.swipereveallayout, not served): the first child is the menu,
// laid out at the drag edge; the second is the main view, which slides away to reveal the menu, by open()/close()
// or by a horizontal drag.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Slides the main view by translationX and settles a released drag only by whether it went past
 * half the menu width; the library moves the view's layout position through a ViewDragHelper and
 * also opens or closes on a fast fling.
 */
public class SwipeRevealLayout extends FrameLayout {
    public static final int DRAG_EDGE_LEFT = 1;
    public static final int DRAG_EDGE_RIGHT = 1 << 1;

    private int dragEdge = DRAG_EDGE_LEFT;
    private boolean opened;
    private float downX;
    private float startTranslation;
    private boolean dragging;
    ViewBinderHelper helper;
    String boundId;
    boolean lockDrag;

    /**
     * Only FrameLayout reads attrs here: the library's own layout attributes, such as the drag
     * edge and the mode, are not applied, so the edge stays left until setDragEdge is called.
     */
    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragEdge(int dragEdge) {
        this.dragEdge = dragEdge;
        requestLayout();
    }

    public void open(boolean animation) {
        moveTo(openTranslation(), animation);
        setOpened(true);
    }

    public void close(boolean animation) {
        moveTo(0f, animation);
        setOpened(false);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View menu = menuView();
        if (menu != null) {
            int width = menu.getMeasuredWidth();
            int menuLeft = dragEdge == DRAG_EDGE_RIGHT ? right - left - getPaddingRight() - width : getPaddingLeft();
            menu.layout(menuLeft, menu.getTop(), menuLeft + width, menu.getBottom());
        }
        if (mainView() != null) {
            mainView().setTranslationX(opened ? openTranslation() : 0f);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mainView() == null || lockDrag) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            startTranslation = mainView().getTranslationX();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            dragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mainView() == null || lockDrag) {
            return false;
        }
        float open = openTranslation();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                startTranslation = mainView().getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE: {
                float translation = startTranslation + event.getX() - downX;
                mainView().setTranslationX(Math.max(Math.min(translation, Math.max(open, 0f)), Math.min(open, 0f)));
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (Math.abs(mainView().getTranslationX()) > Math.abs(open) / 2) {
                    open(true);
                } else {
                    close(true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float translation, boolean animation) {
        View main = mainView();
        if (main == null) {
            return;
        }
        main.animate().cancel();
        if (animation) {
            main.animate().translationX(translation).start();
        } else {
            main.setTranslationX(translation);
        }
    }

    private void setOpened(boolean opened) {
        this.opened = opened;
        if (helper != null) {
            helper.onStateChanged(this, opened);
        }
    }

    private float openTranslation() {
        View menu = menuView();
        int width = menu == null ? 0 : menu.getWidth();
        return dragEdge == DRAG_EDGE_RIGHT ? -width : width;
    }

    private View menuView() {
        return getChildCount() >= 2 ? getChildAt(0) : null;
    }

    private View mainView() {
        return getChildCount() >= 2 ? getChildAt(1) : null;
    }
}
