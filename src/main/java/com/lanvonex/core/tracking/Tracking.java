/*
 * Defines named tracking identifiers as shared static constants. Each is a TrackingObject that
 * carries a name, an enabled flag and a WatchTrackingData value, and they are grouped into
 * screens, user events and playback events. Screen subclasses build child objects in their
 * constructors by appending a suffix to their own name, so one constant yields a family of related
 * names. TrackingObject and its subclasses are Parcelable: the base writer sends name, flag and
 * watch data in that order, and each subclass appends its children after it and reads them back in
 * the same order. The constants can be changed through chained setters, so a change to one is seen
 * by every caller holding it.
 */
package com.lanvonex.core.tracking;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvonex.core.tracking.model.WatchTrackingData;

public class Tracking {
  /**
   * Shared placeholder with an empty name. It keeps the default enabled flag (true) and the
   * default watch data from getPlay.
   */
  public static final TrackingObject EMPTY = new TrackingObject("");

  /**
   * equals and hashCode are not overridden, so two instances compare by identity even when their
   * names match.
   */
  public static class TrackingObject implements Parcelable {

    private final String name;

    /**
     * Starts true. After construction only setEnabled or unparceling sets it, and it travels
     * through a parcel as a single byte.
     */
    private boolean enabled = true;

    /**
     * Every instance built with the one-argument constructor gets this default from
     * WatchTrackingData.CREATOR.getPlay(). The two-argument constructor and setWatchTrackingData
     * replace it.
     */
    private WatchTrackingData watchTrackingData = WatchTrackingData.CREATOR.getPlay();

    /**
     * Gives the same state as the one-argument constructor, since enabled already defaults to
     * true. setEnabled returns the same instance, so the result can be chained further.
     */
    public static TrackingObject create(String name) {
      return new TrackingObject(name).setEnabled(true);
    }

    public TrackingObject(String name) {
      this.name = name;
    }

    /**
     * Takes the watch data up front instead of the getPlay default. A null argument is stored as
     * given.
     */
    public TrackingObject(String name, WatchTrackingData screen) {
      this.name = name;
      this.watchTrackingData = screen;
    }

    public String getName() {
      return name;
    }

    /**
     * Returns exactly the same string as getName.
     */
    public String getAnalyticsName() {
      return name;
    }

    public WatchTrackingData getWatchTrackingData() {
      return watchTrackingData;
    }

    public boolean isEnabled() {
      return enabled;
    }

    /**
     * Returns this so the flag can be set inline in static field initializers, as the Screen
     * constants do with setEnabled(false).
     */
    public TrackingObject setEnabled(boolean enabled) {
      this.enabled = enabled;
      return this;
    }

    /**
     * Also returns this for chaining. Because the constants are shared, calling this on one at
     * runtime changes it for every user.
     */
    public TrackingObject setWatchTrackingData(WatchTrackingData watchTrackingData) {
      this.watchTrackingData = watchTrackingData;
      return this;
    }

    @Deprecated
    @Override
    public String toString() {
      // Returns the name, so string concatenation or logging shows it. getName gives the same
      // value without the deprecation.
      return name;
    }


    // Parcelable

    @Override
    public int describeContents() {
      // Zero means the parcel carries no file descriptors. Each subclass repeats the same value.
      return 0;
    }

    /**
     * Writes name, then flag, then watch data. This order must match the reads in the Parcel
     * constructor, and subclasses call this first and append their own fields after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.name);
      // The flag is packed as 1 or 0, and on reading any non-zero byte becomes true.
      dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
      // writeParcelable also records the concrete class, so the reader can find that class's
      // CREATOR. A null value reads back as null.
      dest.writeParcelable(this.watchTrackingData, flags);
    }

    /**
     * Always builds a new instance, so an unparceled object is never the same reference as a
     * static constant, even when the name matches.
     */
    protected TrackingObject(Parcel in) {
      this.name = in.readString();
      this.enabled = in.readByte() != 0;
      // The class loader of WatchTrackingData is passed so the recorded class can be resolved
      // while reading.
      this.watchTrackingData = in.readParcelable(WatchTrackingData.class.getClassLoader());
    }

    /**
     * Used for plain TrackingObject values. Each subclass declares its own CREATOR, and
     * readParcelable picks the one for the class name recorded in the parcel.
     */
    public static final Parcelable.Creator<TrackingObject> CREATOR = new Parcelable.Creator<TrackingObject>() {
      @Override
      public TrackingObject createFromParcel(Parcel source) {
        return new TrackingObject(source);
      }

      @Override
      public TrackingObject[] newArray(int size) {
        return new TrackingObject[size];
      }
    };
  }

