/*
 * Attaches DetailFragment's click handlers to its buttons and recording status containers, each
 * through a debouncing listener, after the OverlayFragment binding has run on the same target and
 * root. Each bound view is kept in its own field so unbind can remove its listener before handing
 * over to the parent unbind. Only the close button may be missing from the layout; every other
 * view is required.
 */
package com.lanvonex.mobile.components.detail;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;

import com.lanvonex.mobile.fragments.OverlayFragment_ViewBinding;

import mg.telma.tvplay.R;

public final class DetailFragment_ViewBinding extends OverlayFragment_ViewBinding {
  /**
   * Used only as the guard against a second unbind; the listeners capture the constructor
   * parameter, not this field.
   */
  private DetailFragment target;

  private View closeButton;

  private View replayButton;

  private View recordButton;

  private View playButton;

  private View watchLiveButton;

  private View recordingExpirationContainer;

  private View recordingStatusContainer;

  private View goToSeriesButton;

  public DetailFragment_ViewBinding(final DetailFragment target, View source) {
    // The parent binding runs first on the same target and source view.
    super(target, source);
    this.target = target;

    View view;
    // Plain findViewById makes this view optional: without it no close handler is attached.
    view = source.findViewById(R.id.closeButton);
    if (view != null) {
      closeButton = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onCloseClicked();
        }
      });
    }
    // findRequiredView throws if the id is missing, and its message names the handler method that
    // needed the view.
    view = Utils.findRequiredView(source, R.id.replayButton, "method 'onReplayClicked'");
    replayButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onReplayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.recordButton, "method 'onRecordClicked'");
    recordButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRecordClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.playButton, "method 'onPlayClicked'");
    playButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPlayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.watchLiveButton, "method 'onWatchLiveClicked'");
    watchLiveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onWatchLiveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.recordingExpirationContainer, "method 'onExpirationStatusClicked'");
    recordingExpirationContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onExpirationStatusClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.recordingStatusContainer, "method 'onRecordingStatusClicked'");
    recordingStatusContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRecordingStatusClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.goToSeriesButton, "method 'onGoToSeriesClick'");
    goToSeriesButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onGoToSeriesClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views, so a repeated call fails at the check above.
    target = null;

    // Only the optional close button needs a null check, because the constructor always set the
    // required views.
    if (closeButton != null) {
      closeButton.setOnClickListener(null);
      closeButton = null;
    }
    replayButton.setOnClickListener(null);
    replayButton = null;
    recordButton.setOnClickListener(null);
    recordButton = null;
    playButton.setOnClickListener(null);
    playButton = null;
    watchLiveButton.setOnClickListener(null);
    watchLiveButton = null;
    recordingExpirationContainer.setOnClickListener(null);
    recordingExpirationContainer = null;
    recordingStatusContainer.setOnClickListener(null);
    recordingStatusContainer = null;
    goToSeriesButton.setOnClickListener(null);
    goToSeriesButton = null;

    // The parent unbind runs last, after this class has removed its own listeners.
    super.unbind();
  }
}
