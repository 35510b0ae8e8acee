/*
 * Runs the weight tracking screen. It embeds graph, metrics and Bluetooth update child fragments,
 * asks the presenter for patient details and weight records on every resume and every
 * pull-to-refresh, and pushes the result into the child fragments. It also owns the Fitbit upload
 * checkbox and sends its changes to the presenter. The presenter answers through authorizeFitbit
 * when authorization is needed, and through onFitbitRecordsUploadStatusChanged once the setting is
 * saved, which triggers a reload. The graph and metrics fragments are created in onViewCreated,
 * which runs before the onResume load that leads to setData.
 */
package com.cyvarel.ngbt.android.app.weight.track

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseLceFragment
import com.cyvarel.ngbt.android.app.extensions.alsoIfTrue
import com.cyvarel.ngbt.android.app.extensions.showShortToast
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.response.data.WeightResponseData
import com.cyvarel.ngbt.android.app.utils.webview.OpenInternalUriCallback
import com.cyvarel.ngbt.android.app.utils.webview.WebViewUtils
import com.cyvarel.ngbt.android.app.view.item.checked.ItemChecked
import com.cyvarel.ngbt.android.app.weight.child.graph.WeightGraphFragment
import com.cyvarel.ngbt.android.app.weight.child.metrics.WeightMetricsData
import com.cyvarel.ngbt.android.app.weight.child.metrics.WeightMetricsFragment
import com.cyvarel.ngbt.android.app.weight.child.update.BluetoothUpdateWeightFragment
import javax.inject.Inject

class TrackWeightFragment
    : BaseLceFragment<SwipeRefreshLayout, WeightResponseData, TrackWeightView, TrackWeightPresenter>(),
    TrackWeightView, SwipeRefreshLayout.OnRefreshListener {

    @Inject
    lateinit var navigator: Navigator

    // Held as fields because setData pushes data into them; they are assigned in initFragments, so
    // reading them before onViewCreated throws.
    private lateinit var weightGraphFragment: WeightGraphFragment
    private lateinit var weightMetricsFragment: WeightMetricsFragment

    override fun createPresenter(): TrackWeightPresenter {
        return VhpApplication.appComponents.presenterTrackWeight()
    }

    override fun injectDependencies() {
        VhpApplication.appComponents.inject(this)
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_weight_track
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Swipe gestures on the content layout call onRefresh, which reloads with pullToRefresh
        // set to true.
        contentView.setOnRefreshListener(this)

        initViews()

        initFragments()
    }

    private fun initFragments() {
        weightGraphFragment = WeightGraphFragment()
        weightMetricsFragment = WeightMetricsFragment()
        val updateWeightBluetoothFragment = BluetoothUpdateWeightFragment()

        // All three containers are filled in one transaction. Because this runs on every
        // onViewCreated, a recreated view gets new child instances placed into the containers.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.weightGraphContainer,
                weightGraphFragment,
            )
            .replace(
                R.id.weightMetricsContainer,
                weightMetricsFragment
            )
            .replace(
                R.id.updateWeightContainer,
                updateWeightBluetoothFragment
            )
            .commit()
    }

    override fun onResume() {
        super.onResume()

        // Reloads on every resume with pullToRefresh false, so the load callback is built with
        // reportErrors false.
        loadData(false)
    }

    private fun initViews() {
        requireView().findViewById<TextView>(R.id.weightRecordsButton).setOnClickListener {
            navigator.navigateToWeightRecords(activity as Context?)
        }
    }

    // Returns whether the requested value differs from the checkbox's current state, and passes
    // that result to alsoIfTrue with a block that sets the checkbox without notifying its listener
    // and sends the new value to the presenter.
    fun setUploadFitbitRecords(isUploadFitbitWeights: Boolean): Boolean {
        val oldValue = requireView().findViewById<ItemChecked>(R.id.uploadFitbitRecordsCheck).isChecked

        return (isUploadFitbitWeights != oldValue).alsoIfTrue {
            updateFitbitCheckbox(isUploadFitbitWeights)
            presenter.updateUploadFitbitRecords(isUploadFitbitWeights)
        }
    }

    override fun loadData(pullToRefresh: Boolean) {
        presenter.loadData(pullToRefresh)
    }

    // The graph always gets the weight records. Metrics and the checkbox change only when the
    // response carries a patient entity, so a null patient leaves them showing their previous
    // values.
    override fun setData(data: WeightResponseData) {
        weightGraphFragment.updateWeightData(data.weightRecords)

        data.patientEntity?.let {
            val weightMetricsData = WeightMetricsData(it)
            weightMetricsFragment.setData(weightMetricsData)
            // Goes through updateFitbitCheckbox so that restoring the server's value is not
            // reported back to the presenter as a user change.
            updateFitbitCheckbox(it.isUploadFitbitWeights)
        }
    }

    // The refresh spinner is stopped here and in showError, since a load ends in one of the two.
    override fun showContent() {
        super.showContent()

        (contentView as SwipeRefreshLayout).isRefreshing = false
    }

    override fun showError(e: Throwable, pullToRefresh: Boolean) {
        super.showError(e, pullToRefresh)

        (contentView as SwipeRefreshLayout).isRefreshing = false
    }

    override fun onRefresh() {
        loadData(true)
    }

    // Opens the authorization page in an in-app web view. When that page reaches an internal URI,
    // the activity passed to the callback is finished and the upload flag is sent again as true,
    // restarting the presenter's update chain.
    override fun authorizeFitbit(authorizationUrl: String) {
        WebViewUtils.openUrlWithinApp(
            activity = context,
            url = authorizationUrl,
            openInternalUriCallback = object : OpenInternalUriCallback {
                override fun openInternalUri(activity: AppCompatActivity, uri: Uri) {
                    activity.finish()

                    presenter.updateUploadFitbitRecords(true)
                }
            })
    }

    // Called once the settings have been saved. The toast appears only when uploads were switched
    // on, but both states reload with pullToRefresh true so the checkbox is reset from the
    // server's patient entity.
    override fun onFitbitRecordsUploadStatusChanged(isUpload: Boolean) {
        if (isUpload) {
            activity?.showShortToast(R.string.settings_fitbit_records_success_message)
        }

        // Reload weight records
        loadData(true)
    }

    // The listener is detached while isChecked is set and reattached afterwards, so this
    // programmatic change is not sent to the presenter as if the user had toggled it.
    private fun updateFitbitCheckbox(isUploadFitbitWeights: Boolean) {
        requireView().findViewById<ItemChecked>(R.id.uploadFitbitRecordsCheck).setListener(null)
        requireView().findViewById<ItemChecked>(R.id.uploadFitbitRecordsCheck).isChecked = isUploadFitbitWeights
        requireView().findViewById<ItemChecked>(R.id.uploadFitbitRecordsCheck)
            .setListener(object : ItemChecked.OnCheckedChangeListener {
                override fun onCheckedChanged(checked: ItemChecked, isChecked: Boolean) {
                    presenter.updateUploadFitbitRecords(isChecked)
                }
            })
    }
}
