/*
 * Base for overlay screens that supplies a fixed container layout, inflates each subclass's
 * content layout into it and sets up a close toolbar. Closing, from the toolbar's navigation icon
 * or a tap on the transparent overlay, calls the host's OverlayCloseListener, which is held only
 * between onAttach and onDetach.
 */
package com.lanvonex.mobile.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import app.base.DefaultTenantConfig;
import fragments.BaseFragment;

import mg.telma.tvplay.R;

public abstract class OverlayFragment extends BaseFragment {
    private OverlayCloseListener listener;
    DefaultTenantConfig userSession;
    @BindView(R.id.overlay_toolbar) Toolbar toolbar;

    /**
     * Bound to clicks on include_container, so taps on the content are consumed there and do
     * nothing.
     */
    @OnClick void doNothing() {}

    private void onNavigationClick(View view) {
        dismissOverlay();
    }

    protected void dismissOverlay() {
        if (listener != null) {
            listener.onClose();
        }
    }

    public abstract int getTitleResId();

    /**
     * toolbar is an optional binding, so a layout without overlay_toolbar skips this setup; when
     * shouldShowToolbar returns false, the toolbar is only hidden, and its icon, click handler and
     * title are still set.
     */
    private void setupToolbar() {
        if (toolbar == null) {
            return;
        }
        toolbar.setVisibility(shouldShowToolbar() ? View.VISIBLE : View.GONE);
        toolbar.setNavigationIcon(R.drawable.ic_dialog_close_dark);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        toolbar.setTitle(getTitleResId());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OverlayCloseListener or this cast throws.
        listener = (OverlayCloseListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the subclass content into include_container only when the base class returned a
        // view.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        if (v != null) {
            ViewGroup contentContainer = v.findViewById(R.id.include_container);
            int contentResId = getContentLayoutId();
            inflater.inflate(contentResId, contentContainer, true);
        }
        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @OnClick
    @Optional
    protected void onTransparentOverlayClicked() {
        dismissOverlay();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();
    }

    protected boolean shouldShowToolbar() {
        return true;
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.fragment_overlay_container;
    }

    protected abstract int getContentLayoutId();

    public interface OverlayCloseListener {
        void onClose();
    }
}
