/*
 * A selectable list of SpinnerItem values that can replace its contents and preselect an item by
 * id, either notifying the listener or silently. The constructor reads layout attributes through
 * initParams, builds the adapter with createAdapter and makes the spinner its own item-selected
 * listener, so subclasses hook in by overriding those two methods. Selection events update
 * selectedSpinnerItem and are forwarded to selectionChangedListener unless silentPosition marks
 * them as coming from a silent update.
 */
package com.cyvarel.ngbt.android.app.view.spinner

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatSpinner
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.obtainStyledAttributes
import com.cyvarel.ngbt.android.app.utils.formatters.SpinnerFormatter

open class Spinner(context: Context, attrs: AttributeSet?) :
        AppCompatSpinner(context, attrs), AdapterView.OnItemSelectedListener {
    var selectedSpinnerItem: SpinnerItem<*>? = null
        private set
    var selectionChangedListener: SelectionChangedListener? = null
        /**
         * JvmName renames the generated setter so that it does not clash on the JVM with the
         * explicit setSelectionChangedListener function.
         */
        @JvmName("assignSelectionChangedListener") set

    /** The setter call form that most callers use. */
    fun setSelectionChangedListener(listener: SelectionChangedListener?) { selectionChangedListener = listener }
    protected lateinit var arrayAdapter: SpinnerArrayAdapter
    protected var item: Int = 0
    protected var dropDown: Int = 0
    protected var defName: CharSequence? = null
    /**
     * The position whose next selection callback is not forwarded; INVALID_POSITION means none.
     */
    private var silentPosition = AdapterView.INVALID_POSITION

    init {
        init(attrs)
    }

    fun init(attrs: AttributeSet?) {
        setWillNotDraw(true)

        context.obtainStyledAttributes(attrs, R.styleable.Spinner) { typedArray ->
            initParams(typedArray)
        }

        // Runs after initParams, so item and dropDown already hold the attribute resource ids, or
        // 0 when they are unset.
        arrayAdapter = createAdapter(item).apply {
            setDropDownViewResource(dropDown)
        }
        adapter = arrayAdapter

        onItemSelectedListener = this
    }

    protected open fun initParams(typedArray: TypedArray) {
        item = typedArray.getResourceId(R.styleable.Spinner_itemView, 0)
        dropDown = typedArray.getResourceId(R.styleable.Spinner_dropDownItemView, 0)
        defName = typedArray.getString(R.styleable.Spinner_defName)
    }

    protected open fun createAdapter(textViewResourceId: Int) =
            SpinnerArrayAdapter(context, textViewResourceId, mutableListOf(), this)

    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // The mark is used once and cleared, so a later user pick of the same position notifies
        // again.
        val notify = position != silentPosition
        silentPosition = AdapterView.INVALID_POSITION
        (parent.getItemAtPosition(position) as SpinnerItem<*>).apply {
            selectedSpinnerItem = this

            if (notify) selectionChangedListener?.onItemSelected(this@Spinner, this, parent, view, position, id)
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {
        // Only a change from a selection to none is reported; repeated calls are ignored.
        if (selectedSpinnerItem != null) {
            selectedSpinnerItem = null
            selectionChangedListener?.onNothingSelected(this, parent)
        }
    }

    fun update(collection: Collection<SpinnerItem<*>>,
               comparator: Comparator<out SpinnerItem<*>>?,
               formatter: SpinnerFormatter<out SpinnerItem<*>>?,
               item: SpinnerItem<*>?) {
        update(collection, comparator, formatter, item?.itemId)
    }

    fun updateSilent(collection: Collection<SpinnerItem<*>>,
                     comparator: Comparator<out SpinnerItem<*>>?,
                     formatter: SpinnerFormatter<out SpinnerItem<*>>?,
                     item: SpinnerItem<*>?) {
        update(collection, comparator, formatter, item?.itemId, true)
    }

    fun updateSilent(collection: Collection<SpinnerItem<*>>,
                     comparator: Comparator<out SpinnerItem<*>>?,
                     formatter: SpinnerFormatter<out SpinnerItem<*>>?,
                     defItemId: String?) {
        update(collection, comparator, formatter, defItemId, true)
    }

    @JvmOverloads
    fun update(collection: Collection<SpinnerItem<*>>,
               comparator: Comparator<out SpinnerItem<*>>?,
               formatter: SpinnerFormatter<out SpinnerItem<*>>?,
               defItemId: String?,
               isSilent: Boolean = false) {
        (comparator?.let { collection.sortedWith(it as Comparator<SpinnerItem<*>>) } ?: collection.toList()).apply {
            arrayAdapter.notifyDataSetInvalidated()

            arrayAdapter.formatter = formatter as? SpinnerFormatter<SpinnerItem<*>>
            arrayAdapter.clear()
            arrayAdapter.addAll(this)

            // When defItemId is null or matches no item, no selection is set here.
            if (defItemId != null) {
                setDefaultItem(this, defItemId, isSilent)
            }

            arrayAdapter.notifyDataSetChanged()
        }
    }

    fun setDefaultItem(list: List<SpinnerItem<*>>, defItemId: String, isSilent: Boolean) {
        var i = 0
        val size = list.size
        while (i < size) {
            if (defItemId == list[i].itemId) {
                // A silent mark is only set when the position actually changes, because
                // AdapterView calls onItemSelected only on a change, and an unused mark would
                // swallow a later real pick. For example, with items [A, B, C], defItemId B,
                // silent mode and current position 0, silentPosition becomes 1 and the callback
                // for position 1 is not forwarded.
                silentPosition = if (isSilent && i != selectedItemPosition) i else AdapterView.INVALID_POSITION
                if (!isSilent) {
                    setSelection(i, true)
                }
                setSelection(i)
                break
            }
            i++
        }
    }
}
