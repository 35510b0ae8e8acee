/*
 * Shows one messenger conversation as a list and lets the user reply with text and attachments.
 * getInstance stores a DialogPreviewEntity in the arguments; initViewModel reads it back into
 * previewEntity and the view model. onViewCreated then wires the child AddAttachmentsFragment, the
 * two buttons and the attachment download watcher. LiveData from the view model feeds the adapter
 * and the data binding. Adapter clicks come back through ConversationItemClickListener to open a
 * message body, a message's attachment list or a single attachment. onDestroy deletes uploaded
 * files and stops download watching.
 */
package com.cyvarel.ngbt.android.app.messenger.conversation

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.LceViewModelListFragment
import com.cyvarel.ngbt.android.app.databinding.FragmentConversationBinding
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.extensions.toBundle
import com.cyvarel.ngbt.android.app.extensions.weakSelf
import com.cyvarel.ngbt.android.app.messenger.conversation.adapter.ConversationItemClickListener
import com.cyvarel.ngbt.android.app.messenger.conversation.adapter.ConversationListAdapter
import com.cyvarel.ngbt.android.app.messenger.question.attachments.AddAttachmentsFragment
import com.cyvarel.ngbt.android.app.messenger.question.attachments.AttachmentsUploadListener
import com.cyvarel.ngbt.android.app.messenger.tab.ReloadDialogTabsCallback
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.entity.AttachmentEntity
import com.cyvarel.ngbt.android.app.network.entity.DialogPreviewEntity
import com.cyvarel.ngbt.android.app.network.entity.MessageEntity
import com.cyvarel.ngbt.android.app.preference.UserPreference
import com.cyvarel.ngbt.android.app.utils.DialogUtils
import com.cyvarel.ngbt.android.app.utils.FragmentUtils
import com.cyvarel.ngbt.android.app.utils.download.AttachmentsDownloadManager
import com.cyvarel.ngbt.android.app.utils.webview.WebViewUtils
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection

import javax.inject.Inject

