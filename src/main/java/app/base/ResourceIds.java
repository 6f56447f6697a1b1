/*
 * Gathers int id constants into one holder class so other code can refer to them by name. Two
 * kinds sit side by side: fixed literals named by a letter plus an optional digit suffix, and
 * copies of fields of the generated R.id class under matching names. The literals keep their
 * values when R is regenerated, while each copied field equals its R.id field, so only the second
 * kind follows changes to the resources.
 */
package app.base;

import mg.telma.tvplay.R;

/**
 * Every field is static, so no instance is needed. Fields set from literals are compile-time
 * constants, and Java copies their values into each class that reads them, so after a literal
 * changes those readers must be recompiled or they keep the old number. A field set from R.id
 * behaves this way only if that R.id field is itself a constant.
 */
public final class ResourceIds {
	/**
	 * The uppercase letters without a suffix form one block, running from idA 2131361951 up to idZ
	 * 2131362207 and rising with each letter. The declarations interleave the suffixes per letter
	 * (idA, idA0, idA1, idA2, idB ...), so numeric order is not the order of the source lines.
	 */
	public static final int idA = 2131361951;

	/**
	 * Uppercase suffix-0 block: idA0 2131362407 to idZ0 2131362513, rising letter by letter. It
	 * sits directly above the lowercase suffix-0 block, whose top entry idLowerZ0 is 2131362406.
	 */
	public static final int idA0 = 2131362407;

	/**
	 * Uppercase suffix-1 block: idA1 2131362679 to idZ1 2131362775. idLowerZ1, the top of the
	 * lowercase suffix-1 block, is 2131362678, one below.
	 */
	public static final int idA1 = 2131362679;

	/**
	 * Uppercase suffix-2 block: idA2 2131362851 to idZ2 2131362999. Unlike the base, suffix-0 and
	 * suffix-1 blocks, it does not start right after its lowercase partner: idLowerZ2 is
	 * 2131362843, eight below.
	 */
	public static final int idA2 = 2131362851;

	/**
	 * Neighbouring values are not consecutive. idB is 2131361952 but idC is 2131361956, skipping
	 * three numbers, so no id can be computed from another by adding a fixed offset.
	 */
	public static final int idB = 2131361952;

	public static final int idB0 = 2131362408;

	public static final int idB1 = 2131362686;

	public static final int idB2 = 2131362854;

	public static final int idC = 2131361956;

	public static final int idC0 = 2131362409;

	public static final int idC1 = 2131362690;

	public static final int idC2 = 2131362855;

	public static final int idD = 2131361979;

	public static final int idD0 = 2131362410;

	public static final int idD1 = 2131362693;

	public static final int idD2 = 2131362856;

	public static final int idE = 2131361980;

	public static final int idE0 = 2131362411;

	public static final int idE1 = 2131362697;

	public static final int idE2 = 2131362859;

	public static final int idF = 2131362001;

	public static final int idF0 = 2131362413;

	public static final int idF1 = 2131362717;

	public static final int idF2 = 2131362860;

	/**
	 * Gaps can be large: idF is 2131362001 and idG is 2131362112, 111 apart, yet idG still keeps
	 * the rising order of the uppercase block.
	 */
	public static final int idG = 2131362112;

	public static final int idG0 = 2131362414;

	public static final int idG1 = 2131362720;

	public static final int idG2 = 2131362861;

	public static final int idH = 2131362117;

	public static final int idH0 = 2131362420;

	public static final int idH1 = 2131362722;

	public static final int idH2 = 2131362864;

	public static final int idI = 2131362121;

	public static final int idI0 = 2131362447;

	public static final int idI1 = 2131362724;

	public static final int idI2 = 2131362865;

	public static final int idJ = 2131362122;

	public static final int idJ0 = 2131362448;

	public static final int idJ1 = 2131362726;

	public static final int idJ2 = 2131362866;

	public static final int idK = 2131362133;

	public static final int idK0 = 2131362449;

	public static final int idK1 = 2131362730;

	public static final int idK2 = 2131362867;

