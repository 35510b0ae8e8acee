/*
 * Builds one lever page fragment per pager slot from a list of page models, handing each the same
 * click listener.
 */
package com.cyvarel.ngbt.android.app.overview.fertilligence.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.cyvarel.ngbt.android.app.base.adapter.BaseInfinityPagerAdapter

class LeversPagerAdapter(
  fragmentManager: FragmentManager,
  items: List<LeversPageModel>,
  private val leverClickListener: LeverClickListener?
) : BaseInfinityPagerAdapter<LeversPageModel>(fragmentManager, items) {

  override fun createFragment(position: Int, itemPosition: Int): Fragment {
    // Only itemPosition picks the model here; the position argument is not used.
    return LeverPageFragment.newInstance(items[itemPosition], leverClickListener)
  }
}
