/*
 * Lists a message's attachments and lets the user open one, download a long-clicked one, or
 * download all after confirming a dialog. initViewModel copies the arguments into the view model.
 * onViewCreated starts download watching and loads, and each list the view model emits refills the
 * adapter and the empty state. AttachmentsDownloadManager carries out every open and download, and
 * its watching stops in onDestroy.
 */
package com.cyvarel.ngbt.android.app.messenger.attachments

import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.LceViewModelListFragment
import com.cyvarel.ngbt.android.app.base.adapter.ListItemClickListener
import com.cyvarel.ngbt.android.app.databinding.FragmentMessageAttachmentsBinding
import com.cyvarel.ngbt.android.app.dialog.AppointmentDialog
import com.cyvarel.ngbt.android.app.dialog.base.SimpleDialogListener
import com.cyvarel.ngbt.android.app.extensions.weakSelf
import com.cyvarel.ngbt.android.app.messenger.attachments.adapter.MessageAttachmentsAdapter
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.entity.AttachmentEntity
import com.cyvarel.ngbt.android.app.utils.FragmentUtils
import com.cyvarel.ngbt.android.app.utils.download.AttachmentsDownloadManager

import javax.inject.Inject

class MessageAttachmentsFragment : LceViewModelListFragment<MessageAttachmentsViewModel,
    FragmentMessageAttachmentsBinding, MessageAttachmentsAdapter>(),
    ListItemClickListener<AttachmentEntity> {

  @Inject
  lateinit var navigator: Navigator

  override val viewModel: MessageAttachmentsViewModel by lazyViewModel()

  /**
   * Created lazily on first access, after injection has filled navigator; earlier access would hit
   * an uninitialized lateinit.
   */
  private val attachmentsDownloadManager: AttachmentsDownloadManager by lazy { AttachmentsDownloadManager(navigator, weakSelf()) }

  override fun createAdapter(): MessageAttachmentsAdapter = MessageAttachmentsAdapter(this)

  override fun initViewModel() {
    // A missing message id argument falls back to 0.
    viewModel.messageId = FragmentUtils.getIntArg(this, MESSAGE_ID) ?: 0
    viewModel.isGroupEmail = FragmentUtils.getBooleanArg(this, IS_GROUP_EMAIL)
  }

  override fun getLayoutId(): Int {
    return R.layout.fragment_message_attachments
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Registers the list for context menus so long-clicks reach onContextItemSelected.
    recyclerView?.let { registerForContextMenu(it) }
    setHasOptionsMenu(true)
    // Pairs with stopDownloadWatching in onDestroy rather than onDestroyView, so watching
    // continues across view recreation.
    attachmentsDownloadManager.startDownloadWatching()
    loadData(false)
  }

  override fun onDestroy() {
    super.onDestroy()
    attachmentsDownloadManager.stopDownloadWatching()
  }

  override fun observeLiveData() {
    super.observeLiveData()
    // Each emitted list replaces the adapter items with a mutable copy and switches the empty view
    // on when the list is empty.
    viewModel.attachmentsList.observe(this, Observer {
      adapter?.setItems(it.toMutableList())
      handleEmptyData(it.isEmpty())
    })
  }

  override fun loadData(pullToRefresh: Boolean) {
    viewModel.loadData(pullToRefresh)
  }

  override fun onItemClick(item: AttachmentEntity) {
    attachmentsDownloadManager.viewAttachment(item)
  }

  override fun onContextItemSelected(item: MenuItem): Boolean {
    // Context menu entry that downloads the long-clicked attachment
    if (item.itemId == 4) {
      val attachmentEntity = adapter?.longClickAttach
      attachmentEntity?.let {
        attachmentsDownloadManager.downloadAttachment(it)
      }
      // The event is consumed even if no attachment was long-clicked.
      return true
    }
    return super.onContextItemSelected(item)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == R.id.download) {
      // With no items or no adapter, no dialog appears, but the tap is still consumed.
      if (!adapter?.items.isNullOrEmpty()) {
        showDownloadAllFilesDialog()
      }
      return true
    }
    return super.onOptionsItemSelected(item)
  }

  private fun showDownloadAllFilesDialog() {
    AppointmentDialog.Builder()
        .setTitleRes(R.string.download_all)
        .setMessageRes(R.string.message_download_all)
        .setPositiveButtonNameRes(R.string.yes)
        .setNeutralButtonNameRes(R.string.no)
        .setCancelable(true)
        .setListener(object : SimpleDialogListener() {
          override fun onDialogPositiveClick(dialog: DialogFragment) {
            dialog.dismiss()

            // Downloads whatever the adapter holds at confirmation time; a missing adapter yields
            // an empty list.
            attachmentsDownloadManager.downloadAttachments(adapter?.items ?: emptyList())
          }
        }).create().show(childFragmentManager, null)
  }

  companion object {
    const val MESSAGE_ID = "MESSAGE_ID"
    const val IS_GROUP_EMAIL = "IS_GROUP_EMAIL"
  }
}