	public static final int idL = 2131362134;

	public static final int idL0 = 2131362450;

	public static final int idL1 = 2131362736;

	public static final int idL2 = 2131362868;

	public static final int idM = 2131362147;

	public static final int idM0 = 2131362458;

	public static final int idM1 = 2131362738;

	public static final int idM2 = 2131362869;

	public static final int idN = 2131362148;

	public static final int idN0 = 2131362460;

	public static final int idN1 = 2131362746;

	public static final int idN2 = 2131362870;

	public static final int idO = 2131362149;

	public static final int idO0 = 2131362461;

	public static final int idO1 = 2131362747;

	public static final int idO2 = 2131362871;

	public static final int idP = 2131362150;

	public static final int idP0 = 2131362462;

	public static final int idP1 = 2131362758;

	public static final int idP2 = 2131362873;

	public static final int idQ = 2131362151;

	public static final int idQ0 = 2131362463;

	public static final int idQ1 = 2131362759;

	/**
	 * In the suffix-2 block the steps widen near the end: idP2 2131362873, idQ2 2131362899, idR2
	 * 2131362917, idS2 2131362947.
	 */
	public static final int idQ2 = 2131362899;

	public static final int idR = 2131362160;

	public static final int idR0 = 2131362465;

	public static final int idR1 = 2131362760;

	public static final int idR2 = 2131362917;

	public static final int idS = 2131362161;

	public static final int idS0 = 2131362466;

	public static final int idS1 = 2131362761;

	public static final int idS2 = 2131362947;

	public static final int idT = 2131362167;

	public static final int idT0 = 2131362467;

	public static final int idT1 = 2131362762;

	public static final int idT2 = 2131362948;

	public static final int idU = 2131362168;

	public static final int idU0 = 2131362469;

	public static final int idU1 = 2131362763;

	public static final int idU2 = 2131362949;

	public static final int idV = 2131362172;

	public static final int idV0 = 2131362470;

	public static final int idV1 = 2131362764;

	public static final int idV2 = 2131362952;

	public static final int idW = 2131362175;

	public static final int idW0 = 2131362472;

	public static final int idW1 = 2131362765;

	public static final int idW2 = 2131362957;

	public static final int idX = 2131362184;

	public static final int idX0 = 2131362477;

	public static final int idX1 = 2131362770;

	public static final int idX2 = 2131362994;

	public static final int idY = 2131362206;

	public static final int idY0 = 2131362497;

	public static final int idY1 = 2131362771;

	public static final int idY2 = 2131362995;

	public static final int idZ = 2131362207;

	public static final int idZ0 = 2131362513;

	public static final int idZ1 = 2131362775;

	/**
	 * The highest uppercase literal, 2131362999. The next larger literal is idLowerA3 at
	 * 2131363000.
	 */
	public static final int idZ2 = 2131362999;

	/**
	 * The lowest literal in the class, 2131361863. Each lowercase block comes numerically before
	 * the uppercase block with the same suffix. The full order is therefore lowercase base,
	 * uppercase base, lowercase 0, uppercase 0, and so on up to suffix 2, then lowercase 3.
	 */
	public static final int idLowerA = 2131361863;

	/**
	 * The lowercase suffix-0 block starts at 2131362208, one above idZ 2131362207.
	 */
	public static final int idLowerA0 = 2131362208;

	/**
	 * Lowercase suffix-1 block: 2131362516 to 2131362678. It starts three above idZ0 2131362513,
	 * not directly after it.
	 */
	public static final int idLowerA1 = 2131362516;

	/**
	 * Lowercase suffix-2 block: 2131362779 to 2131362843, starting four above idZ1 2131362775.
	 */
	public static final int idLowerA2 = 2131362779;

	/**
	 * Suffix 3 exists only for the lowercase letters A through L. This block begins at 2131363000,
	 * one above idZ2.
	 */
	public static final int idLowerA3 = 2131363000;

	public static final int idLowerB = 2131361864;

	public static final int idLowerB0 = 2131362212;

	public static final int idLowerB1 = 2131362517;

