/*
 * Keeps the app's downloaded content in a local SQLite database. A single SQLiteOpenHelper builds
 * the schema from an SQL script in the assets, then offers insert, update, read and delete methods
 * for each table, copying IKOLDataObject and IKOLCityGuideDataObject fields to and from columns.
 * Photos for the content tables share one table keyed by parent_id plus a module code, and
 * city-guide content also has two sound tables. The row methods pass their own database handle to
 * insertPhotos, deletePhotos and the sound helpers, so child rows are written on the same
 * connection and, where one is open, in the same transaction. New list items get an order value
 * from getMaximumOrder or getMinimumOrder, and orderItem and orderItems later rewrite that column,
 * while getVersion, setVersion, getLastUpdate and setLastUpdate keep small per-module bookkeeping
 * tables.
 */
package com.raltaza.ikolcorelibrary.data.smartsync;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.raltaza.ikolcorelibrary.data.model.IKOLPhoto;
import com.raltaza.ikolcorelibrary.data.model.IKOLSound;
import com.raltaza.ikolcorelibrary.data.smartsync.model.Constant;
import com.raltaza.ikolcorelibrary.data.smartsync.model.IKOLCityGuideDataObject;
import com.raltaza.ikolcorelibrary.data.smartsync.model.IKOLDataObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.MethodNotSupportedException;

/**
 * As an SQLiteOpenHelper, the framework calls onCreate the first time the database file is opened
 * and onUpgrade when DB_VERSION is higher than the version stored in the file. Nearly every public
 * method opens the database itself and closes it before returning, so a caller never holds a
 * handle across calls.
 */
public class SmartSyncDataBaseHelper extends SQLiteOpenHelper {

    /**
     * LOG TAG CODE BLOCK
     */
    public static final String  LOG_TAG                 = "DB_VERBOSE_INFO";

    /**
     * File name handed to SQLiteOpenHelper; the database lives under this name in the app's
     * private databases directory, and getInstance always opens the same file.
     */
    private static final String DB_NAME                 = "smartdb";
    /**
     * FILENAME FOR ANDROID ASSETS
     */
    private static final String DB_SQL_DUMP_NAME        = "smartdbsql";

    /**
     * Schema version given to SQLiteOpenHelper. Raising it makes the next open run onUpgrade,
     * which drops every TABLE_ table and runs the asset script again, so all cached rows, photos,
     * versions and timestamps are lost at once.
     */
    private static final int    DB_VERSION              = 21;

    /**
     * TABLE NAME CODE BLOCK
     */
    public static final String  TABLE_NEWS              = "news";
    /**
     * onUpgrade finds every public field whose name begins with TABLE by reflection and drops the
     * table it names. A new constant with that prefix is dropped as well, and one naming a table
     * the script doesn't create only produces a printed exception during the upgrade.
     */
    public static final String  TABLE_ANNOUNCEMENT      = "announcement";
    public static final String  TABLE_PROJECT           = "project";
    public static final String  TABLE_ACTIVITY          = "activity";
    public static final String  TABLE_MAGAZINES         = "magazine";
    /**
     * Rows of module code and a last_update time in milliseconds. setLastUpdate writes them and
     * getLastUpdate reads the newest one for a module.
     */
    public static final String  TABLE_TIMEOUT           = "timeout";
    /**
     * Rows of module code and version number. setVersion deletes the module's rows before
     * inserting, so after a call the module has a single row, and getVersion returns its number or
     * 0.
     */
    public static final String  TABLE_VERSION           = "version_table";
    /**
     * Shared photo table for the content tables. Each row points to its owner through parent_id
     * and to the owner's table through the module code, and both values are needed to pick out one
     * item's photos, because ids of different tables may repeat.
     */
    public static final String  TABLE_PHOTOS            = "photo_sizes";
    public static final String  TABLE_SERVICE           = "bel_service";
    public static final String  TABLE_MAYOR             = "mayor";
    public static final String  TABLE_UNITS             = "units";
    public static final String  TABLE_GALLERY           = "gallery";
    public static final String  TABLE_CORPARATION_INFO  = "corp_info";
    public static final String  TABLE_NEWSPAPER         = "newspaper";
    /**
     * Category tree: each row's parent_id holds the _id of its parent category, and u_id ties the
     * category to its row in TABLE_CITYGUIDE_CONTENT. The join and delete methods below walk this
     * tree one, two or three levels deep.
     */
    public static final String  TABLE_CITYGUIDE         = "drilldown";
    /**
     * City-guide content rows. They are joined to categories on u_id, and their _id is the
     * parent_id of their photos and sounds.
     */
    public static final String  TABLE_CITYGUIDE_CONTENT = "drilldown_content";

    public static final String  TABLE_FAIR              = "fair";
    public static final String  TABLE_FIRMS             = "firms";
    public static final String  TABLE_CAMS              = "cams";
    public static final String  TABLE_PUBLISHER_INFO    = "publisher_info";
    public static final String  TABLE_CULTURE           = "culture";
    /**
     * Sound links for content rows, one table per language, both keyed by parent_id. deleteSounds
     * always clears both, and the insert methods fill them with the English and Turkish lists.
     */
    public static final String  TABLE_SOUNDS_EN         = "soundsEN";
    public static final String  TABLE_SOUNDS_TR         = "soundsTR";
    public static final String  TABLE_MAGAZINE_SECONDARY= "magazine_secondary";
    public static final String  TABLE_CAMPAIGN          = "campaigns";
    public static final String  TABLE_BIDDINGS          = "biddings";
    public static final String  TABLE_KEYWORDS          = "keywords";
    public static final String  TABLE_POLL              = "poll";
    /**
     * FIELD NAME CODE BLOCK
     */
    public static final String  FIELD_TITLE             = "title";
    /**
     * Row key of every content table; the update, delete and order methods match rows on it with
     * "_id=?" or a written-in integer.
     */
    public static final String  FIELD_ID                = "_id";
    public static final String  FIELD_CONTENT           = "content";
    public static final String  FIELD_CONTENT_EN        = "content_en";
    public static final String  FIELD_CONTENT_TR        = "content_tr";

    public static final String  FIELD_ADRESS            = "adress";
    public static final String  FIELD_PHONE             = "phone";
    public static final String  FIELD_FAX               = "fax";
    public static final String  FIELD_MAIL              = "mail";
    public static final String  FIELD_WEB_SITE          = "web_site";

    /**
     * Parent column with two uses: in the category table it links a category to its parent, and in
     * the photo and sound tables it links a row to its owner's _id.
     */
    public static final String  FIELD_PARENT_ID         = "parent_id";
    /**
     * Sort column read by the getAll methods in ascending order. The list insert methods set it
     * through getMaximumOrder or getMinimumOrder, and orderItem, orderItems and
     * orderCityGuideItems rewrite it later.
     */
    public static final String  FIELD_ORDER             = "order_field";
    public static final String  FIELD_LONGITUDE         = "longitude";
    public static final String  FIELD_LATITUDE          = "latitude";
    public static final String  FIELD_SPOT              = "spot";
    public static final String  FIELD_IS_ACTIVITY       = "is_activity";
    public static final String  FIELD_LAST_UPDATE       = "last_update";
    /**
     * Version number column of TABLE_VERSION, returned by getVersion.
     */
    public static final String  FIELD_VERSION           = "version_num";
    public static final String  FIELD_ACTIVITY_TITLE    = "activity_title";
    public static final String  FIELD_ACTIVITY_TYPE     = "activity_type";

    public static final String  FIELD_VIDEO             = "video";
    /**
     * Module code column. It tells apart photo rows of different tables and the version and
     * last-update rows of different modules.
     */
    public static final String  FIELD_MODULE            = "module";
    public static final String  FIELD_PROJECT_STATUS    = "project_status";
    public static final String  FIELD_DESCRIPTION       = "description";
    public static final String  FIELD_REPORT_ID         = "r_id";
    public static final String  FIELD_PDF               = "pdf_link";
    public static final String  FIELD_LINK              = "link";
    public static final String  FIELD_A1                = "a1";
    public static final String  FIELD_A2                = "a2";
    public static final String  FIELD_A3                = "a3";
    public static final String  FIELD_A4                = "a4";
    public static final String  FIELD_A5                = "a5";
    public static final String  FIELD_A6                = "a6";

    public static final String  FIELD_MESSAGE           = "message";
    public static final String  FIELD_BIO               = "bio";
    public static final String  FIELD_TWITTER           = "twitter";
    public static final String  FIELD_FACEBOOK          = "facebook";

    public static final String  FIELD_DATE              = "date";
    public static final String  FIELD_ACTIVITY_DATE     = "activity_date";
    public static final String  FIELD_ACTIVITY_DATE_END = "activity_date_end";
    public static final String  FIELD_NAME              = "name";
    public static final String  FIELD_DATE_ADDED        = "date_added";
    public static final String  FIELD_L_LINK            = "l_link";
    public static final String  FIELD_M_LINK            = "m_link";
    public static final String  FIELD_H_LINK            = "h_link";
    public static final String  FIELD_T_LINK            = "t_link";
    public static final String  FIELD_WIDTH             = "width";
    public static final String  FIELD_HIGHT             = "height";

    public static final String  FIELD_L_HIGHT           = "l_height";
    public static final String  FIELD_L_WIDTH           = "l_width";
    public static final String  FIELD_M_HIGHT           = "m_height";
    public static final String  FIELD_M_WIDTH           = "m_width";
    public static final String  FIELD_H_HIGHT           = "h_height";
    public static final String  FIELD_H_WIDTH           = "h_width";
    public static final String  FIELD_T_HIGHT           = "t_height";
    public static final String  FIELD_T_WIDTH           = "t_width";

    public static final String  FIELD_TITLE_EN          = "title_en";
    public static final String  FIELD_TITLE_TR          = "title_tr";

    /**
     * the link of cityguide content thumbnail.
     */
    public static final String  FIELD_THUMB             = "thumb_image_link";

    /**
     * Join key between a category row and its content row, used by every city-guide query below.
     */
    public static final String  FIELD_UNIQUE_ID         = "u_id";
    public static final String  FIELD_DRILLDOWN_ID      = "drilldown_id";

    private SQLiteDatabase      mDataBase;
    /**
     * Used only to open the SQL script in the assets when onCreate runs.
     */
    private final Context       mContext;
    /**
     * The one helper returned by getInstance; it keeps the first context it was built with for as
     * long as the process lives.
     */
    private static SmartSyncDataBaseHelper  instance            = null;

    
    /**
     * Private, so the helper is only built through getInstance, and every caller shares one
     * open-helper and its cached database.
     */
    private SmartSyncDataBaseHelper(final Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        mContext = context;
    }
    
    /**
     * Builds the helper on the first call and returns that same object afterwards. The context
     * passed to later calls is ignored, so the context from the first call is the one used to read
     * the assets in onCreate.
     */
    public static SmartSyncDataBaseHelper getInstance(final Context context){
        if(instance == null){
            instance = new SmartSyncDataBaseHelper(context);
        }
        return instance;
    }
    
    
    /**
     * Most read methods call this after closing their cursor. super.close closes the database the
     * helper caches, and the next getReadableDatabase or getWritableDatabase call opens it again.
     */
    @Override
    public synchronized void close() {
        if (mDataBase != null) {
            mDataBase.close();
        }
        super.close();
    }

    /**
     * Builds the schema by running the SQL dump from the assets statement by statement.
     */
    @Override
    public void onCreate(final SQLiteDatabase db) {
        // The whole script is read into one buffer before splitting, because a single statement
        // may run over several lines.
        StringBuilder buf = new StringBuilder();
        InputStream sqldump;
        try {
            sqldump = mContext.getAssets().open(DB_SQL_DUMP_NAME);
            BufferedReader in = new BufferedReader(new InputStreamReader(
                    sqldump));
            String str;

            // Lines are appended with no separator. A word ending one line and a word starting the
            // next therefore fuse, for example "INTEGER" then "NOT NULL" becomes "INTEGERNOT
            // NULL", so the script must break lines only after a space, comma or bracket.
            while ((str = in.readLine()) != null) {
                buf.append(str);
            }

            in.close();
            // Splitting on every semicolon means the script can't hold one inside a string literal
            // or a trigger body. The text after the last semicolon becomes one more command,
            // usually blank.
            String[] commands = buf.toString().split(";");

            // If the framework hands over a closed database, no statement runs and the schema
            // stays empty.
            if (db.isOpen()) {
                for (String command : commands) {
                    // Each statement runs on its own and a failing one is skipped. A bad statement
                    // leaves its table missing while the others are still created, and nothing
                    // reports the failure beyond the debug log of the command.
                    try {
                        Log.d(LOG_TAG, command + "");
                        db.execSQL(command);
                    } catch (Exception e) {
                        continue;
                    }

                }
            }
        } catch (IOException e) {
            // If the asset can't be opened or read, onCreate returns with no tables, and later
            // queries fail on the missing tables.
            e.printStackTrace();
        }
    }

