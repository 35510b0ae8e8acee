package com.cyvarel.ngbt.android.app.overview.fertilligence.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.extensions.toBundle
import com.cyvarel.ngbt.android.app.view.levers.CircleLeverView

class LeverPageFragment : Fragment() {

  /** Kept in the arguments, so a page the system recreates still has its levers. */
  private val leversPageModel: LeversPageModel?
    get() = arguments?.getSerializable(LEVERS_PAGE_MODEL_EXTRA_KEY) as? LeversPageModel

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
            // A page the system recreates has no listener of its own; its parent dashboard is one.
            (leverClickListener ?: parentFragment as? LeverClickListener)?.onLeverClicked(leverType)
          }
        }
      }
    }

  }

  companion object {
    private const val LEVERS_PAGE_MODEL_EXTRA_KEY = "LEVERS_PAGE_MODEL_EXTRA_KEY"

    @JvmStatic
    fun newInstance(
      leversPageModel: LeversPageModel,
      leverClickListener: LeverClickListener?
    ): LeverPageFragment {
      return LeverPageFragment().apply {
        arguments = leversPageModel.toBundle(LEVERS_PAGE_MODEL_EXTRA_KEY)
        this.leverClickListener = leverClickListener
      }
    }
  }
}
