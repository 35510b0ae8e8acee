/*
 * Lets the user pick files to attach, shows them in a horizontal list and tells an
 * AttachmentsUploadListener when a selection round ends. A caller starts a round with
 * selectAttachmentFiles, which checks permissions and then opens a system chooser through the host
 * activity. The chosen URIs come back in onActivityResult and are handed to the presenter, which
 * reports additions, status changes, removals and completion through the view callbacks below. The
 * adapter's items and the visibility of attachmentsLayout are kept in step: the block is shown
 * when items are added and hidden once the adapter is empty.
 */
package com.cyvarel.ngbt.android.app.messenger.question.attachments

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseMvpFragment
import com.cyvarel.ngbt.android.app.base.adapter.ListItemClickListener
import com.cyvarel.ngbt.android.app.extensions.showLongToast
import com.cyvarel.ngbt.android.app.messenger.question.attachments.adapter.FileAttachmentsAdapter
import com.cyvarel.ngbt.android.app.navigation.ActivityRequestCode
import com.cyvarel.ngbt.android.app.network.entity.AttachmentEntity
import com.cyvarel.ngbt.android.app.utils.IntentUtil
import com.cyvarel.ngbt.android.app.utils.file.FileUtils
import com.cyvarel.ngbt.android.app.utils.permissions.PermissionCode
import com.cyvarel.ngbt.android.app.utils.permissions.PermissionUtils
import com.cyvarel.ngbt.android.app.utils.permissions.RequestPermissionCallback

