/*
 * Runs onboarding. It fixes screen orientation, swaps fragments into one container, and passes
 * LoginFragment callbacks and activity results to OnboardingPresenter and the SSO manager. The
 * loginShown flag, set by showOnboardingContent and cleared by hideProgress, decides whether back
 * goes to a fragment or closes the whole task. A broadcast with action FINISH_ONBOARDING_ACTIVITY
 * finishes the activity; the receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.lanvonex.mobile.components.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import javax.inject.Inject;

import app.base.BaseActivity;
import app.base.PlaybackLifecycle;
import app.di.ApplicationComponent;
import fragments.BaseFragment;

import com.lanvonex.ssomanager.SsoManager;

import dagger.Lazy;

import mg.telma.tvplay.R;

public class OnboardingActivity extends BaseActivity implements OnboardingPresenter.OnboardingView, LoginFragment.LoginHost {

    @Inject OnboardingPresenter presenter;
    /**
     * Lazy, so the SSO manager is built on its first get(), which happens in injectComponent.
     */
    @Inject Lazy<SsoManager> ssoManagerProvider;

    private boolean loginShown = false;
    BroadcastReceiver finishReceiver;

    public static void start(Context context) {
        Intent i = new Intent(context, OnboardingActivity.class);
        // CLEAR_TOP closes any activities above an existing instance of this activity in the task.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(i);
    }

    @Override
    protected PlaybackLifecycle getPresenter() {
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final boolean isTablet = getResources().getBoolean(R.bool.tablet_ui);
        // Tablets follow the sensor and phones are locked to portrait. This runs before
        // super.onCreate.
        setRequestedOrientation(isTablet ? ActivityInfo.SCREEN_ORIENTATION_SENSOR : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        super.onCreate(savedInstanceState);

        finishReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only the finish action closes the activity; the filter below already limits
                // delivery to it.
                if (intent.getAction().equals("FINISH_ONBOARDING_ACTIVITY")) {
                    finish();
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter("FINISH_ONBOARDING_ACTIVITY");
        registerReceiver(finishReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(finishReceiver);

        super.onDestroy();
    }

    @Override
    protected void injectComponent(ApplicationComponent component) {
        component.injectOnboarding(this);
        // Right after injection, the presenter is attached and this activity is handed to the SSO
        // Android config.
        presenter.attachView(this);
        ssoManagerProvider.get().getConfig().getAndroidConfig().setActivity(this);
    }

    @Override
    public void showFragment(String tag, BaseFragment defaultFragment) {
        // Reuses a fragment already registered under the tag, otherwise the given default, and
        // replaces the container's contents with it.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        BaseFragment baseFragment = fragment != null ? (BaseFragment) fragment : defaultFragment;
        dismissSafely(getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.onboarding_framelayout, baseFragment, tag));
    }

    @Override
    public void showOnboardingContent() {
        loginShown = true;
    }

    @Override
    public void hideProgress() {
        loginShown = false;
    }

    @Override
    public void loadUrl(String signupUrl) {
        presenter.showWebviewUrl(getSupportFragmentManager(), signupUrl);
    }

    @Override
    public void onCancel() {
        presenter.finishHost();
    }

    @Override
    public void dismissOverlay() {
        presenter.handleBackPressed();
    }

    @Override
    public void onError(String error) {
        presenter.showStartScreenLogin(getSupportFragmentManager(), error);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.onboarding_activity;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The SSO manager sees each result first, then the presenter, which also gets the fragment
        // manager.
        ssoManagerProvider.get().onActivityResult(requestCode, resultCode, data);
        presenter.forwardActivityResult(requestCode, resultCode, data, getSupportFragmentManager());
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        // When login is shown, back removes the login fragment if present; otherwise the web view
        // fragment handles back and its result is ignored. When login is not shown, finishAffinity
        // closes the task.
        if (loginShown) {
            LoginFragment fragment = (LoginFragment) fm.findFragmentByTag(LoginFragment.TAG);
            if (fragment != null) {
                fm.beginTransaction()
                        .remove(fragment)
                        .commit();
            } else {
                OnboardingWebviewFragment webviewFragment = (OnboardingWebviewFragment) fm.findFragmentByTag(OnboardingWebviewFragment.TAG);
                if (webviewFragment != null) {
                    webviewFragment.handleBack();
                }
            }
        } else {
            finishAffinity();
        }
    }
}
