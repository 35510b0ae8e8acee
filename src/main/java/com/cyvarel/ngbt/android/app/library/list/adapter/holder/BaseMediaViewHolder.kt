/*
 * Fills one media row from a MediaItemEntity: the title, preview image, watched label, favorite
 * toggle and the meal, focus and equipment lines. bind hands the item to the base class, then runs
 * each step in turn. The steps read model and take no item argument. They are open so subclasses
 * can hide or replace them. The optional lines share bindNotEmptyField, which shows or hides a
 * line depending on whether its value is empty.
 */
package com.cyvarel.ngbt.android.app.library.list.adapter.holder

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.databinding.ViewDataBinding
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.DataBindingListViewHolder
import com.cyvarel.ngbt.android.app.library.list.adapter.MediaListItemClickListener
import com.cyvarel.ngbt.android.app.network.entity.media.MediaItemEntity
import com.cyvarel.ngbt.android.app.utils.PhotoUtils
import com.cyvarel.ngbt.android.app.utils.StringUtils

open class BaseMediaViewHolder(
    binding: ViewDataBinding,
    protected val itemClickListener: MediaListItemClickListener?
) : DataBindingListViewHolder<MediaItemEntity>(binding) {
    init {
        // Clips the preview image to the view's outline, so the image takes the shape of that
        // outline.
        itemView.findViewById<ImageView>(R.id.imagePreview).clipToOutline = true
    }

    open fun bind(mediaItem: MediaItemEntity, defaultPreviewId: Int) {
        // Runs before the steps below, because they read model.
        super.bind(mediaItem)

        bindTitle()
        bindPreview(defaultPreviewId)
        bindViewedLabel()
        bindFavorite()
        bindMeal()
        bindFocus()
        bindEquipment()
    }

    //region Bind
    private fun bindTitle() {
        itemView
            .findViewById<TextView>(R.id.title)
            .text = StringUtils.fromHtml(model.title)
    }

    protected open fun bindPreview(defaultPreviewId: Int) {
        val imagePreviewView = itemView.findViewById<ImageView>(R.id.imagePreview)

        PhotoUtils.loadFullPreviewPhoto(
            imagePreviewView,
            model.preview,
            defaultPreviewId
        )
    }

    protected open fun bindViewedLabel() {
        itemView
            .findViewById<TextView>(R.id.watchedText)
            .visibility = if (model.isWatched) View.VISIBLE else View.GONE
    }

    protected open fun bindFavorite() {
        // Made visible on every bind because a reused holder may arrive with it hidden, for
        // example by PdfViewHolder's override.
        itemView.findViewById<TextView>(R.id.favoriteCheckBoxText).visibility = View.VISIBLE
        itemView.findViewById<CheckBox>(R.id.favoriteCheckBox).isChecked = model.isFavorite
        setFavoriteCheckBoxText(model.isFavorite)

        // Android toggles a CheckBox before calling its click listener, so isChecked is the
        // requested state. toggle() then reverts the box, and the label is set to match the old
        // state. Example: tapping an unchecked box leaves it unchecked with the like text and
        // calls onFavoriteClick(true, model).
        itemView.findViewById<CheckBox>(R.id.favoriteCheckBox).setOnClickListener {
            val isChecked = itemView.findViewById<CheckBox>(R.id.favoriteCheckBox).isChecked
            itemView.findViewById<CheckBox>(R.id.favoriteCheckBox).toggle()
            setFavoriteCheckBoxText(!isChecked)
            itemClickListener?.onFavoriteClick(isChecked, model)
        }
    }

    protected open fun bindMeal() {
        bindNotEmptyField(itemView.findViewById(R.id.mealText), model.meal, R.string.media_meal)
    }

    protected open fun bindFocus() {
        bindNotEmptyField(itemView.findViewById(R.id.focusText), model.focus, R.string.media_focus)
    }

    protected open fun bindEquipment() {
        bindNotEmptyField(itemView.findViewById(R.id.equipmentText), model.equipment, R.string.media_equipment)
    }

    protected fun bindNotEmptyField(textView: TextView, value: String?, @StringRes stringRes: Int) {
        // Both branches set visibility because a reused holder still shows its previous item's
        // state. Example: meal "Lunch" shows media_meal formatted with "Lunch", while null or ""
        // hides the line.
        if (value.isNullOrEmpty()) {
            textView.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE
            textView.text = context.getString(stringRes, value)
        }
    }

    private fun setFavoriteCheckBoxText(isChecked: Boolean) {
        // A checked state shows checkbox_text_unlike and an unchecked state shows
        // checkbox_text_like. Callers pass the state the box should display.
        itemView.findViewById<TextView>(R.id.favoriteCheckBoxText)
            .text = if (isChecked) context.getString(R.string.checkbox_text_unlike) else context.getString(R.string.checkbox_text_like)
    }
    //endregion
}