class AddAttachmentsFragment : BaseMvpFragment<AddAttachmentsView, AddAttachmentsPresenter>()
    , AddAttachmentsView, ListItemClickListener<AttachmentEntity> {

    companion object {
        private const val SELECT_FILES_TITLE = "Choose Files"

        private const val RECYCLER_SCROLL_DELAY_MILLIS = 500L
    }

    /**
     * Set on each selectAttachmentFiles call. Until then it is null, so onUploadCompleted does
     * nothing.
     */
    private var uploadListener: AttachmentsUploadListener? = null

    /**
     * Assigned in onViewCreated, so clearUploadedFiles or the view callbacks must not run before
     * the view exists, or the lateinit access throws.
     */
    private lateinit var attachmentAdapter: FileAttachmentsAdapter

    override fun createPresenter(): AddAttachmentsPresenter {
        return VhpApplication.appComponents.addAttachmentsPresenter()
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_add_attachments
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initAttachmentsRecyclerView()
    }

    private fun initAttachmentsRecyclerView() {
        val attachmentsRecyclerView = requireView().findViewById<RecyclerView>(R.id.attachmentsRecyclerView)
        // The list scrolls horizontally, which is why animatedScrollToLast moves sideways to the
        // newest item.
        attachmentsRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        attachmentAdapter = FileAttachmentsAdapter(this)
        attachmentsRecyclerView.adapter = attachmentAdapter
    }

    /**
     * Tapping an item asks the presenter to remove it; the list itself changes only when the
     * presenter calls onAttachmentRemoved with the position.
     */
    override fun onItemClick(item: AttachmentEntity) {
        presenter.removeAttachmentItem(item)
    }

    /**
     * Each exit that adds no files calls onUploadCompleted, so the listener always hears back:
     * permission denied, canAddFiles false, or no chooser available.
     */
    fun selectAttachmentFiles(listener: AttachmentsUploadListener) {
        this.uploadListener = listener

        PermissionUtils.checkPermissions(activity
            , PermissionCode.READ_WRITE_PERMISSION, object : RequestPermissionCallback {
            override fun onRequestPermissionsResult(granted: Boolean) {
                if (granted) {
                    if (presenter.canAddFiles()) {
                        startSelectAttachmentFiles()
                    } else {
                        onUploadCompleted()
                    }
                } else {
                    showToastError(getString(R.string.upload_files_permission_failed))
                    onUploadCompleted()
                }
            }
        })
    }

    fun getAttachmentsIds() = presenter.getAttachmentsIds()

    fun deleteUploadedFiles() {
        presenter.deleteUploadedFiles()
    }

    /**
     * Resets presenter state, the adapter and the block's visibility together, so the three stay
     * consistent.
     */
    fun clearUploadedFiles() {
        presenter.clearUploadedFiles()
        attachmentAdapter.clearAdapter()
        hideAttachmentsBlock()
    }

    override fun onDestroy() {
        super.onDestroy()

        // The uploads cache directory is cleared whenever this fragment is destroyed, tying cached
        // files to the fragment's lifetime.
        FileUtils.clearUploadsCacheDirectory(requireContext())
    }

    private fun startSelectAttachmentFiles() {
        try {
            val intent = Intent.createChooser(presenter.selectAttachmentFilesIntent, SELECT_FILES_TITLE)
            // The request is started on the activity, so the result reaches this fragment's
            // onActivityResult only if the host activity passes it on. If there is no activity,
            // nothing is launched.
            activity?.startActivityForResult(intent, ActivityRequestCode.SELECT_FILES.value)
        } catch (ex: ActivityNotFoundException) {
            showToastError(getString(R.string.new_question_no_activity_for_select_files))
            onUploadCompleted()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results for other request codes are ignored here.
        if (requestCode == ActivityRequestCode.SELECT_FILES.value) {
            // A cancelled pick or a missing Intent ends the round at once. On success, completion
            // is left to the presenter after it adds the entities.
            if (resultCode == Activity.RESULT_OK && data != null) {
                val resultUriList = IntentUtil.getResultUriList(data)

                val attachmentEntityList = presenter.convertToEntities(resultUriList)
                presenter.addAttachmentEntities(attachmentEntityList)
            } else {
                onUploadCompleted()
            }
        }
    }

    override fun onAttachmentsAdded(attachmentEntities: List<AttachmentEntity>) {
        attachmentAdapter.addItems(attachmentEntities)

        val attachmentsLayout = requireView().findViewById<LinearLayout>(R.id.attachmentsLayout)
        attachmentsLayout.visibility = View.VISIBLE

        animatedScrollToLast()
    }

    /**
     * The position comes from the presenter and must match the adapter's order, because only that
     * one row is redrawn.
     */
    override fun onAttachmentUploadStatusChanged(position: Int) {
        attachmentAdapter.notifyItemChanged(position)
    }

    override fun onAttachmentRemoved(position: Int) {
        attachmentAdapter.removeItemAt(position)

        hideAttachmentsBlock()
    }

    /**
     * The activity check keeps requireActivity from throwing when a presenter callback arrives
     * after the fragment has detached.
     */
    override fun showToastError(message: String) {
        if (activity != null) {
            requireActivity().showLongToast(message)
        }
    }

    override fun onUploadCompleted() {
        uploadListener?.onUploadCompleted()
    }

    private fun hideAttachmentsBlock() {
        // The block is hidden only when nothing is left. For example, removing one of three
        // attachments keeps it visible.
        if (attachmentAdapter.items.isEmpty()) {
            val attachmentsLayout = requireView().findViewById<LinearLayout>(R.id.attachmentsLayout)
            attachmentsLayout.visibility = View.GONE
        }
    }

    private fun animatedScrollToLast() {
        val attachmentsRecyclerView = requireView().findViewById<RecyclerView>(R.id.attachmentsRecyclerView)

        // With 3 items, lastPosition is 2. With an empty or missing adapter it is -1, and no
        // scroll is scheduled.
        val lastPosition = (attachmentsRecyclerView.adapter?.itemCount ?: 0) - 1
        if (lastPosition >= 0) {
            // The scroll is deferred so the newly added items can be laid out first. lastPosition
            // is captured now, so the scroll targets the last item as of this call. The runnable
            // skips the scroll if the view is destroyed before the delay ends.
            Handler(Looper.getMainLooper()).postDelayed({
                val recyclerView = view?.findViewById<RecyclerView>(R.id.attachmentsRecyclerView)
                recyclerView?.smoothScrollToPosition(lastPosition)
            }, RECYCLER_SCROLL_DELAY_MILLIS)
        }
    }
}
