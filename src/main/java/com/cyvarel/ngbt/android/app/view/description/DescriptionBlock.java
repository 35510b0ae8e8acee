/*
 * Compound view showing a name label and a description text framed by a top and a bottom divider,
 * styled from DescriptionBlock attributes. The constructor copies the attributes into fields,
 * calls inflate() to attach the layout, finds the four child views by id and applies the fields
 * through init(). setDescription only stores the text, so refresh() must follow for it to appear.
 */
package com.cyvarel.ngbt.android.app.view.description;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvarel.ngbt.android.app.R;

public class DescriptionBlock extends LinearLayout {

    protected TextView name;
    protected TextView description;
    protected Drawable nameBg;
    protected CharSequence nameTxt;
    protected int nameTxtColor;
    protected CharSequence descriptionTxt;
    protected ColorStateList descriptionTxtColor;
    protected Drawable descriptionBg;
    protected Drawable dividerTopBg;
    protected Drawable dividerBottomBg;
    protected View dividerTop;
    protected View dividerBottom;

    public DescriptionBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    // ========================================== initialization methods ==========================

    protected void init(AttributeSet attrs) {
        TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.DescriptionBlock,
                0, 0
        );

        nameBg = a.getDrawable(5);
        nameTxt = a.getString(6);
        // With no colour attribute the name text colour falls back to 0, a fully transparent
        // colour.
        nameTxtColor = a.getColor(7, 0);

        dividerTopBg = a.getDrawable(4);
        dividerBottomBg = a.getDrawable(3);

        descriptionBg = a.getDrawable(0);
        descriptionTxt = a.getString(1);
        descriptionTxtColor = a.getColorStateList(2);
        a.recycle();

        // inflation
        inflate();

        // retrieve objs
        name = findViewById(com.fitness.formula.clubs.android.R.id.name);
        dividerTop = findViewById(R.id.dividerTop);
        dividerBottom = findViewById(R.id.dividerBottom);
        description = findViewById(com.fitness.formula.clubs.android.R.id.description);

        // post initialization
        init();
    }

    /**
     * Overridable hook: a subclass may inflate another layout, but it must contain views with the
     * four ids looked up right after this call, because init() uses all of them without null
     * checks.
     */
    protected void inflate() {
        // inflation
        LayoutInflater i = LayoutInflater.from(getContext());
        i.inflate(R.layout.description_layout, this);
    }

    protected void init() {
        setBackground(name, nameBg);
        name.setText(nameTxt);
        name.setTextColor(nameTxtColor);

        setBackground(dividerTop, dividerTopBg);
        setBackground(dividerBottom, dividerBottomBg);

        setBackground(description, descriptionBg);
        description.setTextColor(descriptionTxtColor);
        description.setText(descriptionTxt);
    }

    /**
     * Refresh an existing view by re-applying its properties
     */
    public void refresh() {
        init();
    }

    /**
     * Every background change in init() goes through this method, so a subclass can override it to
     * change how each child's background is applied.
     */
    protected void setBackground(View v, Drawable d) {
        v.setBackground(d);
    }

    /**
     * Returns this so calls can be chained, as in block.setDescription(text).refresh().
     */
    public DescriptionBlock setDescription(CharSequence descriptionTxt) {
        this.descriptionTxt = descriptionTxt;
        return this;
    }
}
