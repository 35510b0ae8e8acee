/*
 * Describes one tab page, holding its title and image resource ids, its fragment class and its
 * argument bundle, and builds a fragment from them on demand. The shorter constructors set the
 * image to 0 and the arguments to a new empty Bundle.
 */
package com.cyvarel.ngbt.android.app.utils.tab;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cyvarel.ngbt.android.app.utils.FragmentUtils;

@SuppressWarnings("unused")
public class FragmentInfo {

    private int image;
    private int title;
    private Fragment fragment;
    private Bundle args;
    private Class<? extends Fragment> fragmentClass;

    public FragmentInfo(int title, int image, Class<? extends Fragment> fragmentClass, Bundle args) {
        this.args = args;
        this.title = title;
        this.image = image;
        setFragmentClass(fragmentClass);
    }

    public FragmentInfo(int title, Class<? extends Fragment> fragmentClass, Bundle args) {
        this(title, 0, fragmentClass, args);
    }

    public FragmentInfo(int title, int image, Class<? extends Fragment> fragmentClass) {
        this(title, image, fragmentClass, new Bundle());
    }

    public FragmentInfo(int title, Class<? extends Fragment> fragmentClass) {
        this(title, 0, fragmentClass, new Bundle());
    }

    /**
     * Each call creates a new fragment and replaces the stored reference. The stored args bundle
     * is passed in, so changes made through getArgs, such as the adapter's INDEX entry, reach the
     * new fragment.
     */
    public Fragment getInstance(FragmentActivity activity) {
        fragment = FragmentUtils.instantiate(activity, getFragmentClass(), args);
        return fragment;
    }

    public Class<? extends Fragment> getFragmentClass() {
        return fragmentClass;
    }

    public void setFragmentClass(Class<? extends Fragment> fragmentClass) {
        this.fragmentClass = fragmentClass;
    }

    public int getImage() {
        return image;
    }

    public int getTitle() {
        return title;
    }

    public Bundle getArgs() {
        return args;
    }

    public void setArgs(Bundle args) {
        this.args = args;
    }
}
