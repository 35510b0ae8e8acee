/*
 * Shows category groups of health-background answers as an expandable list, with a header row per
 * group and one child row per answer, each built by a holder chosen from the answer's type. Child
 * view types come from each answer's type, and any view type the answer type recognises counts as
 * a child row. Radio rows call back into the adapter, which unchecks the other options of the same
 * question. getFirstNotValidPosition finds the first invalid group or answer, expands its group
 * and returns a flat position to scroll to.
 */
package com.cyvarel.ngbt.android.app.healthbackground.adapter

import android.view.ViewGroup
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.base.adapter.expandable.BaseExpandableListAdapter
import com.cyvarel.ngbt.android.app.extensions.inflate
import com.cyvarel.ngbt.android.app.healthbackground.adapter.holder.child.AnswerDatePickerItemViewHolder
import com.cyvarel.ngbt.android.app.healthbackground.adapter.holder.child.AnswerDropdownItemViewHolder
import com.cyvarel.ngbt.android.app.healthbackground.adapter.holder.child.AnswerHeaderItemViewHolder
import com.cyvarel.ngbt.android.app.healthbackground.adapter.holder.child.AnswerItemViewHolder
import com.cyvarel.ngbt.android.app.healthbackground.adapter.holder.child.AnswerNumbersInputItemViewHolder
import com.cyvarel.ngbt.android.app.healthbackground.adapter.holder.child.AnswerRadioButtonItemViewHolder
import com.cyvarel.ngbt.android.app.healthbackground.adapter.holder.child.AnswerTextAreaItemViewHolder
import com.cyvarel.ngbt.android.app.healthbackground.adapter.holder.child.AnswerWithInputItemViewHolder
import com.cyvarel.ngbt.android.app.healthbackground.adapter.holder.child.BaseAnswerItemViewHolder
import com.cyvarel.ngbt.android.app.healthbackground.adapter.holder.group.CategoryGroupViewHolder
import com.cyvarel.ngbt.android.app.healthbackground.model.AnswerItemViewModel
import com.cyvarel.ngbt.android.app.healthbackground.model.CategoryGroupViewModel
import com.cyvarel.ngbt.android.app.network.entity.healthbackground.AnswerType
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup

