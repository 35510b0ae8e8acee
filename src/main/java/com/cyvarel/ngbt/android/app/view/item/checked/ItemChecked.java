/*
 * Row with an icon, two text lines, an optional info image and a checkbox, styled from ItemChecked
 * attributes. The constructor reads attributes into fields, inflates the layout through the
 * overridable inflate(), finds the children and lets init() apply the fields and register this row
 * as listener on the checkbox and the info image. Both events are forwarded to the single
 * registered listener of each kind, with this row as the source.
 */
package com.cyvarel.ngbt.android.app.view.item.checked;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvarel.ngbt.android.app.R;

public class ItemChecked
        extends LinearLayout
        implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    protected ImageView iv;
    protected TextView tv1;
    protected TextView tv2;
    protected ImageView imgInfo;
    protected CheckBox cb;
    protected Drawable src;
    protected CharSequence line1Txt;
    protected ColorStateList line1TxtColor;
    protected CharSequence line2Txt;
    protected ColorStateList line2TxtColor;
    /**
     * Visibility fields take the attribute's integer as is, so it must equal View.VISIBLE,
     * INVISIBLE or GONE to suit setVisibility.
     */
    protected int line1Visibility;
    protected int line2Visibility;
    protected Drawable dividerTopBg;
    protected Drawable dividerBottomBg;
    protected boolean checked;
    protected OnCheckedChangeListener listener;
    protected OnClickInfo onClickInfoListener;
    protected int imgInfoVisibility;
    private int line1PaddingLeft;
    private int line1PaddingRight;


    public ItemChecked(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    protected void init(AttributeSet attrs) {
        // Declares that the row draws nothing itself, so the framework can skip its onDraw; the
        // children still draw.
        setWillNotDraw(true);

        TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.ItemChecked,
                0, 0
        );

        checked = a.getBoolean(0, false);
        src = a.getDrawable(1);
        dividerTopBg = a.getDrawable(3);
        dividerBottomBg = a.getDrawable(2);
        line1Txt = a.getString(7);
        line1TxtColor = a.getColorStateList(8);
        line1Visibility = a.getInt(9, View.VISIBLE);
        // Both paddings default to -1 when the attribute is missing, and init() treats any value
        // below 0 as unset.
        line1PaddingLeft = a.getLayoutDimension(5, -1);
        line1PaddingRight = a.getLayoutDimension(6, -1);
        line2Txt = a.getString(10);
        line2TxtColor = a.getColorStateList(11);
        line2Visibility = a.getInt(12, View.VISIBLE);
        // Unlike the text lines, the info image starts hidden (GONE) unless the attribute says
        // otherwise.
        imgInfoVisibility = a.getInt(4, View.GONE);
        a.recycle();

        // inflation
        inflate();

        // retrieve objs
        iv = findViewById(R.id.iv);
        tv1 = findViewById(R.id.step1);
        tv2 = findViewById(R.id.step2);
        cb = findViewById(R.id.cb);
        imgInfo = findViewById(R.id.imgInfo);

        // post initialization
        init();
    }

    protected void inflate() {
        // inflation
        LayoutInflater i = LayoutInflater.from(getContext());
        i.inflate(R.layout.item_checked_layout, this);
    }

    protected void init() {
        iv.setImageDrawable(src);

        tv1.setText(line1Txt);
        tv1.setTextColor(line1TxtColor);
        tv1.setVisibility(line1Visibility);
        // Padding is replaced only when both sides are 0 or more, and then top and bottom become
        // 0; with left 8 and right unset (-1) the layout's own padding stays.
        if (line1PaddingLeft > -1 && line1PaddingRight > -1) {
            tv1.setPadding(line1PaddingLeft, 0, line1PaddingRight, 0);
        }

        tv2.setText(line2Txt);
        tv2.setTextColor(line2TxtColor);
        tv2.setVisibility(line2Visibility);

        imgInfo.setVisibility(imgInfoVisibility);
        imgInfo.setOnClickListener(this);

        // The state is set before this row becomes the checkbox listener, so the initial value
        // from XML notifies no one.
        cb.setChecked(checked);
        cb.setOnCheckedChangeListener(this);
    }

    // ================================================================================================================
    // == Public Methods to interact with

    public boolean isChecked() {
        return cb.isChecked();
    }

    public void setChecked(boolean checked) {
        // Goes through the checkbox, so a real change fires onCheckedChanged below and reaches the
        // listener; setting the current state again does nothing.
        cb.setChecked(checked);
    }

    // ================================================================================================================
    // == CheckBox Listener

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The listener runs before checked is updated, so during the callback the field still
        // holds the old state while isChecked() already returns the new one.
        if (listener != null) {
            listener.onCheckedChanged(this, isChecked);
        }

        checked = isChecked;
    }

    // ================================================================================================================
    // == ImageView Info OnClick Listener

    @Override
    public void onClick(View v) {
        if (onClickInfoListener != null) {
            onClickInfoListener.onClickInfo(this);
        }
    }

    // ================================================================================================================
    // == Listener to get notify to registered listener

    public void setListener(OnCheckedChangeListener listener) {
        // Only one listener is kept: a new call replaces the old one, and null stops
        // notifications; setListenerClickInfo works the same way.
        this.listener = listener;
    }

    // ================================================================================================================
    // == ImageView Info To set listener

    public void setListenerClickInfo(OnClickInfo listener) {
        this.onClickInfoListener = listener;
    }

    public interface OnClickInfo {
        void onClickInfo(ItemChecked view);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(ItemChecked view, boolean isChecked);
    }
}