	public static final int idLowerB2 = 2131362780;

	public static final int idLowerB3 = 2131363004;

	public static final int idLowerC = 2131361865;

	public static final int idLowerC0 = 2131362213;

	public static final int idLowerC1 = 2131362538;

	public static final int idLowerC2 = 2131362781;

	public static final int idLowerC3 = 2131363017;

	public static final int idLowerD = 2131361882;

	public static final int idLowerD0 = 2131362214;

	public static final int idLowerD1 = 2131362539;

	public static final int idLowerD2 = 2131362783;

	public static final int idLowerD3 = 2131363018;

	public static final int idLowerE = 2131361887;

	public static final int idLowerE0 = 2131362215;

	public static final int idLowerE1 = 2131362541;

	public static final int idLowerE2 = 2131362784;

	public static final int idLowerE3 = 2131363039;

	public static final int idLowerF = 2131361888;

	public static final int idLowerF0 = 2131362216;

	public static final int idLowerF1 = 2131362542;

	public static final int idLowerF2 = 2131362785;

	public static final int idLowerF3 = 2131363044;

	public static final int idLowerG = 2131361894;

	public static final int idLowerG0 = 2131362226;

	public static final int idLowerG1 = 2131362553;

	public static final int idLowerG2 = 2131362787;

	public static final int idLowerG3 = 2131363056;

	public static final int idLowerH = 2131361903;

	public static final int idLowerH0 = 2131362228;

	public static final int idLowerH1 = 2131362556;

	public static final int idLowerH2 = 2131362788;

	public static final int idLowerH3 = 2131363057;

	public static final int idLowerI = 2131361904;

	public static final int idLowerI0 = 2131362283;

	public static final int idLowerI1 = 2131362563;

	public static final int idLowerI2 = 2131362789;

	public static final int idLowerI3 = 2131363058;

	public static final int idLowerJ = 2131361911;

	public static final int idLowerJ0 = 2131362284;

	public static final int idLowerJ1 = 2131362564;

	public static final int idLowerJ2 = 2131362790;

	public static final int idLowerJ3 = 2131363059;

	public static final int idLowerK = 2131361912;

	public static final int idLowerK0 = 2131362291;

	public static final int idLowerK1 = 2131362565;

	public static final int idLowerK2 = 2131362791;

	public static final int idLowerK3 = 2131363062;

	public static final int idLowerL = 2131361913;

	public static final int idLowerL0 = 2131362293;

	public static final int idLowerL1 = 2131362566;

	public static final int idLowerL2 = 2131362792;

	/**
	 * The largest literal in the class, 2131363065, and the last suffix-3 entry. Every literal
	 * still fits in a positive int, well under Integer.MAX_VALUE 2147483647.
	 */
	public static final int idLowerL3 = 2131363065;

	/**
	 * From M onward the lowercase letters have entries only up to suffix 2, so there is no
	 * idLowerM3.
	 */
	public static final int idLowerM = 2131361919;

	public static final int idLowerM0 = 2131362294;

	public static final int idLowerM1 = 2131362568;

	public static final int idLowerM2 = 2131362796;

	public static final int idLowerN = 2131361930;

	public static final int idLowerN0 = 2131362327;

	public static final int idLowerN1 = 2131362569;

	public static final int idLowerN2 = 2131362797;

	public static final int idLowerO = 2131361931;

	public static final int idLowerO0 = 2131362354;

	public static final int idLowerO1 = 2131362571;

	public static final int idLowerO2 = 2131362799;

	public static final int idLowerP = 2131361936;

	public static final int idLowerP0 = 2131362357;

	public static final int idLowerP1 = 2131362575;

	public static final int idLowerP2 = 2131362804;

	public static final int idLowerQ = 2131361937;

	public static final int idLowerQ0 = 2131362365;

	public static final int idLowerQ1 = 2131362576;

	public static final int idLowerQ2 = 2131362805;

	public static final int idLowerR = 2131361938;

	public static final int idLowerR0 = 2131362381;

