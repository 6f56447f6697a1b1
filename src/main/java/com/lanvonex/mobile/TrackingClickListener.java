/*
 * Callback contract for three kinds of click: an AVOD video with its views, a URI, and a content
 * id with a program id. Each callback receives the click's Tracking.TrackingObject.
 */
package com.lanvonex.mobile;

import android.net.Uri;
import android.view.View;

import com.lanvonex.core.model.AvodVideo;
import com.lanvonex.core.tracking.Tracking;

import java.util.List;

public interface TrackingClickListener {
  void onAvodVideoClicked(AvodVideo video, List<View> views, Tracking.TrackingObject trackingObject);

  void onUriClicked(Uri url, Tracking.TrackingObject trackingObject);

  void onContentClicked(String contentId, long programId, Tracking.TrackingObject trackingObject);
}
