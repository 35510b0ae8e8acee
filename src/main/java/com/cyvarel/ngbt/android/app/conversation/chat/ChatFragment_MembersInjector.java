/*
 * Fills the injectable fields of an already-created ChatFragment from three Dagger providers. The
 * providers are stored at construction, through the constructor or create, and are only read when
 * injectMembers runs. Each run pulls a value from every provider, so whether fragments share
 * instances depends on how those providers are bound. Fields of the base fragment types are set
 * first, through their own injectors, and the ChatFragment's own userPreference field last.
 */
package com.cyvarel.ngbt.android.app.conversation.chat;

import androidx.lifecycle.ViewModelProvider;

import com.cyvarel.ngbt.android.app.base.ViewModelFragment_MembersInjector;
import com.cyvarel.ngbt.android.app.preference.UserPreference;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class ChatFragment_MembersInjector implements MembersInjector<ChatFragment> {

    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    private final Provider<UserPreference> userPreferenceProvider;

    public ChatFragment_MembersInjector(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<UserPreference> userPreferenceProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.userPreferenceProvider = userPreferenceProvider;
    }

    public static MembersInjector<ChatFragment> create(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<UserPreference> userPreferenceProvider) {
        return new ChatFragment_MembersInjector(
                androidInjectorProvider, viewModelFactoryProvider, userPreferenceProvider);
    }

    /**
     * Call after the fragment exists and before it reads any of these fields; until then they keep
     * their default null values.
     */
    @Override
    public void injectMembers(ChatFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(
                instance, androidInjectorProvider.get());
        ViewModelFragment_MembersInjector.injectViewModelFactory(
                instance, viewModelFactoryProvider.get());
        injectUserPreference(instance, userPreferenceProvider.get());
    }

    /**
     * Public and static so other code can set just this field without building the injector; the
     * value is assigned as given, with no null check.
     */
    public static void injectUserPreference(ChatFragment instance, UserPreference userPreference) {
        instance.userPreference = userPreference;
    }
}
