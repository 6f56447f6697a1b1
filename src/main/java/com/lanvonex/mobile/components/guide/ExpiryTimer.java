/*
 * Stores the time of the last touch from an injected clock and reports expiry once that clock has
 * moved more than two hours past it.
 */
package com.lanvonex.mobile.components.guide;

import app.toast.SystemClock2;

import java.util.concurrent.TimeUnit;

public class ExpiryTimer {

  private long lastTouch;
  private final SystemClock2 clock;

  public ExpiryTimer(SystemClock2 clock) {
    this.clock = clock;
  }

  public boolean isExpired() {
    long last = clock.nowMillis() - lastTouch;
    return last > TimeUnit.HOURS.toMillis(2);
  }

  public void reset() {
    lastTouch = 0;
  }

  public void touch() {
    lastTouch = clock.nowMillis();
  }
}
