/*
 * Record of one scheduled show: start and end in epoch millis, channel id, descriptive metadata,
 * people, eligibility flags and linked content. Most fields are final and none has a setter.
 * Instances come from the long constructor, from emptyProgramInfoWithCid as a placeholder, or from
 * a Parcel through CREATOR, and writeToParcel must stay in step with the Parcel constructor field
 * for field. Natural ordering is by start time alone, which is what PowerGuide relies on when it
 * sorts a channel list.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.TimeUtils;
import app.zapi.service.GsonFactory;
import org.apache.commons.lang3.StringUtils;

import com.google.gson.Gson;
import com.lanvonex.core.model.programinfo.CastPerson;
import com.lanvonex.core.model.programinfo.ConnectedContent;
import com.lanvonex.core.model.programinfo.CrewPerson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.joda.time.DateTimeUtils;

@SuppressWarnings("unused")
public class ProgramInfo implements ProgramBaseInfo, Comparable<ProgramInfo>, ReplayableShow {

    /**
     * Shared Gson from GsonFactory; getCredits calls GsonFactory.getGson() directly rather than
     * reading this field.
     */
    public static final Gson gson = GsonFactory.getGson();
    @SuppressWarnings("WeakerAccess")
    public static final Parcelable.Creator<ProgramInfo> CREATOR = new Parcelable.Creator<ProgramInfo>() {
        @Override
        public ProgramInfo createFromParcel(Parcel source) {
            return new ProgramInfo(source);
        }

        @Override
        public ProgramInfo[] newArray(int size) {
            return new ProgramInfo[size];
        }
    };

    private final long id;
    @Nullable
    private final String title;
    @Nullable
    private final String episodeTitle;
    private final long startInMillis;
    private final long endInMillis;
    private final String cid;
    /**
     * In the long constructor, categoryList, categoryIds and connectedContents are stored exactly
     * as passed, with no null substitution.
     */
    private final List<String> categoryList;
    private final List<Integer> categoryIds;
    private final boolean blackout;
    private final String description;
    private final String imageToken;
    private final int productionYear;
    private final String productionCountryCode;
    /**
     * genresList, cast and crew are owned lists filled by the constructors, so later changes to
     * the lists a caller passed do not reach this object.
     */
    private final List<String> genresList = new ArrayList<>();
    /**
     * Holds the credits as a JSON string inside a wrapper, parsed only when getCredits is called.
     */
    private final CreditsInfoJson credits;
    private final int seriesId;
    private final boolean isDalnoVikEligible;
    private final boolean recordingEligible;
    private final String fsk;
    private final Integer episode;
    /**
     * Divisor in getProgress, stored on its own rather than derived from start and end.
     */
    private final long durationInMillis;
    private final long replayUntilInMillis;
    private final long recordingUntilInMillis;
    private final Boolean youthProtectionRequired;
    private final List<CastPerson> cast = new ArrayList<>();
    private final List<CrewPerson> crew = new ArrayList<>();
    private final List<ConnectedContent> connectedContents;
    private Integer season;
    private boolean hideUnlessRecording;
    private boolean continueWatching;


    public ProgramInfo(long id,
                       @Nullable String title,
                       @Nullable String episodeTitle,
                       long startInMs,
                       long endInMs,
                       String cid,
                       List<String> categoryList,
                       List<Integer> categoryIds,
                       boolean blackout,
                       String description,
                       String imageToken,
                       int productionYear,
                       String productionCountryCode,
                       CreditsInfoJson credits,
                       @Nullable List<String> genreList,
                       int seriesId,
                       boolean isDalnoVikEligible,
                       boolean recordingEligible,
                       String fsk,
                       Integer episode,
                       Integer season,
                       boolean hideUnlessRecording,
                       boolean continueWatching,
                       long durationInMillis,
                       List<CastPerson> cast,
                       List<CrewPerson> crew,
                       long replayUntilInMillis,
                       long recordingUntilInMillis,
                       Boolean youthProtectionRequired,
                       List<ConnectedContent> connectedContents) {
        this.id = id;
        this.title = title;
        this.episodeTitle = episodeTitle;
        this.startInMillis = startInMs;
        this.endInMillis = endInMs;
        this.cid = cid;
        this.categoryList = categoryList;
        this.categoryIds = categoryIds;
        this.blackout = blackout;
        this.description = description;
        this.imageToken = imageToken;
        this.productionYear = productionYear;
        this.productionCountryCode = productionCountryCode;
        this.credits = credits;
        // Null genre, cast and crew lists become empty, and non-null ones are copied into this
        // object's own lists.
        this.genresList.addAll(genreList != null ? genreList : new ArrayList<>());
        this.seriesId = seriesId;
        this.isDalnoVikEligible = isDalnoVikEligible;
        this.recordingEligible = recordingEligible;
        this.fsk = fsk;
        this.episode = episode;
        this.season = season;
        this.hideUnlessRecording = hideUnlessRecording;
        this.continueWatching = continueWatching;
        this.durationInMillis = durationInMillis;
        this.cast.addAll(cast != null ? cast : new ArrayList<>());
        this.crew.addAll(crew != null ? crew : new ArrayList<>());
        this.replayUntilInMillis = replayUntilInMillis;
        this.recordingUntilInMillis = recordingUntilInMillis;
        this.youthProtectionRequired = youthProtectionRequired;
        this.connectedContents = connectedContents;
    }

    /**
     * Placeholder for a channel with nothing known: id -1, zero times, durations, episode and
     * season, empty strings and lists, and null credits. Unlike PowerGuide's sentinel, it keeps
     * the channel id and its category and content lists are non-null.
     */
    public static ProgramInfo emptyProgramInfoWithCid(String cid) {
        return new ProgramInfo(-1,
                "",
                "",
                0,
                0,
                cid,
                new ArrayList<>(),
                new ArrayList<>(),
                false,
                "",
                "",
                0,
                "",
                null,
                null,
                0,
                false,
                false,
                "", 0, 0, false, false,
                0, new ArrayList<>(),
                new ArrayList<>(),
                0,
                0,
                false,
                new ArrayList<>());
    }

    public boolean continueWatching() {
        return continueWatching;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ProgramInfo that = (ProgramInfo) obj;
        // Boxed and list fields go through Objects.equals, so two nulls count as equal and lists
        // compare element by element.
        return id == that.id
                && blackout == that.blackout
                && productionYear == that.productionYear
                && seriesId == that.seriesId
                && isDalnoVikEligible == that.isDalnoVikEligible
                && recordingEligible == that.recordingEligible
                && youthProtectionRequired == that.youthProtectionRequired
                && hideUnlessRecording == that.hideUnlessRecording
                && continueWatching == that.continueWatching
                && startInMillis == that.startInMillis
                && endInMillis == that.endInMillis
                && durationInMillis == that.durationInMillis
                && Objects.equals(title, that.title)
                && Objects.equals(episodeTitle, that.episodeTitle)
                && Objects.equals(imageToken, that.imageToken)
                && Objects.equals(cid, that.cid)
                && Objects.equals(description, that.description)
                && Objects.equals(categoryList, that.categoryList)
                && Objects.equals(categoryIds, that.categoryIds)
                && Objects.equals(productionCountryCode, that.productionCountryCode)
                && Objects.equals(genresList, that.genresList)
                && Objects.equals(credits, that.credits)
                && Objects.equals(fsk, that.fsk)
                && Objects.equals(episode, that.episode)
                && Objects.equals(season, that.season)
                && Objects.equals(cast, that.cast)
                && Objects.equals(crew, that.crew)
                && Objects.equals(connectedContents, that.connectedContents);
    }

    public List<CastPerson> getCast() {
        return cast;
    }

    public List<Integer> getCategoryIds() {
        return categoryIds;
    }

    @NonNull
    public List<String> getCategoryList() {
        return categoryList;
    }

    @Override
    public String getCid() {
        return cid;
    }

    public List<ConnectedContent> getConnectedContents() {
        return connectedContents;
    }

    public CreditsInfo getCredits() {
        // Parses the stored JSON with GsonFactory's Gson on every call, so each call returns a new
        // CreditsInfo. Returns null when there is no wrapper or its JSON string is empty.
        if (credits == null || StringUtils.isEmpty(credits.json)) {
            return null;
        } else {
            return GsonFactory.getGson().fromJson(credits.json, CreditsInfo.class);
        }
    }

    public String getCreditsJsonString() {
        // Same null rule as getCredits, but hands back the raw JSON without parsing it.
        if (credits == null || StringUtils.isEmpty(credits.json)) {
            return null;
        } else {
            return credits.json;
        }
    }

    public List<CrewPerson> getCrew() {
        return crew;
    }

    @NonNull
    public String getDescription() {
        return description;
    }

    @Override
    public long getDurationInMillis() {
        return durationInMillis;
    }

    @Override
    public long getEndInMillis() {
        return endInMillis;
    }

    public Integer getEpisode() {
        return episode;
    }

    @NonNull
    @Override
    public String getEpisodeTitle() {
        // Null becomes an empty string here, whereas getSubtitle returns the raw field and can
        // return null.
        return episodeTitle == null ? "" : episodeTitle;
    }

    public String getFsk() {
        return fsk;
    }

    public List<String> getGenresList() {
        return genresList;
    }

    public long getId() {
        return id;
    }

    @Override
    public String getImageToken() {
        return imageToken;
    }

    @Override
    public String getLogo() {
        // A program carries no logo, so this returns null.
        return null;
    }

    public String getProductionCountryCode() {
        return productionCountryCode;
    }

    public int getProductionYear() {
        return productionYear;
    }

    @Override
    public long getProgramId() {
        // Same value as getId, exposed under the name the implemented interfaces declare.
        return id;
    }

    @Override
    public Float getProgress() {
        // Returns null when TimeUtils reports the start as missing or the end as unknown.
        if (TimeUtils.isMissing(startInMillis)) {
            return null;
        }

        if (TimeUtils.isUnknown(endInMillis)) {
            return null;
        }

        // Elapsed millis since start divided by durationInMillis, using Joda's clock, which tests
        // can fix; e.g. 15 minutes into a 60-minute show gives 0.25. The result is not clamped.
        return (float) TimeUtils.millisSince(startInMillis, DateTimeUtils.currentTimeMillis()) / durationInMillis;
    }

    @Override
    public long getRecordingUntilInMillis() {
        return recordingUntilInMillis;
    }

    @Override
    public long getReplayUntilInMillis() {
        return replayUntilInMillis;
    }

    public Integer getSeason() {
        return season;
    }

    @Override
    public int getSeriesId() {
        return seriesId;
    }

    @Override
    public long getStartInMillis() {
        return startInMillis;
    }

    @Override
    public String getSubtitle() {
        return episodeTitle;
    }

    @NonNull
    @Override
    public String getTitle() {
        // A null title becomes an empty string, keeping the @NonNull contract.
        return title == null ? "" : title;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id,
                title,
                episodeTitle,
                imageToken,
                cid,
                description,
                blackout,
                categoryList,
                categoryIds,
                productionYear,
                productionCountryCode,
                genresList,
                credits,
                seriesId,
                isDalnoVikEligible,
                recordingEligible,
                fsk,
                episode,
                season,
                hideUnlessRecording,
                continueWatching,
                cast,
                crew,
                replayUntilInMillis,
                recordingUntilInMillis,
                youthProtectionRequired,
                connectedContents);
    }

    @Override
    public boolean hideUnlessRecording() {
        return hideUnlessRecording;
    }

    @Override
    public boolean isBlackout() {
        return blackout;
    }

    public boolean isRecordingEligible() {
        return recordingEligible;
    }

    @Override
    public boolean isDalnoVikEligible() {
        return isDalnoVikEligible;
    }

    public Boolean isYouthProtectionRequired() {
        return youthProtectionRequired;
    }

    @Override
    public String toString() {
        // Leaves out cast, crew, continueWatching and durationInMillis.
        return "ProgramInfo{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", episodeTitle='" + episodeTitle + '\'' +
                ", startInMillis=" + startInMillis +
                ", endInMillis=" + endInMillis +
                ", imageToken='" + imageToken + '\'' +
                ", cid='" + cid + '\'' +
                ", description='" + description + '\'' +
                ", blackout=" + blackout +
                ", categoryList=" + categoryList +
                ", categoryIds='" + categoryIds + '\'' +
                ", productionYear=" + productionYear +
                ", productionCountryCode='" + productionCountryCode + '\'' +
                ", genresList=" + genresList +
                ", credits=" + credits +
                ", seriesId=" + seriesId +
                ", isDalnoVikEligible=" + isDalnoVikEligible +
                ", recordingEligible=" + recordingEligible +
                ", fsk='" + fsk + '\'' +
                ", episode=" + episode +
                ", season=" + season +
                ", hideUnlessRecording=" + hideUnlessRecording +
                ", replayUntilInMillis=" + replayUntilInMillis +
                ", recordingUntilInMillis=" + recordingUntilInMillis +
                ", youthProtectionRequired=" + youthProtectionRequired +
                ", connectedContents=" + connectedContents +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format. The Parcel constructor reads the same fields in the
        // same sequence, so adding, removing or reordering a field here needs the identical change
        // there, or every later field is read from the wrong position.
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(episodeTitle);
        dest.writeLong(startInMillis);
        dest.writeLong(endInMillis);
        dest.writeString(imageToken);
        dest.writeString(cid);
        dest.writeString(description);
        // Booleans travel as single bytes, 1 for true and 0 for false, and are decoded with != 0.
        dest.writeByte(blackout ? (byte) 1 : (byte) 0);
        dest.writeList(categoryList);
        dest.writeList(categoryIds);
        dest.writeInt(productionYear);
        dest.writeString(productionCountryCode);
        dest.writeStringList(genresList);
        dest.writeParcelable(credits, flags);
        dest.writeInt(seriesId);
        dest.writeByte(isDalnoVikEligible ? (byte) 1 : (byte) 0);
        dest.writeByte(recordingEligible ? (byte) 1 : (byte) 0);
        dest.writeString(fsk);
        // writeValue tags the value's type, so a null episode or season survives the round trip,
        // which writeInt would not allow.
        dest.writeValue(episode);
        dest.writeValue(season);
        dest.writeByte(hideUnlessRecording ? (byte) 1 : (byte) 0);
        dest.writeByte(continueWatching ? (byte) 1 : (byte) 0);
        dest.writeLong(durationInMillis);
        dest.writeList(cast);
        dest.writeList(crew);
        dest.writeLong(replayUntilInMillis);
        dest.writeLong(recordingUntilInMillis);
        // The boxed flag is unboxed into a byte, so after a round trip youthProtectionRequired is
        // never null.
        dest.writeByte(youthProtectionRequired ? (byte) 1 : (byte) 0);
        // The count is written first so the reader can size its array before readTypedArray fills
        // it.
        int contents = connectedContents.size();
        dest.writeInt(contents);
        dest.writeTypedArray(connectedContents.toArray(new ConnectedContent[contents]), flags);
    }

    @Override
    public int compareTo(@NonNull ProgramInfo o) {
        // Orders by start time only, so shows with the same start compare equal whatever their
        // other fields hold.
        return Long.compare(startInMillis, o.getStartInMillis());
    }

    protected ProgramInfo(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.episodeTitle = in.readString();
        this.startInMillis = in.readLong();
        this.endInMillis = in.readLong();
        this.imageToken = in.readString();
        this.cid = in.readString();
        this.description = in.readString();
        this.blackout = in.readByte() != 0;
        // readList appends into an existing list, so fresh lists are created here; cast and crew
        // are already initialised at their declaration.
        this.categoryList = new ArrayList<>();
        in.readList(categoryList, String.class.getClassLoader());
        this.categoryIds = new ArrayList<>();
        in.readList(categoryIds, Integer.class.getClassLoader());
        this.productionYear = in.readInt();
        this.productionCountryCode = in.readString();
        // Pairs with writeStringList in writeToParcel.
        genresList.addAll(in.createStringArrayList());
        this.credits = in.readParcelable(CreditsInfoJson.class.getClassLoader());
        this.seriesId = in.readInt();
        this.isDalnoVikEligible = in.readByte() != 0;
        this.recordingEligible = in.readByte() != 0;
        this.fsk = in.readString();
        this.episode = (Integer) in.readValue(Integer.class.getClassLoader());
        this.season = (Integer) in.readValue(Integer.class.getClassLoader());
        this.hideUnlessRecording = in.readByte() != 0;
        this.continueWatching = in.readByte() != 0;
        this.durationInMillis = in.readLong();
        in.readList(cast, CastPerson.class.getClassLoader());
        in.readList(crew, CrewPerson.class.getClassLoader());
        this.replayUntilInMillis = in.readLong();
        this.recordingUntilInMillis = in.readLong();
        this.youthProtectionRequired = in.readByte() != 0;
        // The array is sized by the count written before it, and readTypedArray fills it using
        // ConnectedContent.CREATOR.
        ConnectedContent[] connectedContentArray = new ConnectedContent[in.readInt()];
        in.readTypedArray(connectedContentArray, ConnectedContent.CREATOR);
        connectedContents = new ArrayList<>();
        // Copied into an ArrayList so connectedContents is growable after unparceling, not the
        // fixed-size view Arrays.asList returns.
        connectedContents.addAll(Arrays.asList(connectedContentArray));
    }
}