class ConversationFragment : LceViewModelListFragment<ConversationViewModel, FragmentConversationBinding, ConversationListAdapter>(),
    ConversationItemClickListener {
    
    /**
     * Set only by getInstance and stays null otherwise; it is told to reload the tabs whenever
     * isMessageSent emits.
     */
    private var reloadCallback: ReloadDialogTabsCallback? = null
    
    @Inject
    lateinit var navigator: Navigator
    
    @Inject
    lateinit var userPreference: UserPreference
    
    override val viewModel: ConversationViewModel by lazyViewModel()
    
    /**
     * Lazy, so it is built on first use in onViewCreated, after navigator has been injected.
     */
    private val attachmentsDownloadManager: AttachmentsDownloadManager by lazy {
        AttachmentsDownloadManager(navigator, weakSelf())
    }
    
    /**
     * Filled from the arguments in initViewModel and null if that argument is absent; it decides
     * the list orientation and the group flag sent with the attachment navigation.
     */
    private var previewEntity: DialogPreviewEntity? = null
    
    private lateinit var addAttachmentsFragment: AddAttachmentsFragment
    
    override fun getLayoutId(): Int = R.layout.fragment_conversation
    
    /**
     * The key must match the one getInstance writes; if nothing is stored, neither previewEntity
     * nor the view model receives an entity.
     */
    override fun initViewModel() {
        (FragmentUtils.getSerializableArg(this, "MESSAGE_ENTITY_EXTRA_KEY") as DialogPreviewEntity?)?.let {
            previewEntity = it
            viewModel.setDialogPreviewEntity(it)
        }
    }
    
    override fun createAdapter(): ConversationListAdapter =
        ConversationListAdapter(userPreference.userId, this)
    
    // Reverse layout only for a known, non-group conversation
    override fun createLayoutManager(): RecyclerView.LayoutManager =
        LinearLayoutManager(context, RecyclerView.VERTICAL,
            previewEntity?.isGroupEmail == false)
    
    /**
     * Copies the load-more flag into the adapter, because the refresh listener reads it back from
     * there.
     */
    override fun showLoading(isLoading: Boolean, isRefreshing: Boolean, isLoadMore: Boolean) {
        super.showLoading(isLoading, isRefreshing, isLoadMore)
        adapter?.isLoadMore = isLoadMore
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration lets long-press menus on list items reach onContextItemSelected.
        recyclerView?.let { registerForContextMenu(it) }
        initAttachmentsFragment()
        initClickListeners()
        binding.entity = previewEntity
        // Paired with stopDownloadWatching in onDestroy.
        attachmentsDownloadManager.startDownloadWatching()
    }
    
    private fun initAttachmentsFragment() {
        addAttachmentsFragment = AddAttachmentsFragment()
        childFragmentManager.beginTransaction()
            .replace(R.id.attachmentsContainer, addAttachmentsFragment)
            .commit()
    }
    
    private fun initClickListeners() {
        requireView().findViewById<ImageView>(R.id.addAttachmentButton).setOnSingleClickListener {
            // The flag is set before the picker opens and is cleared only when the child reports
            // that the upload completed.
            viewModel.setAttachmentsIsUploading(true)
            addAttachmentsFragment.selectAttachmentFiles(object : AttachmentsUploadListener {
                override fun onUploadCompleted() {
                    viewModel.setAttachmentsIsUploading(false)
                }
            })
        }
        requireView().findViewById<ImageView>(R.id.sendMessageButton).setOnSingleClickListener {
            // The message goes out with the ids of whatever attachments the child fragment
            // currently holds.
            viewModel.sendMessage(addAttachmentsFragment.getAttachmentsIds())
        }
    }
    
    override fun initSwipeRefreshLayout() {
        (contentView as? SwipyRefreshLayout)?.setOnRefreshListener(object : SwipyRefreshLayout.OnRefreshListener {
            override fun onRefresh(direction: SwipyRefreshLayoutDirection) {
                // A pull refreshes only when no load-more is running. With a null adapter, null ==
                // false is false, so the spinner is simply cleared.
                if (adapter?.isLoadMore == false) {
                    loadData(true)
                } else {
                    clearRefreshing()
                }
            }
        })
    }
    
    override fun clearRefreshing() {
        (contentView as? SwipyRefreshLayout)?.let {
            // The spinner is reset only if it is showing, so calls while idle do nothing.
            if (it.isRefreshing) {
                it.isRefreshing = false
            }
        }
    }
    
    override fun observeLiveData() {
        super.observeLiveData()
        viewModel.messageItems.observe(this, Observer {
            adapter?.submitList(it, recyclerView)
        })
        viewModel.model.observe(this, Observer {
            // Each new model gets the clear hook before it is bound, so the model can empty the
            // child's uploaded files.
            it.clearAttachmentsCallback = { addAttachmentsFragment.clearUploadedFiles() }
            binding.model = it
        })
        viewModel.isMessageSent.observe(this, Observer {
            // The emitted value is ignored; any emission triggers a tab reload.
            reloadCallback?.reloadTabsData()
        })
        viewModel.hasAccessToAnswer().observe(this, Observer { hasAccess ->
            binding.hasAccessToAnswer = hasAccess
        })
        viewModel.isNeedToShowHealthBackPopup.observe(this, Observer { isNeedToShow ->
            if (isNeedToShow) {
                // The popup appears only for a true value; false emissions do nothing.
                DialogUtils.showGoFurtherPopup(activity, parentFragmentManager, navigator)
            }
        })
    }
    
    override fun loadData(pullToRefresh: Boolean) {
        viewModel.loadData(pullToRefresh)
    }
    
    override fun onSeeAllClick(entity: MessageEntity) {
        // Without a preview entity, the conversation is treated as non-group.
        navigator.navigateToMessageAttachments(activity, entity.id,
            previewEntity?.isGroupEmail ?: false)
    }
    
    override fun onBrowseClick(entity: MessageEntity) {
        context?.let {
            WebViewUtils.openHtmlWithinApp(it, entity.body, it.getString(R.string.messenger))
        }
    }
    
    override fun onAttachmentClick(entity: AttachmentEntity) {
        attachmentsDownloadManager.viewAttachment(entity)
    }
    
    // Context menu item 4 downloads the long-clicked attachment
    override fun onContextItemSelected(item: MenuItem): Boolean =
        if (item.itemId == 4) {
            // Returns true even when no attachment was long-clicked, so the item is consumed
            // without a download.
            adapter?.longClickAttach?.let { attachmentsDownloadManager.downloadAttachment(it) }
            true
        } else {
            // Every other menu id goes to the default handling.
            super.onContextItemSelected(item)
        }
    
    override fun handleEmptyData(isDataEmpty: Boolean) {
        super.handleEmptyData(isDataEmpty)
        // Runs after super so this conversation-specific text replaces whatever the base class
        // set.
        requireView().findViewById<TextView>(R.id.emptyViewText).setText(R.string.messages_no_result)
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded so the child attachment picker receives the result of the file selection it
        // started.
        addAttachmentsFragment.onActivityResult(requestCode, resultCode, data)
    }
    
    override fun onStop() {
        super.onStop()
        // Drops focus from whichever view in the host activity currently holds it.
        activity?.currentFocus?.clearFocus()
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // Uploaded files are removed when the fragment is destroyed, so attachments never sent are
        // not kept.
        addAttachmentsFragment.deleteUploadedFiles()
        attachmentsDownloadManager.stopDownloadWatching()
    }
    
    companion object {
        @JvmStatic
        fun getInstance(entity: DialogPreviewEntity, reloadCallback: ReloadDialogTabsCallback?): ConversationFragment =
            ConversationFragment().apply {
                // Uses the same key that initViewModel reads.
                arguments = entity.toBundle("MESSAGE_ENTITY_EXTRA_KEY")
                this.reloadCallback = reloadCallback
            }
    }
}
