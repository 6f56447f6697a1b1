/*
 * Stores and reads video-on-demand status rows in the vod_status SQLite table through Room. The
 * constructor compiles the statements once: a batch insert that replaces conflicting rows, and a
 * shared update for audio language, caption language and position. Writes go through toLongArray,
 * which inserts a list inside one transaction, and updateLanmeBex, which runs the shared update
 * when its Completable is subscribed. Reads return Observables that re-run their query whenever
 * vod_status changes and map each cursor row, column by column, into a LanmeBexEntity. One
 * Converters instance turns VodType and VodQuality into stored integers and TeasableType into
 * stored text, and back again.
 */
package lanmebex;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RxRoom;

import app.db.converters.Converters;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.lanvonex.core.model.TeasableType;
import com.lanvonex.core.model.VodQuality;
import com.lanvonex.core.model.VodType;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import io.reactivex.Completable;
import io.reactivex.Observable;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the abstract queries of LanmeBexDao against one RoomDatabase. Each instance holds its
 * own converter and prepared statements, all bound to the database given to the constructor.
 */
public final class LanmeBexDao2 extends LanmeBexDao {
    /**
     * Used on both the write and the read side, so what serializeVodType, serializeVodQuality and
     * serializeTeasableType produce must be what the matching parse methods accept. Changing one
     * side alone would break the round trip for rows already stored.
     */
    private final Converters converter = new Converters();
    /**
     * Every query, transaction and change notification in this class goes through this one
     * database.
     */
    private final RoomDatabase database;
    /**
     * Binds all nineteen columns of an entity and is reused for every row of a batch insert.
     */
    private final EntityInsertionAdapter<LanmeBexEntity> insertionAdapter;
    /**
     * One compiled UPDATE that is reused across calls. Each use must pair acquire with release, as
     * updateLanmeBex does in its finally block.
     */
    private final SharedSQLiteStatement updateStatusStatement;