class AnswersExpandableListAdapter(
    groups: MutableList<CategoryGroupViewModel>,
    private val itemClickListener: AnswersItemClickListener?
) : BaseExpandableListAdapter<CategoryGroupViewHolder, BaseAnswerItemViewHolder>(groups), AnswersRadioItemClickListener {
    override fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int): CategoryGroupViewHolder {
        return CategoryGroupViewHolder(parent.inflate(R.layout.item_expandable_group))
    }

    override fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): BaseAnswerItemViewHolder {
        // A view type with no matching answer type, or one not listed below, falls into the else
        // branch and throws, so every view type from getChildViewType must appear here.
        when (AnswerType.fromViewType(viewType)) {
            AnswerType.HEADER -> {
                return AnswerHeaderItemViewHolder(parent.inflate(R.layout.item_answer_header_item))
            }
            AnswerType.CHECKBOX -> return AnswerItemViewHolder(parent.inflate(R.layout.item_checked_text), itemClickListener)
            AnswerType.CUSTOM_INPUT -> return AnswerWithInputItemViewHolder(parent.inflate(R.layout.item_answer_with_input))
            AnswerType.DATE_PICKER -> return AnswerDatePickerItemViewHolder(parent.inflate(R.layout.item_answer_date_picker), itemClickListener)
            // The radio holder gets the adapter itself as its radio listener, so that a click can
            // uncheck sibling options through onRadioItemClick.
            AnswerType.RADIO_BUTTON -> return AnswerRadioButtonItemViewHolder(parent.inflate(R.layout.item_answer_radio_button),
                itemClickListener, this)
            AnswerType.TEXT_AREA -> return AnswerTextAreaItemViewHolder(parent.inflate(R.layout.item_answer_text_area))
            AnswerType.DROPDOWN -> return AnswerDropdownItemViewHolder(parent.inflate(R.layout.item_answer_dropdown))
            AnswerType.NUMBERS_INPUT -> return AnswerNumbersInputItemViewHolder(parent.inflate(R.layout.item_answer_numbers_input))
            else -> throw IllegalArgumentException("Incorrect child viewType=$viewType!")
        }
    }

    override fun onBindGroupViewHolder(holder: CategoryGroupViewHolder, flatPosition: Int, group: ExpandableGroup<*>) {
        // isGroupExpanded takes the flat position, so the holder is bound with the group's current
        // expanded state.
        holder.bind(group as CategoryGroupViewModel, isGroupExpanded(flatPosition))
    }

    override fun onBindChildViewHolder(
        holder: BaseAnswerItemViewHolder,
        flatPosition: Int,
        group: ExpandableGroup<*>,
        childIndex: Int
    ) {
        // Every group must be a CategoryGroupViewModel and every item an AnswerItemViewModel, or
        // these casts throw ClassCastException.
        val answer = (group as CategoryGroupViewModel).items[childIndex] as AnswerItemViewModel
        holder.bind(answer)
    }

    override fun getChildViewType(position: Int, group: ExpandableGroup<*>, childIndex: Int): Int {
        // This value must map back through AnswerType.fromViewType in onCreateChildViewHolder and
        // isChild, or the row cannot be created.
        return ((group as CategoryGroupViewModel).items[childIndex] as AnswerItemViewModel).answerType.viewType
    }

    override fun isChild(viewType: Int): Boolean {
        // Group view types must not equal any AnswerType view type, or group rows would be treated
        // as children.
        return AnswerType.fromViewType(viewType) != null
    }

    override fun getGroups(): MutableList<CategoryGroupViewModel> {
        // The cast holds because the constructor only accepts CategoryGroupViewModel lists.
        return super.getGroups() as MutableList<CategoryGroupViewModel>
    }

    override fun onRadioItemClick(item: AnswerItemViewModel) {
        // The clicked item is found by equality; if it is not in any group, the indexes are
        // invalid and nothing changes.
        val (groupIndex,childIndex) = getItemIndexesBy<AnswerItemViewModel> { viewModel -> viewModel == item }
        if (isItemIndexesValid(groupIndex, childIndex)) {

            // For example, with two options of question 5 whose option ids are 1 and 2, clicking
            // option 1 unchecks option 2 and refreshes its row. The clicked item and answers to
            // other questions are left alone.
            groups[groupIndex].items.forEachIndexed { index, answerItemViewModel ->
                if (answerItemViewModel.possibleAnswerId == item.possibleAnswerId &&
                    answerItemViewModel.possibleAnswerOptionId != item.possibleAnswerOptionId) {
                    answerItemViewModel.isChecked = false
                    notifyItemChanged(getFlattenedChildIndex(groupIndex, index))
                }
            }
        }
    }

    /**
     * Returns first not valid position on screen to scroll
     */
    fun getFirstNotValidPosition(): Int {
        // Group-level validity is checked first, so an invalid group wins over any invalid answer
        // and its header position is returned.
        val firstNotValidGroupIndex = groups.indexOfFirst {
            !it.isValid
        }

        if (firstNotValidGroupIndex >= 0) {
            return expandGroupWithNotValidFlag(firstNotValidGroupIndex)
        }

        // Reached only when every group is valid.
        val (groupIndex, childIndex) = getItemIndexesBy<AnswerItemViewModel> { viewModel ->
            !viewModel.isValid
        }
        if (isItemIndexesValid(groupIndex, childIndex)) {
            expandGroupWithNotValidFlag(groupIndex)
            // The group is expanded before this flat index is computed.
            return getFlattenedChildIndex(groupIndex, childIndex)
        }
        // -1 means every group and answer is valid.
        return -1
    }

    private fun expandGroupWithNotValidFlag(groupIndex: Int): Int {
        // expandGroup and isGroupExpanded work on flat positions, so the group index is converted
        // first, and this header position is what gets returned.
        val groupPosition = getFlattenedGroupIndex(groupIndex)
        if (!isGroupExpanded(groupPosition)) {
            expandGroup(groupPosition)
        }
        return groupPosition
    }
}
