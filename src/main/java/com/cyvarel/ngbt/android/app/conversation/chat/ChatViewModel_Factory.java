/*
 * Builds a ChatViewModel on demand from four providers held since construction. get pulls the
 * Context, PreferenceProvider, RequestExecutor and ApiService from their providers in that order
 * and passes them to newInstance, which calls the ChatViewModel constructor directly. No
 * ChatViewModel is cached here, so every get call yields a new view model, and keeping one per
 * screen is up to the caller.
 */
package com.cyvarel.ngbt.android.app.conversation.chat;

import android.content.Context;

import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class ChatViewModel_Factory implements Factory<ChatViewModel> {

    private final Provider<Context> contextProvider;

    private final Provider<PreferenceProvider> preferenceProvider;

    private final Provider<RequestExecutor> requestExecutorProvider;

    private final Provider<ApiService> apiServiceProvider;

    public ChatViewModel_Factory(
            Provider<Context> contextProvider,
            Provider<PreferenceProvider> preferenceProvider,
            Provider<RequestExecutor> requestExecutorProvider,
            Provider<ApiService> apiServiceProvider) {
        this.contextProvider = contextProvider;
        this.preferenceProvider = preferenceProvider;
        this.requestExecutorProvider = requestExecutorProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    /**
     * The providers are read at each call, not at construction, so a provider that fails or
     * returns null shows up here rather than when the factory is made.
     */
    @Override
    public ChatViewModel get() {
        return newInstance(
                contextProvider.get(),
                preferenceProvider.get(),
                requestExecutorProvider.get(),
                apiServiceProvider.get());
    }

    public static ChatViewModel_Factory create(
            Provider<Context> contextProvider,
            Provider<PreferenceProvider> preferenceProvider,
            Provider<RequestExecutor> requestExecutorProvider,
            Provider<ApiService> apiServiceProvider) {
        return new ChatViewModel_Factory(
                contextProvider, preferenceProvider, requestExecutorProvider, apiServiceProvider);
    }

    /**
     * Static so callers that already hold the four dependencies can build the view model without
     * any providers; the argument order must match the ChatViewModel constructor.
     */
    public static ChatViewModel newInstance(
            Context context,
            PreferenceProvider preferenceProvider,
            RequestExecutor requestExecutor,
            ApiService apiService) {
        return new ChatViewModel(context, preferenceProvider, requestExecutor, apiService);
    }
}
