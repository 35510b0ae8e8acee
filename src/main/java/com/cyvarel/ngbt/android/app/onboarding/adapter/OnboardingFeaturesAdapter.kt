/*
 * Builds one list row per OnboardingFeature, showing the feature's text passed through
 * StringUtils.fromHtml, its icon, and a text colour taken from its first colour resource.
 */
package com.cyvarel.ngbt.android.app.onboarding.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.inflate
import com.cyvarel.ngbt.android.app.onboarding.model.OnboardingFeature
import com.cyvarel.ngbt.android.app.utils.StringUtils

class OnboardingFeaturesAdapter(private val features: List<OnboardingFeature>) : BaseAdapter() {

    override fun getCount() = features.size

    /**
     * Items carry no object and no stable id, so rows are built from their position alone.
     */
    override fun getItem(index: Int): Any? = null

    override fun getItemId(index: Int) = 0L

    override fun getView(index: Int, contentView: View?, parent: ViewGroup): View {
        val context = parent.context
        // A new row is inflated on every call, and contentView is never reused.
        val view = parent.inflate(R.layout.view_onboarding_feature)
        val feature = features[index]

        view.findViewById<TextView>(R.id.featureText).text = StringUtils.fromHtml(context.getString(feature.textRes))
        view.findViewById<ImageView>(R.id.icon).setImageResource(feature.imageRes)
        // colorsRes must not be empty, because first() throws NoSuchElementException on an empty
        // list.
        view.findViewById<TextView>(R.id.featureText).setTextColor(ContextCompat.getColor(context, feature.colorsRes.first()))

        return view
    }
}
