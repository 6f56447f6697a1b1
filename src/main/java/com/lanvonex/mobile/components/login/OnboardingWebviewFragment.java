/*
 * Shows onboarding web pages in a WebView with JavaScript enabled, and acts as the view for both
 * the shop web view presenter and the SSO login presenter. ShopPresenterImpl decides each
 * navigation through shouldOverrideUrlLoading. Back navigation, activity results and errors pass
 * between the presenters, the WebView and the LoginCallbacks host. Both presenters are attached in
 * onViewCreated and released or detached in onDestroyView, while the host listener lives from
 * onAttach to onDetach.
 */
package com.lanvonex.mobile.components.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import javax.inject.Inject;

import butterknife.BindView;

import com.lanvonex.core.component.login.LoginPresenter;
import com.lanvonex.core.model.SsoProvider;
import com.lanvonex.core.tracking.Tracking;

import app.base.PlaybackLifecycle;
import app.data.ColorFormatter;
import app.data.DialogPresenter;
import app.di2.FragmentComponent;
import app.toast.ToastFactory;
import fragments.BaseFragment;
import logging.Logger;

import mg.telma.tvplay.R;

import shop.ShopPresenterImpl;
import shop.ShopView;

public class OnboardingWebviewFragment extends BaseFragment implements ShopView, LoginPresenter.LoginView {
    public static final String TAG = OnboardingWebviewFragment.class.getSimpleName();

    @Inject DialogPresenter linkHandler;
    @Inject ShopPresenterImpl webviewPresenter;
    @Inject LoginPresenter ssoLoginPresenter;
    @Inject ToastFactory toastHelper;
    @Inject ColorFormatter colorResolver;

    @BindView(R.id.shop_webview) WebView webView;
    /**
     * Set only when the attached context implements LoginCallbacks, and cleared in onDetach.
     */
    private LoginCallbacks listener;

    public static OnboardingWebviewFragment newInstance() {
        return new OnboardingWebviewFragment();
    }

    @Override
    public boolean handleBack() {
        // Returns the presenter's decision on back; OnboardingActivity calls this and ignores the
        // result.
        return webviewPresenter.handleBack();
    }

    @Override
    public void goBack2() {
        webView.goBack();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.shop_webview_fragment;
    }

    @Override
    protected void onComponentReady(FragmentComponent component) {
        component.injectOnboardingWebview(this);
    }

    @Override
    public void startIntent(String action, String url) {
        // Opens the URL outside the app through an implicit intent. If no app can handle it,
        // startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(action, Uri.parse(url));
        startActivity(intent);
    }

    void openUrl(String url) {
        // Goes through the presenter rather than straight to the WebView.
        webviewPresenter.loadUrl(url);
    }

    @Override
    protected PlaybackLifecycle getPresenter() {
        return webviewPresenter;
    }

    @Override
    public void showError(CharSequence message) {
        webviewPresenter.showError(message);
    }

    @Override
    public boolean canGoBack2() {
        return webView.canGoBack();
    }

    @Override
    public void showHtmlMessage(Spanned html) {

    }

    @Override
    public void showMessage(CharSequence message) {
        toastHelper.makeText2(message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void notifyClose() {
        // Closing reuses hideProgress, which tells the host to cancel.
        hideProgress();
    }

    @Override
    public void hideProgress() {
        // Reports cancel to the host, which in OnboardingActivity leads to presenter.finishHost.
        listener.onCancel();
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void setButtonsVisibility(int visibility) {
    }

    @Override
    public void showSsoCancelled() {
        // A cancelled SSO flow clears the presenter's stored success URL.
        webviewPresenter.clearSuccessUrl();
    }

    @Override
    public void setSsoButtonVisible(SsoProvider provider, boolean isVisible) {
    }

    @Override
    public void setNativeFormVisibility(int visibility) {
    }

    @Override
    public void setForgotPasswordVisibility(int visibility) {
    }

    @Override
    public void onSsoProviderSelected(SsoProvider ssoProvider) {
        // The chosen provider starts an SSO login in the login presenter.
        ssoLoginPresenter.loginWithProvider(ssoProvider);
    }

    @Override
    public void setSsoSectionVisibility(int visibility) {
    }

    @Override
    public void setLegalVisibility(int visibility) {
    }

    @Override
    public void finish() {
        // Closes every activity in the task with this affinity, not only the host.
        getActivity().finishAffinity();
    }

    @Override
    public String getCookies() {
        return null;
    }

    @Override
    public void loadUrl(String url) {
        // Logs the full URL at debug level before loading it.
        Logger.logDebug(TAG, "load url: " + url);
        webView.loadUrl(url);
    }

    @Override
    public void showSignup(String signupUrl) {
        loadUrl(signupUrl);
    }

    public void onError(String msg) {
        listener.onError(msg);
    }

    @Override
    public Activity requireHostActivity() {
        return requireActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both presenters get each result, the web view presenter first.
        webviewPresenter.handleActivityResult(requestCode, resultCode, data);
        ssoLoginPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof LoginCallbacks) {
            listener = (LoginCallbacks) context;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Presenters are released with the view they were attached to; the host listener stays
        // until onDetach.
        webviewPresenter.release();
        ssoLoginPresenter.detachView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView.setBackgroundColor(colorResolver.getColor(R.color.s100));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String signupUrl) {
                return webviewPresenter.shouldOverrideUrl(signupUrl);
            }
        });
        // Minimum font sizes of 1 remove the WebView's usual lower limit on text size.
        webView.getSettings().setMinimumFontSize(1);
        webView.getSettings().setMinimumLogicalFontSize(1);
        webView.getSettings().setJavaScriptEnabled(true);
        // The presenters are attached only after the WebView is configured, so their first calls
        // reach a ready view.
        webviewPresenter.attachView(this);
        ssoLoginPresenter.attachView(this);
    }

    @Override
    public Tracking.TrackingObject getTrackingObject() {
        return null;
    }
}
