/*
 * Handles the dismissal of the gender fertility dialog shown for the other-gender option. If a
 * fertility gender was chosen, the fragment's gender becomes OTHER and keeps that fertility
 * gender. Dismissing without a choice reselects the earlier gender and clears the fertility
 * gender.
 */
package com.cyvarel.ngbt.android.app.registration.step4.personal

import android.content.DialogInterface

import com.cyvarel.ngbt.android.app.dialog.GenderFertilityDialog
import com.cyvarel.ngbt.android.app.network.entity.Gender

internal class PersonalInformationFragmentShowOtherGenderFertilityDialogDismissListener(private val dialog: GenderFertilityDialog,
                                                                                          private val fragment: PersonalInformationFragment) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialogInterface: DialogInterface?) {
        val gender = dialog.fertilityGender
        if (gender != null) {
            fragment.currentGender = Gender.OTHER
            fragment.fertilityGender = gender
        } else {
            // currentGender is not changed in this branch, so the gender held before the dialog is
            // shown as selected again.
            fragment.setSelectedGender(fragment.currentGender)
            fragment.fertilityGender = null
        }
    }
}
