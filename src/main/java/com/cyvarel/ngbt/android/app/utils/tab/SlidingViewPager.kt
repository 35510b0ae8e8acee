package com.cyvarel.ngbt.android.app.utils.tab

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * The pager under a [SlidingTabLayout].
 */
class SlidingViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs)
