package com.cyvarel.ngbt.android.app.overview.fertilligence.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.view.levers.CircleLeverView

class LeverPageFragment : Fragment() {

  private var leversPageModel: LeversPageModel? = null

  private var leverClickListener: LeverClickListener? = null

  /**
   * Looked up in the current view on each read, so a view the pager recreates gets set up too;
   * requireView() throws before onCreateView returns. The four slots fix the most levers a page can
   * show.
   */
  private val leverViews: List<CircleLeverView>
    get() = listOf(
        requireView().findViewById(R.id.leverViewTopLeft),
        requireView().findViewById(R.id.leverViewTopRight),
        requireView().findViewById(R.id.leverViewBottomLeft),
        requireView().findViewById(R.id.leverViewBottomRight)
    )

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_circle_levers_page, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initLeverViews()
    initLeverClickListeners()
  }

  private fun initLeverViews() {
    leverViews.forEachIndexed { index, view ->
      // The tag stores the lever's index within the page model
      view.tag = index
      val leverType = leversPageModel?.leverTypes?.getOrNull(index)
      // INVISIBLE rather than GONE keeps the empty slot's space, so a page with fewer than four
      // levers keeps the grid layout.
      view.visibility = if (leverType == null) View.INVISIBLE else View.VISIBLE
      leverType?.let {
        view.setTitleRes(it.nameRes)
        view.setIconRes(it.iconRes)
      }
    }
  }

  private fun initLeverClickListeners() {
    leverViews.forEach { view ->
      view.setOnSingleClickListener { leverView ->
        leversPageModel?.let {
          // getOrNull guards the case where the model has fewer types than there are lever views.
          val leverType = it.leverTypes.getOrNull(leverView.tag as Int)
          if (leverType != null) {
            leverClickListener?.onLeverClicked(leverType)
          }
        }
      }
    }

  }

  companion object {
    @JvmStatic
    fun newInstance(
      leversPageModel: LeversPageModel,
      leverClickListener: LeverClickListener?
    ): LeverPageFragment {
      // The model and listener are held in fields, not arguments, so a fragment recreated by the
      // system after process death has neither: all levers show as invisible and clicks do
      // nothing.
      return LeverPageFragment().apply {
        this.leversPageModel = leversPageModel
        this.leverClickListener = leverClickListener
      }
    }
  }
}