  /**
   * These constants are initialized in textual order when Screen is first loaded, before its
   * static block runs. Some are built disabled, and some replace the watch data, as DEEP_LINK does
   * with getPause.
   */
  public static class Screen {
    public static final TrackingObject VOD = new TrackingObject("vod");
    public static final TrackingObject VodMovie = TrackingObject.create("vod_movie");
    public static final TrackingObject CHANNEL_LIST = new TrackingObject("channel_list");
    /**
     * Each SuccessFailureScreen brings two children with it. For example, LOGIN yields
     * login/success and login/failure.
     */
    public static final SuccessFailureScreen LOGIN = new SuccessFailureScreen("login");
    public static final SuccessFailureScreen SIGNUP = new SuccessFailureScreen("signup");
    public static final SuccessFailureScreen FACEBOOK_LOGIN = new SuccessFailureScreen("facebook_login");
    public static final SuccessFailureScreen FACEBOOK_SIGNUP = new SuccessFailureScreen("facebook_signup");
    public static final SuccessFailureScreen GOOGLE_LOGIN = new SuccessFailureScreen("google_login");
    public static final SuccessFailureScreen GOOGLE_SIGNUP = new SuccessFailureScreen("google_signup");
    /**
     * setEnabled returns the same object, so the constant holds the disabled instance.
     */
    public static final TrackingObject PROGRAM_INFO = new TrackingObject("program_info").setEnabled(false);
    public static final TrackingObject PREVIEW = new TrackingObject("preview");
    public static final TrackingObject GUIDE = new TrackingObject("guide");
    public static final ShopScreen SHOP = new ShopScreen("shop");
    public static final TrackingObject LOGOUT_COMPLETE = new TrackingObject("logout/complete");
    public static final TrackingObject Search = new TrackingObject("search").setEnabled(false);
    public static final HelpScreen HELP = new HelpScreen("help");
    public static final SettingsScreen SETTINGS = new SettingsScreen("settings");
    public static final TrackingObject RECOVERING_FROM_DISCONNECT = new TrackingObject("recovering_from_disconnect");
    public static final TrackingObject DEEP_LINK = new TrackingObject("deep_link").setWatchTrackingData(WatchTrackingData.CREATOR.getPause());
    public static final TrackingObject HIGHLIGHTS = new TrackingObject("highlights");
    public static final TrackingObject START_PAGE = new TrackingObject("start_page");
    public static final TrackingObject DrillDown = new TrackingObject("drilldown").setEnabled(false);
    public static final TrackingObject HUB = new TrackingObject("hub").setEnabled(false);
    public static final TrackingObject CONTINUOUS_RECALL = new TrackingObject("continuous_recall");
    public static final TrackingObject MOBILE_PLAYER = new TrackingObject("mobile_player").setEnabled(false);
    public static final TrackingObject CAST_PLAYER = new TrackingObject("cast_player").setEnabled(false);
    public static final TrackingObject HUB_TYPE_RECORDINGS = new TrackingObject("hub_type_recordings");
    public static final TrackingObject RECORDINGS_UPSELL = new TrackingObject("recordings_upsell");
    public static final TrackingObject SeriesInfo = new TrackingObject("series_info");
    public static final TrackingObject WATCH_AFTER_DRM_ERROR = new TrackingObject("watch_after_drm_error");
    public static final TrackingObject FALLBACK_AFTER_WATCH_ERROR = new TrackingObject("fallback_after_watch_error");

    /**
     * create followed by setWatchTrackingData replaces the getPlay default with getSeek.
     * SWIPE_RIGHT and REMOTE_CAST below do the same with other values.
     */
    public static final TrackingObject SWIPE_LEFT = TrackingObject.create("swipe_left").setWatchTrackingData(WatchTrackingData.CREATOR.getSeek());
    public static final TrackingObject SWIPE_RIGHT = TrackingObject.create("swipe_right").setWatchTrackingData(WatchTrackingData.CREATOR.getStop());
    public static final TrackingObject REMOTE_CAST = TrackingObject.create("remote_cast").setWatchTrackingData(WatchTrackingData.CREATOR.getRewind());

