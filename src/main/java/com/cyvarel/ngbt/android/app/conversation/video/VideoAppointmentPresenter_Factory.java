/*
 * Creates VideoAppointmentPresenter objects from seven providers stored at construction: the
 * Application, Navigator, PreferenceProvider, AuthorizationCheckService, RequestExecutor,
 * ApiService and JsonMapper. Nothing is resolved when the factory is built. Each get call reads
 * every provider once, in that fixed order, and passes the results to newInstance, which calls the
 * presenter constructor. Because no presenter is kept, every get returns a new one, and whether
 * its dependencies are shared with other objects depends on how the providers are bound.
 */
package com.cyvarel.ngbt.android.app.conversation.video;

import android.app.Application;

import com.cyvarel.ngbt.android.app.navigation.Navigator;
import com.cyvarel.ngbt.android.app.network.api.ApiService;
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor;
import com.cyvarel.ngbt.android.app.network.service.authorization.AuthorizationCheckService;
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider;
import com.cyvarel.ngbt.android.app.utils.json.mapper.JsonMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds no state beyond the seven final provider references, so one instance can serve many get
 * calls.
 */
@SuppressWarnings("WeakerAccess")
public final class VideoAppointmentPresenter_Factory implements Factory<VideoAppointmentPresenter> {

    private final Provider<Application> applicationProvider;

    private final Provider<Navigator> navigatorProvider;

    private final Provider<PreferenceProvider> preferenceProvider;

    private final Provider<AuthorizationCheckService> authorizationCheckServiceProvider;

    private final Provider<RequestExecutor> requestExecutorProvider;

    private final Provider<ApiService> apiServiceProvider;

    private final Provider<JsonMapper> jsonMapperProvider;

    public VideoAppointmentPresenter_Factory(
            Provider<Application> applicationProvider,
            Provider<Navigator> navigatorProvider,
            Provider<PreferenceProvider> preferenceProvider,
            Provider<AuthorizationCheckService> authorizationCheckServiceProvider,
            Provider<RequestExecutor> requestExecutorProvider,
            Provider<ApiService> apiServiceProvider,
            Provider<JsonMapper> jsonMapperProvider) {
        this.applicationProvider = applicationProvider;
        this.navigatorProvider = navigatorProvider;
        this.preferenceProvider = preferenceProvider;
        this.authorizationCheckServiceProvider = authorizationCheckServiceProvider;
        this.requestExecutorProvider = requestExecutorProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.jsonMapperProvider = jsonMapperProvider;
    }

    /**
     * Java evaluates the arguments left to right, so if one provider throws, the exception leaves
     * get before the presenter is constructed and the providers after it are not read.
     */
    @Override
    public VideoAppointmentPresenter get() {
        return newInstance(
                applicationProvider.get(),
                navigatorProvider.get(),
                preferenceProvider.get(),
                authorizationCheckServiceProvider.get(),
                requestExecutorProvider.get(),
                apiServiceProvider.get(),
                jsonMapperProvider.get());
    }

    /**
     * Static entry point with the same arguments as the constructor; it adds no checks, so null
     * providers are accepted here and only fail when get dereferences them.
     */
    public static VideoAppointmentPresenter_Factory create(
            Provider<Application> applicationProvider,
            Provider<Navigator> navigatorProvider,
            Provider<PreferenceProvider> preferenceProvider,
            Provider<AuthorizationCheckService> authorizationCheckServiceProvider,
            Provider<RequestExecutor> requestExecutorProvider,
            Provider<ApiService> apiServiceProvider,
            Provider<JsonMapper> jsonMapperProvider) {
        return new VideoAppointmentPresenter_Factory(
                applicationProvider,
                navigatorProvider,
                preferenceProvider,
                authorizationCheckServiceProvider,
                requestExecutorProvider,
                apiServiceProvider,
                jsonMapperProvider);
    }

    /**
     * Usable without a factory when the seven dependencies are already at hand; the arguments are
     * forwarded unchanged and in the constructor's order, so a change to the
     * VideoAppointmentPresenter constructor must be mirrored here, in get and in create.
     */
    public static VideoAppointmentPresenter newInstance(
            Application application,
            Navigator navigator,
            PreferenceProvider preferenceProvider,
            AuthorizationCheckService authorizationCheckService,
            RequestExecutor requestExecutor,
            ApiService apiService,
            JsonMapper jsonMapper) {
        return new VideoAppointmentPresenter(
                application,
                navigator,
                preferenceProvider,
                authorizationCheckService,
                requestExecutor,
                apiService,
                jsonMapper);
    }
}
