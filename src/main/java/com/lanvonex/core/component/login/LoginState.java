/*
 * Base for the login screen's steps. Each step binds to a shared layout, finds its own container
 * inside it, and shows or hides that container. bindView and unbindView pair the ButterKnife
 * binding with an optional presenter, while subclasses supply the container id, title id, state
 * type and flags.
 */
package com.lanvonex.core.component.login;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.data.StringResolver;

import app.mvp.BasePresenter;

/**
 * Base State for the login process
 */
public abstract class LoginState<ViewPresenter extends BasePresenter> {
    /**
     * Public, static and mutable, so one value is shared by every state that returns it; it is -1
     * until assigned.
     */
    public static int defaultViewId = -1;
    protected final ViewPresenter presenter;
    @NonNull
    protected final StringResolver resources;
    private View view;
    @Nullable
    private Unbinder unbinder;

    protected abstract int getDefaultViewId();

    protected abstract int getContainerId();

    public abstract LoginStateType getStateType();

    public abstract boolean isDismissible();

    protected abstract boolean isBlocking();

    public LoginState(ViewPresenter presenter, @NonNull StringResolver resources) {
        this.presenter = presenter;
        this.resources = resources;
    }

    /**
     * Binding, presenter attach and container lookup happen in this order; until this runs, view
     * is null and showView or hideView do nothing.
     */
    public void bindView(View v) {
        unbinder = ButterKnife.bind(this, v);
        if (null != presenter) {
            presenter.attachView(this);
        }
        view = v.findViewById(getContainerId());
    }

    public ViewPresenter getPresenter() {
        return presenter;
    }

    public void hideView() {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public void showView() {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Releases the binding and the presenter; nulling view makes later show and hide calls no-ops
     * until the next bindView.
     */
    public void unbindView() {
        if (null != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
        if (null != presenter) {
            presenter.release();
        }
        view = null;
    }

    public enum LoginStateType {
        LOGIN, FORGOT_PASSWORD, IN_PROGRESS
    }
}