    // Instances created without being kept in a field
    static {
      new TrackingObject("osd");
      new TrackingObject("program_info_mini").setEnabled(false);
      new TrackingObject("recordings");
      new ShopScreen("usage_budget");
      new TrackingObject("myaccount");
      new TrackingObject("pin");
      new TrackingObject("tv_input_framework");
      new TrackingObject("chromecast_icon");
      new TrackingObject("navigation");
      new TrackingObject("resume");
      new TrackingObject("tvplayer").setEnabled(false);
      new TrackingObject("edit_favorites").setEnabled(false);
      new TrackingObject("recovering_from_drm_exception");
      new TrackingObject("onboarding");
      new TrackingObject("teletext");
      new TrackingObject("alexa_switch_channel");
      TrackingObject.create("manage_favorites");
      TrackingObject.create("zapping_up").setWatchTrackingData(WatchTrackingData.CREATOR.getFastForward());
      TrackingObject.create("zapping_down").setWatchTrackingData(WatchTrackingData.CREATOR.getRecord());
      TrackingObject.create("previous_channel").setWatchTrackingData(WatchTrackingData.CREATOR.getVodStart());
      TrackingObject.create("app_start").setWatchTrackingData(WatchTrackingData.CREATOR.getChannelZap());
      TrackingObject.create("number_keys").setWatchTrackingData(WatchTrackingData.CREATOR.getLiveTv());
      TrackingObject.create("recording_removed").setWatchTrackingData(WatchTrackingData.CREATOR.getLiveTv());
      TrackingObject.create("voice_command").setWatchTrackingData(WatchTrackingData.CREATOR.getLiveTv());
    }

    /**
     * Adds two child objects named from the parent. SETTINGS, named settings, yields
     * settings/bitratewlan and settings/bitratemobile. The name constructor has no access
     * modifier, so only code in this package can call it.
     */
    public static class SettingsScreen extends TrackingObject {
      public TrackingObject bitrateWlanPage;
      public TrackingObject bitrateMobilePage;

      SettingsScreen(String name) {
        super(name);
        // Children are plain TrackingObjects. They start enabled with the getPlay default and do
        // not copy the parent's flag or watch data.
        bitrateWlanPage = new TrackingObject(name + "/bitratewlan");
        bitrateMobilePage = new TrackingObject(name + "/bitratemobile");
      }

      @Override
      public void writeToParcel(Parcel dest, int flags) {
        // The base fields must be written before the children. The Parcel constructor reads them
        // back in that order.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.bitrateWlanPage, flags);
        dest.writeParcelable(this.bitrateMobilePage, flags);
      }

      protected SettingsScreen(Parcel in) {
        // super(in) consumes the base fields first, so the parcel position sits at the first child
        // when these reads run.
        super(in);
        this.bitrateWlanPage = in.readParcelable(TrackingObject.class.getClassLoader());
        this.bitrateMobilePage = in.readParcelable(TrackingObject.class.getClassLoader());
      }

      @Override
      public int describeContents() {
        return 0;
      }

      /**
       * Lets readParcelable rebuild a SettingsScreen with its children, not a bare TrackingObject.
       */
      public static final Parcelable.Creator<SettingsScreen> CREATOR = new Parcelable.Creator<SettingsScreen>() {
        @Override
        public SettingsScreen createFromParcel(Parcel source) {
          return new SettingsScreen(source);
        }

        @Override
        public SettingsScreen[] newArray(int size) {
          return new SettingsScreen[size];
        }
      };
    }

    /**
     * Adds one child named with /purchase, so SHOP yields shop/purchase.
     */
    public static class ShopScreen extends TrackingObject {
      public TrackingObject purchasePage;

      ShopScreen(String name) {
        super(name);
        purchasePage = new TrackingObject(name + "/purchase");
      }

      @Override
      public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The single child follows the base fields, matching the read in the Parcel constructor
        // below.
        dest.writeParcelable(this.purchasePage, flags);
      }

      protected ShopScreen(Parcel in) {
        super(in);
        this.purchasePage = in.readParcelable(TrackingObject.class.getClassLoader());
      }

      @Override
      public int describeContents() {
        return 0;
      }

      /**
       * Lets readParcelable rebuild a ShopScreen with its purchase child.
       */
      public static final Parcelable.Creator<ShopScreen> CREATOR = new Parcelable.Creator<ShopScreen>() {
        @Override
        public ShopScreen createFromParcel(Parcel source) {
          return new ShopScreen(source);
        }

        @Override
        public ShopScreen[] newArray(int size) {
          return new ShopScreen[size];
        }
      };
    }

    /**
     * Adds four children. HELP, named help, yields help/help, help/rate, help/like and
     * help/sendfeedback.
     */
    public static class HelpScreen extends TrackingObject {
      public TrackingObject helpPage;
      public TrackingObject ratePage;
      public TrackingObject likePage;
      public TrackingObject sendFeedbackPage;

