/*
 * Drives a program guide that runs as a local HTML page inside the view, feeding it data by
 * loading "javascript:" URLs that call the page's lanvonexGuide object. onCreate builds the day
 * list and the available time range, then loads the page. onStart registers with the channel and
 * recording loaders. onPageReady asks for the current EPG block. Blocks arrive in onNewIntent: the
 * first one after a page load or channel change sends the full init script, and later ones are
 * pushed incrementally. The pageReady and jsReady flags hold back recording and connected-content
 * calls until the page script has been initialised, and a day-index map keeps the view's day
 * selector in step with the page's scroll position.
 */
package com.lanvonex.mobile.components.guide;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.lanvonex.android.coremodule.util.DensityConverter;
import com.lanvonex.core.epg.EpgUpdateScheduler;
import com.lanvonex.core.model.EpgTimeblock;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.model.TeasableType;
import com.lanvonex.core.service.response.EpgDataContainer;
import com.lanvonex.core.service.retrofit.SessionRetrofitService;
import com.lanvonex.core.tracking.Tracking;
import com.lanvonex.zsessionmanager.model.ZSessionInfo;

import app.base.DefaultTenantConfig;

import app.channel.FavoritesLoader;
import app.channel.RecordingCollectionLoader;
import app.channel.RecordingsLoader;

import app.content.aggregate.ConnectedContentsRepository;

import app.data.ChannelCursorMapper;
import app.data.ColorFormatter;
import app.data.LocaleProvider;
import app.data.UriFactory;

import app.mvp.BasePresenter;

import app.recording2.RecorderSource;

import app.rx2.SchedulerProvider;

import app.zapi.service.GsonFactory;

import app.recording.settings.ChannelData;
import app.recording.settings.ChannelDataGroup;

import deeplink.DeepLinkResolver;

import io.reactivex.disposables.Disposable;

import localrecording.LocalRecordingRepository;

import logging.Logger;

import mg.telma.tvplay.R;

import org.json.JSONArray;

import recording2.RecordingActionsProvider;

