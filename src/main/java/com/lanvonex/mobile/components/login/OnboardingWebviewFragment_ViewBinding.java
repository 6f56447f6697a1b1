/*
 * ButterKnife binder for OnboardingWebviewFragment. The constructor looks up the required WebView
 * by id in the source view and assigns it to the fragment's webView field, and unbind clears that
 * field again.
 */
package com.lanvonex.mobile.components.login;

import butterknife.internal.Utils;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import mg.telma.tvplay.R;

public class OnboardingWebviewFragment_ViewBinding implements Unbinder {
    private OnboardingWebviewFragment target;

    public OnboardingWebviewFragment_ViewBinding(OnboardingWebviewFragment target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.shop_webview, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        OnboardingWebviewFragment target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
    }
}