      HelpScreen(String name) {
        super(name);
        helpPage = new TrackingObject(name + "/help");
        ratePage = new TrackingObject(name + "/rate");
        likePage = new TrackingObject(name + "/like");
        sendFeedbackPage = new TrackingObject(name + "/sendfeedback");
      }

      @Override
      public void writeToParcel(Parcel dest, int flags) {
        // Writes the four children after the base fields in the order help, rate, like, feedback.
        // Changing the order on only one side of the round trip would assign children to the wrong
        // fields.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.helpPage, flags);
        dest.writeParcelable(this.ratePage, flags);
        dest.writeParcelable(this.likePage, flags);
        dest.writeParcelable(this.sendFeedbackPage, flags);
      }

      protected HelpScreen(Parcel in) {
        super(in);
        // Reads in the same order as writeToParcel, after super(in) has consumed the base fields.
        this.helpPage = in.readParcelable(TrackingObject.class.getClassLoader());
        this.ratePage = in.readParcelable(TrackingObject.class.getClassLoader());
        this.likePage = in.readParcelable(TrackingObject.class.getClassLoader());
        this.sendFeedbackPage = in.readParcelable(TrackingObject.class.getClassLoader());
      }

      @Override
      public int describeContents() {
        return 0;
      }

      /**
       * Lets readParcelable rebuild a HelpScreen with all four children.
       */
      public static final Parcelable.Creator<HelpScreen> CREATOR = new Parcelable.Creator<HelpScreen>() {
        @Override
        public HelpScreen createFromParcel(Parcel source) {
          return new HelpScreen(source);
        }

        @Override
        public HelpScreen[] newArray(int size) {
          return new HelpScreen[size];
        }
      };
    }

    /**
     * Adds a success child and a failure child named from the parent.
     */
    public static class SuccessFailureScreen extends TrackingObject {
      public TrackingObject successPage;
      public TrackingObject failurePage;

      SuccessFailureScreen(String name) {
        super(name);
        successPage = new TrackingObject(name + "/success");
        failurePage = new TrackingObject(name + "/failure");
      }

      /**
       * Returns the public field directly, so reassigning successPage changes what this returns.
       * getFailure works the same way for failurePage.
       */
      public TrackingObject getSuccess() {
        return successPage;
      }

      public TrackingObject getFailure() {
        return failurePage;
      }

      @Override
      public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Success is written before failure, and the Parcel constructor reads them in that order.
        dest.writeParcelable(this.successPage, flags);
        dest.writeParcelable(this.failurePage, flags);
      }

      protected SuccessFailureScreen(Parcel in) {
        super(in);
        this.successPage = in.readParcelable(TrackingObject.class.getClassLoader());
        this.failurePage = in.readParcelable(TrackingObject.class.getClassLoader());
      }

      @Override
      public int describeContents() {
        return 0;
      }

