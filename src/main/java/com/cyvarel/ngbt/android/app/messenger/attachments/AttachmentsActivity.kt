/*
 * Hosts MessageAttachmentsFragment under an attachments title, with a download options menu.
 */
package com.cyvarel.ngbt.android.app.messenger.attachments

import android.content.Context
import android.content.Intent

import androidx.core.os.bundleOf

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.BaseActivity
import com.cyvarel.ngbt.android.app.utils.IntentUtil

class AttachmentsActivity : BaseActivity() {

  override fun getToolbarTitleRes() = R.string.attachments

  override fun getOptionsMenuRes() = R.menu.menu_attacments_download

  companion object {
    /**
     * Stores messageId and isGroupEmail under the fragment's own key constants, which the fragment
     * reads back in initViewModel.
     */
    @JvmStatic
    fun getIntent(context: Context, messageId: Int, isGroupEmail: Boolean): Intent = IntentUtil.getIntent(context, AttachmentsActivity::class.java,
        MessageAttachmentsFragment::class.java,
        bundleOf(MessageAttachmentsFragment.MESSAGE_ID to messageId, MessageAttachmentsFragment.IS_GROUP_EMAIL to isGroupEmail))
  }
}
