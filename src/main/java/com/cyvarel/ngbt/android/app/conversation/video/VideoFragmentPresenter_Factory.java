/*
 * Builds a new VideoFragmentPresenter on each get call by reading the Application from the stored
 * provider and passing it to newInstance. create and the constructor only store the provider, and
 * newInstance builds a presenter directly from an Application already at hand.
 */
package com.cyvarel.ngbt.android.app.conversation.video;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class VideoFragmentPresenter_Factory implements Factory<VideoFragmentPresenter> {

    private final Provider<Application> applicationProvider;

    public VideoFragmentPresenter_Factory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public VideoFragmentPresenter get() {
        return newInstance(applicationProvider.get());
    }

    public static VideoFragmentPresenter_Factory create(
            Provider<Application> applicationProvider) {
        return new VideoFragmentPresenter_Factory(applicationProvider);
    }

    public static VideoFragmentPresenter newInstance(Application context) {
        return new VideoFragmentPresenter(context);
    }
}
