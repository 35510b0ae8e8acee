/*
 * Shows dialogs in a bare FragmentActivity under Robolectric, taps their buttons, and checks the
 * callbacks they call and that they close. show() runs the pending fragment transactions, so the
 * dialog's view exists when it returns. After each tap the main looper is idled before isAdded is
 * checked, so the dismissal has taken effect.
 */
package com.cyvarel.ngbt.android.app.dialog

import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.dialog.base.SimpleDialogListener
import com.cyvarel.ngbt.android.app.network.entity.ScalesType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DialogsTest {

    /**
     * JUnit makes a new instance for each test, so each test gets a fresh activity.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private fun show(dialog: DialogFragment): DialogFragment {
        dialog.show(activity.supportFragmentManager, null)
        // show() only commits the transaction; running it now lets requireView work right away.
        activity.supportFragmentManager.executePendingTransactions()
        return dialog
    }

    @Test
    fun `a confirmation built as its callers build it shows their texts and hands the positive tap to their listener`() {
        var confirmed = false
        val dialog = show(AppointmentDialog.Builder()
            .setTitleRes(R.string.warning)
            .setMessage("Delete this activity?")
            .setPositiveButtonNameRes(R.string.delete)
            .setListener(object : SimpleDialogListener() {
                override fun onDialogPositiveClick(dialog: DialogFragment) {
                    confirmed = true
                    super.onDialogPositiveClick(dialog)
                }
            })
            .create())
        val view = dialog.requireView()

        // "Warning" is the English text of R.string.warning.
        assertEquals("Warning", view.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Delete this activity?", view.findViewById<TextView>(R.id.confirmMessage).text.toString())
        view.findViewById<Button>(R.id.positiveButton).performClick()
        // The dismissal runs on the main looper, so it is idled before isAdded is checked.
        ShadowLooper.idleMainLooper()

        assertTrue(confirmed)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun `the scales dialog reports the scales the user picks and closes`() {
        var chosen: ScalesType? = null
        val dialog = show(SelectScalesTypeDialog().apply { setSelectScalesAction { chosen = it } })

        dialog.requireView().findViewById<Button>(R.id.weightGurusScalesButton).performClick()
        ShadowLooper.idleMainLooper()

        // Tapping the Weight Gurus button hands WEIGHT_GURUS to the action passed to
        // setSelectScalesAction.
        assertEquals(ScalesType.WEIGHT_GURUS, chosen)
        assertFalse(dialog.isAdded)
    }
}