import session2.SessionManager;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class GuidePresenter extends BasePresenter<GuidePresenter.GuideView>
    implements FavoritesLoader.ChannelsObserver,
    RecordingCollectionLoader.RecordingListener {

  private final SessionManager sessionManager;
  private final Resources resources;
  private static final String logTag = "e";
  private final SessionRetrofitService sessionService;
  private final FavoritesLoader dataSource;
  private final DensityConverter dimensionConverter;
  private final ChannelCursorMapper channelsJsonBuilder;
  private final UriFactory streamUrlResolver;
  private final RecordingsLoader recordingsRepository;
  private final DeepLinkResolver uriRouter;
  private final ColorFormatter colorFormatter;
  private final ExpiryTimer expiryTimer;
  private final RecordingActionsProvider dalnoVikChecker;
  private final LocaleProvider localeProvider;
  private final SimpleDateFormat dateFormat;
  private final LocalRecordingRepository recordingsLoader;
  private final EpgUpdateScheduler powerGuideLoader;
  private final DefaultTenantConfig featureFlags;
  private final GsonFactory jsonProvider;

  /**
   * One label per day from seven days back to fourteen days ahead, formatted with dateFormat;
   * onItemSelected parses these labels back into dates.
   */
  private ArrayList<String> dayLabels;
  /**
   * Epoch seconds at the current hour, seven days in the past; any block ending before this is
   * reported to the page as the left edge instead of being loaded.
   */
  private long firstAvailableSecond;

  /**
   * Epoch seconds at the current hour, fourteen days ahead; any block starting after this is
   * reported as the right edge.
   */
  private long lastAvailableSecond;
  private boolean favoritesOnly;
  private Map<String, ChannelData> channelsById = null;
  /**
   * Maps each day's midnight, in epoch seconds, to its position in dayLabels; it stays null until
   * setupDays runs, and findIndex searches it.
   */
  private TreeMap<Long, Integer> blockIndexMap = null;
  /**
   * Program IDs recorded locally; they are merged with recordingProgramIds when recording markers
   * are sent to the page.
   */
  private Set<Long> localRecordingProgramIds = new HashSet<>();
  private Set<Long> recordingProgramIds = new HashSet<>();
  /**
   * Subset of recorded program IDs whose series is also recorded; it is sent to the page as a
   * separate array.
   */
  private Set<Long> dalnoVikProgramIds = new HashSet<>();
  /**
   * JSON of the channel groups last sent to the page; while it is null, no EPG blocks are
   * requested or pushed.
   */
  private String channelsJson = null;
  /**
   * First EPG block received since the page was loaded or the channels changed; while it is null,
   * the next block that arrives triggers the full init script.
   */
  private EpgDataContainer powerGuideData = null;
  /**
   * True once the page reports it has loaded; jsReady additionally requires that the init script
   * has been sent.
   */
  private boolean pageReady;
  private Integer selectedIndex = null;
  /**
   * Set before the presenter changes the view's day selection itself, so the resulting
   * onItemSelected call returns without loading a block.
   */
  private boolean ignoreNextSelection = false;
  private boolean jsReady = false;
  /**
   * Channel total from the last accepted channel update; it is compared together with the JSON to
   * skip unchanged updates.
   */
  private int channelCount = 0;
  private final ConnectedContentsRepository connectedContentProvider;
  private Disposable localRecordingsSubscription;
  private Disposable connectedContentSubscription;

  GuidePresenter(SessionManager sessionManager,
      Resources resources,
      SessionRetrofitService sessionService,
      FavoritesLoader dataSource,
      DensityConverter dimensionConverter,
      ChannelCursorMapper channelsJsonBuilder,
      UriFactory streamUrlResolver,
      RecordingsLoader recordingsRepository,
      DeepLinkResolver uriRouter,
      ColorFormatter colorFormatter,
      ExpiryTimer expiryTimer,
      RecordingActionsProvider dalnoVikChecker,
      LocaleProvider localeProvider,
      LocalRecordingRepository recordingsLoader,
      EpgUpdateScheduler powerGuideLoader,
      DefaultTenantConfig featureFlags,
      GsonFactory jsonProvider,
      ConnectedContentsRepository connectedContentProvider) {
    // result is not used
    new SimpleDateFormat("dd.MM HH:mm", Locale.getDefault());
    this.sessionManager = sessionManager;
    this.resources = resources;
    this.sessionService = sessionService;
    this.dataSource = dataSource;
    this.dimensionConverter = dimensionConverter;
    this.channelsJsonBuilder = channelsJsonBuilder;
    this.streamUrlResolver = streamUrlResolver;
    this.recordingsRepository = recordingsRepository;
    this.uriRouter = uriRouter;
    this.colorFormatter = colorFormatter;
    this.expiryTimer = expiryTimer;
    this.dalnoVikChecker = dalnoVikChecker;
    this.localeProvider = localeProvider;
    this.dateFormat = localeProvider.createDateFormat();
    this.recordingsLoader = recordingsLoader;
    this.powerGuideLoader = powerGuideLoader;
    this.featureFlags = featureFlags;
    this.jsonProvider = jsonProvider;
    this.connectedContentProvider = connectedContentProvider;

    // Configures the deep-link router with the host and scheme that handleUri's recording and
    // screen checks rely on.
    this.uriRouter.setHost("tvapp.example");
    this.uriRouter.setScheme("tvapp");
  }

  /**
   * Invoked from onNewIntent. If no block has been stored since the last reset, the block is kept
   * and the whole page is initialised with it; otherwise only this block is pushed. Either way the
   * loading indicator is hidden.
   */
  private void handlePowerGuideData(EpgDataContainer epgData) {
    if (getView() == null || epgData == null) {
      return;
    }
    if (powerGuideData == null) {
      powerGuideData = epgData;

      initJavascript();
    } else {
      setJsPowerGuide(Long.toString(epgData.getStart()), Long.toString(epgData.getEnd()),
          epgData.getPowerGuideJsonString(), epgData.isReset());
    }

    getView().hideLoading();
  }

  /**
   * Queues an EPG fetch for [start, end] in epoch seconds. It is silently ignored until channel
   * JSON exists, because the page cannot show a block without channels.
   */
  private void loadEpgBlock(long start, long end, boolean reset) {
    if (channelsJson == null) {
      return;
    }
    powerGuideLoader.enqueueUpdate(start, end, true, reset);
  }

  /**
   * Clearing powerGuideData first means the first block after the page reload runs the full init
   * script again.
   */
  private void loadIndexPage() {
    powerGuideData = null;
    getView().loadUrl("file:///android_asset/index.html");
  }

  /**
   * Needs both pageReady and jsReady. Any earlier subscription is disposed, so repeated init calls
   * keep at most one live stream. Work runs on the work scheduler, and results are pushed to the
   * page on the single scheduler.
   */
  private void subscribeConnectedContent() {
    if (getView() == null || !pageReady || !jsReady) {
      return;
    }

    if (connectedContentSubscription != null) {
      connectedContentSubscription.dispose();
    }

    connectedContentSubscription = connectedContentProvider.getConnectedContents()
        .subscribeOn(SchedulerProvider.getWorkScheduler())
        .observeOn(SchedulerProvider.getSingleScheduler())
        .subscribe(this::loadConnectedContent, GuidePresenter::logConnectedContentError);
  }

  /**
   * Converts the millisecond time to seconds and maps it to a day index. This does nothing if
   * setupDays has not yet built blockIndexMap.
   */
  private void updateSelectedIndex(long unixTimeMillis) {
    long x = unixTimeMillis / 1000;
    if (blockIndexMap != null) {
      int index = findIndex(blockIndexMap, x);
      selectedIndex = index;
      selectIndex(index);
    }
  }

  /**
   * The view is only touched when the index differs. This avoids setting ignoreNextSelection when
   * no selection callback would follow.
   */
  private void selectIndex(int index) {
    if (getView() == null) {
      return;
    }
    if (getView().getSelectedIndex() != index) {
      ignoreNextSelection = true;
      getView().setSelectedIndex(index);
    }
  }

  /**
   * Both bounds keep the current hour but zero the minutes and seconds. For example, at 15:40 the
   * range runs from 15:00 seven days ago to 15:00 fourteen days ahead.
   */
  private void setEpgRange() {
    Calendar date = Calendar.getInstance();
    Calendar date2 = Calendar.getInstance();
    Calendar now = Calendar.getInstance();
    int hours = now.get(Calendar.HOUR_OF_DAY);

    date.add(Calendar.DAY_OF_YEAR, -7);
    date.set(Calendar.HOUR_OF_DAY, hours);
    date.set(Calendar.MINUTE, 0);
    date.set(Calendar.SECOND, 0);
    firstAvailableSecond = date.getTimeInMillis() / 1000;

    date2.add(Calendar.DAY_OF_YEAR, 14);
    date2.set(Calendar.HOUR_OF_DAY, hours);
    date2.set(Calendar.MINUTE, 0);
    date2.set(Calendar.SECOND, 0);
    lastAvailableSecond = date2.getTimeInMillis() / 1000;

    Logger.logDebug(logTag,
        "GUIDE setEpgRange firstAvailableSecond=" + firstAvailableSecond + ", lastAvailableSecond="
            + lastAvailableSecond);
  }

  private String formatTime(long dt) {
    return "";
  }

  /**
   * Builds a call of the form lanvonexGuide.setPowerGuide(start, end, json[, true]), where the
   * trailing true is added only for a reset. It then re-sends the recording markers, because a new
   * block may contain recorded programs.
   */
  private void setJsPowerGuide(String startParam, String endParam,
      String epgBlock, boolean reset) {
    if (getView() == null) {
      return;
    }
    if (channelsJson != null) {
      StringBuilder epgRequest = new StringBuilder();
      epgRequest.append("javascript:");
      if (epgBlock != null && !epgBlock.trim().equals("")) {
        epgRequest.append("lanvonexGuide.setPowerGuide(");
        epgRequest.append(startParam + ", " + endParam + ", ");
        epgRequest.append(epgBlock);
        if (reset) {
          epgRequest.append(", true");
        }
        epgRequest.append(");");
      }
      getView().loadUrl(epgRequest.toString());
      Logger.logDebug(logTag, "jsi: "
          + (reset ? "RE" : "")
          + "SET setJsPowerGuide from "
          + formatTime(Long.parseLong(startParam)) + " to " + formatTime(
          Long.parseLong(endParam))

          + " with json " + epgBlock);
    }

    // reapply known PVR programs after the power guide was set
    if (!recordingProgramIds.isEmpty() || !localRecordingProgramIds.isEmpty()) {
      updatePvrPrograms();
    }
  }

  /**
   * Sends the union of cloud and local recording IDs plus the series IDs as two JSON arrays.
   * Before the page script is initialised it does nothing; initJavascript and setJsPowerGuide call
   * it again later, so stored IDs still reach the page.
   */
  private void updatePvrPrograms() {
    if (getView() == null || !pageReady || !jsReady) {
      return;
    }
    Set<Long> pvrProgrammes = new HashSet<>();
    pvrProgrammes.addAll(recordingProgramIds);
    pvrProgrammes.addAll(localRecordingProgramIds);
    String programs = new JSONArray(pvrProgrammes).toString();
    String seriesPrograms = new JSONArray(dalnoVikProgramIds).toString();
    Logger.logDebug(logTag, "jsi:  setJsPvrPrograms: " + programs);
    getView().loadUrl(
        "javascript:lanvonexGuide.setPvrPrograms(" + programs + "," + (seriesPrograms
            + ");"));
  }

  /**
   * Tells the page that the requested block lies before firstAvailableSecond, so no data will be
   * fetched for it.
   */
  private void notifyLeftEdge(long from, long to) {
    if (getView() == null) {
      return;
    }
    getView().loadUrl(
        "javascript:lanvonexGuide.reachedLeftEdge(" + (long) from + ", " + (long) to + ");");
  }

  /**
   * Tells the page that the requested block lies after lastAvailableSecond.
   */
  private void notifyRightEdge(long from, long to) {
    if (getView() == null) {
      return;
    }
    getView().loadUrl(
        "javascript:lanvonexGuide.reachedRightEdge(" + (long) from + ", " + (long) to + ");");
  }

  /**
   * Builds the one-shot init script: options, replay settings, channels, the stored first block,
   * init and updateSize, in that order. It dereferences powerGuideData, and its only caller,
   * initJavascript, runs right after handlePowerGuideData stores that block. Single quotes in
   * localized strings are escaped so the JS string literals stay intact.
   */
  private String buildOptionsScript() {
    Locale locale = localeProvider.getLocale();
    return
        "javascript:lanvonexGuide.setOptions({"
            + " colors: {"
            + "C0:" + getColorHex(R.color.nuance0) + ","
            + "C10:" + getColorHex(R.color.nuance10) + ","
            + "C20:" + getColorHex(R.color.nuance20) + ","
            + "C30:" + getColorHex(R.color.nuance30) + ","
            + "C40:" + getColorHex(R.color.nuance40) + ","
            + "C70:" + getColorHex(R.color.nuance70) + ","
            + "C80:" + getColorHex(R.color.nuance80) + ","
            + "C90:" + getColorHex(R.color.nuance90) + ","
            + "C100:" + getColorHex(R.color.nuance100) + ","
            + "B100:" + getColorHex(R.color.b100) + ","
            +
            "B100G: {start:" + getColorHex(R.color.b100g_start) + ",end:" + getColorHex(
            R.color.b100g_end) + "},"
            + "B200:" + getColorHex(R.color.b200) + ","
            + "S100:" + getColorHex(R.color.s100) + ","
            + "S200:" + getColorHex(R.color.s200) + ","
            + "S300:" + getColorHex(R.color.s300) + ","
            + "S400:" + getColorHex(R.color.s400)
            + "},"
            + "typography: {fontFamily: " + "'Appfont, \"Helvetica Neue\", Helvetica, sans-serif',"
            + "xs:" + getScaledDimen(R.dimen.text_size_xs) + ","
            + "s:" + getScaledDimen(R.dimen.text_size_s) + ","
            + "m:" + getScaledDimen(R.dimen.text_size_m) + ","
            + "l:" + getScaledDimen(R.dimen.text_size_l) + ","
            + "xl:" + getScaledDimen(R.dimen.text_size_xl)
            + "},"
            + "i18n: {"
            + "favorites: " + "'" + resources.getString(R.string.Favorites).replace("'", "\\'") + "',"
            + "no_info: "
            +
            "'" + resources.getString(R.string.program_info_not_available).replace("'", "\\'")
            + "'},"
            + "pixelsPerMinute: " + Integer.toString(
            resources.getInteger(R.integer.guide_pixel_per_minute)) + ","
            + " disableGroups: false,"
            + "enableShadow: true,"
            + "locale: '" + locale.getLanguage() + "-" + locale.getCountry() + "',"
            + "logoBaseUrl: '" + sessionManager.getSessionToken() + "'"
            + "});"
            +
            "lanvonexGuide.setReplay(" + isPremiumUser() + ", " + getFeatureFlag() + ", "
            + getSessionTimestamp() + ");"
            + "lanvonexGuide.setChannels(" + channelsJson + ");"
            + "lanvonexGuide.setPowerGuide(" + powerGuideData.getStart() + ", "
            + powerGuideData.getEnd() + ", " + powerGuideData.getPowerGuideJsonString() + ");"
            + "lanvonexGuide.init();"
            + "lanvonexGuide.updateSize();";
  }

  /**
   * Shows channel logos only when the view is attached and the channel cache holds at least one
   * entry.
   */
  private void notifyChannelsChanged() {
    final GuideView view = getView();
    if (view == null) {
      return;
    }

    if (channelsById == null || channelsById.isEmpty()) {
      return;
    }

    view.showChannelLogos();
  }

  /**
   * Returns "true" when the session's service region, upper-cased, is in the tenant's enabled
   * country list. A null region gives "false".
   */
  private String getFeatureFlag() {
    final String region = sessionManager.getSessionInfo().getServiceRegionCountry();
    return region != null && featureFlags.getEnabledCountries().contains(region.toUpperCase()) ? "true" : "false";
  }

  /**
   * Converts a dimension resource from pixels to scaled pixels for the page's font sizes.
   */
  private int getScaledDimen(int id) {
    return dimensionConverter.pxToSp(resources.getDimensionPixelSize(id));
  }

  /**
   * Rebuilds both recording-ID sets from scratch, so a null list clears all markers. A program ID
   * of zero or less is skipped. An ID goes into the series set only when the recording is eligible
   * and the checker reports its series as recorded.
   */
  private void updateRecordings(List<RecordingInfo> recordings) {
    recordingProgramIds.clear();
    dalnoVikProgramIds.clear();
    if (recordings == null) {
      return;
    }
    for (RecordingInfo info : recordings) {
      // skip recordings without a program ID
      if (info.getProgramId() <= 0) {
        continue;
      }
      recordingProgramIds.add(info.getProgramId());
      if (info.isDalnoVikEligible() && dalnoVikChecker.isSeriesRecorded(info)) {
        dalnoVikProgramIds.add(info.getProgramId());
      }
    }
    updatePvrPrograms();
  }

  /**
   * Returns "true" or "false" as a JS literal for setReplay, from the session's replay
   * eligibility. A missing manager or session info gives "false".
   */
  private String isPremiumUser() {
    return sessionManager != null
        && sessionManager.getSessionInfo() != null
        && sessionManager.getSessionInfo().isReplayEligible() ? "true" : "false";
  }

  /**
   * Only runs with a valid session. Any previous subscription is disposed first, so reloading in
   * onStart never stacks streams.
   */
  private void loadLocalRecordings() {
    if (!sessionManager.isSessionValid()) {
      return;
    }
    if (localRecordingsSubscription != null) {
      localRecordingsSubscription.dispose();
    }
    localRecordingsSubscription = recordingsLoader.localRecordings(true)
        .subscribeOn(SchedulerProvider.getWorkScheduler())
        .observeOn(SchedulerProvider.getSingleScheduler())
        .subscribe(this::onLocalRecordingsLoaded, GuidePresenter::logLocalRecordingsError);
  }

  /**
   * Returns the earliest replay start in epoch seconds for setReplay. A negative value or a
   * missing session gives "0".
   */
  private String getSessionTimestamp() {
    if (sessionManager != null
        && sessionManager.getSessionInfo() != null) {
      final long timestamp =
          sessionManager
              .getSessionInfo()
              .getReplayEarliestStartTimeInMillis() / 1000;
      return (timestamp >= 0) ? Long.toString(timestamp) : "0";
    } else {
      return "0";
    }
  }

  /**
   * Wraps the formatted color in single quotes so it becomes a JS string literal in the options
   * object.
   */
  private String getColorHex(int id) {
    return "'" + colorFormatter.toHexColor(resources.getColor(id)) + "'";
  }

  /**
   * Starts at midnight seven days ago and runs i from 0 to 21, giving 22 days with today at index
   * 7. For each day it stores the label and maps midnight, in epoch seconds, to i. The view gets
   * the labels and the map is kept for findIndex.
   */
  private void setupDays() {
    GuideView view = getView();
    if (view == null) {
      return;
    }
    Calendar cal = Calendar.getInstance();
    dateFormat.setTimeZone(cal.getTimeZone());
    dayLabels = new ArrayList<>(21);
    TreeMap<Long, Integer> dayIndices = new TreeMap<>();

    // start for the previous week
    cal.add(Calendar.DAY_OF_YEAR, -7);

    // rounding hours, min and secs
    cal.set(Calendar.HOUR_OF_DAY, 0);
    cal.set(Calendar.MINUTE, 0);
    cal.set(Calendar.SECOND, 0);

    // each day from one week back to two weeks ahead has an index
    for (int i = 0; i <= 21; i++) {
      dayLabels.add(dateFormat.format(cal.getTime()));
      dayIndices.put((long) (cal.getTimeInMillis() / 1000), i);
      cal.add(Calendar.DAY_OF_YEAR, 1);
    }
    // convert to String array
    String[] labels = dayLabels.toArray(new String[dayLabels.size()]);
    // keep the day index map for date arithmetic
    blockIndexMap = dayIndices;
    view.setDays(labels);
  }

  /**
   * jsReady is set right after the init script is loaded, so the recording markers and connected
   * content sent next are accepted.
   */
  private void initJavascript() {
    String initializationJS = buildOptionsScript();
    getView().loadUrl(initializationJS);
    jsReady = true;
    Logger.logDebug(logTag, "jsi: INIT initJavascript with block "
        + " from " +
        formatTime(powerGuideData.getStart())
        + " to " + formatTime(powerGuideData.getEnd()));
    updatePvrPrograms();
    subscribeConnectedContent();
  }

  /**
   * Replaces the local recording IDs and re-sends the merged markers. It runs on the single
   * scheduler chosen in loadLocalRecordings.
   */
  private void onLocalRecordingsLoaded(List<RecorderSource> recordings) throws Exception {
    localRecordingProgramIds.clear();

    for (final RecorderSource recording : recordings) {
      localRecordingProgramIds.add(recording.getProgramId());
    }
    updatePvrPrograms();
  }

  private static void logLocalRecordingsError(Throwable throwable) throws Exception {
    Logger.logExceptionWithMessage(logTag, "Problem loading local recordings", throwable);
  }

  /**
   * The TypeToken supplies the full generic map type, so Gson serializes the TeasableType keys and
   * string lists as declared.
   */
  private void loadConnectedContent(Map<TeasableType, List<String>> connectedContents)
      throws Exception {
    Type type = new TypeToken<Map<TeasableType, List<String>>>() {
    }.getType();
    String json = jsonProvider.createClient().toJson(connectedContents,
        type);
    getView().loadUrl("javascript:lanvonexGuide.setConnectedContent(" + json + ");");
  }

  private static void logConnectedContentError(Throwable throwable) throws Exception {
    Logger.logExceptionWithMessage(logTag, "Problem setting connected content", throwable);
  }

  /**
   * Unlike requestCurrentBlock, this skips the pageReady and range checks and the loading
   * indicator, and requests the block with reset set.
   */
  public void loadCurrentBlock() {
    Long blockStart = EpgTimeblock.getBlockStart(Calendar.getInstance().getTimeInMillis());
    Long blockEnd = EpgTimeblock.getBlockEnd(Calendar.getInstance().getTimeInMillis());
    loadEpgBlock(blockStart, blockEnd, true);
  }

  /**
   * For a recording URI, the channel alias comes from the "cid" query parameter and the start time
   * from the last path segment, which must parse as a long. For a screen URI, content is shown and
   * the last path segment names the screen to open.
   */
  void handleUri(String uriString) {
    GuideView view = getView();
    if (view == null) {
      return;
    }

    if (uriRouter.isRecordingUri(uriString)) {
      Uri uri = streamUrlResolver.createBuilder(uriString).build();
      String channelAlias = uri.getQueryParameter("cid");
      long startTime = Long.parseLong(uri.getLastPathSegment());
      getView().openRecording(uriRouter.createRecordingUri(channelAlias, startTime),
          Tracking.Screen.GUIDE);
    } else if (uriRouter.isScreenUri(uriString)) {
      view.showContent();
      Uri uri = streamUrlResolver.createBuilder(uriString).build();
      String path = uri.getLastPathSegment();
      view.openScreen(path, Tracking.Screen.GUIDE);
    }
  }

  /**
   * If the expiry timer has run out, the page is reloaded and the timer restarted. Each loader is
   * registered before its cached data is pushed and before a fresh load is started, so updates
   * arriving during the load are not missed.
   */
  @Override public void onStart() {
    super.onStart();

    Logger.logDebug(logTag, "GUIDE onStart: initializing channel loader");

    if (expiryTimer.isExpired()) {
      loadIndexPage();
      expiryTimer.reset();
      expiryTimer.touch();
    }

    recordingsRepository.addListener(this);
    if (recordingsRepository.getCount() > 0) {
      updateRecordings(new ArrayList<>(recordingsRepository.getRecordings()));
    }
    recordingsRepository.load();

    dataSource.addObserver(this);
    if (!dataSource.getChannels().isEmpty()) {
      onChannelsChanged(dataSource);
    }
    dataSource.load();

    loadLocalRecordings();
  }

  /**
   * Ignored until the page has loaded. It works out the block containing the current time and goes
   * through requestPowerGuide's range checks.
   */
  public void requestCurrentBlock() {
    if (!pageReady) {
      return;
    }

    long currentTime = Calendar.getInstance().getTimeInMillis();
    long currentBlockStartTime = EpgTimeblock.getBlockStart(currentTime);
    long currentBlockEndTime = EpgTimeblock.getBlockEnd(currentTime);

    Logger.logDebug(logTag,
        "channel loader will request powerguide for " + currentBlockStartTime + " to "
            + currentBlockEndTime);
    requestPowerGuide(currentBlockStartTime, currentBlockEndTime);
  }

  /**
   * Times are epoch seconds. For example, a block ending before firstAvailableSecond gets the
   * left-edge call, one starting after lastAvailableSecond gets the right-edge call, and anything
   * overlapping the range is queued without reset.
   */
  public void requestPowerGuide(long blockStartTime, long blockEndTime) {
    if (getView() == null) {
      return;
    }
    getView().showLoading();
    Logger.logDebug(logTag,
        "jsi:  REQUEST requestPowerGuide for block "
            + formatTime(blockStartTime) + " to " + formatTime(blockEndTime));
    if (blockEndTime < firstAvailableSecond) {
      Logger.logDebug(logTag, "GUIDE setLeftEdge");
      notifyLeftEdge(blockStartTime, blockEndTime);
    } else if (blockStartTime > lastAvailableSecond) {
      Logger.logDebug(logTag, "GUIDE setRightEdge");
      notifyRightEdge(blockStartTime, blockEndTime);
    } else {
      loadEpgBlock(blockStartTime, blockEndTime, false);
    }
  }

  @Override
  public void onRecordingsUpdated(List<RecordingInfo> recordings,
      Map<Long, RecordingInfo> added, Map<Long, RecordingInfo> removed) {
    updateRecordings(recordings);
  }

  /**
   * setupDays must run before updateSelectedIndex, which needs blockIndexMap. setEpgRange sets the
   * bounds that requestPowerGuide checks. Both flags are cleared, because the page is reloaded
   * here.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    jsReady = false;
    pageReady = false;
    setupDays();
    updateSelectedIndex(Calendar.getInstance().getTimeInMillis());
    setEpgRange();

    expiryTimer.reset();
    loadIndexPage();
    expiryTimer.touch();
  }

  /**
   * Only stored; the new filter takes effect on the next onChannelsChanged call.
   */
  public void setFavoritesOnly(boolean isChecked) {
    this.favoritesOnly = isChecked;
  }

  /**
   * Parses the selected label back into a date and sets the current hour on it, then loads that
   * day's block with reset. If parsing fails, the block around the current time is loaded.
   */
  public void onItemSelected(int position) {
    Logger.logDebug(logTag, "onItemSelected: "
        + position
        + ", "
        + Boolean.toString(ignoreNextSelection));

    if (ignoreNextSelection) {
      ignoreNextSelection = false;
      return;
    }

    if (position >= dayLabels.size()) {
      return;
    }

    Calendar date = Calendar.getInstance();
    try {
      date = Calendar.getInstance();
      date.setTime(dateFormat.parse(dayLabels.get(position)));
      date.set(Calendar.HOUR_OF_DAY, Calendar.getInstance().get(Calendar.HOUR_OF_DAY));

      // The year is taken from today and adjusted across the year boundary. In December, a January
      // label moves to next year; in January, a December label moves to last year.
      int segementYear = Calendar.getInstance().get(Calendar.YEAR);
      int segmentMonth = Calendar.getInstance().get(Calendar.MONTH);
      int packedMonth = date.get(Calendar.MONTH);

      if (segmentMonth == 11 && packedMonth == 0) {
        segementYear++;
      } else if (segmentMonth == 0 && packedMonth == 11) {
        segementYear--;
      }
      date.set(Calendar.YEAR, segementYear);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    Long blockStart = EpgTimeblock.getBlockStart(date.getTimeInMillis());
    Long blockEnd = EpgTimeblock.getBlockEnd(date.getTimeInMillis());

    loadEpgBlock(blockStart, blockEnd, true);
  }

  @Override public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    String action = intent.getAction();
    Bundle extras = intent.getExtras();
    if (getView() == null || action == null || extras == null) {
      return;
    }
    // Only power-guide broadcasts are handled; the parcelable extra carries the EPG block passed
    // to handlePowerGuideData.
    if ("com.lanvonex.player.service.event.POWER_GUIDE_JSON".equals(action)) {
      handlePowerGuideData(
          (EpgDataContainer) extras.getParcelable("com.lanvonex.player.service.extra.POWER_GUIDE_JSON"));
      return;
    }
  }

  /**
   * Keeps the day selector in step with scrolling. The day index of the first visible second is
   * pushed to the view only when it changes.
   */
  public void onTimeChanged(long nowSec, long firstVisibleSec) {
    if (blockIndexMap == null || selectedIndex == null) {
      return;
    }

    int firstIndex = findIndex(blockIndexMap, firstVisibleSec);
    if (firstIndex != selectedIndex) {
      selectedIndex = firstIndex;
      selectIndex(selectedIndex);
    }
  }

  /**
   * Uses favorite groups when favoritesOnly is set, otherwise all loaded groups. An empty
   * favorites list shows the empty view but is still sent. Unchanged count and JSON return early.
   * Otherwise powerGuideData is cleared, so the next block re-runs the full init with the new
   * channels.
   */
  @Override public void onChannelsChanged(FavoritesLoader loader) {
    GuideView view = getView();
    Logger.logDebug(logTag, "dataChanged: " + (favoritesOnly ? "FAVORITES" : "ALL"));
    if (view == null) {
      return;
    }
    List<ChannelDataGroup> groups = favoritesOnly
        ? loader.getChannelGroups()
        : loader.getLoadedGroups();
    int channelCount = 0;
    for (ChannelDataGroup group : groups) {
      channelCount += group.getChannelDataList().size();
    }

    if (favoritesOnly && channelCount == 0) {
      view.showEmptyRecordings();
    }

    String json = channelsJsonBuilder.toJson(groups);
    if (this.channelCount == channelCount && json.equals(channelsJson)) {
      return;
    }
    this.channelCount = channelCount;

    channelsById = loader.getChannelCache();
    powerGuideData = null;
    channelsJson = json;
    notifyChannelsChanged();
    if (pageReady) {
      requestCurrentBlock();
    }
  }

  /**
   * Walks the day starts in ascending order and stops at the first one at or after x, returning
   * its index minus one, floored at 0. For example, noon on day 3 stops at day 4's midnight and
   * gives 3. Exactly day 3's midnight gives 2, and a time past the last day gives 0.
   */
  int findIndex(TreeMap<Long, Integer> indices, long x) {
    for (long startTime : indices.keySet()) {
      if (x <= startTime) {
        return indices.get(startTime) - 1 >= 0 ? indices.get(startTime) - 1 : 0;
      }
    }

    Logger.logDebug(logTag, "index of " + x + " is 0");
    return 0;
  }

  /**
   * The session is refreshed only for a logged-in, recording-eligible user; the logos are re-shown
   * on every resume.
   */
  @Override public void onResume() {
    super.onResume();
    ZSessionInfo sessionInfo = sessionManager.getSessionInfo();
    if (sessionInfo != null && sessionInfo.isLoggedIn()
        && sessionInfo.isRecordingEligible()) {
      sessionService.refreshSession();
    }
    notifyChannelsChanged();
  }

  /**
   * Unregisters from both loaders and disposes both subscriptions, nulling them so the next start
   * creates fresh ones. Touching the timer marks when the guide was last left.
   */
  @Override public void onStop() {
    super.onStop();

    dataSource.removeObserver(this);
    recordingsRepository.removeListener(this);

    expiryTimer.touch();

    if (localRecordingsSubscription != null) {
      localRecordingsSubscription.dispose();
      localRecordingsSubscription = null;
    }

    if (connectedContentSubscription != null) {
      connectedContentSubscription.dispose();
      connectedContentSubscription = null;
    }
  }

  /**
   * Marks the page as loaded and immediately requests the block for the current time.
   */
  void onPageReady() {
    pageReady = true;
    requestCurrentBlock();
  }

  /**
   * View contract: loadUrl carries both page loads and the JavaScript calls, and setSelectedIndex
   * and getSelectedIndex mirror the day selector.
   */
  interface GuideView {

    void showLoading();

    void hideLoading();

    void setDays(String[] days);

    int getSelectedIndex();

    void setSelectedIndex(int selectedIndex);

    void openRecording(Uri channelId, Tracking.TrackingObject screen);

    void loadUrl(String url);

    void showEmptyRecordings();

    void showContent();

    void showChannelLogos();

    void openScreen(String screenName, Tracking.TrackingObject screen);

  }
}
