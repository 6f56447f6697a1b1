/*
 * Reopens on the second tab (index 1) when the shared preferences say it was last selected, and
 * records each page change back into them.
 */
package com.lanvonex.mobile.components.common;

import android.os.Bundle;
import android.view.View;

import javax.inject.Inject;

import app.base.AppPreferences;

public abstract class DefaultTabFragment extends TabFragment {

    @Inject
    AppPreferences sessionStore;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (sessionStore.isSecondTabSelected()) {
            setCurrentTab(1);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Every index other than 1, including 0, stores false, so only the second tab is ever
        // restored.
        sessionStore.setSecondTabSelected(position == 1);
    }
}
