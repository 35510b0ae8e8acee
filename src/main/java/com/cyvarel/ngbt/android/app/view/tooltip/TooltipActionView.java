/*
 * A menu action button that shows its menu item's icon, or its title when there is no icon,
 * forwards taps to a listener registered through setOnMenuItemClick, and on long press shows the
 * item's title in a short Toast placed near the button. setMenuItem must be given the item whose
 * action view is this same instance before any content appears, because the icon or text is copied
 * from that item only then.
 */
package com.cyvarel.ngbt.android.app.view.tooltip;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvarel.ngbt.android.app.R;

/**
 * <p>
 * TooltipActionView is an {@link android.widget.FrameLayout} that hold an {@link android.widget.ImageView}
 * that contains displays the menu icon and a {@link android.widget.TextView} that contains displays the menu title.
 * This view is attached to a {@link MenuItem} and pops a {@link android.widget.Toast} when long clicked.
 * </p>
 *
 * @see MenuItem
 * @see android.widget.Toast
 */
public class TooltipActionView extends FrameLayout {
    private TextView textView;
    private ImageView imageView;

    private MenuItem menuItem;
    private MenuItem.OnMenuItemClickListener onMenuItemClickListener;

    public TooltipActionView(Context context) {
        this(context, null);
    }

    public TooltipActionView(Context context, AttributeSet attrs) {
        // Falls back to the platform action button style attribute, so padding and background
        // follow the theme's action bar buttons unless attrs override them.
        this(context, attrs, android.R.attr.actionButtonStyle);
    }

    public TooltipActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setClickable(true);
        setLongClickable(true);

        // The child width is the tooltip width dimension minus the action button padding
        // dimension, and both children share one centered LayoutParams, so the text and image
        // overlap at the frame's center.
        final int width = getResources().getDimensionPixelSize(R.dimen.default_tooltip_width);
        final int height = getResources().getDimensionPixelSize(R.dimen.action_button_padding);

        LayoutParams params = new LayoutParams(width - height, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);

        textView = new TextView(context);
        imageView = new ImageView(context);

        // The children mirror the frame's pressed and focused state, so their state-based
        // drawables react to touches on the whole button.
        textView.setDuplicateParentStateEnabled(true);
        imageView.setDuplicateParentStateEnabled(true);

        addView(textView, params);
        addView(imageView, params);
    }

    @Override
    public boolean performClick() {
        // The listener gets the current menuItem, which is still null if setMenuItem was never
        // called; super.performClick then still runs any ordinary click listener.
        if (onMenuItemClickListener != null) {
            onMenuItemClickListener.onMenuItemClick(menuItem);
        }

        return super.performClick();
    }

    @Override
    public boolean performLongClick() {
        // With no item or an empty title, no Toast is shown, but the long-click handling in super
        // still runs.
        if (menuItem != null && !TextUtils.isEmpty(menuItem.getTitle())) {
            int position[] = new int[2];
            Rect displayFrame = new Rect();

            getLocationOnScreen(position);
            getWindowVisibleDisplayFrame(displayFrame);

            final Context context = getContext();
            final int width = getWidth();
            final int height = getHeight();
            final int midy = position[1] + height / 2;
            final int screenWidth = context.getResources().getDisplayMetrics().widthPixels;

            Toast toast = Toast.makeText(context, menuItem.getTitle(), Toast.LENGTH_SHORT);

            // Above the visible frame's height, the Toast is anchored top-end, with an x offset
            // measured from the right screen edge to the button's center: screenWidth 1080, left
            // 900 and width 100 give 1080 - 900 - 50 = 130. Otherwise it is centered at the
            // bottom; both cases use the button's height as the y offset.
            if (midy < displayFrame.height()) {
                toast.setGravity(Gravity.TOP | Gravity.END, screenWidth - position[0] - width / 2,
                        height);
            } else {
                toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, height);
            }

            toast.show();
        }

        return super.performLongClick();
    }

    public MenuItem getMenuItem() {
        return menuItem;
    }

    public void setMenuItem(MenuItem item) {
        // Passing the item already held does nothing; the item must not be null because its action
        // view is read straight away.
        if (menuItem != item) {
            menuItem = item;
            View actionView = item.getActionView();

            // Content is copied only when the item's action view is this instance, with the icon
            // preferred over the title.
            if (actionView != null && actionView.equals(this)) {
                if (item.getIcon() != null) {
                    imageView.setImageDrawable(item.getIcon());
                } else if (item.getTitle() != null) {
                    textView.setText(item.getTitle());
                }
            }
        }
    }

    /**
     * Stores the listener that performClick calls, and replaces any earlier one.
     */
    public void setOnMenuItemClick(MenuItem.OnMenuItemClickListener listener) {
        onMenuItemClickListener = listener;
    }
}
