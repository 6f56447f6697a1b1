package com.lanvonex.mobile.fragments;

import android.content.Context;

import com.lanvonex.mobile.models.DrawerItem;

import fragments.BaseFragment;

/**
 * A fragment that notifies the callback when it is resumed.
 * In addition, it also grants access to the individual menu entry, as well as information,
 * such as the title and if a toolbar/drawer is visible or not
 */
public abstract class BaseDrawerFragment extends BaseFragment {
    private DrawerCallback callback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = (DrawerCallback) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (callback != null) {
            callback.onResumed();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public abstract DrawerItem getDrawerItem();

    public abstract int getTitleResId();

    public boolean isToolbarHidden() {
        return false;
    }

    public boolean isDrawerHidden() {
        return false;
    }

    public interface DrawerCallback {
        void onResumed();
    }
}
