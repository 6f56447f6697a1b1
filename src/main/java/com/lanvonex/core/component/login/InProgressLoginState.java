/*
 * Describes the blocking, non-dismissible step shown while a login runs. It has no presenter, so
 * LoginState skips attach and release for it. Its shown area is the progress container, and its
 * title id is the shared defaultViewId, which is -1 unless reassigned.
 */
package com.lanvonex.core.component.login;

import androidx.annotation.NonNull;

import app.data.StringResolver;

import mg.telma.tvplay.R;

public class InProgressLoginState extends LoginState {
    public InProgressLoginState(@NonNull StringResolver resources) {
        super(null, resources);
    }

    @Override
    protected int getDefaultViewId() {
        return defaultViewId;
    }

    @Override
    public LoginStateType getStateType() {
        return LoginStateType.IN_PROGRESS;
    }

    @Override
    public boolean isDismissible() {
        return false;
    }

    @Override
    protected int getContainerId() {
        return R.id.progress_container;
    }

    @Override
    public boolean isBlocking() {
        return true;
    }

}
