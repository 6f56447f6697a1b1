/*
 * Shows a bottom sheet dialog for one program: title, optional episode title, info view, channel
 * logo and one clickable row per recording action. The action list comes from the arguments set by
 * Factory.create, or from saved state after recreation, and is written back in
 * onSaveInstanceState. Program data lives only in a field set by show(FragmentManager,
 * BaseProgramBottomSheet). setupDialog inflates and binds the views, expands the sheet and
 * attaches a hide callback, and onStart fills the views. Clicks go to the ActionListener, and the
 * sheet dismisses itself when hidden or paused.
 */
package com.lanvonex.mobile.components.common.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lanvonex.core.model.BaseProgramBottomSheet;
import com.lanvonex.mobile.components.bottomsheet.BottomSheetItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.base.BaseActivity;

import mg.telma.tvplay.R;

import util.StringUtils;

import recording2.RecordingMenuState.RecordingAction;

@Deprecated
public class ProgramBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * Used as the fragment tag when show adds this dialog.
     */
    public static final String TAG = ProgramBottomSheetDialogFragment.class.getSimpleName();

    /**
     * One key for both the arguments bundle and the saved-state bundle, so either source can be
     * read the same way in onCreate.
     */
    private static final String RECORDING_BOTTOMSHEET_VARIANT_LIST = "recordingBottomSheetVariantList";

    @BindView(R.id.contentLayout)
    ViewGroup contentLayout;
    @BindView(R.id.programTitleTextView)
    TextView programTitleTextView;
    @BindView(R.id.episodeTitleTextView)
    TextView episodeTitleTextView;
    @BindView(R.id.recordInfoView)
    View infoView;
    @BindView(R.id.channelIcon)
    SimpleDraweeView channelIcon;
    @BindView(R.id.divider)
    View divider;

    private BaseProgramBottomSheet programData;

    private ActionListener listener;

    private List<RecordingAction> variants = new ArrayList<>();

    /**
     * Dragging the sheet fully down only hides it, so the hidden state is turned into a dismissal
     * that removes the fragment.
     */
    private BottomSheetBehavior.BottomSheetCallback behaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismissIfAttached();
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {

        }
    };

    private void populateContent() {

        // Views are bound only in setupDialog, so without a dialog the bound fields hold nothing
        // to fill.
        if (getDialog() == null) {
            return;
        }

        // onStart calls this on every start, so old rows are cleared first; otherwise each restart
        // would add the action rows again.
        contentLayout.removeAllViews();

        // The divider is only ever made visible here, so with an empty list it keeps whatever
        // visibility the layout gives it.
        if (variants.size() > 0) {
            divider.setVisibility(View.VISIBLE);
        }

        for (RecordingAction action : variants) {
            BottomSheetItem bottomSheetItem = new BottomSheetItem(getContext());
            bottomSheetItem.setBottomSheetActionItem(action);
            bottomSheetItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so a listener set after the rows are
                    // built still gets the clicks.
                    if (listener == null) {
                        return;
                    }
                    listener.onActionSelected(action, programData.getTrackingReferenceLabel());
                }
            });
            contentLayout.addView(bottomSheetItem);
        }

        programTitleTextView.setText(programData.getTitle());

        String episodeTitle = programData.getEpisodeTitle();
        if (!StringUtils.isEmpty(episodeTitle)) {
            episodeTitleTextView.setText(episodeTitle);
            episodeTitleTextView.setVisibility(View.VISIBLE);
        } else {
            episodeTitleTextView.setVisibility(View.GONE);
        }

        // INVISIBLE rather than GONE keeps the space for the info view so the layout does not
        // shift.
        infoView.setVisibility(programData.getInfoVisibility() ? View.VISIBLE : View.INVISIBLE);

        final String channelLogo = programData.getChannelLogo();
        channelIcon.setImageURI(channelLogo);
        // Only a null logo hides the icon; an empty string still leaves it visible.
        channelIcon.setVisibility(channelLogo == null ? View.INVISIBLE : View.VISIBLE);

    }

    @Override
    public void setupDialog(final Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.fragment_bottom_sheet, null);
        ButterKnife.bind(this, contentView);
        dialog.setContentView(contentView);

        // The behavior sits on the CoordinatorLayout params of the content view's parent, which
        // exists only after setContentView above.
        final BottomSheetBehavior behavior = (BottomSheetBehavior) ((CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams()).getBehavior();
        if (behavior != null) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.setBottomSheetCallback(behaviorCallback);
        }
    }

    /**
     * getFragmentManager returns null once the fragment is detached, and then dismiss is skipped.
     */
    public void dismissIfAttached() {
        if (getFragmentManager() != null) {
            super.dismiss();
        }
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * The program data must be stored before show, because populateContent reads it in onStart.
     */
    public void show(FragmentManager fragmentManager, BaseProgramBottomSheet programData) {
        this.programData = programData;
        show(fragmentManager, TAG);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((BaseActivity) getActivity()).getAppComponent().inject(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle bundle = getArguments();

        // Saved state is checked before the arguments, so a list restored after recreation takes
        // precedence.
        if (savedInstanceState != null && savedInstanceState.containsKey(RECORDING_BOTTOMSHEET_VARIANT_LIST)) {
            variants = (List<RecordingAction>) savedInstanceState.getSerializable(RECORDING_BOTTOMSHEET_VARIANT_LIST);
        } else if (bundle != null && bundle.containsKey(RECORDING_BOTTOMSHEET_VARIANT_LIST)) {
            variants = (List<RecordingAction>) bundle.getSerializable(RECORDING_BOTTOMSHEET_VARIANT_LIST);
        }
    }

    @OnClick(R.id.recordInfoView)
    void onInfoClick() {
        if (listener != null) {
            listener.onInfoClicked();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The sheet is dismissed whenever the fragment pauses, so it does not come back when the
        // screen resumes.
        dismissIfAttached();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(RECORDING_BOTTOMSHEET_VARIANT_LIST, (Serializable) variants);
    }

    @Override
    public void onStart() {
        super.onStart();
        populateContent();
    }

    public interface ActionListener {

        /**
         * trackingProgramTitle receives the program's tracking reference label.
         */
        void onActionSelected(RecordingAction action, String trackingProgramTitle);

        void onInfoClicked();
    }

    public static class Factory {

        /**
         * The cast to Serializable throws ClassCastException if the given list type does not
         * implement Serializable; a plain ArrayList does.
         */
        public ProgramBottomSheetDialogFragment create(List<RecordingAction> variants) {
            final ProgramBottomSheetDialogFragment fragment = new ProgramBottomSheetDialogFragment();
            final Bundle arguments = new Bundle();
            arguments.putSerializable(RECORDING_BOTTOMSHEET_VARIANT_LIST, (Serializable) variants);
            fragment.setArguments(arguments);
            return fragment;
        }

    }
}
