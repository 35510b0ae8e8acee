/*
 * Runs a ZBar camera scanner limited to EAN-8, EAN-13, UPC-A and UPC-E codes and returns the first
 * decoded contents to the calling activity. The camera starts with this fragment as result handler
 * in onResume and stops in onPause, and the host activity calls onRotationConfigurationChanged to
 * restart it after a rotation. On a result the contents go into a RESULT_OK intent under
 * BARCODE_RESULT_EXTRA and the activity finishes, so one scan ends the screen.
 */
package com.cyvarel.ngbt.android.app.diary.barcode

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.base.BaseMvpFragment
import com.cyvarel.ngbt.android.app.utils.LogUtils
import me.dm7.barcodescanner.zbar.BarcodeFormat
import me.dm7.barcodescanner.zbar.Result
import me.dm7.barcodescanner.zbar.ZBarScannerView

class BarcodeFragment : BaseMvpFragment<BarcodeView, BarcodePresenter>(), BarcodeView, ZBarScannerView.ResultHandler {

    override fun getLayoutRes(): Int = R.layout.fragment_barcode_scanner

    companion object {
        private const val TAG = "BarcodeFragment"
    }

    override fun createPresenter(): BarcodePresenter {
        return VhpApplication.appComponents.presenterBarcodePresenter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only these product-code formats are decoded; other symbologies are ignored.
        view.findViewById<ZBarScannerView>(R.id.scannerView).setFormats(listOf(BarcodeFormat.EAN8, BarcodeFormat.EAN13, BarcodeFormat.UPCA, BarcodeFormat.UPCE))
        view.findViewById<ZBarScannerView>(R.id.scannerView).setAutoFocus(true)
    }

    override fun onResume() {
        super.onResume()
        // The handler is set before startCamera on every resume so the restarted scanner reports
        // to this fragment.
        requireView().findViewById<ZBarScannerView>(R.id.scannerView).setResultHandler(this)
        requireView().findViewById<ZBarScannerView>(R.id.scannerView).startCamera()
    }

    override fun onPause() {
        super.onPause()
        requireView().findViewById<ZBarScannerView>(R.id.scannerView).stopCamera()
    }

    override fun onRotationConfigurationChanged() {
        // Stop then start restarts the preview so it matches the new display rotation; the handler
        // is registered again as in onResume.
        requireView().findViewById<ZBarScannerView>(R.id.scannerView).stopCamera()
        requireView().findViewById<ZBarScannerView>(R.id.scannerView).setResultHandler(this)
        requireView().findViewById<ZBarScannerView>(R.id.scannerView).startCamera()
    }

    /**
     * Called by the scanner on a decode: logs it, publishes the contents, then finishes the host
     * so no further scans happen.
     */
    override fun handleResult(rawResult: Result) {
        val contents = rawResult.contents
        val format = rawResult.barcodeFormat
        LogUtils.d(TAG, "handleResult() contents=$contents format=${format.name}")
        // The result must be set before finish so the caller receives it.
        setActivityResult(rawResult.contents)
        activity?.finish()
    }

    /**
     * The intent carries only the barcode string; nothing is set if the fragment is detached and
     * activity is null.
     */
    private fun setActivityResult(result: String) {
        val intent = Intent()
        intent.putExtra(BarcodeActivity.BARCODE_RESULT_EXTRA, result)
        activity?.setResult(Activity.RESULT_OK, intent)
    }
}
