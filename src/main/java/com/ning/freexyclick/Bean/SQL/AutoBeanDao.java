/*
 * Maps AutoBean objects to rows of the AUTO_BEAN SQLite table for greenDAO. Properties describes
 * the twenty columns by ordinal, and createTable defines them in the same order. The two
 * bindValues methods write an entity's fields into statement slots, and the readEntity methods
 * rebuild the fields from a cursor. Four list fields pass through converter objects held by each
 * DAO instance, so writes and reads use the same text format. The long _id column is the key:
 * readKey, getKey and hasKey read it, and updateKeyAfterInsert copies the row id SQLite assigns
 * back into the entity after an insert.
 */
package com.ning.freexyclick.Bean.SQL;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "AUTO_BEAN".
*/
public class AutoBeanDao extends AbstractDao<AutoBean, Long> {

    /**
     * The table name is also written out literally in the SQL of createTable and dropTable, so
     * changing it here alone would leave those statements pointing at the old table.
     */
    public static final String TABLENAME = "AUTO_BEAN";

    /**
     * Properties of entity AutoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its ordinal, which equals the column's position in
         * createTable and its cursor offset in readEntity. For example, RepeatNum has ordinal 4,
         * is bound at slot 5 and is read from offset + 4. Only Id is flagged as the primary key,
         * and its column is named _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AutoID = new Property(1, String.class, "autoID", false, "AUTO_ID");
        public final static Property AutoType = new Property(2, String.class, "autoType", false, "AUTO_TYPE");
        public final static Property AutoName = new Property(3, String.class, "autoName", false, "AUTO_NAME");
        /**
         * RepeatNum, IsEnable, PhoneWidth, PhoneHeight, IsLocked and Level use primitive types,
         * matching the NOT NULL columns and the unconditional binds in bindValues.
         */
        public final static Property RepeatNum = new Property(4, int.class, "repeatNum", false, "REPEAT_NUM");
        public final static Property IsEnable = new Property(5, boolean.class, "isEnable", false, "IS_ENABLE");
        public final static Property CreateTime = new Property(6, String.class, "createTime", false, "CREATE_TIME");
        /**
         * These four properties are typed String because each column stores text; the entity holds
         * lists, which the converters below translate to and from that text.
         */
        public final static Property Execute_timeList = new Property(7, String.class, "execute_timeList", false, "EXECUTE_TIME_LIST");
        public final static Property Execute_textList = new Property(8, String.class, "execute_textList", false, "EXECUTE_TEXT_LIST");
        public final static Property Execute_noticList = new Property(9, String.class, "execute_noticList", false, "EXECUTE_NOTIC_LIST");
        public final static Property Action_list = new Property(10, String.class, "action_list", false, "ACTION_LIST");
        public final static Property PhoneWidth = new Property(11, int.class, "phoneWidth", false, "PHONE_WIDTH");
        public final static Property PhoneHeight = new Property(12, int.class, "phoneHeight", false, "PHONE_HEIGHT");
        public final static Property IconString = new Property(13, String.class, "iconString", false, "ICON_STRING");
        public final static Property GroupID = new Property(14, String.class, "groupID", false, "GROUP_ID");
        public final static Property IsLocked = new Property(15, boolean.class, "isLocked", false, "IS_LOCKED");
        public final static Property Password = new Property(16, String.class, "password", false, "PASSWORD");
        public final static Property Level = new Property(17, int.class, "level", false, "LEVEL");
        public final static Property UserID = new Property(18, String.class, "userID", false, "USER_ID");
        public final static Property Remark = new Property(19, String.class, "remark", false, "REMARK");
    }

    /**
     * There is one converter per list column. bindValues and both readEntity methods use the
     * matching instance, so a change to a converter's format affects writing and reading at once.
     */
    private final String_Converter execute_timeListConverter = new String_Converter();
    private final String_Converter execute_textListConverter = new String_Converter();
    private final String_Converter execute_noticListConverter = new String_Converter();
    private final ActionBean_Converter action_listConverter = new ActionBean_Converter();

    /**
     * Builds a DAO without a session; the second constructor also passes the owning DaoSession to
     * the base class.
     */
    public AutoBeanDao(DaoConfig config) {
        super(config);
    }
    
    public AutoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table is already present; with false, an existing table makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id lets SQLite assign a new id when _id is bound as NULL. AUTO_ID is
        // UNIQUE, so two rows cannot share the same non-null autoID, and the columns backing
        // primitive fields are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"AUTO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"AUTO_ID\" TEXT UNIQUE ," + // 1: autoID
                "\"AUTO_TYPE\" TEXT," + // 2: autoType
                "\"AUTO_NAME\" TEXT," + // 3: autoName
                "\"REPEAT_NUM\" INTEGER NOT NULL ," + // 4: repeatNum
                "\"IS_ENABLE\" INTEGER NOT NULL ," + // 5: isEnable
                "\"CREATE_TIME\" TEXT," + // 6: createTime
                "\"EXECUTE_TIME_LIST\" TEXT," + // 7: execute_timeList
                "\"EXECUTE_TEXT_LIST\" TEXT," + // 8: execute_textList
                "\"EXECUTE_NOTIC_LIST\" TEXT," + // 9: execute_noticList
                "\"ACTION_LIST\" TEXT," + // 10: action_list
                "\"PHONE_WIDTH\" INTEGER NOT NULL ," + // 11: phoneWidth
                "\"PHONE_HEIGHT\" INTEGER NOT NULL ," + // 12: phoneHeight
                "\"ICON_STRING\" TEXT," + // 13: iconString
                "\"GROUP_ID\" TEXT," + // 14: groupID
                "\"IS_LOCKED\" INTEGER NOT NULL ," + // 15: isLocked
                "\"PASSWORD\" TEXT," + // 16: password
                "\"LEVEL\" INTEGER NOT NULL ," + // 17: level
                "\"USER_ID\" TEXT," + // 18: userID
                "\"REMARK\" TEXT);"); // 19: remark
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that is not there is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUTO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AutoBean entity) {
        // clearBindings first resets every slot to NULL, so a null field that the checks below
        // skip is stored as NULL rather than keeping a value left from an earlier bind.
        stmt.clearBindings();
 
        // Statement slots are 1-based while Property ordinals are 0-based, so each column binds at
        // ordinal + 1. A null id leaves _id NULL, so the insert receives a new id from SQLite.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String autoID = entity.getAutoID();
        if (autoID != null) {
            stmt.bindString(2, autoID);
        }
 
        String autoType = entity.getAutoType();
        if (autoType != null) {
            stmt.bindString(3, autoType);
        }
 
        String autoName = entity.getAutoName();
        if (autoName != null) {
            stmt.bindString(4, autoName);
        }
        // Primitive fields are bound unconditionally; repeatNum widens from int to long.
        stmt.bindLong(5, entity.getRepeatNum());
        // Booleans are stored as 1 or 0, and readEntity turns any non-zero value back into true.
        stmt.bindLong(6, entity.getIsEnable() ? 1L: 0L);
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(7, createTime);
        }
 
        // Each list field is turned into a single string by its converter before binding. A null
        // list skips the bind and leaves the column NULL, while an empty list is still passed to
        // the converter.
        List<String> execute_timeList = entity.getExecute_timeList();
        if (execute_timeList != null) {
            stmt.bindString(8, execute_timeListConverter.convertToDatabaseValue(execute_timeList));
        }
 
        List<String> execute_textList = entity.getExecute_textList();
        if (execute_textList != null) {
            stmt.bindString(9, execute_textListConverter.convertToDatabaseValue(execute_textList));
        }
 
        List<String> execute_noticList = entity.getExecute_noticList();
        if (execute_noticList != null) {
            stmt.bindString(10, execute_noticListConverter.convertToDatabaseValue(execute_noticList));
        }
 
        List<ActionBean> action_list = entity.getAction_list();
        if (action_list != null) {
            stmt.bindString(11, action_listConverter.convertToDatabaseValue(action_list));
        }
        stmt.bindLong(12, entity.getPhoneWidth());
        stmt.bindLong(13, entity.getPhoneHeight());
 
        String iconString = entity.getIconString();
        if (iconString != null) {
            stmt.bindString(14, iconString);
        }
 
        String groupID = entity.getGroupID();
        if (groupID != null) {
            stmt.bindString(15, groupID);
        }
        // isLocked uses the same 1/0 encoding as isEnable at slot 6.
        stmt.bindLong(16, entity.getIsLocked() ? 1L: 0L);
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(17, password);
        }
        stmt.bindLong(18, entity.getLevel());
 
        String userID = entity.getUserID();
        if (userID != null) {
            stmt.bindString(19, userID);
        }
 
        // remark is the last column, bound at slot 20 to match its ordinal 19.
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(20, remark);
        }
    }

    /**
     * Makes the same bindings as the DatabaseStatement overload, but for a raw Android
     * SQLiteStatement. Both overloads must bind the same slots in the same order, or rows written
     * through one path would land in shifted columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AutoBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String autoID = entity.getAutoID();
        if (autoID != null) {
            stmt.bindString(2, autoID);
        }
 
        String autoType = entity.getAutoType();
        if (autoType != null) {
            stmt.bindString(3, autoType);
        }
 
        String autoName = entity.getAutoName();
        if (autoName != null) {
            stmt.bindString(4, autoName);
        }
        stmt.bindLong(5, entity.getRepeatNum());
        // Uses the same 1/0 boolean encoding as the other overload.
        stmt.bindLong(6, entity.getIsEnable() ? 1L: 0L);
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(7, createTime);
        }
 
        List<String> execute_timeList = entity.getExecute_timeList();
        if (execute_timeList != null) {
            stmt.bindString(8, execute_timeListConverter.convertToDatabaseValue(execute_timeList));
        }
 
        List<String> execute_textList = entity.getExecute_textList();
        if (execute_textList != null) {
            stmt.bindString(9, execute_textListConverter.convertToDatabaseValue(execute_textList));
        }
 
        List<String> execute_noticList = entity.getExecute_noticList();
        if (execute_noticList != null) {
            stmt.bindString(10, execute_noticListConverter.convertToDatabaseValue(execute_noticList));
        }
 
        // action_list has its own converter for ActionBean lists, separate from the converters
        // used for the three string lists.
        List<ActionBean> action_list = entity.getAction_list();
        if (action_list != null) {
            stmt.bindString(11, action_listConverter.convertToDatabaseValue(action_list));
        }
        stmt.bindLong(12, entity.getPhoneWidth());
        stmt.bindLong(13, entity.getPhoneHeight());
 
        String iconString = entity.getIconString();
        if (iconString != null) {
            stmt.bindString(14, iconString);
        }
 
        String groupID = entity.getGroupID();
        if (groupID != null) {
            stmt.bindString(15, groupID);
        }
        stmt.bindLong(16, entity.getIsLocked() ? 1L: 0L);
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(17, password);
        }
        stmt.bindLong(18, entity.getLevel());
 
        String userID = entity.getUserID();
        if (userID != null) {
            stmt.bindString(19, userID);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(20, remark);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so the key sits at
        // offset + 0. A NULL _id yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AutoBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor order, which matches the column order; when the
        // entity's columns start at offset 0, remark is read from column 19. Nullable columns are
        // tested with isNull first so that NULL becomes null, while primitive columns are read
        // directly.
        AutoBean entity = new AutoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // autoID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // autoType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // autoName
            cursor.getInt(offset + 4), // repeatNum
            cursor.getShort(offset + 5) != 0, // isEnable
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // createTime
            cursor.isNull(offset + 7) ? null : execute_timeListConverter.convertToEntityProperty(cursor.getString(offset + 7)), // execute_timeList
            cursor.isNull(offset + 8) ? null : execute_textListConverter.convertToEntityProperty(cursor.getString(offset + 8)), // execute_textList
            cursor.isNull(offset + 9) ? null : execute_noticListConverter.convertToEntityProperty(cursor.getString(offset + 9)), // execute_noticList
            cursor.isNull(offset + 10) ? null : action_listConverter.convertToEntityProperty(cursor.getString(offset + 10)), // action_list
            cursor.getInt(offset + 11), // phoneWidth
            cursor.getInt(offset + 12), // phoneHeight
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // iconString
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // groupID
            cursor.getShort(offset + 15) != 0, // isLocked
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // password
            cursor.getInt(offset + 17), // level
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // userID
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // remark
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AutoBean entity, int offset) {
        // Fills an existing entity in place, using the same column offsets as the constructing
        // readEntity. The four list columns go through their converters in the same way, and a
        // NULL list column sets the field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAutoID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAutoType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAutoName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRepeatNum(cursor.getInt(offset + 4));
        // Any non-zero stored value reads as true; for example, both 1 and 2 give true.
        entity.setIsEnable(cursor.getShort(offset + 5) != 0);
        entity.setCreateTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setExecute_timeList(cursor.isNull(offset + 7) ? null : execute_timeListConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setExecute_textList(cursor.isNull(offset + 8) ? null : execute_textListConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setExecute_noticList(cursor.isNull(offset + 9) ? null : execute_noticListConverter.convertToEntityProperty(cursor.getString(offset + 9)));
        entity.setAction_list(cursor.isNull(offset + 10) ? null : action_listConverter.convertToEntityProperty(cursor.getString(offset + 10)));
        entity.setPhoneWidth(cursor.getInt(offset + 11));
        entity.setPhoneHeight(cursor.getInt(offset + 12));
        entity.setIconString(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setGroupID(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIsLocked(cursor.getShort(offset + 15) != 0);
        entity.setPassword(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setLevel(cursor.getInt(offset + 17));
        entity.setUserID(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setRemark(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AutoBean entity, long rowId) {
        // Called with the row id SQLite returned for the insert; storing it in the entity lets a
        // later update or delete of the same object find its row by _id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AutoBean entity) {
        // Returns null for a null entity instead of dereferencing it.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(AutoBean entity) {
        // Unlike getKey, this dereferences the entity, so the caller must pass a non-null one. It
        // returns false for an entity that has not yet been given an id.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true: AutoBean has setters, which the in-place readEntity and
        // updateKeyAfterInsert use to change an existing object.
        return true;
    }
    
}