	public static final int idLowerR1 = 2131362577;

	public static final int idLowerR2 = 2131362807;

	public static final int idLowerS = 2131361939;

	public static final int idLowerS0 = 2131362382;

	public static final int idLowerS1 = 2131362578;

	public static final int idLowerS2 = 2131362813;

	public static final int idLowerT = 2131361943;

	public static final int idLowerT0 = 2131362390;

	public static final int idLowerT1 = 2131362579;

	public static final int idLowerT2 = 2131362815;

	public static final int idLowerU = 2131361944;

	public static final int idLowerU0 = 2131362391;

	public static final int idLowerU1 = 2131362580;

	public static final int idLowerU2 = 2131362826;

	public static final int idLowerV = 2131361945;

	public static final int idLowerV0 = 2131362392;

	public static final int idLowerV1 = 2131362581;

	public static final int idLowerV2 = 2131362835;

	public static final int idLowerW = 2131361946;

	public static final int idLowerW0 = 2131362400;

	public static final int idLowerW1 = 2131362652;

	public static final int idLowerW2 = 2131362838;

	public static final int idLowerX = 2131361948;

	public static final int idLowerX0 = 2131362404;

	public static final int idLowerX1 = 2131362675;

	public static final int idLowerX2 = 2131362841;

	public static final int idLowerY = 2131361949;

	public static final int idLowerY0 = 2131362405;

	public static final int idLowerY1 = 2131362676;

	public static final int idLowerY2 = 2131362842;

	/**
	 * 2131361950 is the top of the lowercase base block and one below idA 2131361951, so the two
	 * base blocks join without a gap.
	 */
	public static final int idLowerZ = 2131361950;

	public static final int idLowerZ0 = 2131362406;

	public static final int idLowerZ1 = 2131362678;

	/**
	 * The last literal declared, though not the largest; idLowerL3 holds that.
	 */
	public static final int idLowerZ2 = 2131362843;

	/**
	 * From here on each field copies an R.id field, so its value follows the generated resources
	 * instead of a literal. Every one except filterToggle has the same name as the R.id field it
	 * copies.
	 */
	public static final int actionButton = R.id.actionButton;

	public static final int actionIcon = R.id.actionIcon;

	public static final int adCueMarkers = R.id.adCueMarkers;

	public static final int bookmarkIcon = R.id.bookmarkIcon;

	public static final int bookmarkLabel = R.id.bookmarkLabel;

	public static final int brandLogo = R.id.brandLogo;

	public static final int brandLogoView = R.id.brandLogoView;

	public static final int brandStatement = R.id.brandStatement;

	public static final int buyButton = R.id.buyButton;

	public static final int buyLabel = R.id.buyLabel;

	public static final int castActionButton = R.id.castActionButton;

	public static final int castBackgroundImage = R.id.castBackgroundImage;

	public static final int castControllerContainer = R.id.castControllerContainer;

	public static final int castLogoImage = R.id.castLogoImage;

	public static final int castPauseButton = R.id.castPauseButton;

	public static final int castPinHint = R.id.castPinHint;

	public static final int castProgressBar = R.id.castProgressBar;

	public static final int castSubtitle = R.id.castSubtitle;

	public static final int castTitle = R.id.castTitle;

	public static final int channelLogo = R.id.channelLogo;

	/**
	 * These fields are in ASCII order of their names, where uppercase sorts before lowercase. That
	 * is why confirmPurchaseButton comes before confirmationPrice.
	 */
	public static final int confirmPurchaseButton = R.id.confirmPurchaseButton;

	public static final int confirmationPrice = R.id.confirmationPrice;

	public static final int container = R.id.container;

	public static final int containerCard = R.id.containerCard;

	public static final int creditImage = R.id.creditImage;

	public static final int creditInitials = R.id.creditInitials;

	public static final int creditName = R.id.creditName;

	public static final int creditRole = R.id.creditRole;

	public static final int description = R.id.description;

	public static final int detailsButton = R.id.detailsButton;

	public static final int disclaimerText = R.id.disclaimerText;

