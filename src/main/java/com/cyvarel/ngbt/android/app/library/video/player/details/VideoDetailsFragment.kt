/*
 * Shows a video's details (level, disclaimer, title, description, focus and equipment) in a layout
 * inflated on each view creation. An entity passed to setData is kept in a field and written into
 * the views at once if the fragment is resumed, or otherwise on the next onResume, so callers may
 * supply data before the view exists. Each bind step finds its views through requireView and sets
 * visibility in both directions, so binding a different entity leaves no stale rows.
 */
package com.cyvarel.ngbt.android.app.library.video.player.details

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.network.entity.media.VideoLibEntity
import com.cyvarel.ngbt.android.app.utils.StringUtils

class VideoDetailsFragment  : Fragment() {

    /**
     * Null until setData is called; while null, bindData does nothing and the layout keeps its
     * inflated state.
     */
    private var entity : VideoLibEntity? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_video_player_details, container, false)
    }

    /**
     * Binding only when resumed keeps requireView from throwing before onCreateView has run; in
     * that case the stored entity is bound in onResume instead.
     */
    fun setData(entity : VideoLibEntity){
        this.entity = entity

        if(isResumed){
            bindData()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the last entity given to setData is written into the views
        // again each time the fragment returns to the foreground.
        bindData()
    }

    private fun bindData() {

        entity?.let {
            bindLevelAndDisclaimer(it)
            bindTitleAndDescription(it)
            bindFocus(it)
            bindEquipment(it)
        }

    }

    private fun bindLevelAndDisclaimer(entity: VideoLibEntity) {

        // The level row and the disclaimer are shown or hidden together, and the level text is set
        // only when levels exist.
        if(entity.hasFitnessLevels()){

            (requireView().findViewById<LinearLayout>(R.id.levelLayout)).visibility = View.VISIBLE
            (requireView().findViewById<TextView>(R.id.disclaimer)).visibility = View.VISIBLE
            (requireView().findViewById<TextView>(R.id.level)).text = entity.getFitnessLevelsUiName(requireContext())
        } else {
            (requireView().findViewById<LinearLayout>(R.id.levelLayout)).visibility = View.GONE
            (requireView().findViewById<TextView>(R.id.disclaimer)).visibility = View.GONE
        }

    }

    private fun bindTitleAndDescription(entity: VideoLibEntity) {

       (requireView().findViewById<TextView>(R.id.videoTitle)).text = entity.title
       (requireView().findViewById<TextView>(R.id.description)).text = entity.description
    }


    private fun bindFocus(entity: VideoLibEntity){

        // TextUtils.isEmpty treats both null and "" as empty, so either one hides the focus line.
        if (TextUtils.isEmpty(entity.focus)) {
            (requireView().findViewById<TextView>(R.id.focus)).visibility = View.GONE
        } else {
            (requireView().findViewById<TextView>(R.id.focus)).visibility = View.VISIBLE
            // TextUtils.concat keeps the spans from the HTML-parsed label, so the label's
            // formatting covers only the label and not the focus text appended after it.
            val focusBold = StringUtils.fromHtml(getString(R.string.media_focus_bold))
            (requireView().findViewById<TextView>(R.id.focus)).text = TextUtils.concat(focusBold, entity.focus)
        }
    }

    private fun bindEquipment(entity: VideoLibEntity){
        if (TextUtils.isEmpty(entity.equipment)) {
            (requireView().findViewById<TextView>(R.id.equipment)).visibility = View.GONE
        } else {
            (requireView().findViewById<TextView>(R.id.equipment)).visibility = View.VISIBLE
            val equipmentBold = StringUtils.fromHtml(getString(R.string.media_equipment_bold))
            (requireView().findViewById<TextView>(R.id.equipment)).text = TextUtils.concat(equipmentBold, entity.equipment)
        }
    }

}
