/*
 * Compound view that shows five text lines, a label with text and side drawables, and a divider
 * inside a background container, all styled from DetailsBlock attributes. Construction copies the
 * attributes into fields, inflates appointment_details into this block, finds the child views and
 * calls init() to apply the fields. The setters only change fields, so their values appear at the
 * next init() run, from refresh() or onDraw.
 */
package com.cyvarel.ngbt.android.app.view.appointment;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvarel.ngbt.android.app.R;

public class DetailsBlock extends LinearLayout {

    /**
     * Size of both parallel line arrays: slot n of lineTxtArr is written into view lineArr[n], for
     * n from 0 to 4.
     */
    private static final int QUANTITY_LINES = 5;

    protected LinearLayout container;
    protected TextView imageTextView;
    protected View divider;
    protected Drawable blockBg;
    protected String imageTxt;
    protected Drawable drawableLeft;
    protected Drawable drawableTop;
    protected Drawable drawableRight;
    protected Drawable drawableBottom;
    protected Drawable dividerBg;
    protected TextView[] lineArr = new TextView[QUANTITY_LINES];
    protected CharSequence[] lineTxtArr = new CharSequence[QUANTITY_LINES];

    public DetailsBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    // ========================================== initialization methods ==========================

    protected void init(AttributeSet attrs) {
        // No default style is passed, so only the tag's own attributes or its style apply; an
        // unset string or drawable reads as null.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.DetailsBlock,
                0, 0
        );

        blockBg = a.getDrawable(4);
        lineTxtArr[0] = a.getString(7);
        lineTxtArr[1] = a.getString(8);
        lineTxtArr[2] = a.getString(9);
        lineTxtArr[3] = a.getString(10);
        lineTxtArr[4] = a.getString(11);

        drawableLeft = a.getDrawable(2);
        drawableTop = a.getDrawable(0);
        drawableRight = a.getDrawable(3);
        drawableBottom = a.getDrawable(1);

        imageTxt = a.getString(6);

        dividerBg = a.getDrawable(5);
        a.recycle();

        // inflation
        LayoutInflater i = LayoutInflater.from(getContext());
        // Inflating with this as root attaches the children here and returns this block, so
        // v.findViewById and findViewById search the same tree.
        View v = i.inflate(R.layout.appointment_details, this);

        // retrieve objs
        container = findViewById(R.id.container);
        lineArr[0] = v.findViewById(R.id.line1);
        lineArr[1] = v.findViewById(R.id.line2);
        lineArr[2] = v.findViewById(R.id.line3);
        lineArr[3] = v.findViewById(R.id.line4);
        lineArr[4] = v.findViewById(R.id.line5);
        imageTextView = v.findViewById(R.id.imageTextView);
        divider = findViewById(com.fitness.formula.clubs.android.R.id.divider);

        // post initialization
        init();
    }

    protected void init() {
        // A null text, from an unset attribute, leaves that line empty.
        for (int i = 0; i < lineArr.length; i++) {
            lineArr[i].setText(lineTxtArr[i]);
        }

        imageTextView.setText(imageTxt);
        imageTextView.setCompoundDrawablesWithIntrinsicBounds(
                drawableLeft,
                drawableTop,
                drawableRight,
                drawableBottom
        );

        container.setBackground(blockBg);

        divider.setBackground(dividerBg);
    }

    /**
     * Refresh an existing view by re-applying its properties
     */
    public void refresh() {
        init();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Re-applies every field before each draw, so changes made through the setters show when
        // the block is redrawn.
        init();
        super.onDraw(canvas);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        return super.onCreateDrawableState(extraSpace);
    }

    /**
     * lineNum is zero-based; a value outside 0 to 4 throws ArrayIndexOutOfBoundsException. Unlike
     * the setters below, this acts on the view at once.
     */
    public void setVisibility(int lineNum, int visibility) {
        lineArr[lineNum].setVisibility(visibility);
    }

    public void setLineTxt(int lineNum, CharSequence text) {
        lineTxtArr[lineNum] = text;
    }

    /**
     * Resolves the drawable now but shows it only at the next init(); the other side setters work
     * the same way.
     */
    public void setDrawableLeft(int idRes) {
        drawableLeft = getResources().getDrawable(idRes);
    }

    public void setDrawableTop(int idRes) {
        drawableTop = getResources().getDrawable(idRes);
    }

    public void setDrawableRight(int idRes) {
        drawableRight = getResources().getDrawable(idRes);
    }

    public void setDrawableBottom(int idRes) {
        drawableBottom = getResources().getDrawable(idRes);
    }

    public void setImageTxt(int idRes) {
        // Upper-cased in the default locale, so a resource holding "Room" is shown as "ROOM".
        imageTxt = getResources().getString(idRes).toUpperCase();
    }
}
