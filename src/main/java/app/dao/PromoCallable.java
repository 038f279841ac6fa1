/*
 * Turns the first row of a prepared query into one of two results. Kind 0, with an AppDaoImpl
 * owner, yields a BrandPromoCampaignItem; any other kind, with a SettingsDaoImpl owner, yields a
 * StorageValue of name, value and last_update. Both paths return null when the query yields no
 * rows and close the cursor in finally. call does not release the query; finalize does, so the
 * query stays held until the object is collected. Required columns that convert to null end the
 * read with IllegalStateException.
 */
package app.dao;

import android.database.Cursor;

import app.storage3.StorageValue;
import app.ui.logout.SqlQuery;
import dbutil.CursorUtil;
import dbutil.DbUtil;
import format.DateTimePatternParser;
import format.IconsConverter;
import format.StringComponentsConverter;
import it.rallenex.rallenex.data.source.database.AppDatabase_Impl;
import org.threeten.bp.OffsetDateTime;
import store.promo.BrandPromoCampaignItem;
import app.ui.theme.Color2;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

// Kind 0 reads one brand promo campaign row, any other kind reads one settings row.
public final class PromoCallable implements Callable {
    /**
     * Chooses the branch in call; the owner must be the matching DAO type or the cast throws.
     */
    public final int kind;
    public final Object owner;
    public final SqlQuery query;

    public PromoCallable(Object obj, SqlQuery sqlQuery, int kind) {
        this.kind = kind;
        this.owner = obj;
        this.query = sqlQuery;
    }

    @Override
    public final void finalize() {
        // Runs when the garbage collector finalizes this object, at a time the JVM chooses, and is
        // the only place this class releases the query.
        switch (this.kind) {
            case 0:
                this.query.release();
                return;
            default:
                this.query.release();
                return;
        }
    }

    @Override
    public final Object call() throws IOException {
        Integer valueOf;
        Boolean bool;
        SqlQuery sqlQuery = this.query;
        Object obj = this.owner;
        // result serves twice. In kind 0 it is the item returned, null when there are no rows; in
        // the other kind it holds the raw last_update text before parsing.
        Object result = null;
        switch (this.kind) {
            case 0:
                AppDaoImpl appDaoImpl = (AppDaoImpl) obj;
                Cursor promoCursor = DbUtil.query(appDaoImpl.database, sqlQuery, false);
                try {
                    int storeIdIndex = CursorUtil.getColumnIndex(promoCursor, "store_id");
                    int brandPromoIdIndex = CursorUtil.getColumnIndex(promoCursor, "brand_promo_id");
                    int progressPercentageIndex = CursorUtil.getColumnIndex(promoCursor, "progress_percentage");
                    int progressDescriptionIndex = CursorUtil.getColumnIndex(promoCursor, "progress_description");
                    int progressCountIndex = CursorUtil.getColumnIndex(promoCursor, "progress_count");
                    int campaignIdIndex = CursorUtil.getColumnIndex(promoCursor, "campaign_id");
                    int completeColorNameIndex = CursorUtil.getColumnIndex(promoCursor, "complete_color_name");
                    int iconsIndex = CursorUtil.getColumnIndex(promoCursor, "icons");
                    int completeIndex = CursorUtil.getColumnIndex(promoCursor, "complete");
                    // Only the first row is read; any later rows are ignored.
                    if (promoCursor.moveToFirst()) {
                        String storeId = promoCursor.getString(storeIdIndex);
                        String brandPromoId = promoCursor.getString(brandPromoIdIndex);
                        int progressPercentage = promoCursor.getInt(progressPercentageIndex);
                        String progressDescription = promoCursor.isNull(progressDescriptionIndex) ? null : promoCursor.getString(progressDescriptionIndex);
                        // A NULL progress_description, or JSON the converter turns into null,
                        // leaves components null and throws below, since the item needs a non-null
                        // list.
                        List components = progressDescription != null ? StringComponentsConverter.adapter.fromJson(progressDescription) : null;
                        if (components != null) {
                            String progressCount = promoCursor.isNull(progressCountIndex) ? null : promoCursor.getString(progressCountIndex);
                            String campaignId = promoCursor.getString(campaignIdIndex);
                            // A NULL complete_color_name gives a null colour; otherwise
                            // AppDaoImpl.stringToColor maps the stored name.
                            Color2 stringToColor = promoCursor.isNull(completeColorNameIndex) ? null : AppDaoImpl.stringToColor(appDaoImpl, promoCursor.getString(completeColorNameIndex));
                            List icons = promoCursor.isNull(iconsIndex) ? null : IconsConverter.adapter.fromJson(promoCursor.getString(iconsIndex));
                            // complete is a nullable integer column mapped to a three-state
                            // Boolean: NULL gives null, 0 gives false, and any other value, such
                            // as 1 or 2, gives true.
                            if (!promoCursor.isNull(completeIndex)) {
                                valueOf = Integer.valueOf(promoCursor.getInt(completeIndex));
                            } else {
                                valueOf = null;
                            }
                            if (valueOf != null) {
                                bool = Boolean.valueOf(valueOf.intValue() != 0);
                            } else {
                                bool = null;
                            }
                            result = new BrandPromoCampaignItem(storeId, brandPromoId, progressPercentage, components, progressCount, campaignId, stringToColor, icons, bool);
                        } else {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.List<it.rallenex.rallenex.data.model.DynamicStringComponent>', but it was NULL.");
                        }
                    }
                    return result;
                } finally {
                    promoCursor.close();
                }
            default:
                SettingsDaoImpl settingsDaoImpl = (SettingsDaoImpl) obj;
                AppDatabase_Impl appDatabase_Impl = (AppDatabase_Impl) settingsDaoImpl.database;
                Cursor settingsCursor = DbUtil.query(appDatabase_Impl, sqlQuery, false);
                try {
                    int nameIndex = CursorUtil.getColumnIndex(settingsCursor, "name");
                    int valueIndex = CursorUtil.getColumnIndex(settingsCursor, "value");
                    int lastUpdateIndex = CursorUtil.getColumnIndex(settingsCursor, "last_update");
                    if (settingsCursor.moveToFirst()) {
                        String name = settingsCursor.getString(nameIndex);
                        String value = settingsCursor.getString(valueIndex);
                        if (!settingsCursor.isNull(lastUpdateIndex)) {
                            // result starts as null, so a NULL last_update passes null to the
                            // parser.
                            result = settingsCursor.getString(lastUpdateIndex);
                        }
                        OffsetDateTime parse = DateTimePatternParser.parse((String) result);
                        // A null parse result throws instead of building a StorageValue without a
                        // timestamp.
                        if (parse != null) {
                            return new StorageValue(name, value, parse);
                        }
                        throw new IllegalStateException("Expected NON-NULL 'org.threeten.bp.OffsetDateTime', but it was NULL.");
                    }
                    return null;
                } finally {
                    settingsCursor.close();
                }
        }
    }
}
