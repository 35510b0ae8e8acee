/*
 * Supplies the launch Intent and toolbar title for the instruction video screen. The inherited
 * video player activity does the rest, hosting VideoInstructionFragment.
 */
package com.cyvarel.ngbt.android.app.instruction

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.library.video.player.VideoPlayerActivity
import com.cyvarel.ngbt.android.app.utils.IntentUtil

class VideoInstructionActivity : VideoPlayerActivity() {
    override fun getToolbarTitleRes() = R.string.instruction_title

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent {
            // This is the shared immutable empty bundle, because the fragment needs no arguments.
            val data = Bundle.EMPTY
            return IntentUtil.getIntent(context, VideoInstructionActivity::class.java, VideoInstructionFragment::class.java, data)
        }
    }
}