	public static final int duration = R.id.duration;

	public static final int episodesRecyclerView = R.id.episodesRecyclerView;

	public static final int extraInfoIcon = R.id.extraInfoIcon;

	public static final int extraInfoText = R.id.extraInfoText;

	public static final int filterLabel = R.id.filterLabel;

	public static final int filterSwitch = R.id.filterSwitch;

	/**
	 * Holds the same value as filterSwitch on the line above, so the two names cannot be told
	 * apart by value.
	 */
	public static final int filterToggle = R.id.filterSwitch;

	public static final int gradientBackground = R.id.gradientBackground;

	public static final int hubToggleSwitchView = R.id.hubToggleSwitchView;

	public static final int image = R.id.image;

	public static final int imageGradient = R.id.imageGradient;

	public static final int imageView = R.id.imageView;

	public static final int itemDurationTextView = R.id.itemDurationTextView;

	public static final int itemImageView = R.id.itemImageView;

	public static final int itemLiveProgressBarView = R.id.itemLiveProgressBarView;

	public static final int itemLiveProgressTimeTextView = R.id.itemLiveProgressTimeTextView;

	public static final int itemLiveThumbImageView = R.id.itemLiveThumbImageView;

	public static final int itemLogo = R.id.itemLogo;

	public static final int itemLogoDraweeView = R.id.itemLogoDraweeView;

	public static final int itemLowerCardContainer = R.id.itemLowerCardContainer;

	public static final int itemPlayButtonTextView = R.id.itemPlayButtonTextView;

	public static final int itemSubtitle = R.id.itemSubtitle;

	public static final int itemTitle = R.id.itemTitle;

	public static final int label = R.id.label;

	public static final int landscapeImage = R.id.landscapeImage;

	public static final int landscapeImageOverlay = R.id.landscapeImageOverlay;

	/**
	 * These keep the snake_case spelling of their R.id fields, matching them character for
	 * character.
	 */
	public static final int list_item_channel_icon = R.id.list_item_channel_icon;

	public static final int list_item_channel_lock = R.id.list_item_channel_lock;

	public static final int list_item_channel_lock_icon = R.id.list_item_channel_lock_icon;

	public static final int list_item_channel_name = R.id.list_item_channel_name;

	public static final int list_item_search_avod_provider_logo = R.id.list_item_search_avod_provider_logo;

	public static final int list_item_search_avod_subtitle = R.id.list_item_search_avod_subtitle;

	public static final int list_item_search_avod_thumbnail = R.id.list_item_search_avod_thumbnail;

	public static final int list_item_search_avod_title = R.id.list_item_search_avod_title;

	public static final int list_item_search_channel_logo = R.id.list_item_search_channel_logo;

	public static final int list_item_search_episode_title = R.id.list_item_search_episode_title;

	public static final int list_item_search_results_subtitle = R.id.list_item_search_results_subtitle;

	public static final int list_item_search_root = R.id.list_item_search_root;

	public static final int list_item_search_thumbnail = R.id.list_item_search_thumbnail;

	public static final int list_item_search_title = R.id.list_item_search_title;

	public static final int liveProgressBar = R.id.liveProgressBar;

	public static final int liveProgressBarView = R.id.liveProgressBarView;

	public static final int liveProgressTime = R.id.liveProgressTime;

	public static final int liveProgressTimeTextView = R.id.liveProgressTimeTextView;

	public static final int liveThumbImageView = R.id.liveThumbImageView;

	public static final int lockView = R.id.lockView;

	public static final int logo = R.id.logo;

	public static final int lowerBackground = R.id.lowerBackground;

	public static final int lowerCardContainer = R.id.lowerCardContainer;

	public static final int mediaAudioContainer = R.id.mediaAudioContainer;

	public static final int mediaAudioHeader = R.id.mediaAudioHeader;

	public static final int mediaSubtitlesContainer = R.id.mediaSubtitlesContainer;

	public static final int mediaSubtitlesHeader = R.id.mediaSubtitlesHeader;

	public static final int moreInfo = R.id.moreInfo;

