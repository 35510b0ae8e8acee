/*
 * Asks the user to pick male or female and stores the choice in fertilityGender before dismissing.
 * The neutral button dismisses without a choice and leaves the field null.
 */
package com.cyvarel.ngbt.android.app.dialog

import android.os.Bundle
import android.view.View
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.setOnSingleClickListener
import com.cyvarel.ngbt.android.app.network.entity.Gender
import kotlinx.android.synthetic.main.dialog_gender_fertility.*

class GenderFertilityDialog : BaseStyledDialog() {

  var fertilityGender: Gender? = null

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Replaces any existing arguments with an empty bundle each time the view is created.
    arguments = Bundle()
    setClosableAfterCollapse(true)

    title.setText(R.string.gender_fertility_dialog_title)
    maleButton.setOnSingleClickListener {
      fertilityGender = Gender.MALE
      dismiss()
    }
    femaleButton.setOnSingleClickListener {
      fertilityGender = Gender.FEMALE
      dismiss()
    }
    neutralButton.setOnClickListener { dismiss() }
  }

  override fun getLayoutId(): Int {
    return R.layout.dialog_gender_fertility
  }
}
