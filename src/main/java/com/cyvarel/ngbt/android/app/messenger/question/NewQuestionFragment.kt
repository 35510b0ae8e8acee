/*
 * Drives the new-question form. It asks the view model to load recipients and binds the view
 * model's recipient list and model to the layout. It also hosts an AddAttachmentsFragment for file
 * uploads. The add button flags uploading in the view model until the attachments fragment reports
 * completion, and the send button passes the collected attachment ids to the view model. When the
 * view model reports the question as sent, a success dialog is shown, and dismissing it returns
 * RESULT_OK and finishes the activity.
 */
package com.cyvarel.ngbt.android.app.messenger.question

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.LceViewModelFragment
import com.cyvarel.ngbt.android.app.databinding.FragmentNewQuestionBinding
import com.cyvarel.ngbt.android.app.dialog.AppointmentDialog
import com.cyvarel.ngbt.android.app.extensions.hideKeyboard
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.messenger.question.attachments.AddAttachmentsFragment
import com.cyvarel.ngbt.android.app.messenger.question.attachments.AttachmentsUploadListener

class NewQuestionFragment : LceViewModelFragment<NewQuestionViewModel, FragmentNewQuestionBinding>() {

    /**
     * This is copied from the view model's sent flag, and onDestroy reads it to decide whether
     * uploaded files are kept.
     */
    private var isSendSuccess: Boolean = false

    override val viewModel by lazyViewModel<NewQuestionViewModel>()

    private lateinit var addAttachmentsFragment: AddAttachmentsFragment

    override fun getLayoutId(): Int {
        return R.layout.fragment_new_question
    }

    override fun observeLiveData() {
        super.observeLiveData()
        viewModel.recipientItems.observe(this, Observer {
            binding.recipientItems = it
        })
        viewModel.model.observe(this, Observer {
            binding.model = it
        })
        viewModel.isQuestionSent.observe(this, Observer {
            isSendSuccess = it
            showSendMessageSuccessDialog()
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before initClickListeners, onActivityResult or onDestroy use the lateinit
        // field, or they would throw UninitializedPropertyAccessException.
        initAttachmentsFragment()
        initClickListeners()
        loadData(false)
    }

    private fun initAttachmentsFragment() {
        addAttachmentsFragment = AddAttachmentsFragment()
        childFragmentManager.beginTransaction()
                .replace(R.id.attachmentsContainer, addAttachmentsFragment)
                .commit()
    }

    private fun initClickListeners() {
        requireView().findViewById<ImageView>(R.id.addAttachmentButton).setOnSingleClickListener {
            // Only the upload listener below clears this flag again.
            viewModel.setAttachmentsIsUploading(true)
            addAttachmentsFragment.selectAttachmentFiles(object : AttachmentsUploadListener {
                override fun onUploadCompleted() {
                    viewModel.setAttachmentsIsUploading(false)
                }
            })
        }
        requireView().findViewById<Button>(R.id.sendMessageButton).setOnSingleClickListener {
            activity?.let {
                it.hideKeyboard()
            }
            // The ids are read at click time, so only attachments the fragment holds at that
            // moment are sent.
            viewModel.sendMessage(addAttachmentsFragment.getAttachmentsIds())
        }
    }

    override fun loadData(pullToRefresh: Boolean) {
        viewModel.loadRecipients()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded so that file selections made through the attachments fragment are
        // delivered to it.
        addAttachmentsFragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uploaded attachments of an unsent question are discarded
        if (!isSendSuccess) {
            addAttachmentsFragment.deleteUploadedFiles()
        }
    }

    private fun showSendMessageSuccessDialog() {
        // The extra is added only when the dialog is dismissed, so it carries the
        // health-background flag's value at that moment.
        val intent = Intent()
        AppointmentDialog.Builder()
                .setTitleRes(R.string.calendar_description_dialog_title_success)
                .setMessageRes(R.string.message_submitted)
                .setPositiveButtonNameRes(R.string.ok)
                .hideNegative(true)
                .setDismissListener(DialogInterface.OnDismissListener {
                    activity?.let {
                        intent.putExtra("REDIRECT_TO_HEALTH_BACKGROUND", viewModel.isNeedToShowHealthBackPopup.value)
                        it.setResult(Activity.RESULT_OK, intent)
                        it.finish()
                    }
                })
                .create()
                .show(childFragmentManager, null)
    }
}