      /**
       * Lets readParcelable rebuild a SuccessFailureScreen with both children.
       */
      public static final Parcelable.Creator<SuccessFailureScreen> CREATOR = new Parcelable.Creator<SuccessFailureScreen>() {
        @Override
        public SuccessFailureScreen createFromParcel(Parcel source) {
          return new SuccessFailureScreen(source);
        }

        @Override
        public SuccessFailureScreen[] newArray(int size) {
          return new SuccessFailureScreen[size];
        }
      };
    }
  }

  /**
   * These names are separate objects from the Screen ones. UserEvents.PROGRAM_INFO is named
   * programInfo and stays enabled, while Screen.PROGRAM_INFO is named program_info and is
   * disabled. Identity comparison tells them apart.
   */
  public static class UserEvents {
    /**
     * Each of these constants keeps the defaults: enabled, with the getPlay watch data.
     */
    public static final TrackingObject WATCH = new TrackingObject("watch");
    /**
     * PlaybackEvents.SET also uses the name set, but it is a separate instance and does not
     * compare equal to this one.
     */
    public static final TrackingObject SET = new TrackingObject("set");
    public static final TrackingObject REMOVE = new TrackingObject("remove");
    public static final TrackingObject ERROR = new TrackingObject("error");
    public static final TrackingObject ZAPI_ERROR = new TrackingObject("zapi_error");
    public static final TrackingObject RECORDINGS = new TrackingObject("recordings");
    public static final TrackingObject CASTING = new TrackingObject("casting");
    public static final TrackingObject OPEN_PAGE = new TrackingObject("openPage");
    public static final TrackingObject ADVERTISING = new TrackingObject("advertising");
    public static final TrackingObject TAB_NAVIGATION = new TrackingObject("tabNavigation");
    public static final TrackingObject TEASER_COLLECTIONS = new TrackingObject("teaserCollections");
    public static final TrackingObject SeriesInfo = new TrackingObject("seriesInfo");
    public static final TrackingObject PROGRAM_INFO = new TrackingObject("programInfo");
    public static final TrackingObject AVOD_INFO = new TrackingObject("avodInfo");

    /**
     * Blank finals: the static block below must assign each exactly once, or the class does not
     * compile.
     */
    public static final TrackingObject VOD_SERIES_INFO;
    public static final TrackingObject VOD_MOVIE_INFO;

    // Some instances are created without being kept in a field
    static {
      new TrackingObject("voiceAssistants");
      new TrackingObject("channelSideMenu");
      TrackingObject.create("manageFavorites");
      // Assigned through create, so the instance is enabled with the getPlay watch data.
      VOD_SERIES_INFO = TrackingObject.create("quadeFenInfo");
      VOD_MOVIE_INFO = TrackingObject.create("vodMovieInfo");
    }
  }

  /**
   * The first eight constants are set at declaration. The blank finals are assigned in the static
   * block in its textual order. None of these calls changes the flag or watch data, so all stay
   * enabled with the getPlay default.
   */
  public static class PlaybackEvents {
    public static final TrackingObject AVOD = new TrackingObject("avod");
    public static final TrackingObject LIVE = new TrackingObject("live");
    public static final TrackingObject REPLAY = new TrackingObject("replay");
    public static final TrackingObject PVR = new TrackingObject("pvr");
    public static final TrackingObject TIMESHIFT = new TrackingObject("timeshift");
    public static final TrackingObject VOD_MOVIE = new TrackingObject("vodMovie");
    public static final TrackingObject LPVR = new TrackingObject("lpvr");
    public static final TrackingObject LPVR_TIMESHIFT = new TrackingObject("lpvrTimeshift");
    public static final TrackingObject EXO_PLAYER;
    public static final TrackingObject SET;
    public static final TrackingObject UNSET;
    public static final TrackingObject SET_SERIES;
    public static final TrackingObject UNSET_SERIES;
    public static final TrackingObject START_CASTING;
    public static final TrackingObject START;
    public static final TrackingObject SKIP;
    public static final TrackingObject COMPLETE;
    public static final TrackingObject IMPRESSION;
    public static final TrackingObject SHOW;
    public static final TrackingObject CLICK_TAB;
    public static final TrackingObject FILTER;
    public static final TrackingObject SORT;
    public static final TrackingObject SWITCH_TAB;
    public static final TrackingObject OPEN;
    public static final TrackingObject DELETE_MULTIPLE_RECORDINGS;
    public static final TrackingObject LIST_TOGGLE;

    public static final TrackingObject CAST_CONNECT;
    public static final TrackingObject VOD_EPISODE;

    // Some instances are created without being kept in a field
    static {
      new TrackingObject("chromecast");
      // Each blank final here is assigned exactly once. A missing or repeated assignment is a
      // compile error.
      EXO_PLAYER = new TrackingObject("exoPlayer");
      new TrackingObject("subscriptionRetried");
      SET = new TrackingObject("set");
      UNSET = new TrackingObject("unset");
      SET_SERIES = new TrackingObject("set_series");
      UNSET_SERIES = new TrackingObject("unset_series");
      START_CASTING = new TrackingObject("startCasting");
      START = new TrackingObject("start");
      SKIP = new TrackingObject("skip");
      COMPLETE = new TrackingObject("complete");
      IMPRESSION = new TrackingObject("impression");
      SHOW = new TrackingObject("show");
      CLICK_TAB = new TrackingObject("clickTab");
      FILTER = new TrackingObject("filter");
      SORT = new TrackingObject("sort");
      SWITCH_TAB = new TrackingObject("switchTab");
      OPEN = new TrackingObject("open");
      new TrackingObject("live_recall_pvr");
      DELETE_MULTIPLE_RECORDINGS = new TrackingObject("deleteMultipleRecordings");
      LIST_TOGGLE = new TrackingObject("listToggle");
      new TrackingObject("select_all");
      new TrackingObject("select_favorites");
      new TrackingObject("select_category");
      new TrackingObject("guideNavigation");
      new TrackingObject("open_manageFavorites");
      TrackingObject.create("addChannel");
      TrackingObject.create("removeChannel");
      // create gives the same state as the plain constructor here: enabled, with the getPlay watch
      // data.
      CAST_CONNECT = TrackingObject.create("cast_connect");
      VOD_EPISODE = TrackingObject.create("vodEpisode");
    }
  }
}
