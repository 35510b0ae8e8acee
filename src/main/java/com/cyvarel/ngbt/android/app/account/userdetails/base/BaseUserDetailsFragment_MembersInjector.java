/*
 * Injects the navigator into a BaseUserDetailsFragment: injectMembers takes one Navigator from the
 * stored provider per call and delegates to injectNavigator, which assigns the fragment's
 * navigator field.
 */
package com.cyvarel.ngbt.android.app.account.userdetails.base;

import com.cyvarel.ngbt.android.app.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseUserDetailsFragment_MembersInjector implements MembersInjector<BaseUserDetailsFragment> {

    private final Provider<Navigator> navigatorProvider;

    public BaseUserDetailsFragment_MembersInjector(Provider<Navigator> navigatorProvider) {
        this.navigatorProvider = navigatorProvider;
    }

    public static MembersInjector<BaseUserDetailsFragment> create(
            Provider<Navigator> navigatorProvider) {
        return new BaseUserDetailsFragment_MembersInjector(navigatorProvider);
    }

    @Override
    public void injectMembers(BaseUserDetailsFragment instance) {
        injectNavigator(instance, navigatorProvider.get());
    }

    /**
     * Static so that a navigator can be set without any provider; it simply overwrites whatever
     * value the field held.
     */
    public static void injectNavigator(BaseUserDetailsFragment instance, Navigator navigator) {
        instance.navigator = navigator;
    }
}
