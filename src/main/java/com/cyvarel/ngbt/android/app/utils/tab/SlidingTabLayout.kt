/*
 * Keeps a scrolling row of tab views in step with a ViewPager. setViewPager builds one tab per
 * adapter page, so the custom tab view, even distribution and minimum width take effect only if
 * they are set before it is called. PageListener, registered on the pager, passes scrolls and
 * selections to TabStrip, centres the current tab and forwards each event to the outside listener.
 * TabStrip keeps the page position and drag offset and paints the bar from them.
 */
package com.cyvarel.ngbt.android.app.utils.tab

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager

/**
 * A row of tabs, one per page of a [ViewPager], with a bar under the tab of the current page.
 * A tap on a tab shows its page; a swipe of the pager moves the bar.
 */
class SlidingTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs) {

    private val tabStrip = TabStrip(context)
    private var viewPager: ViewPager? = null
    private var tabViewLayoutId = 0
    private var tabViewTextViewId = 0
    private var distributeEvenly = false
    private var tabMinimumWidth = 0
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null
    private val pageListener = PageListener()

    init {
        isHorizontalScrollBarEnabled = false
        // Lets the strip stretch to the view's full width when the tabs are narrower, which the
        // even weights need.
        isFillViewport = true
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    /** Each tab is inflated from [layoutResId]; its title goes into the text view [textViewId]. */
    fun setCustomTabView(layoutResId: Int, textViewId: Int) {
        tabViewLayoutId = layoutResId
        tabViewTextViewId = textViewId
    }

    fun setDistributeEvenly(distributeEvenly: Boolean) {
        this.distributeEvenly = distributeEvenly
    }

    fun setTabMinimumWidth(tabMinimumWidth: Int) {
        this.tabMinimumWidth = tabMinimumWidth
    }

    /** The colours of the bar, by page; the last one serves the later pages. */
    fun setSelectedIndicatorColors(vararg colors: Int) {
        tabStrip.indicatorColors = colors
        tabStrip.invalidate()
    }

    /** Told the page changes of the pager as well. */
    fun setOnPageChangeListener(listener: ViewPager.OnPageChangeListener?) {
        pageChangeListener = listener
    }

    fun setViewPager(viewPager: ViewPager?) {
        tabStrip.removeAllViews()
        // The listener is taken off the previous pager first, so a replaced pager no longer moves
        // this row.
        this.viewPager?.removeOnPageChangeListener(pageListener)
        this.viewPager = viewPager
        viewPager ?: return
        viewPager.addOnPageChangeListener(pageListener)
        val adapter = viewPager.adapter ?: return
        for (position in 0 until adapter.count) {
            val tabView = createTabView()
            // With no text view id, the tab itself must be a TextView to take the title; otherwise
            // the title is not set.
            val titleView = if (tabViewTextViewId != 0) tabView.findViewById(tabViewTextViewId) else tabView as? TextView
            titleView?.text = adapter.getPageTitle(position)
            if (distributeEvenly) {
                tabView.layoutParams = LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
            }
            tabView.minimumWidth = tabMinimumWidth
            tabView.setOnClickListener { viewPager.currentItem = position }
            tabView.isSelected = position == viewPager.currentItem
            tabStrip.addView(tabView)
        }
        // Places the bar under the current page at once, before any scroll event arrives.
        tabStrip.onPageScrolled(viewPager.currentItem, 0f)
    }

    private fun createTabView(): View =
        if (tabViewLayoutId != 0) LayoutInflater.from(context).inflate(tabViewLayoutId, tabStrip, false)
        else TextView(context)

    private inner class PageListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            tabStrip.onPageScrolled(position, positionOffset)
            // Centres the tab in the view: a tab at left 400 and 200 wide, in a view 600 wide,
            // scrolls to 400 - (600 - 200) / 2 = 200.
            tabStrip.getChildAt(position)?.let { scrollTo(it.left - (width - it.width) / 2, 0) }
            pageChangeListener?.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageScrollStateChanged(state: Int) {
            pageChangeListener?.onPageScrollStateChanged(state)
        }

        override fun onPageSelected(position: Int) {
            for (index in 0 until tabStrip.childCount) {
                tabStrip.getChildAt(index).isSelected = index == position
            }
            // Sets the offset back to 0 so the bar lands fully on the selected tab, for example
            // after a tap without a drag.
            tabStrip.onPageScrolled(position, 0f)
            pageChangeListener?.onPageSelected(position)
        }
    }

    private class TabStrip(context: Context) : LinearLayout(context) {
        var indicatorColors: IntArray = intArrayOf()
        private val indicatorPaint = Paint()
        private val indicatorHeight = (INDICATOR_HEIGHT_DP * resources.displayMetrics.density).toInt()
        private var selectedPosition = 0
        private var selectionOffset = 0f

        init {
            // A LinearLayout skips onDraw by default; this turns drawing on so the bar is painted.
            setWillNotDraw(false)
        }

        fun onPageScrolled(position: Int, positionOffset: Float) {
            selectedPosition = position
            selectionOffset = positionOffset
            invalidate()
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            val selectedTab = getChildAt(selectedPosition) ?: return
            var left = selectedTab.left.toFloat()
            var right = selectedTab.right.toFloat()
            val nextTab = getChildAt(selectedPosition + 1)
            // While dragging from page 2 toward page 3 with offset 0.5, each edge of the bar lies
            // halfway between tab 2's edge and tab 3's. On the last tab there is no next tab, so
            // the bar stays where it is.
            if (selectionOffset > 0f && nextTab != null) {
                left += selectionOffset * (nextTab.left - left)
                right += selectionOffset * (nextTab.right - right)
            }
            if (indicatorColors.isNotEmpty()) {
                // With no colours set, no bar is drawn.
                indicatorPaint.color = indicatorColors[minOf(selectedPosition, indicatorColors.size - 1)]
                canvas.drawRect(left, (height - indicatorHeight).toFloat(), right, height.toFloat(), indicatorPaint)
            }
        }
    }

    private companion object {
        const val INDICATOR_HEIGHT_DP = 3
    }
}
