/*
 * Supplies an AccountFragment with its navigator: injectMembers pulls one Navigator from the held
 * provider and hands it to injectNavigator, which writes it straight into the fragment's field.
 */
package com.cyvarel.ngbt.android.app.account;

import com.cyvarel.ngbt.android.app.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountFragment_MembersInjector implements MembersInjector<AccountFragment> {

    private final Provider<Navigator> navigatorProvider;

    public AccountFragment_MembersInjector(Provider<Navigator> navigatorProvider) {
        this.navigatorProvider = navigatorProvider;
    }

    public static MembersInjector<AccountFragment> create(
            Provider<Navigator> navigatorProvider) {
        return new AccountFragment_MembersInjector(navigatorProvider);
    }

    @Override
    public void injectMembers(AccountFragment instance) {
        // The provider is asked again on every injection, so injecting the same fragment twice may
        // replace its navigator with a different object.
        injectNavigator(instance, navigatorProvider.get());
    }

    public static void injectNavigator(AccountFragment instance, Navigator navigator) {
        instance.navigator = navigator;
    }
}
