package app.data;

import android.app.Activity;
import android.content.res.Resources;

import com.lanvonex.core.service.retrofit.AccountService;

import app.toast.ToastFactory;

public final class SnackbarPresenterFactory implements xj.d_2<SnackbarPresenter> {
    private final sl.a_2<Activity> activityProvider;
    private final sl.a_2<StringResolver> navigatorProvider;
    private final sl.a_2<Resources> resourcesProvider;
    private final sl.a_2<AccountService> serviceProvider;
    private final sl.a_2<ToastFactory> trackerProvider;

    public SnackbarPresenterFactory(sl.a_2<Activity> activityProvider, sl.a_2<StringResolver> navigatorProvider, sl.a_2<Resources> resourcesProvider, sl.a_2<AccountService> serviceProvider, sl.a_2<ToastFactory> trackerProvider) {
        this.activityProvider = activityProvider;
        this.navigatorProvider = navigatorProvider;
        this.resourcesProvider = resourcesProvider;
        this.serviceProvider = serviceProvider;
        this.trackerProvider = trackerProvider;
    }

    public static SnackbarPresenterFactory create(sl.a_2<Activity> activityProvider, sl.a_2<StringResolver> navigatorProvider, sl.a_2<Resources> resourcesProvider, sl.a_2<AccountService> serviceProvider, sl.a_2<ToastFactory> trackerProvider) {
        return new SnackbarPresenterFactory(activityProvider, navigatorProvider, resourcesProvider, serviceProvider, trackerProvider);
    }

    public static SnackbarPresenter createInstance(Activity activity, StringResolver navigator, Resources resources, AccountService service, ToastFactory tracker) {
        return new SnackbarPresenter(activity, navigator, resources, service, tracker);
    }

    @Override
    public SnackbarPresenter get() {
        return createInstance(activityProvider.get(), navigatorProvider.get(), resourcesProvider.get(), serviceProvider.get(), trackerProvider.get());
    }
}