    public LanmeBexDao2(RoomDatabase database) {
        this.database = database;
        // Compiled against the given database when first used, then kept for every later insert.
        this.insertionAdapter = new EntityInsertionAdapter<LanmeBexEntity>(database) {
            @Override
            public String createQuery() {
                // With INSERT OR REPLACE, a new row that conflicts with an existing one on a
                // unique or primary key constraint makes SQLite delete the old row and insert the
                // new one. Saving an entity again with the same key therefore overwrites all its
                // columns instead of failing. The nineteen placeholders follow the column order
                // listed here, and bind must fill them in exactly that order.
                return "INSERT OR REPLACE INTO `vod_status` (`_id`,`caption_language_code`,`ordered`,`order_id`,`price`,`vod_type`,`video_token`,`rental_period_in_seconds`,`ordered_at`,`quality`,`audio_language_code`,`ordered_until`,`title`,`expired`,`teasable_id`,`term_token`,`teasable_type`,`position`,`drm_required`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills placeholders 1 to 19 by position. Each nullable field binds SQL NULL when it
            // is absent, so the column stays empty instead of taking a default value.
            @Override
            public void bind(SupportSQLiteStatement statement, LanmeBexEntity value) {
                if (value.getEntityId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getEntityId());
                }
                if (value.getSubtitlesLanguageCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getSubtitlesLanguageCode());
                }
                // _tmp is reused for the three Boolean columns: ordered, expired and drm_required.
                // Each is stored as an integer. True becomes 1, false becomes 0, and null stays
                // NULL, so all three states survive a round trip.
                Integer _tmp;
                Boolean ordered = value.getOrdered();
                if (ordered == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getOrdered() ? 1 : 0;
                }
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, (long) _tmp.intValue());
                }
                if (value.getOrderId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, value.getOrderId());
                }
                if (value.getPrice() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getPrice());
                }
                // Vod type here and quality at index 10 are always bound as integers taken from
                // the converter. Unlike the text and Long columns, this code never writes NULL for
                // them.
                statement.bindLong(6, (long) LanmeBexDao2.this.converter.serializeVodType(value.getVodType()));
                if (value.getVideoToken() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getVideoToken());
                }
                if (value.getRentalPeriodInSeconds() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, value.getRentalPeriodInSeconds());
                }
                if (value.getOrderedAtTimestamp() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, value.getOrderedAtTimestamp());
                }
                statement.bindLong(10, (long) LanmeBexDao2.this.converter.serializeVodQuality(value.getVodQuality()));
                if (value.getAudioLanguageCode() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getAudioLanguageCode());
                }
                if (value.getOrderedUntilTimestamp() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, value.getOrderedUntilTimestamp());
                }
                if (value.getTitle() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getTitle());
                }
                if (value.getExpired() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getExpired() ? 1 : 0;
                }
                if (_tmp == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, (long) _tmp.intValue());
                }
                if (value.getTeasableId() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getTeasableId());
                }
                if (value.getTermToken() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getTermToken());
                }
                // Teasable type is stored as text, and a null result from the converter becomes
                // SQL NULL. Such a row cannot be matched by getVodStatuses or updateLanmeBex,
                // because the comparison teasable_type == NULL is never true in SQL.
                String _tmp_1 = LanmeBexDao2.this.converter.serializeTeasableType(value.getTeasableType());
                if (_tmp_1 == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, _tmp_1);
                }
                // Position is stored in whole seconds as a nullable integer. Null means no
                // position is saved and binds NULL, not zero.
                if (value.getPositionInSeconds() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, value.getPositionInSeconds());
                }
                if (value.getDrmRequired() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getDrmRequired() ? 1 : 0;
                }
                if (_tmp == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, (long) _tmp.intValue());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<LanmeBexEntity>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `vod_status` WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LanmeBexEntity value) {
                if (value.getEntityId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getEntityId());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<LanmeBexEntity>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `vod_status` SET `_id` = ?,`caption_language_code` = ?,`ordered` = ?,`order_id` = ?,`price` = ?,`vod_type` = ?,`video_token` = ?,`rental_period_in_seconds` = ?,`ordered_at` = ?,`quality` = ?,`audio_language_code` = ?,`ordered_until` = ?,`title` = ?,`expired` = ?,`teasable_id` = ?,`term_token` = ?,`teasable_type` = ?,`position` = ?,`drm_required` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, LanmeBexEntity value) {
                if (value.getEntityId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getEntityId());
                }
                if (value.getSubtitlesLanguageCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getSubtitlesLanguageCode());
                }
                Integer _tmp;
                Boolean ordered = value.getOrdered();
                if (ordered == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getOrdered() ? 1 : 0;
                }
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, (long) _tmp.intValue());
                }
                if (value.getOrderId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, value.getOrderId());
                }
                if (value.getPrice() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getPrice());
                }
                statement.bindLong(6, (long) LanmeBexDao2.this.converter.serializeVodType(value.getVodType()));
                if (value.getVideoToken() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getVideoToken());
                }
                if (value.getRentalPeriodInSeconds() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, value.getRentalPeriodInSeconds());
                }
                if (value.getOrderedAtTimestamp() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, value.getOrderedAtTimestamp());
                }
                statement.bindLong(10, (long) LanmeBexDao2.this.converter.serializeVodQuality(value.getVodQuality()));
                if (value.getAudioLanguageCode() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getAudioLanguageCode());
                }
                if (value.getOrderedUntilTimestamp() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, value.getOrderedUntilTimestamp());
                }
                if (value.getTitle() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getTitle());
                }
                if (value.getExpired() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getExpired() ? 1 : 0;
                }
                if (_tmp == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, (long) _tmp.intValue());
                }
                if (value.getTeasableId() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getTeasableId());
                }
                if (value.getTermToken() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getTermToken());
                }
                String _tmp_1 = LanmeBexDao2.this.converter.serializeTeasableType(value.getTeasableType());
                if (_tmp_1 == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, _tmp_1);
                }
                if (value.getPositionInSeconds() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, value.getPositionInSeconds());
                }
                if (value.getDrmRequired() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getDrmRequired() ? 1 : 0;
                }
                if (_tmp == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, (long) _tmp.intValue());
                }
                if (value.getEntityId() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, value.getEntityId());
                }
            }
        };
        // Compiled once and shared between calls. The WHERE clause can match several rows, and
        // every matching row receives the same three values.
        this.updateStatusStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Placeholders 1 to 3 are the SET values and 4 to 5 are the filter values.
                // updateLanmeBex binds them in that order.
                return "UPDATE vod_status SET audio_language_code=?, caption_language_code=?, position=? WHERE teasable_id = ? AND teasable_type == ?";
            }
        };
    }

    /**
     * Inserts the whole list in one transaction and returns the new row ids in list order. For
     * example, three entities give an array of three ids. If any insert throws,
     * setTransactionSuccessful is skipped and endTransaction rolls back every row of the batch.
     */
    @Override
    public Long[] toLongArray(List<? extends LanmeBexEntity> vodStatuses) {
        // Room's check that this blocking write is not made from inside a suspending transaction.
        // It throws instead of going on.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // One statement from the adapter is bound and executed once per entity, and each
            // result is boxed into the Long array.
            Long[] ids = this.insertionAdapter.insertAndReturnIdsArrayBox(vodStatuses);
            this.database.setTransactionSuccessful();
            return ids;
        } finally {
            // Always runs. It commits only when the success flag was set and rolls back otherwise.
            this.database.endTransaction();
        }
    }

    /**
     * Returns every row of vod_status as an Observable list. RxRoom runs the callable when it is
     * subscribed and again each time a write invalidates vod_status, so subscribers receive fresh
     * lists, including an empty list when the table has no rows.
     */
    @Override
    public Observable<List<LanmeBexEntity>> getAllVodStatuses() {
        // Takes no arguments and is acquired once, outside the callable, so every re-run of the
        // callable reuses the same query object.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM vod_status", 0);
        // The table name given here is what RxRoom watches for invalidation. A query that also
        // read another table would need that table listed too, or it would miss those changes.
        return RxRoom.createObservable(this.database, new String[]{"vod_status"}, new Callable<List<LanmeBexEntity>>() {
            @Override
            public List<LanmeBexEntity> call() throws Exception {
                // Opens the cursor directly, without first copying its contents into memory. The
                // finally block closes it whether mapping succeeds or throws.
                Cursor _cursor = DBUtil.query(LanmeBexDao2.this.database, statement, false, null);
                try {
                    // Column positions are found by name once per run, before the loop. The
                    // mapping therefore does not depend on the order in which SELECT * returns
                    // columns.
                    int _cursorIndexOfEntityId = CursorUtil.getColumnIndex(_cursor, "_id");
                    int _cursorIndexOfSubtitlesLanguageCode = CursorUtil.getColumnIndex(_cursor, "caption_language_code");
                    int _cursorIndexOfOrdered = CursorUtil.getColumnIndex(_cursor, "ordered");
                    int _cursorIndexOfOrderId = CursorUtil.getColumnIndex(_cursor, "order_id");
                    int _cursorIndexOfPrice = CursorUtil.getColumnIndex(_cursor, "price");
                    int _cursorIndexOfVodType = CursorUtil.getColumnIndex(_cursor, "vod_type");
                    int _cursorIndexOfVideoToken = CursorUtil.getColumnIndex(_cursor, "video_token");
                    int _cursorIndexOfRentalPeriodInSeconds = CursorUtil.getColumnIndex(_cursor, "rental_period_in_seconds");
                    int _cursorIndexOfOrderedAtTimestamp = CursorUtil.getColumnIndex(_cursor, "ordered_at");
                    int _cursorIndexOfVodQuality = CursorUtil.getColumnIndex(_cursor, "quality");
                    int _cursorIndexOfAudioLanguageCode = CursorUtil.getColumnIndex(_cursor, "audio_language_code");
                    int _cursorIndexOfOrderedUntilTimestamp = CursorUtil.getColumnIndex(_cursor, "ordered_until");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
                    int _cursorIndexOfExpired = CursorUtil.getColumnIndex(_cursor, "expired");
                    int _cursorIndexOfTeasableId = CursorUtil.getColumnIndex(_cursor, "teasable_id");
                    int _cursorIndexOfTermToken = CursorUtil.getColumnIndex(_cursor, "term_token");
                    int _cursorIndexOfTeasableType = CursorUtil.getColumnIndex(_cursor, "teasable_type");
                    int _cursorIndexOfPositionInSeconds = CursorUtil.getColumnIndex(_cursor, "position");
                    int _cursorIndexOfDrmRequired = CursorUtil.getColumnIndex(_cursor, "drm_required");
                    // Sized to the row count up front so the list does not need to grow while rows
                    // are added.
                    List<LanmeBexEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
                        String _tmpSubtitlesLanguageCode = _cursor.getString(_cursorIndexOfSubtitlesLanguageCode);
                        // The column is checked with isNull before it is read, so a NULL stays
                        // null instead of becoming a number. The stored integer then becomes a
                        // Boolean where any nonzero value is true: 1 or 2 give true, 0 gives
                        // false.
                        Integer _tmp = null;
                        if (!_cursor.isNull(_cursorIndexOfOrdered)) {
                            _tmp = Integer.valueOf(_cursor.getInt(_cursorIndexOfOrdered));
                        }
                        Boolean _tmpOrdered = null;
                        if (_tmp != null) {
                            _tmpOrdered = Boolean.valueOf(_tmp.intValue() != 0);
                        }
                        // Order id, rental period, both timestamps and position all follow the
                        // same pattern: read as a Long only when the column is not NULL.
                        Long _tmpOrderId = null;
                        if (!_cursor.isNull(_cursorIndexOfOrderId)) {
                            _tmpOrderId = Long.valueOf(_cursor.getLong(_cursorIndexOfOrderId));
                        }
                        String _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
                        // Vod type and quality are read with getInt and no NULL check, so the
                        // converter is always handed an int.
                        VodType _tmpVodType = LanmeBexDao2.this.converter.parseVodType(_cursor.getInt(_cursorIndexOfVodType));
                        String _tmpVideoToken = _cursor.getString(_cursorIndexOfVideoToken);
                        Long _tmpRentalPeriodInSeconds = null;
                        if (!_cursor.isNull(_cursorIndexOfRentalPeriodInSeconds)) {
                            _tmpRentalPeriodInSeconds = Long.valueOf(_cursor.getLong(_cursorIndexOfRentalPeriodInSeconds));
                        }
                        Long _tmpOrderedAtTimestamp = null;
                        if (!_cursor.isNull(_cursorIndexOfOrderedAtTimestamp)) {
                            _tmpOrderedAtTimestamp = Long.valueOf(_cursor.getLong(_cursorIndexOfOrderedAtTimestamp));
                        }
                        VodQuality _tmpVodQuality = LanmeBexDao2.this.converter.parseVodQuality(_cursor.getInt(_cursorIndexOfVodQuality));
                        String _tmpAudioLanguageCode = _cursor.getString(_cursorIndexOfAudioLanguageCode);
                        Long _tmpOrderedUntilTimestamp = null;
                        if (!_cursor.isNull(_cursorIndexOfOrderedUntilTimestamp)) {
                            _tmpOrderedUntilTimestamp = Long.valueOf(_cursor.getLong(_cursorIndexOfOrderedUntilTimestamp));
                        }
                        String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        Integer _tmp_1 = null;
                        if (!_cursor.isNull(_cursorIndexOfExpired)) {
                            _tmp_1 = Integer.valueOf(_cursor.getInt(_cursorIndexOfExpired));
                        }
                        Boolean _tmpExpired = null;
                        if (_tmp_1 != null) {
                            _tmpExpired = Boolean.valueOf(_tmp_1.intValue() != 0);
                        }
                        String _tmpTeasableId = _cursor.getString(_cursorIndexOfTeasableId);
                        String _tmpTermToken = _cursor.getString(_cursorIndexOfTermToken);
                        // Teasable type is read as text and parsed by the same converter that
                        // serialized it in bind.
                        TeasableType _tmpTeasableType = LanmeBexDao2.this.converter.parseTeasableType(_cursor.getString(_cursorIndexOfTeasableType));
                        Long _tmpPositionInSeconds = null;
                        if (!_cursor.isNull(_cursorIndexOfPositionInSeconds)) {
                            _tmpPositionInSeconds = Long.valueOf(_cursor.getLong(_cursorIndexOfPositionInSeconds));
                        }
                        Integer _tmp_2 = null;
                        if (!_cursor.isNull(_cursorIndexOfDrmRequired)) {
                            _tmp_2 = Integer.valueOf(_cursor.getInt(_cursorIndexOfDrmRequired));
                        }
                        Boolean _tmpDrmRequired = null;
                        if (_tmp_2 != null) {
                            _tmpDrmRequired = Boolean.valueOf(_tmp_2.intValue() != 0);
                        }
                        // The constructor arguments follow the table's column order. All nineteen
                        // values must stay in this order, or fields would be assigned to the wrong
                        // properties.
                        LanmeBexEntity lanmeBexEntity = new LanmeBexEntity(_tmpEntityId, _tmpSubtitlesLanguageCode, _tmpOrdered, _tmpOrderId, _tmpPrice, _tmpVodType, _tmpVideoToken, _tmpRentalPeriodInSeconds, _tmpOrderedAtTimestamp, _tmpVodQuality, _tmpAudioLanguageCode, _tmpOrderedUntilTimestamp, _tmpTitle, _tmpExpired, _tmpTeasableId, _tmpTermToken, _tmpTeasableType, _tmpPositionInSeconds, _tmpDrmRequired);
                        _result.add(lanmeBexEntity);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The query object is shared by every re-run of the callable. It goes back to Room's
            // pool only when this callable is garbage-collected, not after each run.
            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    /**
     * Builds SQL with one placeholder per id. For example, three ids give "WHERE teasable_id IN
     * (?,?,?) AND teasable_type == ?" with four arguments, and the type goes at index 4. Like
     * getAllVodStatuses, it emits again whenever vod_status changes, but returns only rows that
     * match both one of the ids and the type.
     */
    @Override
    public Observable<List<LanmeBexEntity>> getVodStatuses(List<String> teasableIds, TeasableType teasableType) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT ");
        _stringBuilder.append("*");
        _stringBuilder.append(" FROM vod_status WHERE teasable_id IN (");
        // The number of ids fixes the SQL text, so the query is built again on each call. With
        // zero ids no placeholders are appended, _argCount is 1, and the type becomes argument 1.
        int _inputSize = teasableIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND teasable_type == ");
        _stringBuilder.append("?");
        String _sql = _stringBuilder.toString();
        int _argCount = _inputSize + 1;
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // SQL arguments are numbered from 1. The ids take positions 1 to n in list order, and a
        // null id binds NULL, which matches no row in the IN list.
        int _argIndex = 1;
        for (String _item : teasableIds) {
            if (_item == null) {
                statement.bindNull(_argIndex);
            } else {
                statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The type is always the last argument, at index _argCount. This is why _argCount is the
        // id count plus one.
        String _tmp = this.converter.serializeTeasableType(teasableType);
        if (_tmp == null) {
            statement.bindNull(_argCount);
        } else {
            statement.bindString(_argCount, _tmp);
        }
        // The arguments were bound once, before the Observable exists. Every re-run after a table
        // change reuses these same ids and type.
        return RxRoom.createObservable(this.database, new String[]{"vod_status"}, new Callable<List<LanmeBexEntity>>() {
            @Override
            public List<LanmeBexEntity> call() throws Exception {
                // The mapping below matches getAllVodStatuses column for column. A change to the
                // table's columns must be made there, here, and in the insert binding.
                Cursor _cursor = DBUtil.query(LanmeBexDao2.this.database, statement, false, null);
                try {
                    int _cursorIndexOfEntityId = CursorUtil.getColumnIndex(_cursor, "_id");
                    int _cursorIndexOfSubtitlesLanguageCode = CursorUtil.getColumnIndex(_cursor, "caption_language_code");
                    int _cursorIndexOfOrdered = CursorUtil.getColumnIndex(_cursor, "ordered");
                    int _cursorIndexOfOrderId = CursorUtil.getColumnIndex(_cursor, "order_id");
                    int _cursorIndexOfPrice = CursorUtil.getColumnIndex(_cursor, "price");
                    int _cursorIndexOfVodType = CursorUtil.getColumnIndex(_cursor, "vod_type");
                    int _cursorIndexOfVideoToken = CursorUtil.getColumnIndex(_cursor, "video_token");
                    int _cursorIndexOfRentalPeriodInSeconds = CursorUtil.getColumnIndex(_cursor, "rental_period_in_seconds");
                    int _cursorIndexOfOrderedAtTimestamp = CursorUtil.getColumnIndex(_cursor, "ordered_at");
                    int _cursorIndexOfVodQuality = CursorUtil.getColumnIndex(_cursor, "quality");
                    int _cursorIndexOfAudioLanguageCode = CursorUtil.getColumnIndex(_cursor, "audio_language_code");
                    int _cursorIndexOfOrderedUntilTimestamp = CursorUtil.getColumnIndex(_cursor, "ordered_until");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
                    int _cursorIndexOfExpired = CursorUtil.getColumnIndex(_cursor, "expired");
                    int _cursorIndexOfTeasableId = CursorUtil.getColumnIndex(_cursor, "teasable_id");
                    int _cursorIndexOfTermToken = CursorUtil.getColumnIndex(_cursor, "term_token");
                    int _cursorIndexOfTeasableType = CursorUtil.getColumnIndex(_cursor, "teasable_type");
                    int _cursorIndexOfPositionInSeconds = CursorUtil.getColumnIndex(_cursor, "position");
                    int _cursorIndexOfDrmRequired = CursorUtil.getColumnIndex(_cursor, "drm_required");
                    List<LanmeBexEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
                        String _tmpSubtitlesLanguageCode = _cursor.getString(_cursorIndexOfSubtitlesLanguageCode);
                        Integer _tmp = null;
                        if (!_cursor.isNull(_cursorIndexOfOrdered)) {
                            _tmp = Integer.valueOf(_cursor.getInt(_cursorIndexOfOrdered));
                        }
                        Boolean _tmpOrdered = null;
                        if (_tmp != null) {
                            _tmpOrdered = Boolean.valueOf(_tmp.intValue() != 0);
                        }
                        Long _tmpOrderId = null;
                        if (!_cursor.isNull(_cursorIndexOfOrderId)) {
                            _tmpOrderId = Long.valueOf(_cursor.getLong(_cursorIndexOfOrderId));
                        }
                        String _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
                        VodType _tmpVodType = LanmeBexDao2.this.converter.parseVodType(_cursor.getInt(_cursorIndexOfVodType));
                        String _tmpVideoToken = _cursor.getString(_cursorIndexOfVideoToken);
                        Long _tmpRentalPeriodInSeconds = null;
                        if (!_cursor.isNull(_cursorIndexOfRentalPeriodInSeconds)) {
                            _tmpRentalPeriodInSeconds = Long.valueOf(_cursor.getLong(_cursorIndexOfRentalPeriodInSeconds));
                        }
                        Long _tmpOrderedAtTimestamp = null;
                        if (!_cursor.isNull(_cursorIndexOfOrderedAtTimestamp)) {
                            _tmpOrderedAtTimestamp = Long.valueOf(_cursor.getLong(_cursorIndexOfOrderedAtTimestamp));
                        }
                        VodQuality _tmpVodQuality = LanmeBexDao2.this.converter.parseVodQuality(_cursor.getInt(_cursorIndexOfVodQuality));
                        String _tmpAudioLanguageCode = _cursor.getString(_cursorIndexOfAudioLanguageCode);
                        Long _tmpOrderedUntilTimestamp = null;
                        if (!_cursor.isNull(_cursorIndexOfOrderedUntilTimestamp)) {
                            _tmpOrderedUntilTimestamp = Long.valueOf(_cursor.getLong(_cursorIndexOfOrderedUntilTimestamp));
                        }
                        String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        Integer _tmp_1 = null;
                        if (!_cursor.isNull(_cursorIndexOfExpired)) {
                            _tmp_1 = Integer.valueOf(_cursor.getInt(_cursorIndexOfExpired));
                        }
                        Boolean _tmpExpired = null;
                        if (_tmp_1 != null) {
                            _tmpExpired = Boolean.valueOf(_tmp_1.intValue() != 0);
                        }
                        String _tmpTeasableId = _cursor.getString(_cursorIndexOfTeasableId);
                        String _tmpTermToken = _cursor.getString(_cursorIndexOfTermToken);
                        TeasableType _tmpTeasableType = LanmeBexDao2.this.converter.parseTeasableType(_cursor.getString(_cursorIndexOfTeasableType));
                        Long _tmpPositionInSeconds = null;
                        if (!_cursor.isNull(_cursorIndexOfPositionInSeconds)) {
                            _tmpPositionInSeconds = Long.valueOf(_cursor.getLong(_cursorIndexOfPositionInSeconds));
                        }
                        Integer _tmp_2 = null;
                        if (!_cursor.isNull(_cursorIndexOfDrmRequired)) {
                            _tmp_2 = Integer.valueOf(_cursor.getInt(_cursorIndexOfDrmRequired));
                        }
                        Boolean _tmpDrmRequired = null;
                        if (_tmp_2 != null) {
                            _tmpDrmRequired = Boolean.valueOf(_tmp_2.intValue() != 0);
                        }
                        LanmeBexEntity lanmeBexEntity = new LanmeBexEntity(_tmpEntityId, _tmpSubtitlesLanguageCode, _tmpOrdered, _tmpOrderId, _tmpPrice, _tmpVodType, _tmpVideoToken, _tmpRentalPeriodInSeconds, _tmpOrderedAtTimestamp, _tmpVodQuality, _tmpAudioLanguageCode, _tmpOrderedUntilTimestamp, _tmpTitle, _tmpExpired, _tmpTeasableId, _tmpTermToken, _tmpTeasableType, _tmpPositionInSeconds, _tmpDrmRequired);
                        _result.add(lanmeBexEntity);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // As in getAllVodStatuses, the bound query outlives each run and is released only when
            // this callable is garbage-collected.
            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    /**
     * Sets audio language, caption language and position on every row whose teasable_id equals
     * vodId and whose teasable_type equals the serialized type. Nothing runs until the Completable
     * is subscribed, and each subscription runs the update again. A null language or position
     * overwrites the column with NULL instead of leaving it unchanged. Matching no rows still
     * completes normally.
     */
    @Override
    public Completable updateLanmeBex(final String vodId, final TeasableType teasableType, final String audioLanguageCode, final String captionLanguageCode, final Long positionInSeconds) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // Takes the shared compiled statement. The finally block must release it so later
                // calls can reuse it.
                SupportSQLiteStatement _stmt = LanmeBexDao2.this.updateStatusStatement.acquire();
                // The bind order follows the SQL: the three SET values first, then the id and the
                // type from the WHERE clause.
                if (audioLanguageCode == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, audioLanguageCode);
                }
                if (captionLanguageCode == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, captionLanguageCode);
                }
                // Position is unboxed only when it is present. A null value binds NULL, which
                // clears the stored position.
                if (positionInSeconds == null) {
                    _stmt.bindNull(3);
                } else {
                    _stmt.bindLong(3, positionInSeconds.longValue());
                }
                if (vodId == null) {
                    _stmt.bindNull(4);
                } else {
                    _stmt.bindString(4, vodId);
                }
                // The type goes through the same converter used by the insert, so the text
                // compared here matches what bind stored. A null result matches no row.
                String _tmp = LanmeBexDao2.this.converter.serializeTeasableType(teasableType);
                if (_tmp == null) {
                    _stmt.bindNull(5);
                } else {
                    _stmt.bindString(5, _tmp);
                }
                // Runs the update inside a transaction so it commits as one unit. If execute
                // throws, the success flag is not set and the change rolls back.
                LanmeBexDao2.this.database.beginTransaction();
                try {
                    _stmt.execute();
                    LanmeBexDao2.this.database.setTransactionSuccessful();
                    // Completable.fromCallable ignores the returned value. Returning normally
                    // signals completion, and an exception thrown above signals an error to the
                    // subscriber.
                    return null;
                } finally {
                    LanmeBexDao2.this.database.endTransaction();
                    // Release comes after endTransaction and inside finally, so the statement is
                    // returned for reuse even when execute fails.
                    LanmeBexDao2.this.updateStatusStatement.release(_stmt);
                }
            }
        });
    }
}
