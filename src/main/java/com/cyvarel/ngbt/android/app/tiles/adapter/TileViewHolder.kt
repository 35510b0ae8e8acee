/*
 * Base holder for tiles. Once per view it fixes the aspect-ratio source and the click handling. On
 * each bind it fills the title and background from the scheme that the item's key selects in the
 * theme. bind(item, theme) stores the model and then delegates to bind(colorScheme), which
 * subclasses extend. A colored image tints a copy of the item's drawable and hides the icon. A
 * solid color paints the main color and shows the icon. A null or other color type leaves the
 * previous background on a recycled view.
 */
package com.cyvarel.ngbt.android.app.tiles.adapter

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.commonsware.cwac.layouts.AspectLockedFrameLayout
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.ListItemClickListener
import com.cyvarel.ngbt.android.app.base.adapter.tile.BaseTileViewHolder
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.tiles.model.ColorScheme
import com.cyvarel.ngbt.android.app.tiles.model.TileColorType
import com.cyvarel.ngbt.android.app.tiles.model.TileTheme
import com.cyvarel.ngbt.android.app.tiles.model.item.TileItem
import com.cyvarel.ngbt.android.app.utils.GradientMapUtil
import com.cyvarel.ngbt.android.app.utils.ResourceUtils
import com.cyvarel.ngbt.android.app.utils.WhiteLabelUtils
import com.cyvarel.ngbt.android.app.view.DefaultAspectRatioSource

open class TileViewHolder<in I : TileItem>(itemView: View, protected val itemClickListener: ListItemClickListener<I>?) : BaseTileViewHolder<I>(itemView) {

	init {
		// The new source takes effect only on the next layout, which the following requestLayout
		// asks for.
		itemView.findViewById<AspectLockedFrameLayout>(R.id.tileAspectRatioContainer).setAspectRatioSource(DefaultAspectRatioSource(context))
		itemView.findViewById<AspectLockedFrameLayout>(R.id.tileAspectRatioContainer).requestLayout()

		itemView.setOnSingleClickListener {
			// Reads model when the click happens, so the listener gets whichever item is bound at
			// that moment.
			itemClickListener?.onItemClick(model)
		}
	}

	open fun bind(itemModel: I, tileTheme: TileTheme) {
		super.bind(itemModel)
		// Must come after super.bind, because getScheme reads colorSchemeKey from the model just
		// stored.
		bind(tileTheme.getScheme(model.colorSchemeKey))
	}

	protected open fun bind(colorScheme: ColorScheme) {
		bindTitle(colorScheme)
		bindBackground(colorScheme)
	}

	protected open fun bindTitle(colorScheme: ColorScheme) {
		itemView.findViewById<TextView>(R.id.itemTitle).text = model.title
	}

	protected open fun bindBackground(colorScheme: ColorScheme) {
		model.colorType?.let {
			when (it) {
				TileColorType.COLORED_IMAGE -> setColoredBackground(colorScheme)
				TileColorType.SOLID_COLOR -> setSolidBackground(colorScheme)
				else -> {}
			}
		}
	}

	protected open fun setColoredBackground(colorScheme: ColorScheme) {
		setItemIcon(false)
		// Grayscale conversion is skipped when WhiteLabelUtils.isFFC() returns true.
		itemView.findViewById<ImageView>(R.id.itemImage).setImageBitmap(getTileImageWithGradient(colorScheme, !WhiteLabelUtils.isFFC()))
		itemView.findViewById<ImageView>(R.id.itemImage).setLayerType(View.LAYER_TYPE_HARDWARE, null)
	}

	protected open fun setSolidBackground(colorScheme: ColorScheme) {
		setItemIcon(true)
		itemView.findViewById<ImageView>(R.id.itemImage).setBackgroundColor(colorScheme.mainColor)
	}

	protected open fun setItemIcon(isVisible: Boolean) {
		itemView.findViewById<ImageView>(R.id.itemIcon).visibility = if (isVisible) View.VISIBLE else View.GONE
		// With an empty or null image name, the icon keeps whatever drawable it had before.
		if (isVisible && !model.image.isNullOrEmpty()) {
			itemView.findViewById<ImageView>(R.id.itemIcon).setImageDrawable(ResourceUtils.getDrawableByName(context, model.image))
		}
	}

	protected fun getTileImageWithGradient(colorScheme: ColorScheme, isNeedConvertToGrayscale: Boolean): Bitmap {
		// Throws ClassCastException unless model.image names a bitmap drawable.
		val drawable = ResourceUtils.getDrawableByName(context, model.image) as BitmapDrawable
		// Takes a mutable copy so the filter never changes the shared resource bitmap. RGB_565
		// drops the alpha channel.
		val bitmap = drawable.bitmap.copy(Bitmap.Config.RGB_565, true)

		GradientMapUtil.applyDuotineColorFilterToBitmap(bitmap, colorScheme, isNeedConvertToGrayscale)
		return bitmap
	}
}
