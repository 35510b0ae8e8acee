/*
 * Binds one attachment row from the upload flags of its model: name, size, an upload spinner, and
 * either a thumbnail or a type icon. bind hands the item to the base class and then calls each
 * helper, and every helper reads model. The remove button is wired once, at construction, and
 * passes the model bound at click time to the optional listener.
 */
package com.cyvarel.ngbt.android.app.messenger.question.attachments.adapter

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.BaseListViewHolder
import com.cyvarel.ngbt.android.app.base.adapter.ListItemClickListener
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.network.entity.AttachmentEntity
import com.cyvarel.ngbt.android.app.network.entity.AttachmentType
import com.cyvarel.ngbt.android.app.utils.DecimalUtils
import com.cyvarel.ngbt.android.app.utils.PhotoUtils

class FileAttachmentViewHolder(
    itemView: View,
    private val itemClickListener: ListItemClickListener<AttachmentEntity>?
) : BaseListViewHolder<AttachmentEntity>(itemView) {

    init {
        // model is read when the click happens, so a reused holder reports the attachment it shows
        // now. With a null listener the click does nothing.
        itemView.findViewById<ImageView>(R.id.remove).setOnSingleClickListener {
            itemClickListener?.onItemClick(model)
        }
    }

    override fun bind(itemModel: AttachmentEntity) {
        super.bind(itemModel)
        bindFileSize()
        bindFileName()
        bindProgressVisibility()
        bindAttachmentImage()
    }

    private fun bindFileSize() {
        itemView.findViewById<TextView>(R.id.fileSize).text = DecimalUtils.getFormattedFileSize(context, model.size)
        // The size is shown only after a successful upload. Otherwise the view is GONE and takes
        // no space.
        itemView.findViewById<TextView>(R.id.fileSize).visibility = if (model.isUploadSuccess) View.VISIBLE else View.GONE
    }

    private fun bindFileName() {
        itemView.findViewById<TextView>(R.id.fileName).text = model.name
    }

    private fun bindProgressVisibility() {
        itemView.findViewById<ProgressBar>(R.id.progress).visibility = if (model.isUploading) View.VISIBLE else View.GONE
    }

    private fun bindAttachmentImage() {
        // The flags are checked in order, so uploading wins over success or error. If no flag is
        // set, or the type is null, the image is left as it was, which may be a previous row's
        // picture.
        when {
            model.isUploading -> itemView.findViewById<ImageView>(R.id.fileImage).setImageResource(0)
            model.isUploadSuccess -> setUploadedAttachmentImage()
            model.isUploadError -> itemView.findViewById<ImageView>(R.id.fileImage).setImageResource(R.drawable.ic_cloud_off)
        }
    }

    private fun setUploadedAttachmentImage() {
        model.attachmentType?.let { attachmentType ->
            if (attachmentType.isImage) {
                PhotoUtils.loadPhoto(
                    imageView = itemView.findViewById(R.id.fileImage),
                    path = model.url,
                    placeholderId = AttachmentType.Jpeg.iconRes
                )
            } else {
                PhotoUtils.clearLoad(itemView.findViewById(R.id.fileImage))
                itemView.findViewById<ImageView>(R.id.fileImage).setImageResource(attachmentType.iconRes)
            }
        }
    }
}