	public static final int moreInfoButton = R.id.moreInfoButton;

	public static final int moreInfoTextView = R.id.moreInfoTextView;

	public static final int movieExtraInfoIcon = R.id.movieExtraInfoIcon;

	public static final int movieExtraInfoText = R.id.movieExtraInfoText;

	public static final int movieImage = R.id.movieImage;

	public static final int moviePoster = R.id.moviePoster;

	public static final int movieSubtitle = R.id.movieSubtitle;

	public static final int movieTitle = R.id.movieTitle;

	public static final int optionsContainer = R.id.optionsContainer;

	public static final int orderConfirmationTitle = R.id.orderConfirmationTitle;

	public static final int playButton = R.id.playButton;

	public static final int playLabel = R.id.playLabel;

	public static final int playerControlView = R.id.playerControlView;

	public static final int posterBlurContainer = R.id.posterBlurContainer;

	public static final int posterBlurOverlay = R.id.posterBlurOverlay;

	public static final int posterImage = R.id.posterImage;

	public static final int posterLandscape = R.id.posterLandscape;

	public static final int posterPortrait = R.id.posterPortrait;

	public static final int programImage = R.id.programImage;

	public static final int programRibbon = R.id.programRibbon;

	public static final int programSubtitle = R.id.programSubtitle;

	public static final int programTitle = R.id.programTitle;

	public static final int purchaseTitle = R.id.purchaseTitle;

	public static final int qualityText = R.id.qualityText;

	public static final int ratingBar = R.id.ratingBar;

	public static final int ratingLabel = R.id.ratingLabel;

	public static final int recordingNumberProgress = R.id.recordingNumberProgress;

	public static final int recordingNumberText = R.id.recordingNumberText;

	public static final int recordingStatus = R.id.recordingStatus;

	public static final int recordingStatusIcon = R.id.recordingStatusIcon;

	public static final int recordingStatusLiveIconTextView = R.id.recordingStatusLiveIconTextView;

	public static final int recordingStatusLiveIconView = R.id.recordingStatusLiveIconView;

	public static final int recordingStatusSeriesView = R.id.recordingStatusSeriesView;

	public static final int recordingStatusView = R.id.recordingStatusView;

	public static final int rentButton = R.id.rentButton;

	public static final int rentLabel = R.id.rentLabel;

	public static final int retryButton = R.id.retryButton;

	public static final int ribbon = R.id.ribbon;

	public static final int rootLayout = R.id.rootLayout;

	public static final int rv = R.id.rv;

	public static final int scrollView = R.id.scrollView;

	public static final int searchResultsEmptyView = R.id.searchResultsEmptyView;

	public static final int searchResultsList = R.id.searchResultsList;

	public static final int seasons = R.id.seasons;

	public static final int seekBar = R.id.seekBar;

	public static final int selectedOverlay = R.id.selectedOverlay;

	public static final int seriesImage = R.id.seriesImage;

	public static final int seriesTitle = R.id.seriesTitle;

	public static final int subNavigationView = R.id.subNavigationView;

	public static final int subtitle = R.id.subtitle;

	public static final int tabLayout = R.id.tabLayout;

	public static final int teasableSubtitle = R.id.teasableSubtitle;

	public static final int teasableTitle = R.id.teasableTitle;

	public static final int thumb = R.id.thumb;

	public static final int title = R.id.title;

	public static final int titleText = R.id.titleText;

	public static final int titleView = R.id.titleView;

	public static final int toolbar = R.id.toolbar;

	public static final int trailerButton = R.id.trailerButton;

	public static final int trailerLabel = R.id.trailerLabel;

	public static final int upcomingIcon = R.id.upcomingIcon;

	public static final int viewPager = R.id.viewPager;

	public static final int watchButton = R.id.watchButton;

	public static final int watchProgressBar = R.id.watchProgressBar;

	/**
	 * The last field. In ASCII order watchProgressBar comes before it because 'P' sorts before
	 * 'e'.
	 */
	public static final int watchedProgress = R.id.watchedProgress;
}
