/*
 * View contract for a privacy policy screen: loads a policy entity and receives a downloaded file.
 */
package com.cyvarel.ngbt.android.app.privacy.policy

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView
import com.cyvarel.ngbt.android.app.network.entity.PrivacyPolicyEntity
import java.io.File

interface PrivacyPolicyFragmentView : MvpLceView<PrivacyPolicyEntity> {

    fun onFileDownloaded(file: File)

}
