/*
 * Marker type that narrows Tracker to the tracker returned by initialize.
 */
package com.lanvonex.ztracker.zolagus.ad

import tracker.Tracker

interface TeldaBexTracker : Tracker