    /**
     * Drops every table named by a public TABLE_ constant and recreates the schema.
     */
    @Override
    public void onUpgrade(final SQLiteDatabase db, int oldVersion,
            final int newVersion) {

        // getFields returns the public fields of the class, static ones included, so the TABLE
        // constants are found without keeping a second list of table names.
        Field[] fields = this.getClass().getFields();
        for (Field field : fields) {
            // field.get(this) reads a static field's value no matter which instance is passed,
            // giving the table name to drop.
            if (field.getName().startsWith("TABLE")) {
                try {
                    // DROP TABLE without IF EXISTS throws when the table is absent; the catch
                    // blocks below print it and the loop moves on, so one missing table does not
                    // stop the other drops.
                    final String SQL_TABLE_DROP = "DROP TABLE "
                            + field.get(this).toString();
                    Log.d(LOG_TAG, SQL_TABLE_DROP);
                    db.execSQL(SQL_TABLE_DROP);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        // Runs the asset script on the same handle the framework passed in, so the upgrade ends
        // with a fresh, empty schema.
        onCreate(db);

    }
    public int getVersion(final int module) {
        // Opens or reuses the readable database and closes it before returning, so no handle stays
        // open after the call.
        SQLiteDatabase db = this.getReadableDatabase();
        int version = 0;
        Log.d(LOG_TAG, "MODULE :" + module);
        try {

            // Sorting descending and reading the first row returns the highest version when a
            // module has more than one row. With no row, nothing is read and 0 is returned.
            Cursor cur = db.rawQuery("SELECT " + FIELD_VERSION + " FROM "
                    + TABLE_VERSION + " WHERE module=" + module
                    + " ORDER BY " + FIELD_VERSION + " DESC", null);
            if (cur.moveToFirst()) {
                version = cur.getInt(0);
            }
            Log.d(LOG_TAG, "VERSION : " + version);

            cur.close();
        } catch (Exception e) {
            // A failing query, for instance on a missing table, is only printed, and the method
            // returns 0 just as when the module has no row.
            e.printStackTrace();
        }

        db.close();
        return version;

    }
    public void setVersion(final int module, final int version) {
        // The DELETE runs before the insert, so the module is left with one row. Example:
        // setVersion(3, 7) after setVersion(3, 6) leaves only module 3 with version 7.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues args = new ContentValues();
        args.put(FIELD_VERSION, version);
        args.put(FIELD_MODULE, module);
        db.execSQL("DELETE FROM " + TABLE_VERSION + " WHERE module = "
                + module);
        // The second argument is the nullColumnHack. Both values are put every time, so the
        // ContentValues is never empty and the argument has no effect.
        db.insert(TABLE_VERSION, "null", args);

        db.close();

    }
    public long getLastUpdate(final int module) {
        // Returns the largest stored last_update for the module in milliseconds, or 0 when none is
        // stored or the query throws. Elapsed time computed from a 0 result is the full current
        // epoch time.
        SQLiteDatabase db = this.getReadableDatabase();
        long lastSync = 0;
        try {
            Cursor cur = db.rawQuery("SELECT " + FIELD_LAST_UPDATE + " FROM "
                    + TABLE_TIMEOUT + " WHERE module=" + module + " ORDER BY "
                    + FIELD_LAST_UPDATE + " DESC", null);
            if (cur.moveToFirst()) {
                lastSync = cur.getLong(0);
            }

            cur.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        db.close();
        return lastSync;

    }

    public void setLastUpdate(final int module) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues args = new ContentValues();
        // Wall-clock time in milliseconds since the epoch, the same unit getLastUpdate returns.
        long time = System.currentTimeMillis();
        args.put(FIELD_LAST_UPDATE, time);
        args.put(FIELD_MODULE, module);
        db.rawQuery("DELETE FROM " + TABLE_TIMEOUT + " WHERE module = "
                + module, null);
        db.insert(TABLE_TIMEOUT, "null", args);

        db.close();

    }
    /**
     * Deletes each object's row and photos through delete(int, String), which opens and closes the
     * database once per object, with no transaction around the loop.
     */
    public void delete(final List<IKOLDataObject> objects, final String table) {
        for (IKOLDataObject object : objects) {
            this.delete(object.getId(), table);
        }

    }
   
    public void name(){
    }
   
    public void delete(final int id, final String table) {
        // Removes the row with this _id first and then its photos, chosen by the same id and the
        // module code Constant.getModuleFromTable gives for the table. Sounds are not touched.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(table, FIELD_ID + "=" + id, null);
        this.deletePhotos(id, Constant.getModuleFromTable(table), db);
        db.close();
    }

    /**
     * Removes a category, its direct child categories, content rows linked to it and the photos of
     * children and content, all on one database handle without a transaction.
     */
    public void deleteByPID(final int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Ids of the direct child categories. The string is run below as a query for photo
        // deletion and also embedded as a subquery in the content DELETE.
        final String getIdsQuery = "SELECT " + FIELD_ID + " FROM "
                + TABLE_CITYGUIDE + " WHERE parent_id=" + id;
        // Ids of content rows whose parent_id is the given id; used only as a subquery to find
        // their photos.
        final String getContentIdsQuery="SELECT "+FIELD_ID+" FROM "+TABLE_CITYGUIDE_CONTENT+" WHERE parent_id="+id;
        // Photos are removed before the rows they belong to, because both photo steps find their
        // owners by querying the category and content tables.
        Cursor c = db.rawQuery(getIdsQuery, null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            this.deletePhotos(c.getInt(0), Constant.getModuleFromTable(TABLE_CITYGUIDE), db);
            c.moveToNext();
        }
        c.close();
        // Content photos are matched by a subquery, so all of them go in one DELETE instead of one
        // per row.
        db.delete(TABLE_PHOTOS, "parent_id IN (" + getContentIdsQuery + ") AND module = "+Constant.getModuleFromTable(TABLE_CITYGUIDE_CONTENT), null);
        // Removes content rows whose u_id equals one of the child category ids returned by
        // getIdsQuery.
        final String UUIDQuery = "DELETE  FROM  " + TABLE_CITYGUIDE_CONTENT + " WHERE u_id IN ("
                + getIdsQuery + ")";
        db.execSQL(UUIDQuery); // Delete From by UUID
        // Removes the category itself and then its direct children; categories two levels down
        // keep their rows.
        db.delete(TABLE_CITYGUIDE, FIELD_ID + " = " + id, null); // Delete Parent
        db.delete(TABLE_CITYGUIDE, FIELD_PARENT_ID + "=" + id, null);
        db.close();
    }

    /**
     * 
     * @param id
     *            firstLayer Parent Id
     * @param table
     * @param db
     *            SQLiteDatabase instance
     */
    private void deleteByPID(final int id, final String table, final SQLiteDatabase db) {
        // Deletes rows naming id as their parent and the row with id itself, one level only. It
        // uses the caller's database and leaves it open, so it can run inside the caller's
        // transaction.
        String idStr = "" + id;
        String[] id1 = { idStr };

        db.delete(table, "parent_id=?", id1);
        db.delete(table, "_id=?", id1);

    }

    /**
     * Removes each given category, its direct children and the category's photos inside one
     * transaction, so if an exception escapes none of the deletions are kept.
     */
    public void deleteCityGuide(final List<IKOLCityGuideDataObject> objects) {
        SQLiteDatabase db = this.getWritableDatabase();
        Log.i(LOG_TAG, "DELETING ITEMS");
        db.beginTransaction();

        try {
            for (IKOLCityGuideDataObject object : objects) {
                this.deleteByPID(object.getId(), TABLE_CITYGUIDE, db);
                this.deletePhotos(object.getId(), Constant.getModuleFromTable(TABLE_CITYGUIDE), db);
            }
            // Reached only when the loop finished without an exception; endTransaction then
            // commits, otherwise it rolls everything back.
            db.setTransactionSuccessful();
        } finally {

            db.endTransaction();
        }
        db.close();

    }

    /**
     * Deletes content rows by _id together with their photos in one transaction; sounds of these
     * rows are not removed here.
     */
    public void deleteCityGuideContent(final List<IKOLCityGuideDataObject> objects) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            for (IKOLCityGuideDataObject object : objects) {
                db.delete(TABLE_CITYGUIDE_CONTENT, FIELD_ID + "=" + object.getId(), null);
                this.deletePhotos(object.getId(), Constant.getModuleFromTable(TABLE_CITYGUIDE_CONTENT), db);
            }
            db.setTransactionSuccessful();
        } finally {

            db.endTransaction();
        }
        db.close();

    }

    /**
     * Rewrites titles, parent, order and u_id of categories matched by _id, all in one
     * transaction. update never creates rows, so an id not yet in the table changes nothing.
     */
    public void updateCityGuide(final List<IKOLCityGuideDataObject> objects) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            for (IKOLCityGuideDataObject object : objects) {
                ContentValues value = new ContentValues();
                value.put(FIELD_TITLE_EN, object.getTitleEn());
                value.put(FIELD_TITLE_TR, object.getTitleTr());
                value.put(FIELD_PARENT_ID, object.getParentId());
                value.put(FIELD_ORDER, object.getOrder());
                value.put(FIELD_UNIQUE_ID, object.getUniqueId());

                String id = object.getId() + "";
                String[] id1 = { id };
                db.update(TABLE_CITYGUIDE, value, FIELD_ID + "=?", id1);

            }
            db.setTransactionSuccessful();
        } finally {
            // Commits if setTransactionSuccessful was reached and rolls back otherwise; unlike
            // most methods here the database is not closed afterwards.
            db.endTransaction();
        }

    }

    /**
     * Replaces stored content rows with the objects' values and swaps their photos and sounds for
     * the objects' lists, all inside one transaction.
     */
    public void updateCityGuideContent(final List<IKOLCityGuideDataObject> objects) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        try {
            for (IKOLCityGuideDataObject object : objects) {

                // Old photos and sounds go before the new ones are added, so repeated updates
                // don't stack copies: an item with 2 photos updated twice still has 2 photo rows.
                this.deletePhotos(object.getId(), Constant.getModuleFromTable(TABLE_CITYGUIDE_CONTENT), db);
                this.deleteSounds(object.getId(), db);
                ContentValues value = new ContentValues();
                // The _id is written again with the same value, so the row still matches the
                // "_id=?" filter below.
                value.put(FIELD_ID, object.getId());
                value.put(FIELD_UNIQUE_ID, object.getUniqueId());

                value.put(FIELD_CONTENT_EN, object.getContentEn());
                value.put(FIELD_CONTENT_TR, object.getContentTr());
                value.put(FIELD_ADRESS, object.getAddress());
                value.put(FIELD_LATITUDE, object.getLatitude());
                value.put(FIELD_LONGITUDE, object.getLongitude());
                value.put(FIELD_PHONE, object.getPhone());
                value.put(FIELD_VIDEO, object.getVideo());
                value.put(FIELD_WEB_SITE, object.getWebSite());
                value.put(FIELD_ORDER, object.getOrder());
                value.put(FIELD_UNIQUE_ID, object.getUniqueId());
                String id = object.getId() + "";
                String[] ids = { id };
                // update never inserts; when the _id is absent nothing is written here, yet the
                // photos and sounds below are still inserted for that id.
                db.update(TABLE_CITYGUIDE_CONTENT, value, FIELD_ID + "=?", ids);

                // Photos are stored under module code 502, the code insertCityGuideContent and
                // quickInsertCityGuideContent use as well.
                this.insertPhotos(object.getPhotos(), object.getId(),
                        502, db);
                // The sound overloads that take db write on the transaction's connection and leave
                // it open.
                this.insertSoundsEN(object.getSoundsEn(), object.getId(), db);
                this.insertSoundsTR(object.getSoundsTr(), object.getId(), db);

            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

    }

    /**
     * Updates each project row by _id and replaces its photos. There is no transaction, so each
     * statement commits on its own and a failure midway keeps the changes already made.
     */
    public void updateProjects(final List<IKOLDataObject> objects) {
        SQLiteDatabase db = this.getWritableDatabase();
        for (IKOLDataObject object : objects) {
            this.deletePhotos(object.getId(), Constant.getModuleFromTable(TABLE_PROJECT), db);
            ContentValues value = new ContentValues();
            value.put(FIELD_ID, object.getId());
            value.put(FIELD_TITLE, object.getTitle());
            value.put(FIELD_CONTENT, object.getContent());
            value.put(FIELD_LATITUDE, object.getLatitude());
            value.put(FIELD_LONGITUDE, object.getLongitude());
            value.put(FIELD_VIDEO, object.getVideo());
            value.put(FIELD_DATE_ADDED, object.getDate());
            Log.d(LOG_TAG, "inserted id : " + object.getId());
            String id = object.getId() + "";
            String[] arg = { id };
            db.update(TABLE_PROJECT, value, FIELD_ID + "=?", arg);
            // Photos go back under module code 4, the code insertProjects also uses.
            this.insertPhotos(object.getPhotos(), object.getId(),
                    4, db);
        }

        db.close();

    }

    /**
     * Same replace-by-id steps as updateProjects, but inside one transaction so all rows and
     * photos are committed together.
     */
    public void updateActivities(final List<IKOLDataObject> objects) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            for (IKOLDataObject object : objects) {
                this.deletePhotos(object.getId(), Constant.getModuleFromTable(TABLE_ACTIVITY), db);
                ContentValues value = new ContentValues();
                value.put(FIELD_ID, object.getId());
                value.put(FIELD_TITLE, object.getTitle());
                value.put(FIELD_CONTENT, object.getContent());
                value.put(FIELD_LATITUDE, object.getLatitude());
                value.put(FIELD_LONGITUDE, object.getLongitude());
                value.put(FIELD_ACTIVITY_DATE, object.getEventDate());
                value.put(FIELD_ACTIVITY_DATE_END, object.getEventDateEnd());
                value.put(FIELD_VIDEO, object.getVideo());
                value.put(FIELD_ACTIVITY_TYPE, object.getActivityType());
                value.put(FIELD_DATE_ADDED, object.getDate());
                Log.d(LOG_TAG, "inserted id : " + object.getId());
                String id = object.getId() + "";
                String[] arg = { id };
                db.update(TABLE_ACTIVITY, value, FIELD_ID + "=?", arg);
                // Module code 3, the same one insertActivities uses.
                this.insertPhotos(object.getPhotos(), object.getId(),
                        3, db);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // The exception is logged and not rethrown; endTransaction below rolls back because
            // setTransactionSuccessful was skipped, and the caller gets no sign of the failure.
            Log.e(LOG_TAG, "rollback");

        } finally {
            db.endTransaction();
        }
        db.close();

    }

    /**
     * Updates fairs by _id, including address and start and end dates, and replaces their photos,
     * all in one transaction.
     */
    public void updateFairs(final List<IKOLDataObject> objects) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            for (IKOLDataObject object : objects) {
                this.deletePhotos(object.getId(), Constant.getModuleFromTable(TABLE_FAIR), db);
                ContentValues value = new ContentValues();
                value.put(FIELD_ID, object.getId());
                value.put(FIELD_TITLE, object.getTitle());
                value.put(FIELD_CONTENT, object.getContent());
                value.put(FIELD_LATITUDE, object.getLatitude());
                value.put(FIELD_LONGITUDE, object.getLongitude());
                value.put(FIELD_ACTIVITY_DATE, object.getEventDate());
                value.put(FIELD_ADRESS, object.getAdress());
                value.put(FIELD_ACTIVITY_DATE_END, object.getEventDateEnd());
                value.put(FIELD_VIDEO, object.getVideo());
                value.put(FIELD_DATE_ADDED, object.getDate());
                Log.d(LOG_TAG, "inserted id : " + object.getId());
                String id = object.getId() + "";
                String[] arg = { id };
                db.update(TABLE_FAIR, value, FIELD_ID + "=?", arg);
                // A second delete under module code 19, the code used for the insert right after
                // and by insertFairs, clears photos stored under that code before they are added
                // again.
                this.deletePhotos(object.getId(), 19, db);
                this.insertPhotos(object.getPhotos(), object.getId(),
                        19, db);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(LOG_TAG, "rollback");

        } finally {
            db.endTransaction();
        }
        db.close();

    }

    /**
     * Updates firms by _id, including the English content and contact fields, and replaces their
     * photos in one transaction.
     */
    public void updateFirms(final List<IKOLDataObject> objects) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            for (IKOLDataObject object : objects) {
                this.deletePhotos(object.getId(), Constant.getModuleFromTable(TABLE_FIRMS), db);
                ContentValues value = new ContentValues();
                value.put(FIELD_ID, object.getId());
                value.put(FIELD_TITLE, object.getTitle());
                value.put(FIELD_CONTENT, object.getContent());
                value.put(FIELD_CONTENT_EN, object.getContentEn());
                value.put(FIELD_ADRESS, object.getAdress());
                value.put(FIELD_PHONE, object.getPhoneNumber());
                value.put(FIELD_FAX, object.getFax());
                value.put(FIELD_MAIL, object.getMail());
                value.put(FIELD_LATITUDE, object.getLatitude());
                value.put(FIELD_LONGITUDE, object.getLongitude());
                value.put(FIELD_WEB_SITE, object.getWebSite());
                String id = object.getId() + "";
                String[] arg = { id };
                db.update(TABLE_FIRMS, value, FIELD_ID + "=?", arg);
                // Clears photos under module code 16, the code the insert right after and
                // insertFirms use, before adding them again.
                this.deletePhotos(object.getId(), 16, db);
                this.insertPhotos(object.getPhotos(), object.getId(),
                        16, db);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(LOG_TAG, "rollback");

        } finally {
            db.endTransaction();
        }
        db.close();

    }

    /**
     * Updates magazines by _id and replaces their photos under module code 6. The stored order is
     * not changed, and there is no transaction.
     */
    public void updateMagazines(final List<IKOLDataObject> objects) {
        SQLiteDatabase db = this.getWritableDatabase();
        for (IKOLDataObject object : objects) {
            this.deletePhotos(object.getId(), Constant.getModuleFromTable(TABLE_MAGAZINES), db);
            ContentValues value = new ContentValues();
            value.put(FIELD_ID, object.getId());
            value.put(FIELD_TITLE, object.getTitle());
            value.put(FIELD_DESCRIPTION, object.getDescription());
            value.put(FIELD_PDF, object.getPdf());
            value.put(FIELD_DATE_ADDED, object.getDate());
            String id = object.getId() + "";
            String[] arg = { id };
            db.update(TABLE_MAGAZINES, value, FIELD_ID + "=?", arg);
            this.insertPhotos(object.getPhotos(), object.getId(),
                    6, db);
        }

        db.close();

    }
    /**
     * Secondary magazines follow the same steps as updateMagazines, with their own table and
     * module code 20.
     */
    public void updateSecondaryMagazines(final List<IKOLDataObject> objects) {
        SQLiteDatabase db = this.getWritableDatabase();
        for (IKOLDataObject object : objects) {
            this.deletePhotos(object.getId(), Constant.getModuleFromTable(TABLE_MAGAZINE_SECONDARY), db);
            ContentValues value = new ContentValues();
            value.put(FIELD_ID, object.getId());
            value.put(FIELD_TITLE, object.getTitle());
            value.put(FIELD_DESCRIPTION, object.getDescription());
            value.put(FIELD_PDF, object.getPdf());
            value.put(FIELD_DATE_ADDED, object.getDate());
            String id = object.getId() + "";
            String[] arg = { id };
            db.update(TABLE_MAGAZINE_SECONDARY, value, FIELD_ID + "=?", arg);
            this.insertPhotos(object.getPhotos(), object.getId(),
                    20, db);
        }

        db.close();

    }

    /**
     * Newspapers follow the same steps as updateMagazines, with module code 12; the stored order
     * stays as it was.
     */
    public void updateNewsPapers(final List<IKOLDataObject> objects) {
        SQLiteDatabase db = this.getWritableDatabase();
        for (IKOLDataObject object : objects) {
            this.deletePhotos(object.getId(), Constant.getModuleFromTable(TABLE_NEWSPAPER), db);
            ContentValues value = new ContentValues();
            value.put(FIELD_ID, object.getId());
            value.put(FIELD_TITLE, object.getTitle());
            value.put(FIELD_DESCRIPTION, object.getDescription());
            value.put(FIELD_PDF, object.getPdf());
            value.put(FIELD_DATE_ADDED, object.getDate());
            String id = object.getId() + "";
            String[] arg = { id };
            db.update(TABLE_NEWSPAPER, value, FIELD_ID + "=?", arg);
            this.insertPhotos(object.getPhotos(), object.getId(),
                    12, db);
        }

        db.close();

    }

    /**
     * Updates news by _id, including spot, link and activity title, and replaces photos under
     * module code 1. The order column is left alone, so an updated item keeps its position.
     */
    public void updateNews(final List<IKOLDataObject> objects) {
        SQLiteDatabase db = this.getWritableDatabase();
        for (IKOLDataObject object : objects) {
            this.deletePhotos(object.getId(), Constant.getModuleFromTable(TABLE_NEWS), db);
            ContentValues value = new ContentValues();
            value.put(FIELD_ID, object.getId());
            value.put(FIELD_TITLE, object.getTitle());
            value.put(FIELD_SPOT, object.getSpot());
            value.put(FIELD_CONTENT, object.getContent());
            value.put(FIELD_LATITUDE, object.getLatitude());
            value.put(FIELD_LONGITUDE, object.getLongitude());
            value.put(FIELD_ACTIVITY_TITLE, object.getEventTitle());
            value.put(FIELD_VIDEO, object.getVideo());
            value.put(FIELD_LINK, object.getLink());
            value.put(FIELD_DATE_ADDED, object.getDate());
            Log.d(LOG_TAG, "updated id : " + object.getId());
            String id = object.getId() + "";
            String[] arg = { id };
            db.update(TABLE_NEWS, value, FIELD_ID + "=?", arg);
            this.insertPhotos(object.getPhotos(), object.getId(),
                    1, db);

        }
        db.close();
    }
    /**
     * Campaign rows and their photos under module code 23 are written in one transaction,
     * committed once after the loop.
     */
    public void updateCampaigns(final List<IKOLDataObject> objects) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        for (IKOLDataObject object : objects) {
            this.deletePhotos(object.getId(), Constant.getModuleFromTable(TABLE_CAMPAIGN), db);
            ContentValues value = new ContentValues();
            value.put(FIELD_ID, object.getId());
            value.put(FIELD_TITLE, object.getTitle());
            value.put(FIELD_SPOT, object.getSpot());
            value.put(FIELD_CONTENT, object.getContent());
            value.put(FIELD_LATITUDE, object.getLatitude());
            value.put(FIELD_LONGITUDE, object.getLongitude());
            String id = object.getId() + "";
            String[] arg = { id };
            db.update(TABLE_CAMPAIGN, value, FIELD_ID + "=?", arg);
            this.insertPhotos(object.getPhotos(), object.getId(),
                    23, db);

        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }
    /**
     * Corporation info rows, including their English title and content, are updated in one
     * transaction with photos under module code 26.
     */
    public void updateCorparationInfo(final List<IKOLDataObject> objects) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        for (IKOLDataObject object : objects) {
            this.deletePhotos(object.getId(), Constant.getModuleFromTable(TABLE_CORPARATION_INFO), db);
            ContentValues value = new ContentValues();
            value.put(FIELD_ID, object.getId());
            value.put(FIELD_TITLE, object.getTitle());
            value.put(FIELD_SPOT, object.getSpot());
            value.put(FIELD_CONTENT, object.getContent());
            value.put(FIELD_LATITUDE, object.getLatitude());
            value.put(FIELD_LONGITUDE, object.getLongitude());

            value.put(FIELD_TITLE_EN, object.getTitleEN());
            value.put(FIELD_CONTENT_EN, object.getContentEn());
            String id = object.getId() + "";
            String[] arg = { id };
            db.update(TABLE_CORPARATION_INFO, value, FIELD_ID + "=?", arg);
            this.insertPhotos(object.getPhotos(), object.getId(),
                    26, db);

        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }
    /**
     * Writes the object's date into both the date and date_added columns, and replaces photos
     * under module code 2.
     */
    public void updateAnnouncements(final List<IKOLDataObject> objects) {
        SQLiteDatabase db = this.getWritableDatabase();
        for (IKOLDataObject object : objects) {
            this.deletePhotos(object.getId(), Constant.getModuleFromTable(TABLE_ANNOUNCEMENT), db);
            ContentValues value = new ContentValues();
            value.put(FIELD_ID, object.getId());
            value.put(FIELD_TITLE, object.getTitle());
            value.put(FIELD_CONTENT, object.getContent());
            value.put(FIELD_ACTIVITY_DATE, object.getEventDate());
            value.put(FIELD_DATE, object.getDate());
            value.put(FIELD_DATE_ADDED, object.getDate());
            Log.d(LOG_TAG, "inserted id : " + object.getId());
            String id = object.getId() + "";
            String[] arg = { id };
            db.update(TABLE_ANNOUNCEMENT, value, FIELD_ID + "=?", arg);
            this.insertPhotos(object.getPhotos(), object.getId(),
                    2, db);

        }
        db.close();
    }

    /**
     * Updates services by _id and replaces their photos under module code 5, without a
     * transaction.
     */
    public void updateServices(final List<IKOLDataObject> objects) {
        SQLiteDatabase db = this.getWritableDatabase();
        for (IKOLDataObject object : objects) {
            this.deletePhotos(object.getId(), Constant.getModuleFromTable(TABLE_SERVICE), db);
            ContentValues value = new ContentValues();
            value.put(FIELD_ID, object.getId());
            value.put(FIELD_TITLE, object.getTitle());
            value.put(FIELD_CONTENT, object.getContent());
            value.put(FIELD_VIDEO, object.getVideo());
            value.put(FIELD_DATE_ADDED, object.getDate());
            String id = object.getId() + "";
            String[] arg = { id };
            db.update(TABLE_SERVICE, value, FIELD_ID + "=?", arg);
            this.insertPhotos(object.getPhotos(), object.getId(),
                    5, db);
        }

        db.close();
    }

    /**
     * Units and their photos under module code 9 are written in one transaction, committed after
     * the loop.
     */
    public void updateUnits(final List<IKOLDataObject> objects) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        for (IKOLDataObject object : objects) {
            this.deletePhotos(object.getId(), Constant.getModuleFromTable(TABLE_UNITS), db);
            ContentValues value = new ContentValues();
            value.put(FIELD_ID, object.getId());
            value.put(FIELD_TITLE, object.getTitle());
            value.put(FIELD_PHONE, object.getPhoneNumber());
            value.put(FIELD_DATE_ADDED, object.getDate());
            value.put(FIELD_CONTENT, object.getContent());
            String id = object.getId() + "";
            String[] arg = { id };
            db.update(TABLE_UNITS, value, FIELD_ID + "=?", arg);
            this.insertPhotos(object.getPhotos(), object.getId(),
                    9, db);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * Updates the single mayor row by _id, including social links and message, and replaces its
     * photos under module code 8.
     */
    public void updateMayor(final IKOLDataObject object) {
        SQLiteDatabase db = this.getWritableDatabase();
        this.deletePhotos(object.getId(), Constant.getModuleFromTable(TABLE_MAYOR), db);
        ContentValues value = new ContentValues();
        value.put(FIELD_ID, object.getId());
        value.put(FIELD_TITLE, object.getTitle());
        value.put(FIELD_NAME, object.getName());
        value.put(FIELD_CONTENT, object.getContent());
        value.put(FIELD_ORDER, object.getOrder());
        value.put(FIELD_DATE_ADDED, object.getDate());
        value.put(FIELD_MESSAGE, object.getMessage());
        value.put(FIELD_TWITTER, object.getTwitter());
        value.put(FIELD_BIO, object.getBio());
        value.put(FIELD_FACEBOOK, object.getFacebook());
        Log.d(LOG_TAG, "updated id : " + object.getId());
        String id = object.getId() + "";
        String[] arg = { id };
        db.update(TABLE_MAYOR, value, FIELD_ID + "=?", arg);
        this.insertPhotos(object.getPhotos(), object.getId(), 8,
                db);
        db.close();
    }

    /**
     * Updates the single publisher row by _id and replaces its photos under module code 25.
     */
    public void updatePublisherInfo(final IKOLDataObject object) {
        SQLiteDatabase db = this.getWritableDatabase();
        this.deletePhotos(object.getId(), Constant.getModuleFromTable(TABLE_PUBLISHER_INFO), db);
        ContentValues value = new ContentValues();
        value.put(FIELD_ID, object.getId());
        value.put(FIELD_TITLE, object.getTitle());
        value.put(FIELD_FAX, object.getFax());
        value.put(FIELD_PHONE, object.getPhoneNumber());
        value.put(FIELD_ADRESS, object.getAdress());
        value.put(FIELD_CONTENT, object.getContent());
        value.put(FIELD_TWITTER, object.getTwitter());
        value.put(FIELD_VIDEO, object.getVideo());
        value.put(FIELD_MAIL, object.getMail());
        value.put(FIELD_FACEBOOK, object.getFacebook());
        value.put(FIELD_LATITUDE, object.getLatitude());
        value.put(FIELD_LONGITUDE, object.getLongitude());
        Log.d(LOG_TAG, "updated id : " + object.getId());
        String id = object.getId() + "";
        String[] arg = { id };
        db.update(TABLE_PUBLISHER_INFO, value, FIELD_ID + "=?", arg);
        this.insertPhotos(object.getPhotos(), object.getId(),
                25, db);
        db.close();
    }

    /**
     * Updates culture rows by _id, including address and phone, and replaces their photos under
     * module code 13.
     */
    public void updateCulture(final List<IKOLDataObject> objects) {
        SQLiteDatabase db = this.getWritableDatabase();
        for (IKOLDataObject object : objects) {
            this.deletePhotos(object.getId(), Constant.getModuleFromTable(TABLE_CULTURE), db);
            ContentValues value = new ContentValues();
            value.put(FIELD_ID, object.getId());
            value.put(FIELD_TITLE, object.getTitle());
            value.put(FIELD_CONTENT, object.getContent());
            value.put(FIELD_LATITUDE, object.getLatitude());
            value.put(FIELD_LONGITUDE, object.getLongitude());
            value.put(FIELD_ADRESS, object.getAdress());
            value.put(FIELD_PHONE, object.getPhoneNumber());
            value.put(FIELD_VIDEO, object.getVideo());
            value.put(FIELD_DATE_ADDED, object.getDate());
            Log.d(LOG_TAG, "inserted id : " + object.getId());
            String id = object.getId() + "";
            String[] arg = { id };
            db.update(TABLE_CULTURE, value, FIELD_ID + "=?", arg);
            this.insertPhotos(object.getPhotos(), object.getId(),
                    13, db);
        }
        db.close();
    }

    public void updateCams(final List<IKOLDataObject> objects) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The row being updated normally already exists, so isTableEmpty returns false and every
        // cam here gets the minimum order minus one. With orders 0..3, the first updated cam gets
        // -1 and the next -2, and each moves to the front of getAllCams.
        boolean hasMax = this.isTableEmpty(TABLE_CAMS, db);

        for (IKOLDataObject object : objects) {
            this.deletePhotos(object.getId(), Constant.getModuleFromTable(TABLE_CAMS), db);
            int order;
            if (hasMax) {
                order = this.getMaximumOrder(TABLE_CAMS, db);

            } else {
                order = this.getMinimumOrder(TABLE_CAMS, db);
            }
            ContentValues value = new ContentValues();
            value.put(FIELD_ID, object.getId());
            value.put(FIELD_TITLE, object.getTitle());
            value.put(FIELD_LATITUDE, object.getLatitude());
            value.put(FIELD_LONGITUDE, object.getLongitude());
            value.put(FIELD_LINK, object.getLink());
            value.put(FIELD_ORDER, order);
            value.put(FIELD_DATE_ADDED, object.getDate());
            Log.d(LOG_TAG, "inserted id : " + object.getId());
            String id = object.getId() + "";
            String[] idArr = { id };
            db.update(TABLE_CAMS, value, FIELD_ID + "=?", idArr);
            // Photos are added back under module code 15, the code insertCams also uses.
            this.insertPhotos(object.getPhotos(), object.getId(),
                    15, db);
        }

        db.close();
    }

    /**
     * Updates gallery titles and dates by _id, keeping their order, and replaces photos under
     * module code 10.
     */
    public void updateGallery(final List<IKOLDataObject> objects) {
        SQLiteDatabase db = this.getWritableDatabase();

        for (IKOLDataObject object : objects) {
            this.deletePhotos(object.getId(), Constant.getModuleFromTable(TABLE_GALLERY), db);
            ContentValues value = new ContentValues();
            value.put(FIELD_ID, object.getId());
            value.put(FIELD_TITLE, object.getTitle());
            value.put(FIELD_DATE_ADDED, object.getDate());
            String id = object.getId() + "";
            String[] idArr = { id };
            db.update(TABLE_GALLERY, value, FIELD_ID + "=?", idArr);
            this.insertPhotos(object.getPhotos(), object.getId(),
                    10, db);
        }
        db.close();
    }

    /**
     * Returns id and title of every gallery in ascending order; photos are not loaded here.
     */
    public List<IKOLDataObject> getAllGalleries() {

        List<IKOLDataObject> objects = new ArrayList<IKOLDataObject>();
        String[] fields = { FIELD_ID, FIELD_TITLE };

        Cursor c = this.getReadableDatabase().query(TABLE_GALLERY, fields, null,
                null, null, null, FIELD_ORDER);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            IKOLDataObject object = new IKOLDataObject();
            object.setId(c.getInt(c.getColumnIndex(FIELD_ID)));
            object.setTitle(c.getString(c.getColumnIndex(FIELD_TITLE)));

            objects.add(object);
            c.moveToNext();
        }
        c.close();
        // Closes the helper's cached database after reading; the next call opens it again.
        this.close();
        return objects;
    }

    /**
     * Inserts categories with the _id and order carried by each object, in one transaction. If the
     * schema rejects a row, insert returns -1 instead of throwing, so the loop and the transaction
     * go on.
     */
    public void insertCityGuide(final List<IKOLCityGuideDataObject> objects) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        try {
            for (IKOLCityGuideDataObject object : objects) {

                ContentValues value = new ContentValues();
                value.put(FIELD_ID, object.getId());
                value.put(FIELD_TITLE_EN, object.getTitleEn());
                value.put(FIELD_TITLE_TR, object.getTitleTr());
                value.put(FIELD_PARENT_ID, object.getParentId());
                value.put(FIELD_ORDER, object.getOrder());
                value.put(FIELD_UNIQUE_ID, object.getUniqueId());

                db.insert(TABLE_CITYGUIDE, null, value);
            }
            db.setTransactionSuccessful();
        } finally {

            db.endTransaction();
        }

    }

    /**
     * Inserts content rows with their photos under module code 502 and both sound lists, in one
     * transaction that is committed only if no exception escapes the loop.
     */
    public void insertCityGuideContent(final List<IKOLCityGuideDataObject> objects) {
        SQLiteDatabase db = this.getWritableDatabase();

        db.beginTransaction();
        try {
            for (IKOLCityGuideDataObject object : objects) {

                ContentValues value = new ContentValues();
                value.put(FIELD_ID, object.getId());
                value.put(FIELD_UNIQUE_ID, object.getUniqueId());

                value.put(FIELD_CONTENT_EN, object.getContentEn());
                value.put(FIELD_CONTENT_TR, object.getContentTr());
                value.put(FIELD_ADRESS, object.getAddress());
                value.put(FIELD_LATITUDE, object.getLatitude());
                value.put(FIELD_LONGITUDE, object.getLongitude());
                value.put(FIELD_PHONE, object.getPhone());
                value.put(FIELD_WEB_SITE, object.getWebSite());
                value.put(FIELD_ORDER, object.getOrder());
                value.put(FIELD_VIDEO, object.getVideo());
                value.put(FIELD_UNIQUE_ID, object.getUniqueId());

                db.insert(TABLE_CITYGUIDE_CONTENT, null, value);

                // The photo and sound overloads taking db stay on the transaction's connection and
                // don't close it, which keeps them part of the same commit.
                this.insertPhotos(object.getPhotos(), object.getId(),
                        502, db);

                this.insertSoundsEN(object.getSoundsEn(), object.getId(), db);
                this.insertSoundsTR(object.getSoundsTr(), object.getId(), db);

            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void insertGallery(final List<IKOLDataObject> objects) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Decided once before the loop. An empty table makes every new gallery take max order + 1,
        // giving 0, 1, 2 for three galleries; a non-empty table makes each take min order - 1, so
        // with orders 0..4 two new galleries get -1 then -2, and the last one inserted sorts
        // first.
        boolean hasMax = this.isTableEmpty(TABLE_GALLERY, db);

        for (IKOLDataObject object : objects) {

            int order;
            if (hasMax) {
                // Each lookup sees the rows inserted earlier in this loop, which is why
                // consecutive items get consecutive orders.
                order = this.getMaximumOrder(TABLE_GALLERY, db);

            } else {
                order = this.getMinimumOrder(TABLE_GALLERY, db);
            }

            ContentValues value = new ContentValues();
            value.put(FIELD_ID, object.getId());
            value.put(FIELD_TITLE, object.getTitle());
            value.put(FIELD_ORDER, order);
            value.put(FIELD_DATE_ADDED, object.getDate());

            Log.d(LOG_TAG, "inserted id : " + object.getId());
            db.insert(TABLE_GALLERY, null, value);

            // Gallery photos are stored under module code 10, the code updateGallery also uses.
            this.insertPhotos(object.getPhotos(), object.getId(),
                    10, db);

        }
        db.close();
    }

    /**
     * Inserts magazines with an order from the same empty-or-not rule as insertGallery, and photos
     * under module code 6.
     */
    public void insertMagazines(final List<IKOLDataObject> objects) {
        SQLiteDatabase db = this.getWritableDatabase();
        boolean hasMax = this.isTableEmpty(TABLE_MAGAZINES, db);

        for (IKOLDataObject object : objects) {

            int order;
            if (hasMax) {
                order = this.getMaximumOrder(TABLE_MAGAZINES, db);

            } else {
                order = this.getMinimumOrder(TABLE_MAGAZINES, db);
            }

            ContentValues value = new ContentValues();
            value.put(FIELD_ID, object.getId());
            value.put(FIELD_TITLE, object.getTitle());
            value.put(FIELD_ORDER, order);
            value.put(FIELD_DATE_ADDED, object.getDate());
            value.put(FIELD_PDF, object.getPdf());
            Log.d(LOG_TAG, "inserted id : " + object.getId());
            db.insert(TABLE_MAGAZINES, null, value);
            this.insertPhotos(object.getPhotos(), object.getId(),
                    6, db);

        }
        db.close();
    }
    /**
     * Secondary magazines use the same order rule, with their own table and photos under module
     * code 20.
     */
    public void insertSecondaryMagazines(final List<IKOLDataObject> objects) {
        SQLiteDatabase db = this.getWritableDatabase();
        boolean hasMax = this.isTableEmpty(TABLE_MAGAZINE_SECONDARY, db);

        for (IKOLDataObject object : objects) {

            int order;
            if (hasMax) {
                order = this.getMaximumOrder(TABLE_MAGAZINE_SECONDARY, db);

            } else {
                order = this.getMinimumOrder(TABLE_MAGAZINE_SECONDARY, db);
            }

            ContentValues value = new ContentValues();
            value.put(FIELD_ID, object.getId());
            value.put(FIELD_TITLE, object.getTitle());
            value.put(FIELD_DESCRIPTION, object.getDescription());
            value.put(FIELD_ORDER, order);
            value.put(FIELD_PDF, object.getPdf());
            value.put(FIELD_DATE_ADDED, object.getDate());
            Log.d(LOG_TAG, "inserted id : " + object.getId());
            db.insert(TABLE_MAGAZINE_SECONDARY, null, value);
            this.insertPhotos(object.getPhotos(), object.getId(),
                    20, db);

        }
        db.close();
    }

    /**
     * Newspapers use the same order rule, with photos under module code 12.
     */
    public void insertNewsPapers(final List<IKOLDataObject> objects) {
        SQLiteDatabase db = this.getWritableDatabase();
        boolean hasMax = this.isTableEmpty(TABLE_NEWSPAPER, db);

        for (IKOLDataObject object : objects) {

            int order;
            if (hasMax) {
                order = this.getMaximumOrder(TABLE_NEWSPAPER, db);

            } else {
                order = this.getMinimumOrder(TABLE_NEWSPAPER, db);
            }

            ContentValues value = new ContentValues();
            value.put(FIELD_ID, object.getId());
            value.put(FIELD_TITLE, object.getTitle());
            value.put(FIELD_DESCRIPTION, object.getDescription());
            value.put(FIELD_ORDER, order);
            value.put(FIELD_PDF, object.getPdf());
            value.put(FIELD_DATE_ADDED, object.getDate());

            Log.d(LOG_TAG, "inserted id : " + object.getId());
            db.insert(TABLE_NEWSPAPER, null, value);
            this.insertPhotos(object.getPhotos(), object.getId(),
                    12, db);

        }
        db.close();
    }

    /**
     * Inserts activities and their photos under module code 3 in one transaction. No order value
     * is written, so the column gets whatever default the schema defines.
     */
    public void insertActivities(final List<IKOLDataObject> objects) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        for (IKOLDataObject object : objects) {

            ContentValues value = new ContentValues();
            value.put(FIELD_ID, object.getId());
            value.put(FIELD_TITLE, object.getTitle());
            value.put(FIELD_CONTENT, object.getContent());
            value.put(FIELD_LATITUDE, object.getLatitude());
            value.put(FIELD_LONGITUDE, object.getLongitude());
            value.put(FIELD_ACTIVITY_DATE, object.getEventDate());
            value.put(FIELD_ACTIVITY_DATE_END, object.getEventDateEnd());
            value.put(FIELD_ACTIVITY_TYPE, object.getActivityType());
            value.put(FIELD_VIDEO, object.getVideo());
            value.put(FIELD_DATE_ADDED, object.getDate());

            db.insert(TABLE_ACTIVITY, null, value);

            this.insertPhotos(object.getPhotos(), object.getId(),
                    3, db);

        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * Inserts fairs with address and start and end dates, and photos under module code 19, in one
     * transaction and without an order value.
     */
    public void insertFairs(final List<IKOLDataObject> objects) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        for (IKOLDataObject object : objects) {

            ContentValues value = new ContentValues();
            value.put(FIELD_ID, object.getId());
            value.put(FIELD_TITLE, object.getTitle());
            value.put(FIELD_CONTENT, object.getContent());
            value.put(FIELD_LATITUDE, object.getLatitude());
            value.put(FIELD_LONGITUDE, object.getLongitude());
            value.put(FIELD_ADRESS, object.getAdress());
            value.put(FIELD_ACTIVITY_DATE, object.getEventDate());
            value.put(FIELD_ACTIVITY_DATE_END, object.getEventDateEnd());
            value.put(FIELD_VIDEO, object.getVideo());
            value.put(FIELD_DATE_ADDED, object.getDate());

            db.insert(TABLE_FAIR, null, value);
            this.insertPhotos(object.getPhotos(), object.getId(),
                    19, db);
        }

        db.setTransactionSuccessful();
        db.endTransaction();

        db.close();
    }

    /**
     * Inserts firms with contact fields and photos under module code 16 in one transaction; no
     * order value is written.
     */
    public void insertFirms(final List<IKOLDataObject> objects) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        for (IKOLDataObject object : objects) {

            ContentValues value = new ContentValues();

            value.put(FIELD_ID, object.getId());
            value.put(FIELD_TITLE, object.getTitle());
            value.put(FIELD_CONTENT, object.getContent());
            value.put(FIELD_CONTENT_EN, object.getContentEn());
            value.put(FIELD_ADRESS, object.getAdress());
            value.put(FIELD_PHONE, object.getPhoneNumber());
            value.put(FIELD_FAX, object.getFax());
            value.put(FIELD_MAIL, object.getMail());
            value.put(FIELD_WEB_SITE, object.getWebSite());
            value.put(FIELD_LATITUDE, object.getLatitude());
            value.put(FIELD_LONGITUDE, object.getLongitude());

            value.put(FIELD_WEB_SITE, object.getWebSite());

            db.insert(TABLE_FIRMS, null, value);
            this.insertPhotos(object.getPhotos(), object.getId(),
                    16, db);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * Inserts cams with an order from the empty-or-not rule, inside a transaction that the finally
     * block ends even when an exception escapes.
     */
    public void insertCams(final List<IKOLDataObject> objects) {
        SQLiteDatabase db = this.getWritableDatabase();
        boolean hasMax = this.isTableEmpty(TABLE_CAMS, db);

        db.beginTransaction();

        try {
            for (IKOLDataObject object : objects) {

                int order;
                if (hasMax) {
                    order = this.getMaximumOrder(TABLE_CAMS, db);

                } else {
                    order = this.getMinimumOrder(TABLE_CAMS, db);
                }

                ContentValues value = new ContentValues();
                value.put(FIELD_ID, object.getId());
                value.put(FIELD_TITLE, object.getTitle());
                value.put(FIELD_LATITUDE, object.getLatitude());
                value.put(FIELD_LONGITUDE, object.getLongitude());
                value.put(FIELD_LINK, object.getLink());
                value.put(FIELD_ORDER, order);
                value.put(FIELD_DATE_ADDED, object.getDate());

                Log.d(LOG_TAG, "inserted id : " + object.getId());

                db.insert(TABLE_CAMS, null, value);
                // Cam photos are stored under module code 15.
                this.insertPhotos(object.getPhotos(), object.getId(),
                        15, db);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        db.close();
    }

    /**
     * Inserts news with an order from the same rule as insertGallery, then photos under module
     * code 1, with no transaction.
     */
    public void insertNews(final List<IKOLDataObject> objects) {
        SQLiteDatabase db = this.getWritableDatabase();
        boolean hasMax = this.isTableEmpty(TABLE_NEWS, db);
        for (IKOLDataObject object : objects) {
            ContentValues value = new ContentValues();
            int order;
            if (hasMax) {
                order = this.getMaximumOrder(TABLE_NEWS, db);

            } else {
                order = this.getMinimumOrder(TABLE_NEWS, db);
            }
            Log.d(LOG_TAG, "ORDER : " + order);
            value.put(FIELD_ORDER, order);

            value.put(FIELD_ID, object.getId());
            value.put(FIELD_TITLE, object.getTitle());
            value.put(FIELD_SPOT, object.getSpot());
            value.put(FIELD_CONTENT, object.getContent());
            value.put(FIELD_LATITUDE, object.getLatitude());
            value.put(FIELD_LONGITUDE, object.getLongitude());
            value.put(FIELD_ACTIVITY_TITLE, object.getEventTitle());
            value.put(FIELD_VIDEO, object.getVideo());
            value.put(FIELD_LINK, object.getLink());
            value.put(FIELD_DATE_ADDED, object.getDate());
            Log.d(LOG_TAG, "inserted id : " + object.getId());
            Log.d("ORDER", "" + order);
            db.insert(TABLE_NEWS, null, value);

            this.insertPhotos(object.getPhotos(), object.getId(),
                    1, db);
        }

        db.close();
    }

    /**
     * Campaigns follow the same order rule, with photos under module code 23.
     */
    public void insertCampaigns(final List<IKOLDataObject> objects) {
        SQLiteDatabase db = this.getWritableDatabase();
        boolean hasMax = this.isTableEmpty(TABLE_CAMPAIGN, db);
        for (IKOLDataObject object : objects) {
            ContentValues value = new ContentValues();
            int order;
            if (hasMax) {
                order = this.getMaximumOrder(TABLE_CAMPAIGN, db);

            } else {
                order = this.getMinimumOrder(TABLE_CAMPAIGN, db);
            }
            value.put(FIELD_ORDER, order);
            value.put(FIELD_ID, object.getId());
            value.put(FIELD_TITLE, object.getTitle());
            value.put(FIELD_SPOT, object.getSpot());
            value.put(FIELD_CONTENT, object.getContent());
            value.put(FIELD_LATITUDE, object.getLatitude());
            value.put(FIELD_LONGITUDE, object.getLongitude());
            db.insert(TABLE_CAMPAIGN, null, value);
            this.insertPhotos(object.getPhotos(), object.getId(),
                    23, db);
        }

        db.close();
    }

    /**
     * Corporation info rows, with English title and content, follow the same order rule, with
     * photos under module code 26.
     */
    public void insertCorporationInfo(final List<IKOLDataObject> objects) {
        SQLiteDatabase db = this.getWritableDatabase();
        boolean hasMax = this.isTableEmpty(TABLE_CORPARATION_INFO, db);
        for (IKOLDataObject object : objects) {
            ContentValues value = new ContentValues();
            int order;
            if (hasMax) {
                order = this.getMaximumOrder(TABLE_CORPARATION_INFO, db);

            } else {
                order = this.getMinimumOrder(TABLE_CORPARATION_INFO, db);
            }
            value.put(FIELD_ORDER, order);
            value.put(FIELD_ID, object.getId());
            value.put(FIELD_TITLE, object.getTitle());
            value.put(FIELD_SPOT, object.getSpot());
            value.put(FIELD_CONTENT, object.getContent());
            value.put(FIELD_LATITUDE, object.getLatitude());
            value.put(FIELD_LONGITUDE, object.getLongitude());
            value.put(FIELD_TITLE_EN, object.getTitleEN());
            value.put(FIELD_CONTENT_EN, object.getContentEn());
            db.insert(TABLE_CORPARATION_INFO, null, value);
            this.insertPhotos(object.getPhotos(), object.getId(),
                    26, db);
        }

        db.close();
    }
    /**
     * Announcements follow the same order rule; the object's date fills both the date and
     * date_added columns, and photos go under module code 2.
     */
    public void insertAnnouncements(final List<IKOLDataObject> objects) {
        SQLiteDatabase db = this.getWritableDatabase();
        boolean hasMax = this.isTableEmpty(TABLE_ANNOUNCEMENT, db);
        for (IKOLDataObject object : objects) {
            ContentValues value = new ContentValues();
            int order;
            if (hasMax) {
                order = this.getMaximumOrder(TABLE_ANNOUNCEMENT, db);

            } else {
                order = this.getMinimumOrder(TABLE_ANNOUNCEMENT, db);
            }
            value.put(FIELD_ORDER, order);
            value.put(FIELD_ID, object.getId());
            value.put(FIELD_TITLE, object.getTitle());
            value.put(FIELD_CONTENT, object.getContent());
            value.put(FIELD_DATE, object.getDate());
            value.put(FIELD_DATE_ADDED, object.getDate());
            value.put(FIELD_CONTENT, object.getContent());
            Log.d(LOG_TAG, "inserted id : " + object.getId());
            db.insert(TABLE_ANNOUNCEMENT, null, value);
            this.insertPhotos(object.getPhotos(), object.getId(),
                    2, db);
        }

        db.close();
    }

    /**
     * Services follow the same order rule, with photos under module code 5.
     */
    public void insertServices(final List<IKOLDataObject> objects) {
        SQLiteDatabase db = this.getWritableDatabase();
        boolean hasMax = this.isTableEmpty(TABLE_SERVICE, db);
        for (IKOLDataObject object : objects) {
            ContentValues value = new ContentValues();
            int order;
            if (hasMax) {
                order = this.getMaximumOrder(TABLE_SERVICE, db);

            } else {
                order = this.getMinimumOrder(TABLE_SERVICE, db);
            }
            value.put(FIELD_ORDER, order);
            value.put(FIELD_ID, object.getId());
            value.put(FIELD_TITLE, object.getTitle());
            value.put(FIELD_CONTENT, object.getContent());
            value.put(FIELD_VIDEO, object.getVideo());
            value.put(FIELD_DATE_ADDED, object.getDate());
            db.insert(TABLE_SERVICE, null, value);
            this.insertPhotos(object.getPhotos(), object.getId(),
                    5, db);
        }
        db.close();
    }

    /**
     * Units follow the same order rule inside one transaction, with photos under module code 9.
     */
    public void insertUnits(final List<IKOLDataObject> objects) {
        SQLiteDatabase db = this.getWritableDatabase();
        boolean hasMax = this.isTableEmpty(TABLE_UNITS, db);
        db.beginTransaction();
        for (IKOLDataObject object : objects) {
            ContentValues value = new ContentValues();
            int order;
            if (hasMax) {
                order = this.getMaximumOrder(TABLE_UNITS, db);

            } else {
                order = this.getMinimumOrder(TABLE_UNITS, db);
            }
            value.put(FIELD_ORDER, order);
            value.put(FIELD_ID, object.getId());
            value.put(FIELD_TITLE, object.getTitle());
            value.put(FIELD_PHONE, object.getPhoneNumber());
            value.put(FIELD_CONTENT, object.getContent());
            Log.d(LOG_TAG, "inserted id : " + object.getId());

            db.insert(TABLE_UNITS, null, value);
            this.insertPhotos(object.getPhotos(), object.getId(),
                    9, db);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * Inserts the single mayor row with the order carried by the object, then its photos under
     * module code 8.
     */
    public void insertMayor(final IKOLDataObject object) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues value = new ContentValues();
        value.put(FIELD_ID, object.getId());
        value.put(FIELD_TITLE, object.getTitle());
        value.put(FIELD_NAME, object.getName());
        value.put(FIELD_CONTENT, object.getContent());
        value.put(FIELD_ORDER, object.getOrder());
        value.put(FIELD_DATE_ADDED, object.getDate());
        value.put(FIELD_MESSAGE, object.getMessage());
        value.put(FIELD_BIO, object.getBio());
        value.put(FIELD_TWITTER, object.getTwitter());
        value.put(FIELD_FACEBOOK, object.getFacebook());
        Log.d(LOG_TAG, "inserted id : " + object.getId());
        db.insert(TABLE_MAYOR, null, value);
        this.insertPhotos(object.getPhotos(), object.getId(), 8,
                db);
        db.close();
    }

    /**
     * Inserts the single publisher row and its photos under module code 25; no order is set.
     */
    public void insertPublisherInfo(final IKOLDataObject object) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues value = new ContentValues();
        value.put(FIELD_ID, object.getId());
        value.put(FIELD_TITLE, object.getTitle());
        value.put(FIELD_FAX, object.getFax());
        value.put(FIELD_PHONE, object.getPhoneNumber());
        value.put(FIELD_ADRESS, object.getAdress());
        value.put(FIELD_CONTENT, object.getContent());
        value.put(FIELD_TWITTER, object.getTwitter());
        value.put(FIELD_VIDEO, object.getVideo());
        value.put(FIELD_MAIL, object.getMail());
        value.put(FIELD_FACEBOOK, object.getFacebook());
        value.put(FIELD_LATITUDE, object.getLatitude());
        value.put(FIELD_LONGITUDE, object.getLongitude());
        Log.d(LOG_TAG, "inserted id : " + object.getId());
        db.insert(TABLE_PUBLISHER_INFO, null, value);
        this.insertPhotos(object.getPhotos(), object.getId(),
                25, db);
        db.close();
    }

    /**
     * Culture rows follow the same order rule, with photos under module code 13.
     */
    public void insertCulture(final List<IKOLDataObject> objects) {
        SQLiteDatabase db = this.getWritableDatabase();
        boolean hasMax = this.isTableEmpty(TABLE_CULTURE, db);
        for (IKOLDataObject object : objects) {

            int order;
            if (hasMax) {
                order = this.getMaximumOrder(TABLE_CULTURE, db);

            } else {
                order = this.getMinimumOrder(TABLE_CULTURE, db);
            }

            ContentValues value = new ContentValues();
            value.put(FIELD_ORDER, order);
            value.put(FIELD_ID, object.getId());
            value.put(FIELD_TITLE, object.getTitle());
            value.put(FIELD_CONTENT, object.getContent());
            value.put(FIELD_LATITUDE, object.getLatitude());
            value.put(FIELD_LONGITUDE, object.getLongitude());
            value.put(FIELD_ADRESS, object.getAdress());
            value.put(FIELD_PHONE, object.getPhoneNumber());
            value.put(FIELD_VIDEO, object.getVideo());
            value.put(FIELD_DATE_ADDED, object.getDate());
            Log.d(LOG_TAG, "updated id : " + object.getId());
            db.insert(TABLE_CULTURE, null, value);
            this.insertPhotos(object.getPhotos(), object.getId(),
                    13, db);
        }
        db.close();
    }

    /**
     * Projects follow the same order rule, store the project status, and put photos under module
     * code 4.
     */
    public void insertProjects(final List<IKOLDataObject> objects) {
        SQLiteDatabase db = this.getWritableDatabase();
        boolean hasMax = this.isTableEmpty(TABLE_PROJECT, db);
        for (IKOLDataObject object : objects) {

            int order;
            if (hasMax) {
                order = this.getMaximumOrder(TABLE_PROJECT, db);

            } else {
                order = this.getMinimumOrder(TABLE_PROJECT, db);
            }

            ContentValues value = new ContentValues();
            value.put(FIELD_ORDER, order);
            value.put(FIELD_ID, object.getId());
            value.put(FIELD_TITLE, object.getTitle());
            value.put(FIELD_CONTENT, object.getContent());
            value.put(FIELD_LATITUDE, object.getLatitude());
            value.put(FIELD_LONGITUDE, object.getLongitude());
            value.put(FIELD_VIDEO, object.getVideo());
            value.put(FIELD_DATE_ADDED, object.getDate());
            value.put(FIELD_PROJECT_STATUS, object.getStatus());
            Log.d(LOG_TAG, "inserted id : " + object.getId());

            db.insert(TABLE_PROJECT, null, value);

            this.insertPhotos(object.getPhotos(), object.getId(),
                    4, db);

        }
        db.close();
    }

    public List<IKOLCityGuideDataObject> getCityGuideObjectsByDistance(
            final double latitude, final double longitude, final int limit) {
        List<IKOLCityGuideDataObject> objects = new ArrayList<IKOLCityGuideDataObject>();
        // A zero or negative limit is rejected before any database work.
        if (limit <= 0) {
            throw new IllegalArgumentException("limit must be > then 0");
        }
        SQLiteDatabase db = this.getReadableDatabase();
        // The two _id columns come from different tables and share one name, so the code below
        // reads them by position: 0 is the content _id, 1 the category _id, and 3 the category
        // parent_id.
        String query = new StringBuilder()
                .append("SELECT ")
                .append("d." + FIELD_ID + ",")
                .append("c." + FIELD_ID + ",")
                .append("c." + FIELD_UNIQUE_ID + ",")
                .append("c." + FIELD_PARENT_ID + ",")
                .append("c." + FIELD_TITLE_TR + ",")
                .append("c." + FIELD_TITLE_EN + ",")

                .append("d." + FIELD_ADRESS + ",")
                .append("d." + FIELD_CONTENT_TR + ",")
                .append("d." + FIELD_CONTENT_EN + ",")
                .append("d." + FIELD_LATITUDE + ",")
                .append("d." + FIELD_LONGITUDE + ",")
                .append("d." + FIELD_PHONE + ",")
                .append("d." + FIELD_VIDEO + ",")
                .append("d." + FIELD_WEB_SITE + " ")
                .append("FROM ").append(TABLE_CITYGUIDE).append(" AS c ")
                .append("JOIN ").append(TABLE_CITYGUIDE_CONTENT).append(" AS d ")
                .append(" ON ").append("c." + FIELD_UNIQUE_ID + " = ")
                .append("d." + FIELD_UNIQUE_ID + " ").append("ORDER BY ")
                .append("ABS(" + latitude + " - d." + FIELD_LATITUDE + ")")
                .append(" + ")
                .append("abs(" + longitude + " - d." + FIELD_LONGITUDE + ") ")
                .append("ASC ").append("LIMIT " + limit).toString();

        // Rows are ranked by |lat - d.latitude| + |lon - d.longitude| in degrees, not by true
        // distance. From (41.0, 29.0), a place at (41.1, 28.8) scores 0.1 + 0.2 = 0.3 and one at
        // (41.25, 29.0) scores 0.25, so the second is listed first.
        Cursor c = db.rawQuery(query, null);

        // An empty result skips the loop, and an empty list is returned.
        if (c != null && c.getCount() > 0) {

            c.moveToFirst();
            while (!c.isAfterLast()) {
                IKOLCityGuideDataObject object = new IKOLCityGuideDataObject();
                // The object id is the content row's _id, while the category's _id goes to
                // reportId.
                object.setId(c.getInt(0));
                object.setUniqueId(c.getString(c.getColumnIndex(FIELD_UNIQUE_ID)));
                object.setParentId(c.getInt(3));
                object.setReportId(c.getInt(1));
                object.setTitleTr(c.getString(c.getColumnIndex(FIELD_TITLE_TR)));
                object.setTitleEn(c.getString(c.getColumnIndex(FIELD_TITLE_EN)));
                object.setContentTr(c.getString(c
                        .getColumnIndex(FIELD_CONTENT_TR)));
                object.setContentEn(c.getString(c
                        .getColumnIndex(FIELD_CONTENT_EN)));

                object.setAddress(c.getString(c.getColumnIndex(FIELD_ADRESS)));
                object.setLatitude(c.getDouble(c
                        .getColumnIndex(FIELD_LATITUDE)));
                object.setLongitude(c.getDouble(c
                        .getColumnIndex(FIELD_LONGITUDE)));

                object.setPhone(c.getString(c.getColumnIndex(FIELD_PHONE)));
                object.setVideo(c.getString(c.getColumnIndex(FIELD_VIDEO)));
                object.setWebSite(c
                        .getString(c.getColumnIndex(FIELD_WEB_SITE)));

                objects.add(object);
                c.moveToNext();

            }

        }
        c.close();
        db.close();
        return objects;

    }

    /**
     * Returns the content of every category directly under parentId, joined on u_id and ordered by
     * the content rows' order. Categories without a content row are dropped by the inner join.
     */
    public List<IKOLCityGuideDataObject> getCityGuideObjects(
            final int parentId) {
        List<IKOLCityGuideDataObject> objects = new ArrayList<IKOLCityGuideDataObject>();
        SQLiteDatabase db = this.getReadableDatabase();
        String query = new StringBuilder()
                .append("SELECT ")
                .append("d." + FIELD_ID + ",")
                .append("c." + FIELD_ID + ",")
                .append("c." + FIELD_UNIQUE_ID + ",")
                .append("c." + FIELD_PARENT_ID + ",")
                .append("c." + FIELD_TITLE_TR + ",")
                .append("c." + FIELD_TITLE_EN + ",")
                .append("d." + FIELD_ADRESS + ",")
                .append("d." + FIELD_CONTENT_TR + ",")
                .append("d." + FIELD_CONTENT_EN + ",")
                .append("d." + FIELD_LATITUDE + ",")
                .append("d." + FIELD_LONGITUDE + ",")
                .append("d." + FIELD_PHONE + ",")
                .append("d." + FIELD_VIDEO + ",")
                .append("d." + FIELD_WEB_SITE + " ")

                .append("FROM ").append(TABLE_CITYGUIDE).append(" AS c ")
                .append("JOIN ").append(TABLE_CITYGUIDE_CONTENT).append(" AS d ")
                .append(" ON ").append("c." + FIELD_UNIQUE_ID + " = ")
                .append("d." + FIELD_UNIQUE_ID + " ").append("WHERE ")
                .append("c." + FIELD_PARENT_ID + " = " + parentId + " ")
                .append("ORDER BY " + "d." + FIELD_ORDER).toString();

        Cursor c = db.rawQuery(query, null);

        if (c != null && c.getCount() > 0) {

            c.moveToFirst();
            while (!c.isAfterLast()) {
                IKOLCityGuideDataObject object = new IKOLCityGuideDataObject();
                object.setId(c.getInt(0));
                object.setUniqueId(c.getString(c
                        .getColumnIndex(FIELD_UNIQUE_ID)));
                object.setParentId(c.getInt(3));
                object.setReportId(c.getInt(1));
                object.setTitleTr(c.getString(c.getColumnIndex(FIELD_TITLE_TR)));
                object.setTitleEn(c.getString(c.getColumnIndex(FIELD_TITLE_EN)));
                object.setContentTr(c.getString(c
                        .getColumnIndex(FIELD_CONTENT_TR)));
                object.setContentEn(c.getString(c
                        .getColumnIndex(FIELD_CONTENT_EN)));

                object.setAddress(c.getString(c.getColumnIndex(FIELD_ADRESS)));
                object.setLatitude(c.getDouble(c
                        .getColumnIndex(FIELD_LATITUDE)));
                object.setLongitude(c.getDouble(c
                        .getColumnIndex(FIELD_LONGITUDE)));

                object.setPhone(c.getString(c.getColumnIndex(FIELD_PHONE)));
                object.setVideo(c.getString(c.getColumnIndex(FIELD_VIDEO)));
                object.setWebSite(c
                        .getString(c.getColumnIndex(FIELD_WEB_SITE)));

                objects.add(object);

                c.moveToNext();

            }

        }
        c.close();
        db.close();
        return objects;

    }

    public List<IKOLCityGuideDataObject> getCityGuideObjectsAll(
            final int parentId) {
        List<IKOLCityGuideDataObject> objects = new ArrayList<IKOLCityGuideDataObject>();
        SQLiteDatabase db = this.getReadableDatabase();
        String firstTable = "dd1";
        String secondtTable = "dd2";
        String thirdTable = "dd3";
        String contentTable = TABLE_CITYGUIDE_CONTENT;
        // Walks three levels of the category tree from the category parentId: dd2 are its
        // children, dd3 their children, and each dd3 is joined to its content row on u_id. Because
        // these are LEFT JOINs, a start category without grandchildren still yields one row whose
        // dd3 and content columns are null.
        String query = new StringBuilder()
                .append("SELECT ")
                .append("c." + FIELD_ID + ",")
                .append(thirdTable + "." + FIELD_UNIQUE_ID + ",")
                .append(thirdTable + "." + FIELD_PARENT_ID + ",")
                .append(thirdTable + "." + FIELD_ID + ",")
                .append(thirdTable + "." + FIELD_TITLE_TR + ",")
                .append(thirdTable + "." + FIELD_TITLE_EN + ",")
                .append("c." + FIELD_ADRESS + ",")
                .append("c." + FIELD_CONTENT_TR + ",")
                .append("c." + FIELD_CONTENT_EN + ",")
                .append("c." + FIELD_LATITUDE + ",")
                .append("c." + FIELD_LONGITUDE + ",")
                .append("c." + FIELD_PHONE + ",")
                .append("c." + FIELD_VIDEO + ",")
                .append("c." + FIELD_WEB_SITE + " ").append("FROM ")
                .append(TABLE_CITYGUIDE).append(" ")
                .append("AS " + firstTable + "  ")
                .append("LEFT JOIN " + TABLE_CITYGUIDE + " AS ")
                .append(secondtTable + " ").append("ON ")
                .append(firstTable + "." + FIELD_ID + "= ")
                .append(secondtTable + "." + FIELD_PARENT_ID + " ")
                .append("LEFT JOIN " + TABLE_CITYGUIDE + " AS ")
                .append(thirdTable + " ").append("ON ")
                .append(secondtTable + "." + FIELD_ID + " = ")
                .append(thirdTable + "." + FIELD_PARENT_ID + " ")
                .append("LEFT JOIN " + contentTable + " AS ")
                .append("c ").append("ON ")
                .append(thirdTable + "." + FIELD_UNIQUE_ID + " = ")
                .append("c." + FIELD_UNIQUE_ID + " ").append("WHERE ")
                .append(firstTable + "." + FIELD_ID + " = " + parentId)
                .append(" ").append("ORDER BY " + firstTable + ".")
                .append(FIELD_ORDER).toString();

        // The WHERE clause fixes dd1 to one row, so every result row has the same dd1 order value.
        Cursor c = db.rawQuery(query, null);

        if (c != null && c.getCount() > 0) {

            c.moveToFirst();
            while (!c.isAfterLast()) {
                IKOLCityGuideDataObject object = new IKOLCityGuideDataObject();
                // The id is the content _id (column 0) and reportId the grandchild category _id
                // (column 3). The parent_id looked up by name is the grandchild's, the only
                // parent_id in the select list.
                object.setId(c.getInt(0));
                object.setReportId(c.getInt(3));
                object.setUniqueId(c.getString(c
                        .getColumnIndex(FIELD_UNIQUE_ID)));
                object.setParentId(c.getInt(c.getColumnIndex(FIELD_PARENT_ID)));

                object.setTitleTr(c.getString(c.getColumnIndex(FIELD_TITLE_TR)));
                object.setTitleEn(c.getString(c.getColumnIndex(FIELD_TITLE_EN)));
                object.setContentTr(c.getString(c
                        .getColumnIndex(FIELD_CONTENT_TR)));
                object.setContentEn(c.getString(c
                        .getColumnIndex(FIELD_CONTENT_EN)));

                object.setAddress(c.getString(c.getColumnIndex(FIELD_ADRESS)));
                object.setLatitude(c.getDouble(c
                        .getColumnIndex(FIELD_LATITUDE)));
                object.setLongitude(c.getDouble(c
                        .getColumnIndex(FIELD_LONGITUDE)));

                object.setPhone(c.getString(c.getColumnIndex(FIELD_PHONE)));
                object.setWebSite(c
                        .getString(c.getColumnIndex(FIELD_WEB_SITE)));
                object.setVideo(c.getString(c.getColumnIndex(FIELD_VIDEO)));

                objects.add(object);

                c.moveToNext();

            }

        }
        c.close();
        db.close();
        return objects;

    }

    /**
     * Looks up one category by _id with its content row. When nothing matches, the returned object
     * is freshly built with no fields set; it is never null.
     */
    public IKOLCityGuideDataObject getCityGuideObjectById(final int id) {
        IKOLCityGuideDataObject object = new IKOLCityGuideDataObject();
        SQLiteDatabase db = this.getReadableDatabase();
        String firstTable = "dd1";
        String contentTable = TABLE_CITYGUIDE_CONTENT;
        String query = new StringBuilder()
                .append("SELECT ")
                .append("c." + FIELD_ID + ",")
                .append(firstTable + "." + FIELD_UNIQUE_ID + ",")
                .append(firstTable + "." + FIELD_PARENT_ID + ",")
                .append(firstTable + "." + FIELD_ID + ",")
                .append(firstTable + "." + FIELD_TITLE_TR + ",")
                .append(firstTable + "." + FIELD_TITLE_EN + ",")
                .append("c." + FIELD_ADRESS + ",")
                .append("c." + FIELD_CONTENT_TR + ",")
                .append("c." + FIELD_CONTENT_EN + ",")
                .append("c." + FIELD_LATITUDE + ",")
                .append("c." + FIELD_LONGITUDE + ",")
                .append("c." + FIELD_PHONE + ",")
                .append("c." + FIELD_VIDEO + ",")
                .append("c." + FIELD_WEB_SITE + " ").append("FROM ")
                .append(TABLE_CITYGUIDE + " AS ").append(firstTable + "  ")
                .append("LEFT JOIN " + contentTable + " AS ").append("c ")
                .append("ON ").append(firstTable + "." + FIELD_UNIQUE_ID + " = ")
                .append("c." + FIELD_UNIQUE_ID + " ").append("WHERE ")
                .append(firstTable + "." + FIELD_ID + " = " + id + " ")
                .append("LIMIT 1").toString();

        Cursor c = db.rawQuery(query, null);

        if (c != null && c.getCount() > 0) {

            c.moveToFirst();

            // id is the content _id at column 0 and reportId the category _id at column 3; with no
            // content row, the content columns are null.
            object.setId(c.getInt(0));
            object.setReportId(c.getInt(3));
            object.setUniqueId(c.getString(c.getColumnIndex(FIELD_UNIQUE_ID)));
            object.setParentId(c.getInt(c.getColumnIndex(FIELD_PARENT_ID)));

            object.setTitleTr(c.getString(c.getColumnIndex(FIELD_TITLE_TR)));
            object.setTitleEn(c.getString(c.getColumnIndex(FIELD_TITLE_EN)));
            object.setContentTr(c.getString(c.getColumnIndex(FIELD_CONTENT_TR)));
            object.setContentEn(c.getString(c.getColumnIndex(FIELD_CONTENT_EN)));

            object.setAddress(c.getString(c.getColumnIndex(FIELD_ADRESS)));
            object.setLatitude(c.getDouble(c.getColumnIndex(FIELD_LATITUDE)));
            object.setLongitude(c.getDouble(c.getColumnIndex(FIELD_LONGITUDE)));

            object.setPhone(c.getString(c.getColumnIndex(FIELD_PHONE)));
            object.setWebSite(c.getString(c.getColumnIndex(FIELD_WEB_SITE)));
            object.setVideo(c.getString(c.getColumnIndex(FIELD_VIDEO)));

        }
        c.close();
        db.close();
        return object;

    }

    public List<IKOLCityGuideDataObject> searchCityGuideObjectsAll(
            final String searchString, final Locale loc) {
        List<IKOLCityGuideDataObject> objects = new ArrayList<IKOLCityGuideDataObject>();
        String searchField;
        // A locale whose language is Turkish ("tr", compared ignoring case) searches the Turkish
        // title; every other language searches the English one.
        if (loc.getLanguage().equalsIgnoreCase("TR")) {
            searchField = FIELD_TITLE_TR;
        } else {
            searchField = FIELD_TITLE_EN;
        }

        SQLiteDatabase db = this.getReadableDatabase();
        String firstTable = "dd1";
        String secondtTable = "dd2";
        String thirdTable = "dd3";
        String contentTable = TABLE_CITYGUIDE_CONTENT;
        // No start category is fixed: dd1 ranges over all categories, and only grandchildren (dd3)
        // whose title matches are returned, since the WHERE on dd3 removes rows the LEFT JOINs
        // filled with nulls.
        String query = new StringBuilder()
                .append("SELECT ")
                .append("c." + FIELD_ID + ",")
                .append(thirdTable + "." + FIELD_UNIQUE_ID + ",")
                .append(thirdTable + "." + FIELD_ID + ",")
                .append(firstTable + "." + FIELD_ID + ",")
                .append(thirdTable + "." + FIELD_TITLE_TR + ",")
                .append(thirdTable + "." + FIELD_TITLE_EN + ",")

                .append("c." + FIELD_ADRESS + ",")
                .append("c." + FIELD_CONTENT_TR + ",")
                .append("c." + FIELD_CONTENT_EN + ",")
                .append("c." + FIELD_LATITUDE + ",")
                .append("c." + FIELD_LONGITUDE + ",")
                .append("c." + FIELD_PHONE + ",")
                .append("c." + FIELD_VIDEO + ",")
                .append("c." + FIELD_WEB_SITE + " ").append("FROM ")
                .append(TABLE_CITYGUIDE).append(" ")
                .append("AS " + firstTable + "  ")
                .append("LEFT JOIN " + TABLE_CITYGUIDE + " AS ")
                .append(secondtTable + " ").append("ON ")
                .append(firstTable + "." + FIELD_ID + "= ")
                .append(secondtTable + "." + FIELD_PARENT_ID + " ")
                .append("LEFT JOIN " + TABLE_CITYGUIDE + " AS ")
                .append(thirdTable + " ").append("ON ")
                .append(secondtTable + "." + FIELD_ID + " = ")
                .append(thirdTable + "." + FIELD_PARENT_ID + " ")
                .append("LEFT JOIN " + contentTable + " AS ")
                .append("c ").append("ON ")
                .append(thirdTable + "." + FIELD_UNIQUE_ID + " = ")
                .append("c." + FIELD_UNIQUE_ID + " ").append("WHERE ")
                .append(thirdTable + "." + searchField
                        + " like ? COLLATE NOCASE ")
                .append("ORDER BY ").append(thirdTable + ".")
                .append(FIELD_ORDER).toString();

        // the search text is bound as an argument instead of being written into the SQL
        String[] searchArgs = { "%" + searchString + "%" };
        // % and _ inside searchString still act as LIKE wildcards, so "a_c" also matches "abc".
        // COLLATE NOCASE folds only ASCII letters, so Turkish letters outside ASCII still match
        // case-sensitively.
        Cursor c = db.rawQuery(query, searchArgs);

        if (c != null && c.getCount() > 0) {

            c.moveToFirst();
            while (!c.isAfterLast()) {
                IKOLCityGuideDataObject object = new IKOLCityGuideDataObject();
                object.setId(c.getInt(0));
                object.setUniqueId(c.getString(c
                        .getColumnIndex(FIELD_UNIQUE_ID)));
                // parentId receives the top category (dd1._id, column 3), and reportId the
                // matching grandchild's _id (column 2).
                object.setParentId(c.getInt(3));
                object.setReportId(c.getInt(2));

                object.setTitleTr(c.getString(c.getColumnIndex(FIELD_TITLE_TR)));
                object.setTitleEn(c.getString(c.getColumnIndex(FIELD_TITLE_EN)));
                object.setContentTr(c.getString(c
                        .getColumnIndex(FIELD_CONTENT_TR)));
                object.setContentEn(c.getString(c
                        .getColumnIndex(FIELD_CONTENT_EN)));

                object.setAddress(c.getString(c.getColumnIndex(FIELD_ADRESS)));
                object.setLatitude(c.getDouble(c
                        .getColumnIndex(FIELD_LATITUDE)));
                object.setLongitude(c.getDouble(c
                        .getColumnIndex(FIELD_LONGITUDE)));

                object.setPhone(c.getString(c.getColumnIndex(FIELD_PHONE)));
                object.setWebSite(c
                        .getString(c.getColumnIndex(FIELD_WEB_SITE)));
                object.setVideo(c.getString(c.getColumnIndex(FIELD_VIDEO)));
                Cursor baci = db.rawQuery("SELECT " + FIELD_ID + "  FROM "
                        + TABLE_CITYGUIDE_CONTENT + " WHERE  "
                        + FIELD_UNIQUE_ID + " = '" + object.getUniqueId()
                        + "' LIMIT 1", null);
                baci.moveToFirst();
                object.setId(c.getInt(0));
                baci.close();
                objects.add(object);

                c.moveToNext();

            }

        }
        c.close();
        db.close();
        return objects;

    }

    /**
     * Lists the direct children of parentId in their stored order, each with the number of its own
     * children found by a second query per row.
     */
    public List<IKOLCityGuideDataObject> getSubCategories(final int parentId) {
        List<IKOLCityGuideDataObject> objects = new ArrayList<IKOLCityGuideDataObject>();

        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT " + " " +FIELD_PARENT_ID+","+FIELD_UNIQUE_ID+","+FIELD_ID+","+FIELD_TITLE_EN+","+FIELD_TITLE_TR+" FROM "
                + TABLE_CITYGUIDE + " WHERE " + FIELD_PARENT_ID + "="
                + parentId + " ORDER BY " + FIELD_ORDER;

        Cursor c = db.rawQuery(query, null);
        Log.d(LOG_TAG, "COUNT = " + c.getCount());
        c.moveToFirst();
        while (!c.isAfterLast()) {
            IKOLCityGuideDataObject object = new IKOLCityGuideDataObject();
            // A COUNT without GROUP BY returns exactly one row, so moveToFirst below always lands
            // on it. A child with three sub-categories gets itemCount 3, and a leaf gets 0.
            Cursor c2 = db.rawQuery("SELECT COUNT(" + FIELD_ID + ") "
                    + "FROM " + TABLE_CITYGUIDE + " " + "WHERE "
                    + FIELD_PARENT_ID + "="
                    + c.getInt(c.getColumnIndex(FIELD_ID)), null);

            Log.d(LOG_TAG, " ID is :" + c.getColumnIndex(FIELD_ID));
            Log.d(LOG_TAG, " title is :" + c.getColumnIndex(FIELD_ID));

            c2.moveToFirst();

            object.setId(c.getInt(c.getColumnIndex(FIELD_ID)));
            object.setParentId(c.getInt(c.getColumnIndex(FIELD_PARENT_ID)));
            object.setUniqueId(c.getString(c.getColumnIndex(FIELD_UNIQUE_ID)));
            object.setTitleEn(c.getString(c.getColumnIndex(FIELD_TITLE_EN)));
            object.setTitleTr(c.getString(c.getColumnIndex(FIELD_TITLE_TR)));

            object.setId(c.getInt(c.getColumnIndex(FIELD_ID)));
            object.setItemCount(c2.getInt(0));
            objects.add(object);

            c2.close();

            c.moveToNext();

        }
        c.close();
        db.close();
        return objects;

    }

    /**
     * Returns all culture rows in ascending order; the date_added column is handed to
     * setEventDate, not setDate.
     */
    public List<IKOLDataObject> getAllCultures() {
        List<IKOLDataObject> objects = new ArrayList<IKOLDataObject>();
        String[] fields = { FIELD_ID, FIELD_TITLE, FIELD_CONTENT,
                FIELD_LONGITUDE, FIELD_LATITUDE, FIELD_ADRESS, FIELD_PHONE,
                FIELD_DATE_ADDED };

        Cursor c = this.getReadableDatabase().query(TABLE_CULTURE, fields,
                null, null, null, null, FIELD_ORDER);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            IKOLDataObject object = new IKOLDataObject();
            object.setId(c.getInt(c.getColumnIndex(FIELD_ID)));
            object.setTitle(c.getString(c.getColumnIndex(FIELD_TITLE)));
            object.setContent(c.getString(c.getColumnIndex(FIELD_CONTENT)));
            object.setPhoneNumber(c.getString(c.getColumnIndex(FIELD_PHONE)));
            object.setLatitude(c.getString(c.getColumnIndex(FIELD_LATITUDE)));
            object.setLongitude(c.getString(c.getColumnIndex(FIELD_LONGITUDE)));
            object.setEventDate(c.getString(c.getColumnIndex(FIELD_DATE_ADDED)));
            object.setAdress(c.getString(c.getColumnIndex(FIELD_ADRESS)));
            objects.add(object);
            c.moveToNext();
            Log.d(LOG_TAG, "retrieved id : " + object.getId());
        }
        c.close();
        this.close();
        return objects;

    }

    /**
     * Returns the mayor row with the lowest order, or null when the table is empty.
     */
    public IKOLDataObject getMayor() {
        List<IKOLDataObject> objects = new ArrayList<IKOLDataObject>();
        String[] fields = { FIELD_ID, FIELD_TITLE, FIELD_NAME, FIELD_CONTENT,
                FIELD_ORDER, FIELD_DATE_ADDED, FIELD_MESSAGE, FIELD_TWITTER,
                FIELD_FACEBOOK, FIELD_BIO };

        Cursor c = this.getReadableDatabase().query(TABLE_MAYOR, fields, null,
                null, null, null, FIELD_ORDER);
        c.moveToFirst();
        IKOLDataObject object = null;
        if (c.getCount() > 0) {
            object = new IKOLDataObject();
            object.setId(c.getInt(c.getColumnIndex(FIELD_ID)));
            object.setTitle(c.getString(c.getColumnIndex(FIELD_TITLE)));
            object.setName(c.getString(c.getColumnIndex(FIELD_NAME)));
            object.setContent(c.getString(c.getColumnIndex(FIELD_CONTENT)));
            object.setOrder(c.getInt(c.getColumnIndex(FIELD_ORDER)));
            object.setDate(c.getString(c.getColumnIndex(FIELD_DATE_ADDED)));
            object.setBio(c.getString(c.getColumnIndex(FIELD_BIO)));
            object.setMessage(c.getString(c.getColumnIndex(FIELD_MESSAGE)));
            object.setTwitter(c.getString(c.getColumnIndex(FIELD_TWITTER)));
            object.setFacebook(c.getString(c.getColumnIndex(FIELD_FACEBOOK)));
            objects.add(object);
            Log.d(LOG_TAG, "retrieved id : " + object.getId());
        }
        c.close();
        this.close();
        return object;
    }

    /**
     * Has no ORDER BY, so with several rows the one returned is whichever SQLite yields first.
     * Returns null when the table is empty.
     */
    public IKOLDataObject getPublisherInfo() {
        List<IKOLDataObject> objects = new ArrayList<IKOLDataObject>();
        String[] fields = { FIELD_ID, FIELD_TITLE, FIELD_CONTENT,
                FIELD_TWITTER, FIELD_FACEBOOK, FIELD_FAX, FIELD_ADRESS,
                FIELD_VIDEO, FIELD_LONGITUDE, FIELD_LATITUDE, FIELD_PHONE,
                FIELD_MAIL };

        Cursor c = this.getReadableDatabase().query(TABLE_PUBLISHER_INFO,
                fields, null, null, null, null, null);
        c.moveToFirst();
        IKOLDataObject object = null;
        if (c.getCount() > 0) {
            object = new IKOLDataObject();
            object.setId(c.getInt(c.getColumnIndex(FIELD_ID)));
            object.setTitle(c.getString(c.getColumnIndex(FIELD_TITLE)));
            object.setContent(c.getString(c.getColumnIndex(FIELD_CONTENT)));
            object.setTwitter(c.getString(c.getColumnIndex(FIELD_TWITTER)));
            object.setFacebook(c.getString(c.getColumnIndex(FIELD_FACEBOOK)));
            object.setFax(c.getString(c.getColumnIndex(FIELD_FAX)));
            object.setAdress(c.getString(c.getColumnIndex(FIELD_ADRESS)));
            object.setVideo(c.getString(c.getColumnIndex(FIELD_VIDEO)));
            object.setPhoneNumber(c.getString(c.getColumnIndex(FIELD_PHONE)));
            object.setMail(c.getString(c.getColumnIndex(FIELD_MAIL)));
            object.setLongitude(c.getString(c.getColumnIndex(FIELD_LONGITUDE)));
            object.setLatitude(c.getString(c.getColumnIndex(FIELD_LATITUDE)));

            objects.add(object);

            Log.d(LOG_TAG, "retrieved id : " + object.getId());
        }
        c.close();
        this.close();
        return object;
    }

    /**
     * Returns announcements in ascending order, reading the date column and not date_added.
     */
    public List<IKOLDataObject> getAllAnnouncements() {
        List<IKOLDataObject> objects = new ArrayList<IKOLDataObject>();
        String[] fields = { FIELD_ID, FIELD_TITLE, FIELD_CONTENT, FIELD_DATE };

        Cursor c = this.getReadableDatabase().query(TABLE_ANNOUNCEMENT, fields,
                null, null, null, null, FIELD_ORDER);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            IKOLDataObject object = new IKOLDataObject();
            object.setId(c.getInt(c.getColumnIndex(FIELD_ID)));
            object.setTitle(c.getString(c.getColumnIndex(FIELD_TITLE)));
            object.setContent(c.getString(c.getColumnIndex(FIELD_CONTENT)));
            object.setDate(c.getString(c.getColumnIndex(FIELD_DATE)));
            objects.add(object);
            c.moveToNext();
        }
        c.close();
        this.close();
        return objects;

    }

    public List<IKOLDataObject> getAllServices() {
        List<IKOLDataObject> objects = new ArrayList<IKOLDataObject>();
        String[] fields = { FIELD_ID, FIELD_TITLE, FIELD_CONTENT,
                FIELD_DATE_ADDED, FIELD_VIDEO };

        Cursor c = this.getReadableDatabase().query(TABLE_SERVICE, fields,
                null, null, null, null, FIELD_ORDER);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            IKOLDataObject object = new IKOLDataObject();
            object.setId(c.getInt(c.getColumnIndex(FIELD_ID)));
            object.setTitle(c.getString(c.getColumnIndex(FIELD_TITLE)));
            object.setContent(c.getString(c.getColumnIndex(FIELD_CONTENT)));
            object.setDate(c.getString(c.getColumnIndex(FIELD_DATE_ADDED)));
            object.setVideo(c.getString(c.getColumnIndex(FIELD_VIDEO)));
            objects.add(object);
            c.moveToNext();
        }
        c.close();
        this.close();
        return objects;

    }

    /**
     * Returns all news in ascending order; the activity_date column fills the event date and
     * date_added fills the date.
     */
    public List<IKOLDataObject> getAllNews() {
        List<IKOLDataObject> objects = new ArrayList<IKOLDataObject>();
        String[] fields = { FIELD_ID, FIELD_TITLE, FIELD_SPOT, FIELD_CONTENT,
                FIELD_LATITUDE, FIELD_LONGITUDE, FIELD_ACTIVITY_DATE,
                FIELD_VIDEO, FIELD_LINK, FIELD_DATE_ADDED };

        Cursor c = this.getReadableDatabase().query(TABLE_NEWS, fields, null,
                null, null, null, FIELD_ORDER);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            IKOLDataObject object = new IKOLDataObject();
            object.setId(c.getInt(c.getColumnIndex(FIELD_ID)));
            object.setTitle(c.getString(c.getColumnIndex(FIELD_TITLE)));
            object.setContent(c.getString(c.getColumnIndex(FIELD_CONTENT)));
            object.setLatitude(c.getString(c.getColumnIndex(FIELD_LATITUDE)));
            object.setLongitude(c.getString(c.getColumnIndex(FIELD_LONGITUDE)));
            object.setSpot(c.getString(c.getColumnIndex(FIELD_SPOT)));
            object.setEventDate(c.getString(c
                    .getColumnIndex(FIELD_ACTIVITY_DATE)));
            object.setDate(c.getString(c.getColumnIndex(FIELD_DATE_ADDED)));
            object.setVideo(c.getString(c.getColumnIndex(FIELD_VIDEO)));
            object.setLink(c.getString(c.getColumnIndex(FIELD_LINK)));
            objects.add(object);
            c.moveToNext();
            Log.d(LOG_TAG, "retrieved id : " + object.getId());
        }
        c.close();
        this.close();
        return objects;
    }

    /**
     * The id must exist: with no matching row, the cursor is empty and getInt throws
     * CursorIndexOutOfBoundsException.
     */
    public IKOLDataObject getNewsById(final int id) {
        String[] fields = { FIELD_ID, FIELD_TITLE, FIELD_SPOT, FIELD_CONTENT,
                FIELD_LATITUDE, FIELD_LONGITUDE, FIELD_ACTIVITY_DATE,
                FIELD_VIDEO };

        Cursor c = this.getReadableDatabase().query(false, TABLE_NEWS, fields,
                FIELD_ID + "=" + id, null, null, null, FIELD_ORDER, "1");
        c.moveToFirst();
        IKOLDataObject object = new IKOLDataObject();
        object.setId(c.getInt(c.getColumnIndex(FIELD_ID)));
        object.setTitle(c.getString(c.getColumnIndex(FIELD_TITLE)));
        object.setContent(c.getString(c.getColumnIndex(FIELD_CONTENT)));
        object.setLatitude(c.getString(c.getColumnIndex(FIELD_LATITUDE)));
        object.setLongitude(c.getString(c.getColumnIndex(FIELD_LONGITUDE)));
        object.setSpot(c.getString(c.getColumnIndex(FIELD_SPOT)));
        object.setEventDate(c.getString(c.getColumnIndex(FIELD_ACTIVITY_DATE)));
        object.setVideo(c.getString(c.getColumnIndex(FIELD_VIDEO)));
        c.moveToNext();
        c.close();
        this.close();
        return object;
    }

    /**
     * Same precondition as getNewsById: a missing id makes the first getInt throw.
     */
    public IKOLDataObject getActivitieById(final int id) {
        String[] fields = { FIELD_ID, FIELD_TITLE, FIELD_CONTENT,
                FIELD_ACTIVITY_TYPE, FIELD_LATITUDE, FIELD_LONGITUDE,
                FIELD_VIDEO, FIELD_ACTIVITY_DATE, FIELD_ACTIVITY_DATE_END };
        IKOLDataObject object = new IKOLDataObject();
        Cursor c = this.getReadableDatabase().query(false, TABLE_ACTIVITY, fields,
                FIELD_ID + "=" + id, null, null, null, FIELD_ORDER, "1");
        c.moveToFirst();
        object.setId(c.getInt(c.getColumnIndex(FIELD_ID)));
        object.setTitle(c.getString(c.getColumnIndex(FIELD_TITLE)));
        object.setContent(c.getString(c.getColumnIndex(FIELD_CONTENT)));
        object.setLatitude(c.getString(c.getColumnIndex(FIELD_LATITUDE)));
        object.setLongitude(c.getString(c.getColumnIndex(FIELD_LONGITUDE)));
        object.setVideo(c.getString(c.getColumnIndex(FIELD_VIDEO)));
        object.setEventDate(c.getString(c.getColumnIndex(FIELD_ACTIVITY_DATE)));
        object.setEventDateEnd(c.getString(c
                .getColumnIndex(FIELD_ACTIVITY_DATE_END)));
        object.setActivityType(c.getInt(c.getColumnIndex(FIELD_ACTIVITY_TYPE)));
        c.moveToNext();
        c.close();
        this.close();
        return object;
    }

    /**
     * Same precondition: the announcement id must exist, or the first getInt throws.
     */
    public IKOLDataObject getAnnouncementById(final int id) {
        String[] fields = { FIELD_ID, FIELD_TITLE, FIELD_CONTENT, FIELD_DATE };

        Cursor c = this.getReadableDatabase().query(false, TABLE_ANNOUNCEMENT,
                fields, FIELD_ID + "=" + id, null, null, null, FIELD_ORDER,
                "1");
        c.moveToFirst();
        IKOLDataObject object = new IKOLDataObject();
        object.setId(c.getInt(c.getColumnIndex(FIELD_ID)));
        object.setTitle(c.getString(c.getColumnIndex(FIELD_TITLE)));
        object.setContent(c.getString(c.getColumnIndex(FIELD_CONTENT)));
        object.setDate(c.getString(c.getColumnIndex(FIELD_DATE)));
        c.moveToNext();
        c.close();
        this.close();
        return object;
    }
    /**
     * Returns all campaigns in ascending order with spot, position and video.
     */
    public List<IKOLDataObject> getAllCampaigns() {
        List<IKOLDataObject> objects = new ArrayList<IKOLDataObject>();
        String[] fields = { FIELD_ID, FIELD_TITLE, FIELD_SPOT, FIELD_CONTENT,
                FIELD_LATITUDE, FIELD_LONGITUDE, FIELD_VIDEO };

        Cursor c = this.getReadableDatabase().query(TABLE_CAMPAIGN, fields,
                null, null, null, null, FIELD_ORDER);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            IKOLDataObject object = new IKOLDataObject();
            object.setId(c.getInt(c.getColumnIndex(FIELD_ID)));
            object.setTitle(c.getString(c.getColumnIndex(FIELD_TITLE)));
            object.setContent(c.getString(c.getColumnIndex(FIELD_CONTENT)));
            object.setLatitude(c.getString(c.getColumnIndex(FIELD_LATITUDE)));
            object.setLongitude(c.getString(c.getColumnIndex(FIELD_LONGITUDE)));
            object.setSpot(c.getString(c.getColumnIndex(FIELD_SPOT)));
            object.setVideo(c.getString(c.getColumnIndex(FIELD_VIDEO)));
            objects.add(object);
            c.moveToNext();
        }
        c.close();
        this.close();
        return objects;
    }

    /**
     * Returns all corporation info rows in ascending order, reading both the default and the
     * English title and content.
     */
    public List<IKOLDataObject> getAllCorps() {
        List<IKOLDataObject> objects = new ArrayList<IKOLDataObject>();
        String[] fields = { FIELD_ID, FIELD_TITLE, FIELD_SPOT, FIELD_CONTENT,
                FIELD_LATITUDE, FIELD_LONGITUDE, FIELD_VIDEO, FIELD_TITLE_EN,
                FIELD_CONTENT_EN };

        Cursor c = this.getReadableDatabase().query(TABLE_CORPARATION_INFO,
                fields, null, null, null, null, FIELD_ORDER);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            IKOLDataObject object = new IKOLDataObject();
            object.setId(c.getInt(c.getColumnIndex(FIELD_ID)));
            object.setTitle(c.getString(c.getColumnIndex(FIELD_TITLE)));
            object.setContent(c.getString(c.getColumnIndex(FIELD_CONTENT)));
            object.setLatitude(c.getString(c.getColumnIndex(FIELD_LATITUDE)));
            object.setLongitude(c.getString(c.getColumnIndex(FIELD_LONGITUDE)));
            object.setSpot(c.getString(c.getColumnIndex(FIELD_SPOT)));
            object.setVideo(c.getString(c.getColumnIndex(FIELD_VIDEO)));
            object.setTitleEN(c.getString(c.getColumnIndex(FIELD_TITLE_EN)));
            object.setContentEn(c.getString(c.getColumnIndex(FIELD_CONTENT_EN)));

            objects.add(object);
            c.moveToNext();
        }
        c.close();
        this.close();
        return objects;
    }
    /**
     * Returns all magazines in ascending order with PDF link, description and thumbnail link.
     */
    public List<IKOLDataObject> getAllMagazines() {
        List<IKOLDataObject> objects = new ArrayList<IKOLDataObject>();
        String[] fields = { FIELD_ID, FIELD_TITLE, FIELD_PDF, FIELD_DESCRIPTION, FIELD_THUMB };

        Cursor c = this.getReadableDatabase().query(TABLE_MAGAZINES, fields,
                null, null, null, null, FIELD_ORDER);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            IKOLDataObject object = new IKOLDataObject();
            object.setId(c.getInt(c.getColumnIndex(FIELD_ID)));
            object.setTitle(c.getString(c.getColumnIndex(FIELD_TITLE)));
            object.setPdf(c.getString(c.getColumnIndex(FIELD_PDF)));
            object.setDescription(c.getString(c
                    .getColumnIndex(FIELD_DESCRIPTION)));
            object.setThumb(c.getString(c.getColumnIndex(FIELD_THUMB)));
            objects.add(object);
            c.moveToNext();
            Log.d(LOG_TAG, "retrieved id : " + object.getId());
        }
        c.close();
        this.close();
        return objects;
    }
    /**
     * Same as getAllMagazines, on the secondary magazine table.
     */
    public List<IKOLDataObject> getAllSecondaryMagazines() {
        List<IKOLDataObject> objects = new ArrayList<IKOLDataObject>();
        String[] fields = { FIELD_ID, FIELD_TITLE, FIELD_PDF, FIELD_DESCRIPTION, FIELD_THUMB };

        Cursor c = this.getReadableDatabase().query(TABLE_MAGAZINE_SECONDARY, fields,
                null, null, null, null, FIELD_ORDER);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            IKOLDataObject object = new IKOLDataObject();
            object.setId(c.getInt(c.getColumnIndex(FIELD_ID)));
            object.setTitle(c.getString(c.getColumnIndex(FIELD_TITLE)));
            object.setPdf(c.getString(c.getColumnIndex(FIELD_PDF)));
            object.setDescription(c.getString(c
                    .getColumnIndex(FIELD_DESCRIPTION)));
            object.setThumb(c.getString(c.getColumnIndex(FIELD_THUMB)));
            objects.add(object);
            c.moveToNext();
            Log.d(LOG_TAG, "retrieved id : " + object.getId());
        }
        c.close();
        this.close();
        return objects;
    }

    /**
     * Same columns as getAllMagazines, read from the newspaper table.
     */
    public List<IKOLDataObject> getAllNewsPapers() {
        List<IKOLDataObject> objects = new ArrayList<IKOLDataObject>();
        String[] fields = { FIELD_ID, FIELD_TITLE, FIELD_PDF, FIELD_DESCRIPTION, FIELD_THUMB };

        Cursor c = this.getReadableDatabase().query(TABLE_NEWSPAPER, fields,
                null, null, null, null, FIELD_ORDER);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            IKOLDataObject object = new IKOLDataObject();
            object.setId(c.getInt(c.getColumnIndex(FIELD_ID)));
            object.setTitle(c.getString(c.getColumnIndex(FIELD_TITLE)));
            object.setPdf(c.getString(c.getColumnIndex(FIELD_PDF)));
            object.setDescription(c.getString(c
                    .getColumnIndex(FIELD_DESCRIPTION)));
            object.setThumb(c.getString(c.getColumnIndex(FIELD_THUMB)));
            objects.add(object);
            c.moveToNext();
            Log.d(LOG_TAG, "retrieved id : " + object.getId());
        }
        c.close();
        this.close();
        return objects;
    }

    /**
     * Returns all activities in ascending order with type, position and start and end dates.
     */
    public List<IKOLDataObject> getAllActivities() {
        List<IKOLDataObject> objects = new ArrayList<IKOLDataObject>();
        String[] fields = { FIELD_ID, FIELD_TITLE, FIELD_CONTENT,
                FIELD_ACTIVITY_TYPE, FIELD_LATITUDE, FIELD_LONGITUDE,
                FIELD_VIDEO, FIELD_ACTIVITY_DATE, FIELD_ACTIVITY_DATE_END };

        Cursor c = this.getReadableDatabase().query(TABLE_ACTIVITY, fields,
                null, null, null, null, FIELD_ORDER);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            IKOLDataObject object = new IKOLDataObject();
            object.setId(c.getInt(c.getColumnIndex(FIELD_ID)));
            object.setTitle(c.getString(c.getColumnIndex(FIELD_TITLE)));
            object.setContent(c.getString(c.getColumnIndex(FIELD_CONTENT)));
            object.setLatitude(c.getString(c.getColumnIndex(FIELD_LATITUDE)));
            object.setLongitude(c.getString(c.getColumnIndex(FIELD_LONGITUDE)));
            object.setVideo(c.getString(c.getColumnIndex(FIELD_VIDEO)));
            object.setEventDate(c.getString(c
                    .getColumnIndex(FIELD_ACTIVITY_DATE)));
            object.setEventDateEnd(c.getString(c
                    .getColumnIndex(FIELD_ACTIVITY_DATE_END)));
            object.setActivityType(c.getInt(c
                    .getColumnIndex(FIELD_ACTIVITY_TYPE)));
            objects.add(object);
            c.moveToNext();
            Log.d(LOG_TAG, "retrieved id : " + object.getId());
            Log.d(LOG_TAG, "size : " + objects.size());
        }
        c.close();
        this.close();
        return objects;
    }

    /**
     * Returns all fairs in ascending order with address and start and end dates.
     */
    public List<IKOLDataObject> getAllFairs() {
        List<IKOLDataObject> objects = new ArrayList<IKOLDataObject>();
        String[] fields = { FIELD_ID, FIELD_TITLE, FIELD_CONTENT,
                FIELD_LATITUDE, FIELD_LONGITUDE, FIELD_VIDEO, FIELD_ADRESS,
                FIELD_ACTIVITY_DATE, FIELD_ACTIVITY_DATE_END };

        Cursor c = this.getReadableDatabase().query(TABLE_FAIR, fields, null,
                null, null, null, FIELD_ORDER);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            IKOLDataObject object = new IKOLDataObject();
            object.setId(c.getInt(c.getColumnIndex(FIELD_ID)));
            object.setTitle(c.getString(c.getColumnIndex(FIELD_TITLE)));
            object.setContent(c.getString(c.getColumnIndex(FIELD_CONTENT)));
            object.setLatitude(c.getString(c.getColumnIndex(FIELD_LATITUDE)));
            object.setLongitude(c.getString(c.getColumnIndex(FIELD_LONGITUDE)));
            object.setVideo(c.getString(c.getColumnIndex(FIELD_VIDEO)));
            object.setEventDate(c.getString(c
                    .getColumnIndex(FIELD_ACTIVITY_DATE)));
            object.setEventDateEnd(c.getString(c
                    .getColumnIndex(FIELD_ACTIVITY_DATE_END)));
            object.setAdress(c.getString(c.getColumnIndex(FIELD_ADRESS)));
            objects.add(object);
            c.moveToNext();
            Log.d(LOG_TAG, "retrieved id : " + object.getId());
            Log.d(LOG_TAG, "size : " + objects.size());
        }
        c.close();
        this.close();
        return objects;
    }

    /**
     * Returns all firms with no ORDER BY, so rows come in whatever order SQLite yields.
     */
    public List<IKOLDataObject> getAllFirms() {
        List<IKOLDataObject> objects = new ArrayList<IKOLDataObject>();
        String[] fields = { FIELD_ID, FIELD_TITLE, FIELD_CONTENT,
                FIELD_CONTENT_EN, FIELD_ADRESS, FIELD_PHONE, FIELD_FAX,
                FIELD_MAIL, FIELD_WEB_SITE, FIELD_LATITUDE, FIELD_LONGITUDE };

        Cursor c = this.getReadableDatabase().query(TABLE_FIRMS, fields, null,
                null, null, null, null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            IKOLDataObject object = new IKOLDataObject();
            object.setId(c.getInt(c.getColumnIndex(FIELD_ID)));
            object.setTitle(c.getString(c.getColumnIndex(FIELD_TITLE)));
            object.setContent(c.getString(c.getColumnIndex(FIELD_CONTENT)));
            object.setContentEn(c
                    .getString(c.getColumnIndex(FIELD_CONTENT_EN)));
            object.setAdress(c.getString(c.getColumnIndex(FIELD_ADRESS)));
            object.setPhoneNumber(c.getString(c.getColumnIndex(FIELD_PHONE)));
            object.setFax(c.getString(c.getColumnIndex(FIELD_FAX)));
            object.setMail(c.getString(c.getColumnIndex(FIELD_MAIL)));
            object.setWebSite(c.getString(c.getColumnIndex(FIELD_WEB_SITE)));
            object.setLatitude(c.getString(c.getColumnIndex(FIELD_LATITUDE)));
            object.setLongitude(c.getString(c.getColumnIndex(FIELD_LONGITUDE)));
            objects.add(object);
            c.moveToNext();
        }
        c.close();
        this.close();
        return objects;
    }

    /**
     * Returns all cams in ascending order; updateCams moves updated cams to the front by giving
     * them a lower order.
     */
    public List<IKOLDataObject> getAllCams() {
        List<IKOLDataObject> objects = new ArrayList<IKOLDataObject>();
        String[] fields = { FIELD_ID, FIELD_TITLE, FIELD_LATITUDE,
                FIELD_LONGITUDE, FIELD_LINK };

        Cursor c = this.getReadableDatabase().query(TABLE_CAMS, fields, null,
                null, null, null, FIELD_ORDER);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            IKOLDataObject object = new IKOLDataObject();
            object.setId(c.getInt(c.getColumnIndex(FIELD_ID)));
            object.setTitle(c.getString(c.getColumnIndex(FIELD_TITLE)));
            object.setLatitude(c.getString(c.getColumnIndex(FIELD_LATITUDE)));
            object.setLongitude(c.getString(c.getColumnIndex(FIELD_LONGITUDE)));
            object.setLink(c.getString(c.getColumnIndex(FIELD_LINK)));
            objects.add(object);
            c.moveToNext();
            Log.d(LOG_TAG, "retrieved id : " + object.getId());
            Log.d(LOG_TAG, "size : " + objects.size());
        }
        c.close();
        this.close();
        return objects;
    }

    /**
     * Returns all units in ascending order with phone, content and date_added.
     */
    public List<IKOLDataObject> getAllUnits() {
        List<IKOLDataObject> objects = new ArrayList<IKOLDataObject>();
        String[] fields = { FIELD_ID, FIELD_TITLE, FIELD_PHONE, FIELD_CONTENT,
                FIELD_DATE_ADDED };

        Cursor c = this.getReadableDatabase().query(TABLE_UNITS, fields, null,
                null, null, null, FIELD_ORDER);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            IKOLDataObject object = new IKOLDataObject();
            object.setId(c.getInt(c.getColumnIndex(FIELD_ID)));
            object.setTitle(c.getString(c.getColumnIndex(FIELD_TITLE)));
            object.setPhoneNumber(c.getString(c.getColumnIndex(FIELD_PHONE)));
            object.setContent(c.getString(c.getColumnIndex(FIELD_CONTENT)));
            object.setDate(c.getString(c.getColumnIndex(FIELD_DATE_ADDED)));
            objects.add(object);
            c.moveToNext();
            Log.d(LOG_TAG, "retrieved id : " + object.getId());
        }
        c.close();
        this.close();
        return objects;
    }

    /**
     * Returns all projects in ascending order, reading project_status as an int.
     */
    public List<IKOLDataObject> getAllProjects() {
        List<IKOLDataObject> objects = new ArrayList<IKOLDataObject>();
        String[] columns = { FIELD_ID, FIELD_TITLE, FIELD_CONTENT,
                FIELD_LATITUDE, FIELD_LONGITUDE, FIELD_VIDEO, FIELD_DATE_ADDED,
                FIELD_PROJECT_STATUS };

        Cursor c = this.getReadableDatabase().query(TABLE_PROJECT, columns,
                null, null, null, null, FIELD_ORDER);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            IKOLDataObject object = new IKOLDataObject();
            object.setId(c.getInt(c.getColumnIndex(FIELD_ID)));
            object.setTitle(c.getString(c.getColumnIndex(FIELD_TITLE)));
            object.setContent(c.getString(c.getColumnIndex(FIELD_CONTENT)));
            object.setLatitude(c.getString(c.getColumnIndex(FIELD_LATITUDE)));
            object.setLongitude(c.getString(c.getColumnIndex(FIELD_LONGITUDE)));
            object.setVideo(c.getString(c.getColumnIndex(FIELD_VIDEO)));
            object.setDate(c.getString(c.getColumnIndex(FIELD_DATE_ADDED)));
            object.setStatus(c.getInt(c.getColumnIndex(FIELD_PROJECT_STATUS)));
            objects.add(object);
            c.moveToNext();
            Log.d(LOG_TAG, "retrieved id : " + object.getId());
        }
        c.close();
        this.close();
        return objects;
    }

    /**
     * Returns one more than the largest order in the table.
     */
    public int getMaximumOrder(final String table, final SQLiteDatabase db) {
        // Starts at -1 so that an empty table, where getInt on the empty cursor throws and is
        // caught, gives -1 + 1 = 0. With orders 0..4 stored, it returns 5.
        int result = -1;

        Cursor c = null;
        try {
            c = db.rawQuery("SELECT " + FIELD_ORDER + " FROM " + table
                    + " ORDER BY " + FIELD_ORDER + " DESC  LIMIT 1", null);
            c.moveToFirst();
            result = c.getInt(0);

            Log.d(LOG_TAG, "MAX ORDER from db : " + result);

            c.close();
        } catch (Exception e) {
            c.close();
            e.printStackTrace();
        }
        Log.d(LOG_TAG, "MAX ORDER : " + (result + 1));
        return result + 1;
    }

    /**
     * Returns one less than the smallest order in the table.
     */
    public int getMinimumOrder(final String table, final SQLiteDatabase db) {
        // Starts at 1 so that an empty table gives 0, the same as getMaximumOrder. With orders
        // -2..3 stored, it returns -3.
        int result = 1;

        Cursor c = null;
        try {
            c = db.rawQuery("SELECT " + FIELD_ORDER + " FROM " + table
                    + " ORDER BY " + FIELD_ORDER + " ASC  LIMIT 1", null);
            c.moveToFirst();
            result = c.getInt(0);

            Log.d(LOG_TAG, "MIN ORDER from db : " + result);

            c.close();
        } catch (Exception e) {
            c.close();
            e.printStackTrace();
        }

        Log.d(LOG_TAG, "MIN ORDER : " + (result - 1));
        return result - 1;
    }

    /**
     * Returns the stored order of the row, or 0 when the id is absent, because getInt on the empty
     * cursor throws and the catch keeps the initial value.
     */
    public int getOrderFromId(final int id, final String table,
            final SQLiteDatabase db) {
        int result = 0;
        try {

            Cursor c = db.rawQuery("SELECT " + FIELD_ORDER + " FROM " + table
                    + " WHERE " + FIELD_ID + " = " + id, null);
            c.moveToFirst();

            result = c.getInt(0);

            c.close();
        } catch (Exception e) {
            Log.d(LOG_TAG, "First item for table " + table);

        }
        return result;

    }

    /**
     * Moves the item with the given id to the given order.
     */
    public void orderItem(final int id, final int place, final String table) {
        // The UPDATEs below run one after another on this handle without a transaction.
        SQLiteDatabase db = this.getWritableDatabase();
        int oldPlace = this.getOrderFromId(id, table, db);
        int newPlace = place;
        Log.d("ORDERING", " id= " + id + " oldPos = " + oldPlace
                + " newPlace = " + place);
        // Moving to a larger order: rows in [oldPlace, newPlace] drop by one, the moved row
        // included, and the moved row is then set to newPlace. With orders 0..4 and the row at 1
        // moved to 3, the rows at 2 and 3 become 1 and 2, and it takes 3.
        if (oldPlace < newPlace) {
            db.execSQL("UPDATE  " + table + " SET " + FIELD_ORDER + " = ("
                    + FIELD_ORDER + "-1) WHERE " + FIELD_ORDER + " >= "
                    + oldPlace + " AND " + FIELD_ORDER + " <= " + newPlace);

        } else if (oldPlace > newPlace) {
            // Moving to a smaller order: rows in [newPlace, oldPlace] rise by one. With the row at
            // 3 moved to 1, the rows at 1 and 2 become 2 and 3 before it is set to 1.
            db.execSQL("UPDATE  " + table + " SET " + FIELD_ORDER + " = ("
                    + FIELD_ORDER + "+1) WHERE " + FIELD_ORDER + " >= "
                    + newPlace + " AND " + FIELD_ORDER + " <= " + oldPlace);
        }
        ContentValues value = new ContentValues();
        value.put(FIELD_ORDER, newPlace);
        String id1 = id + "";
        String[] idArr = { id1 };
        db.update(table, value, FIELD_ID + "=?", idArr);

        db.close();
    }

    public void orderItems(final String table, final List<IKOLDataObject> objects,
            final boolean realOrder) {
        // With realOrder, each object is moved one at a time by orderItem, which opens and closes
        // the database per call; otherwise the whole table is renumbered from 0 in one pass.
        if (realOrder) {
            for (IKOLDataObject object : objects) {
                this.orderItem(object.getId(), object.getOrder(), table);

            }
        } else {
            // Builds the current sequence of ids from the stored order, as fresh objects numbered
            // 0, 1, 2 and so on.
            List<IKOLDataObject> orderedObjects = new ArrayList<IKOLDataObject>();
            SQLiteDatabase db = this.getWritableDatabase();

            Cursor c = db.rawQuery("SELECT " + FIELD_ID + " FROM " + table
                    + " ORDER BY " + FIELD_ORDER + " ASC", null);
            c.moveToFirst();
            int i = 0;
            while (!c.isAfterLast()) {
                int id = c.getInt(0);

                IKOLDataObject object = new IKOLDataObject();

                object.setId(id);
                object.setOrder(i);

                orderedObjects.add(object);

                i++;
                c.moveToNext();
            }
            c.close();

            for (IKOLDataObject item : objects) {
                // List.remove finds the entry through IKOLDataObject.equals. add then puts the
                // object at its requested order, which must lie between 0 and the list size or
                // IndexOutOfBoundsException is thrown. With ids A, B, C, D and C requested at 0,
                // the list becomes C, A, B, D.
                orderedObjects.remove(item);
                orderedObjects.add(item.getOrder(), item);
            }
            int length = orderedObjects.size();

            // Positions are renumbered densely, so gaps and negative orders from getMinimumOrder
            // disappear: -2, -1, 0, 1 become 0, 1, 2, 3.
            for (int j = 0; j < length; j++) {
                orderedObjects.get(j).setOrder(j);
            }
            for (IKOLDataObject item : orderedObjects) {
                ContentValues cv = new ContentValues();
                cv.put(FIELD_ORDER, item.getOrder());
                String id = item.getId() + "";
                String[] idS = { id };
                // One UPDATE per row, with no transaction around them.
                db.update(table, cv, FIELD_ID + "=?", idS);
            }
            db.close();
        }
    }

    /**
     * Not supported.
     * 
     * @throws MethodNotSupportedException
     *             always
     */
    @Deprecated
    public void orderCityGuideContentItems(int parentId,
            final List<IKOLCityGuideDataObject> objects, final boolean realOrder)
                    throws MethodNotSupportedException {
        throw new MethodNotSupportedException("This Methot is Fucking Deprecated! Deal with it !");
    }

    /**
     * Renumbers content rows that share a parent_id with each given object, using the same
     * remove-and-reinsert steps as orderItems.
     */
    public void orderCityGuideItems(final List<IKOLCityGuideDataObject> objects) {

        List<IKOLCityGuideDataObject> orderedObjects = new ArrayList<IKOLCityGuideDataObject>();
        SQLiteDatabase db = this.getWritableDatabase();
        for (IKOLCityGuideDataObject item : objects) {
            // The list is rebuilt for each object, so each pass works on the content rows under
            // that object's parent.
            orderedObjects.clear();

            Cursor c = db.rawQuery("SELECT " + FIELD_ID + " FROM "
                    + TABLE_CITYGUIDE_CONTENT + " WHERE " + FIELD_PARENT_ID
                    + " =" + item.getParentId() + "  " + "ORDER BY "
                    + FIELD_ORDER + " ASC", null);
            c.moveToFirst();
            int i = 0;
            while (!c.isAfterLast()) {
                int id = c.getInt(0);

                IKOLCityGuideDataObject object = new IKOLCityGuideDataObject();

                object.setId(id);
                object.setOrder(i);

                orderedObjects.add(object);

                i++;
                c.moveToNext();
            }
            c.close();

            // Each pass places every object from the argument list into the current parent's
            // sequence, not only the object that started the pass.
            for (IKOLCityGuideDataObject tempItem : objects) {
                orderedObjects.remove(tempItem);
                orderedObjects.add(tempItem.getOrder(), tempItem);
            }
            int length = orderedObjects.size();

            for (int j = 0; j < length; j++) {
                orderedObjects.get(j).setOrder(j);
            }
            for (IKOLCityGuideDataObject tempItem : orderedObjects) {
                ContentValues cv = new ContentValues();
                cv.put(FIELD_ORDER, tempItem.getOrder());
                String id = tempItem.getId() + "";
                String[] idS = { id };
                db.update(TABLE_CITYGUIDE_CONTENT, cv, FIELD_ID + "=?", idS);
            }
        }
        db.close();

    }

    /**
     * Same as orderItems with realOrder true: one orderItem call per object.
     */
    public void orderItems(final String table, final List<IKOLDataObject> objects) {

        for (IKOLDataObject object : objects) {
            this.orderItem(object.getId(), object.getOrder(), table);

        }

    }

    /**
     * Opens and closes its own database and writes no module value, unlike the overload that takes
     * a module and a database.
     */
    public void insertPhotos(final List<IKOLPhoto> photos, final int parentID) {
        SQLiteDatabase db = this.getWritableDatabase();

        for (IKOLPhoto photo : photos) {

            ContentValues value = new ContentValues();
            value.put(FIELD_L_LINK, photo.getL_link());
            value.put(FIELD_M_LINK, photo.getM_link());
            value.put(FIELD_H_LINK, photo.getH_link());
            value.put(FIELD_T_LINK, photo.getT_link());
            value.put(FIELD_LINK, photo.getLink());
            value.put(FIELD_WIDTH, photo.getWidth());
            value.put(FIELD_L_WIDTH, photo.getL_width());
            value.put(FIELD_M_WIDTH, photo.getM_width());
            value.put(FIELD_H_WIDTH, photo.getH_width());
            value.put(FIELD_T_WIDTH, photo.getT_width());
            value.put(FIELD_HIGHT, photo.getHeight());
            value.put(FIELD_L_HIGHT, photo.getL_height());
            value.put(FIELD_M_HIGHT, photo.getM_height());
            value.put(FIELD_H_HIGHT, photo.getH_height());
            value.put(FIELD_T_HIGHT, photo.getT_height());
            value.put(FIELD_PARENT_ID, parentID);
            Log.d(LOG_TAG, "inserted photo parent id : " + parentID);

            db.insert(TABLE_PHOTOS, null, value);
        }

        db.close();

    }

    /**
     * Opens its own database for the English sound rows and closes it when done.
     */
    public void insertSoundsEN(final List<IKOLSound> sounds, final int parentID) {
        SQLiteDatabase db = this.getWritableDatabase();

        for (IKOLSound sound : sounds) {

            ContentValues value = new ContentValues();
            // The later put of parentID replaces sound.getParentId(), so the row always carries
            // the argument.
            value.put(FIELD_PARENT_ID, sound.getParentId());
            value.put(FIELD_LINK, sound.getUrl());
            value.put(FIELD_PARENT_ID, parentID);
            Log.d(LOG_TAG, "inserted sound parent id : " + parentID);

            db.insert(TABLE_SOUNDS_EN, null, value);
        }
        db.close();
    }

    /**
     * Turkish counterpart of the method above, writing to TABLE_SOUNDS_TR.
     */
    public void insertSoundsTR(final List<IKOLSound> sounds, final int parentID) {
        SQLiteDatabase db = this.getWritableDatabase();

        for (IKOLSound sound : sounds) {

            ContentValues value = new ContentValues();
            value.put(FIELD_PARENT_ID, sound.getParentId());
            value.put(FIELD_LINK, sound.getUrl());
            value.put(FIELD_PARENT_ID, parentID);
            Log.d(LOG_TAG, "inserted sound parent id : " + parentID);

            db.insert(TABLE_SOUNDS_TR, null, value);
        }
        db.close();
    }

    /**
     * Writes on the caller's database without closing it, so it can take part in the caller's
     * transaction.
     */
    public void insertSoundsEN(final List<IKOLSound> sounds, final int parentID,
            final SQLiteDatabase db) {

        for (IKOLSound sound : sounds) {

            ContentValues value = new ContentValues();
            value.put(FIELD_PARENT_ID, sound.getParentId());
            value.put(FIELD_LINK, sound.getUrl());
            value.put(FIELD_PARENT_ID, parentID);
            Log.d(LOG_TAG, "inserted sound parent id : " + parentID);

            db.insert(TABLE_SOUNDS_EN, null, value);
        }

    }

    /**
     * Turkish counterpart of the method above, also on the caller's database.
     */
    public void insertSoundsTR(final List<IKOLSound> sounds, final int parentID,
            final SQLiteDatabase db) {

        for (IKOLSound sound : sounds) {

            ContentValues value = new ContentValues();
            value.put(FIELD_PARENT_ID, sound.getParentId());
            value.put(FIELD_LINK, sound.getUrl());
            value.put(FIELD_PARENT_ID, parentID);
            Log.d(LOG_TAG, "inserted sound parent id : " + parentID);

            db.insert(TABLE_SOUNDS_TR, null, value);
        }

    }

    /**
     * Writes on the caller's database and stores both parentID and module, the pair that
     * getPhotosByParentId and deletePhotos filter on.
     */
    public void insertPhotos(final List<IKOLPhoto> photos, final int parentID, final int module,
            final SQLiteDatabase db) {

        for (IKOLPhoto photo : photos) {

            ContentValues value = new ContentValues();
            value.put(FIELD_L_LINK, photo.getL_link());
            value.put(FIELD_M_LINK, photo.getM_link());
            value.put(FIELD_H_LINK, photo.getH_link());
            value.put(FIELD_T_LINK, photo.getT_link());
            value.put(FIELD_LINK, photo.getLink());
            value.put(FIELD_WIDTH, photo.getWidth());
            value.put(FIELD_L_WIDTH, photo.getL_width());
            value.put(FIELD_M_WIDTH, photo.getM_width());
            value.put(FIELD_H_WIDTH, photo.getH_width());
            value.put(FIELD_T_WIDTH, photo.getT_width());
            value.put(FIELD_HIGHT, photo.getHeight());
            value.put(FIELD_L_HIGHT, photo.getL_height());
            value.put(FIELD_M_HIGHT, photo.getM_height());
            value.put(FIELD_H_HIGHT, photo.getH_height());
            value.put(FIELD_T_HIGHT, photo.getT_height());
            value.put(FIELD_MODULE, module);
            value.put(FIELD_PARENT_ID, parentID);

            db.insert(TABLE_PHOTOS, null, value);
        }

    }

    /**
     * Returns the photos stored under this owner id and module code, in table order. A module code
     * other than the one used on insert gives an empty list.
     */
    public List<IKOLPhoto> getPhotosByParentId(final int parentId, final int module) {
        List<IKOLPhoto> objects = new ArrayList<IKOLPhoto>();

        String[] columns = { "h_height", "l_height", "m_height", "t_height",
                "h_width", "l_width", "m_width", "t_width", "h_link",
                "l_link", "m_link", "t_link", "height", "width", "link" };
        Cursor c = this.getReadableDatabase().query(
                TABLE_PHOTOS,
                columns,
                FIELD_PARENT_ID + " = " + parentId + " AND "
                        + FIELD_MODULE + " = " + module, null,
                        null, null, null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            int h_height = c
                    .getInt(c.getColumnIndex(FIELD_H_HIGHT));
            int l_height = c
                    .getInt(c.getColumnIndex(FIELD_L_HIGHT));
            int m_height = c
                    .getInt(c.getColumnIndex(FIELD_M_HIGHT));
            int t_height = c
                    .getInt(c.getColumnIndex(FIELD_T_HIGHT));
            int height = c.getInt(c.getColumnIndex(FIELD_HIGHT));
            int h_width = c.getInt(c.getColumnIndex(FIELD_H_WIDTH));
            int l_width = c.getInt(c.getColumnIndex(FIELD_L_WIDTH));
            int m_width = c.getInt(c.getColumnIndex(FIELD_M_WIDTH));
            int t_width = c.getInt(c.getColumnIndex(FIELD_T_WIDTH));
            int width = c.getInt(c.getColumnIndex(FIELD_WIDTH));
            String h_link = c.getString(c
                    .getColumnIndex(FIELD_H_LINK));
            String l_link = c.getString(c
                    .getColumnIndex(FIELD_L_LINK));
            String m_link = c.getString(c
                    .getColumnIndex(FIELD_M_LINK));
            String t_link = c.getString(c
                    .getColumnIndex(FIELD_T_LINK));
            String link = c.getString(c.getColumnIndex(FIELD_LINK));

            // The constructor takes width, height and link first, then the l, m, h and t size
            // groups, each as width, height, link.
            IKOLPhoto photo = new IKOLPhoto(width, height, link, l_width,
                    l_height, l_link, m_width, m_height, m_link, h_width,
                    h_height, h_link, t_width, t_height, t_link);
            Log.d("PHOTO", photo.toString());
            objects.add(photo);
            c.moveToNext();
        }
        c.close();
        // Closes the helper's cached database after reading.
        this.close();
        return objects;
    }

    /**
     * Returns the English sounds of one content row; the parent id on each result comes from the
     * argument.
     */
    public List<IKOLSound> getSoundsENByParentId(final int parentId) {
        List<IKOLSound> objects = new ArrayList<IKOLSound>();

        String[] columns = { FIELD_ID, FIELD_LINK };
        Cursor c = this.getReadableDatabase().query(TABLE_SOUNDS_EN, columns,
                FIELD_PARENT_ID + " = " + parentId, null, null, null, null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            int id = c.getInt(c.getColumnIndex(FIELD_ID));
            String link = c.getString(c.getColumnIndex(FIELD_LINK));

            IKOLSound sound = new IKOLSound();
            sound.setId(id);
            sound.setParentId(parentId);
            sound.setUrl(link);
            objects.add(sound);
            c.moveToNext();
        }
        c.close();
        this.close();
        return objects;
    }

    /**
     * Turkish counterpart of getSoundsENByParentId.
     */
    public List<IKOLSound> getSoundsTRByParentId(final int parentId) {
        List<IKOLSound> objects = new ArrayList<IKOLSound>();

        String[] columns = { FIELD_ID, FIELD_LINK };
        Cursor c = this.getReadableDatabase().query(TABLE_SOUNDS_TR, columns,
                FIELD_PARENT_ID + " = " + parentId, null, null, null, null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            int id = c.getInt(c.getColumnIndex(FIELD_ID));
            String link = c.getString(c.getColumnIndex(FIELD_LINK));

            IKOLSound sound = new IKOLSound();
            sound.setId(id);
            sound.setParentId(parentId);
            sound.setUrl(link);
            objects.add(sound);
            c.moveToNext();
        }
        c.close();
        this.close();
        return objects;
    }

    /**
     * Clears both language tables for the owner on the caller's database and logs the combined row
     * count.
     */
    public void deleteSounds(final int parentID, final SQLiteDatabase db) {
        String id = "" + parentID;
        String[] id1 = { id };
        int rows = db.delete(TABLE_SOUNDS_EN, FIELD_PARENT_ID + "=?", id1);
        rows += db.delete(TABLE_SOUNDS_TR, FIELD_PARENT_ID + "=?", id1);

        Log.d(LOG_TAG, rows + " rows are deleted from sounds");

    }

    /**
     * Matches on both the owner id and the module code, so rows of another table that share the id
     * are kept.
     */
    public void deletePhotos(final int parentID, final int module, final SQLiteDatabase db) {
        String id = "" + parentID;
        String code = "" + module;
        String[] id1 = { id, code };
        int rows = db.delete(TABLE_PHOTOS, FIELD_PARENT_ID + "=? AND "
                + FIELD_MODULE + "=?", id1);

        Log.d(LOG_TAG, rows + " rows are deleted from photos");

    }

    /**
     * Removes every photo of one module on the caller's database, whatever its owner.
     */
    private void deleteAllPhotos(final int module, final SQLiteDatabase db) {

        String code = "" + module;
        String[] id1 = { code };
        int rows = db.delete(TABLE_PHOTOS, FIELD_MODULE + "=?", id1);

        Log.d(LOG_TAG, rows + " rows are deleted from photos");

    }

    /**
     * Empties both sound tables; the isOpen check only guards the close.
     */
    public void deleteAllSounds() {
        SQLiteDatabase db = this.getWritableDatabase();
        int rows = db.delete(TABLE_SOUNDS_EN, null, null);
        rows += db.delete(TABLE_SOUNDS_TR, null, null);
        if (db.isOpen()) {
            db.close();
        }

        Log.d(LOG_TAG, rows + " rows are deleted from photos");

    }

    /**
     * Counts non-null _id values. Returns true for a table with no rows and also when the query
     * throws, for example on a missing table.
     */
    public boolean isTableEmpty(final String table, final SQLiteDatabase db) {
        boolean result = true;
        try {

            Cursor c = db.rawQuery("SELECT COUNT( " + FIELD_ID + " ) "
                    + "FROM " + table, null);
            c.moveToFirst();
            if (c.getInt(0) == 0) {

                result = true;
            } else {
                result = false;
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;

    }

    public void truncateTable(final String table) {
        SQLiteDatabase db = this.getWritableDatabase();

        db.rawQuery("DELETE FROM " + table, null);
        // A where clause of "1" is true for every row, so all rows of the table go.
        db.delete(table, "1", null);
        // Then removes every photo under the table's module code from Constant.getModuleFromTable.
        this.deleteAllPhotos(Constant.getModuleFromTable(table), db);

        db.close();
    }

    /**
     * Inserts content rows in one transaction, with photos and sounds added through the overloads
     * that take the same database. The video field is not written here, unlike in
     * insertCityGuideContent.
     */
    public void quickInsertCityGuideContent(final List<IKOLCityGuideDataObject> objects) {
        SQLiteDatabase db = this.getWritableDatabase();

        db.beginTransaction();

        // Counts the objects processed, for the timing log below.
        int i = 0;

        long past = System.currentTimeMillis();
        try {

            for (IKOLCityGuideDataObject object : objects) {

                ContentValues value = new ContentValues();
                value.put(FIELD_ID, object.getId());
                value.put(FIELD_UNIQUE_ID, object.getUniqueId());

                value.put(FIELD_CONTENT_EN, object.getContentEn());
                value.put(FIELD_CONTENT_TR, object.getContentTr());
                value.put(FIELD_ADRESS, object.getAddress());
                value.put(FIELD_LATITUDE, object.getLatitude());
                value.put(FIELD_LONGITUDE, object.getLongitude());
                value.put(FIELD_PHONE, object.getPhone());
                value.put(FIELD_WEB_SITE, object.getWebSite());
                value.put(FIELD_ORDER, object.getOrder());
                value.put(FIELD_UNIQUE_ID, object.getUniqueId());

                db.insert(TABLE_CITYGUIDE_CONTENT, null, value);

                this.insertPhotos(object.getPhotos(), object.getId(),
                        502, db);

                this.insertSoundsEN(object.getSoundsEn(), object.getId(), db);
                this.insertSoundsTR(object.getSoundsTr(), object.getId(), db);

                Log.d(LOG_TAG,
                        "IkolCityGuideDataObject inserted in to CONTENT Table with id : "
                                + object.getId());
                i++;
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();

        } finally {

            // After a failure setTransactionSuccessful was not reached, so the rows inserted
            // before it are rolled back.
            db.endTransaction();
        }
        long now = System.currentTimeMillis();
        long diff = now - past;

        // Whole seconds by integer division: 2500 ms logs 2.
        long seconds = diff / 1000;

        Log.d("FAST_INSERT", i + " " + "items inserted in " + seconds
                + " seconds ");
        db.close();

    }

    /**
     * Inserts polls with their six answers; no photos, order or transaction, so each insert
     * commits on its own.
     */
    public void insertPolls(final List<IKOLDataObject> objects) {
        SQLiteDatabase db = this.getWritableDatabase();
        for (IKOLDataObject object : objects) {
            ContentValues value = new ContentValues();
            value.put(FIELD_ID, object.getId());
            value.put(FIELD_TITLE, object.getTitle());
            value.put(FIELD_A1, object.getA1());
            value.put(FIELD_A2, object.getA2());
            value.put(FIELD_A3, object.getA3());
            value.put(FIELD_A4, object.getA4());
            value.put(FIELD_A5, object.getA5());
            value.put(FIELD_A6, object.getA6());

            Log.d(LOG_TAG, "inserted id : " + object.getId());
            db.insert(TABLE_POLL, null, value);

        }
        db.close();

    }

    /**
     * Updates polls by _id with their six answers; an id not in the table changes nothing.
     */
    public void updatePolls(final List<IKOLDataObject> objects) {
        SQLiteDatabase db = this.getWritableDatabase();
        for (IKOLDataObject object : objects) {
            ContentValues value = new ContentValues();
            value.put(FIELD_ID, object.getId());
            value.put(FIELD_TITLE, object.getTitle());
            value.put(FIELD_A1, object.getA1());
            value.put(FIELD_A2, object.getA2());
            value.put(FIELD_A3, object.getA3());
            value.put(FIELD_A4, object.getA4());
            value.put(FIELD_A5, object.getA5());
            value.put(FIELD_A6, object.getA6());

            Log.d(LOG_TAG, "inserted id : " + object.getId());
            String id = object.getId() + "";
            String[] arg = { id };
            db.update(TABLE_POLL, value, FIELD_ID + "=?", arg);

        }
        db.close();

    }

    /**
     * Updates biddings by _id, replacing photos under module code 24, in one transaction that is
     * rolled back and logged if anything throws.
     */
    public void updateBiddings(final List<IKOLDataObject> objects) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        final String TABLE = TABLE_BIDDINGS;
        try {
            for (IKOLDataObject object : objects) {
                this.deletePhotos(object.getId(), Constant.getModuleFromTable(TABLE), db);
                ContentValues value = new ContentValues();
                value.put(FIELD_ID, object.getId());
                value.put(FIELD_TITLE, object.getTitle());
                value.put(FIELD_CONTENT, object.getContent());
                value.put(FIELD_LATITUDE, object.getLatitude());
                value.put(FIELD_LONGITUDE, object.getLongitude());
                value.put(FIELD_ACTIVITY_DATE, object.getEventDate());
                value.put(FIELD_ACTIVITY_DATE_END, object.getEventDateEnd());
                value.put(FIELD_VIDEO, object.getVideo());
                value.put(FIELD_ACTIVITY_TYPE, object.getActivityType());
                value.put(FIELD_DATE_ADDED, object.getDate());
                Log.d(LOG_TAG, "inserted id : " + object.getId());
                String id = object.getId() + "";
                String[] arg = { id };
                db.update(TABLE, value, FIELD_ID + "=?", arg);
                this.insertPhotos(object.getPhotos(), object.getId(),
                        24, db);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(LOG_TAG, "rollback");
        } finally {
            db.endTransaction();
        }
        db.close();
    }

    /**
     * Inserts biddings and their photos under module code 24 in one transaction, committed after
     * the loop; no order value is written.
     */
    public void insertBiddings(final List<IKOLDataObject> objects) {
        SQLiteDatabase db = this.getWritableDatabase();
        final String TABLE = TABLE_BIDDINGS;
        db.beginTransaction();

        for (IKOLDataObject object : objects) {
            ContentValues value = new ContentValues();
            value.put(FIELD_ID, object.getId());
            value.put(FIELD_TITLE, object.getTitle());
            value.put(FIELD_CONTENT, object.getContent());
            value.put(FIELD_LATITUDE, object.getLatitude());
            value.put(FIELD_LONGITUDE, object.getLongitude());
            value.put(FIELD_ACTIVITY_DATE, object.getEventDate());
            value.put(FIELD_ACTIVITY_DATE_END, object.getEventDateEnd());
            value.put(FIELD_ACTIVITY_TYPE, object.getActivityType());
            value.put(FIELD_VIDEO, object.getVideo());
            value.put(FIELD_DATE_ADDED, object.getDate());
            db.insert(TABLE, null, value);

            this.insertPhotos(object.getPhotos(), object.getId(),
                    24, db);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    public List<IKOLDataObject> getAllBiddings() {
        List<IKOLDataObject> objects = new ArrayList<IKOLDataObject>();
        String[] columns = { FIELD_ID, FIELD_TITLE, FIELD_CONTENT,
                FIELD_ACTIVITY_TYPE, FIELD_LATITUDE, FIELD_LONGITUDE,
                FIELD_VIDEO, FIELD_ACTIVITY_DATE, FIELD_ACTIVITY_DATE_END };

        String table = TABLE_BIDDINGS;
        // datetime() parses the stored end date in SQLite's date formats; a value it can't parse
        // gives NULL and that row is left out. "now" is UTC, so only biddings ending after the
        // current UTC time are returned, soonest end first.
        Cursor c = this.getReadableDatabase().query(
                table,
                columns,
                "datetime(" + FIELD_ACTIVITY_DATE_END
                + ") > datetime('now')", null, null, null,
                "datetime(" + FIELD_ACTIVITY_DATE_END + ")");
        c.moveToFirst();
        while (!c.isAfterLast()) {
            IKOLDataObject object = new IKOLDataObject();
            object.setId(c.getInt(c.getColumnIndex(FIELD_ID)));
            object.setTitle(c.getString(c.getColumnIndex(FIELD_TITLE)));
            object.setContent(c.getString(c.getColumnIndex(FIELD_CONTENT)));
            object.setLatitude(c.getString(c.getColumnIndex(FIELD_LATITUDE)));
            object.setLongitude(c.getString(c.getColumnIndex(FIELD_LONGITUDE)));
            object.setVideo(c.getString(c.getColumnIndex(FIELD_VIDEO)));
            object.setEventDate(c.getString(c
                    .getColumnIndex(FIELD_ACTIVITY_DATE)));
            object.setEventDateEnd(c.getString(c
                    .getColumnIndex(FIELD_ACTIVITY_DATE_END)));
            object.setActivityType(c.getInt(c
                    .getColumnIndex(FIELD_ACTIVITY_TYPE)));
            objects.add(object);
            c.moveToNext();
        }
        c.close();
        this.close();
        return objects;
    }

    /**
     * Returns all polls with their six answers, with no ORDER BY.
     */
    public List<IKOLDataObject> getPolls() {
        List<IKOLDataObject> objects = new ArrayList<IKOLDataObject>();
        String[] columns = { FIELD_ID, FIELD_TITLE, FIELD_A1, FIELD_A2,
                FIELD_A3, FIELD_A4, FIELD_A5, FIELD_A6 };

        Cursor c = this.getReadableDatabase().query(TABLE_POLL, columns, null,
                null, null, null, null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            IKOLDataObject object = new IKOLDataObject();
            object.setId(c.getInt(c.getColumnIndex(FIELD_ID)));
            object.setTitle(c.getString(c.getColumnIndex(FIELD_TITLE)));
            object.setA1(c.getString(c.getColumnIndex(FIELD_A1)));
            object.setA2(c.getString(c.getColumnIndex(FIELD_A2)));
            object.setA3(c.getString(c.getColumnIndex(FIELD_A3)));
            object.setA4(c.getString(c.getColumnIndex(FIELD_A4)));
            object.setA5(c.getString(c.getColumnIndex(FIELD_A5)));
            object.setA6(c.getString(c.getColumnIndex(FIELD_A6)));

            objects.add(object);
            c.moveToNext();
        }
        c.close();
        this.close();
        return objects;
    }
}
