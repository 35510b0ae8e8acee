/*
 * Shows the user's custom foods as a searchable list where each item can be edited or deleted.
 * Editing opens a separate screen through the navigator. Deleting first asks for confirmation,
 * then calls the presenter's deleteCustomFood. That method reports back through customFoodDeleted,
 * which either removes the item from the list or shows a toast.
 */
package com.cyvarel.ngbt.android.app.diary.search.tabs.custom

import android.app.Activity
import androidx.fragment.app.DialogFragment
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.dialog.AppointmentDialog
import com.cyvarel.ngbt.android.app.dialog.base.SimpleDialogListener
import com.cyvarel.ngbt.android.app.diary.search.adapter.model.FoodListItemViewModel
import com.cyvarel.ngbt.android.app.diary.search.tabs.BaseSearchFoodListFragment
import com.cyvarel.ngbt.android.app.extensions.showShortToast
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.entity.FoodEntry
import com.cyvarel.ngbt.android.app.network.entity.LoggedFoodEntry
import com.cyvarel.ngbt.android.app.utils.recycler.SwipeMenuResolverItemTouchListener
import com.cyvarel.ngbt.android.app.utils.recycler.SwipeableLayoutOwner
import javax.inject.Inject

class CustomSearchFoodListFragment : BaseSearchFoodListFragment<CustomSearchFoodListView, CustomSearchFoodListPresenter>(), CustomSearchFoodListView {

    @Inject
    lateinit var navigator: Navigator

    override fun createPresenter(): CustomSearchFoodListPresenter {
        return VhpApplication.appComponents.presenterCustomSearchFood()
    }

    override fun injectDependencies() {
        VhpApplication.appComponents.inject(this)
    }

    override fun initRecyclerView() {
        super.initRecyclerView()
        // The swipe listener is given the parent fragment only if it implements
        // SwipeableLayoutOwner; otherwise it gets null.
        recyclerView?.addOnItemTouchListener(SwipeMenuResolverItemTouchListener(parentFragment as? SwipeableLayoutOwner))
    }

    override fun onEditItemClick(item: FoodListItemViewModel) {
        // The tapped item's FoodEntry is wrapped in a new LoggedFoodEntry, since that is what the
        // navigator takes. The activity is cast as nullable, so a detached fragment passes null
        // on.
        navigator.navigateToEditCustomFoodActivityForResult(activity as Activity?, LoggedFoodEntry().apply { foodEntry = item.foodEntry })
    }

    override fun onDeleteItemClick(item: FoodListItemViewModel) {
        // Items with no food entry are ignored, and no dialog opens for them.
        item.foodEntry?.let { showDeleteCustomFoodDialog(it) }
    }

    override fun customFoodDeleted(isDeleted: Boolean, foodEntry: FoodEntry) {
        // isDeleted is false both when the server reports failure and when the request fails, so
        // both cases end in the same toast.
        if (isDeleted) {
            removeItem(foodEntry)
        } else {
            context?.showShortToast(R.string.unable_to_delete_from_diary)
        }
    }

    private fun showDeleteCustomFoodDialog(foodEntry: FoodEntry) {
        AppointmentDialog.Builder()
                .setMessageRes(R.string.delete_custom_food_confirmation)
                .hideTitle(true)
                .setClosableAfterCollapse(true)
                .setListener(object : SimpleDialogListener() {
                    override fun onDialogPositiveClick(dialog: DialogFragment) {
                        // Only the positive click is handled here, so the delete request starts
                        // only after the user confirms, and the dialog is closed before the
                        // request starts.
                        dialog.dismiss()
                        presenter.deleteCustomFood(foodEntry)
                    }
                })
                .create()
                .show(childFragmentManager, null)
    }
}
