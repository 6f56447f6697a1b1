package com.lanvonex.ztracker.zolagus.ad

import tracking.Tracker

interface TeldaBexTracker : Tracker
