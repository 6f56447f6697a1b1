/*
 * Dagger factory for SnackbarPresenter that holds providers for the activity, the string resolver,
 * resources, the account service and the toast factory. get() reads each provider once per call
 * and passes the values to createInstance, which calls the package-private constructor. Every get
 * therefore returns a new presenter bound to whichever activity the provider yields at that
 * moment. The presenter looks up that activity's content view in its constructor, so the activity
 * obtained here decides where its snackbars appear.
 */
package app.data;

import android.app.Activity;
import android.content.res.Resources;

import com.lanvonex.core.service.retrofit.AccountService;

import app.toast.ToastFactory;

public final class SnackbarPresenterFactory implements dagger.internal.Factory<SnackbarPresenter> {
    private final javax.inject.Provider<Activity> activityProvider;
    private final javax.inject.Provider<StringResolver> navigatorProvider;
    private final javax.inject.Provider<Resources> resourcesProvider;
    private final javax.inject.Provider<AccountService> serviceProvider;
    private final javax.inject.Provider<ToastFactory> trackerProvider;

    public SnackbarPresenterFactory(javax.inject.Provider<Activity> activityProvider, javax.inject.Provider<StringResolver> navigatorProvider, javax.inject.Provider<Resources> resourcesProvider, javax.inject.Provider<AccountService> serviceProvider, javax.inject.Provider<ToastFactory> trackerProvider) {
        this.activityProvider = activityProvider;
        this.navigatorProvider = navigatorProvider;
        this.resourcesProvider = resourcesProvider;
        this.serviceProvider = serviceProvider;
        this.trackerProvider = trackerProvider;
    }

    public static SnackbarPresenterFactory create(javax.inject.Provider<Activity> activityProvider, javax.inject.Provider<StringResolver> navigatorProvider, javax.inject.Provider<Resources> resourcesProvider, javax.inject.Provider<AccountService> serviceProvider, javax.inject.Provider<ToastFactory> trackerProvider) {
        return new SnackbarPresenterFactory(activityProvider, navigatorProvider, resourcesProvider, serviceProvider, trackerProvider);
    }

    public static SnackbarPresenter createInstance(Activity activity, StringResolver navigator, Resources resources, AccountService service, ToastFactory tracker) {
        return new SnackbarPresenter(activity, navigator, resources, service, tracker);
    }

    @Override
    public SnackbarPresenter get() {
        // The values are passed in the constructor's parameter order, with the resolver before
        // resources.
        return createInstance(activityProvider.get(), navigatorProvider.get(), resourcesProvider.get(), serviceProvider.get(), trackerProvider.get());
    }
}
