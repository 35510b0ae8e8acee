/*
 * Compound view that shows one message attachment. It inflates its row layout into itself. Each
 * setData call keeps the attachment, shows its name and passes the preview URL and type icon to
 * PhotoUtils for the icon view.
 */
package com.cyvarel.ngbt.android.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.network.entity.AttachmentEntity
import com.cyvarel.ngbt.android.app.utils.PhotoUtils
import kotlinx.android.synthetic.main.item_message_attach.view.*

class AttachItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                           defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {

    // Readable from outside but set only through setData, so it is null until the first setData
    // call.
    var entity: AttachmentEntity? = null
        private set

    init {
        LayoutInflater.from(context).inflate(R.layout.item_message_attach, this)
    }

    fun setData(entity: AttachmentEntity) {
        this.entity = entity
        attachName.text = entity.name
        // A TextView needs the selected state for marquee scrolling, if the layout enables it.
        attachName.isSelected = true
        loadPreview(entity)
    }

    private fun loadPreview(entity: AttachmentEntity) {
        // When the attachment has no type, 0 is passed in place of an icon resource.
        PhotoUtils.loadPhoto(attachIcon, entity.previewUrl, true, false, false, entity.attachmentType?.iconRes
                ?: 0, null, null)
    }
}
