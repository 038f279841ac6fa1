/*
 * Implements BulkDao over AppDatabase_Impl for four tables: Cart, BrandPromo, BrandPromoCampaign
 * and DiscountButton. The constructor builds the statement adapters once and keeps them, so each
 * delete method reuses a shared statement object and gives it back through c in a finally block.
 * One-off reads hand a query plus a new CancellationSignal to A9.a_2.t. Observe methods hand
 * A9.a_2.p the names of the tables their SQL reads and return its Y_2, and bulk writes wrap a
 * callable for A9.a_2.u. The static converters turn Color2 and Button.ButtonStyle into their
 * constant names and back, so writers and readers share one text form.
 */
package app.dao;

import android.os.CancellationSignal;

import app.cart.BraleZaConfig;

import app.ui.theme.Color2;

import it.rallenex.rallenex.data.model.Button;
import it.rallenex.rallenex.data.source.database.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.List;

import tg.Y_2;

public final class CartPromoDao implements BulkDao {
    /**
     * The same instance is passed to every adapter built in the constructor and to each A9.a_2
     * call, so all statements here work against one database.
     */
    public final AppDatabase_Impl database;
    public final CartInsertAdapter cartInsertAdapter;
    public final BrandPromoInsertAdapter brandPromoInsertAdapter;
    public final BrandPromoCampaignInsertAdapter brandPromoCampaignInsertAdapter;
    public final DiscountButtonInsertAdapter discountButtonInsertAdapter;
    public final CartDeleteByStoreAdapter cartDeleteByStoreAdapter;
    public final BrandPromoDeleteAdapter brandPromoDeleteAdapter;
    public final BrandPromoCampaignDeleteAdapter brandPromoCampaignDeleteAdapter;
    public final StoreDeleteStatement storeDeleteStatement;

    /**
     * The BrandPromo and BrandPromoCampaign adapters receive this so they can call colorToString,
     * and DiscountButtonInsertAdapter receives it too; every later call reuses the adapter objects
     * built here.
     */
    public CartPromoDao(AppDatabase_Impl database) {
        this.database = database;
        cartInsertAdapter = new CartInsertAdapter(database);
        brandPromoInsertAdapter = new BrandPromoInsertAdapter(this, database);
        brandPromoCampaignInsertAdapter = new BrandPromoCampaignInsertAdapter(this, database);
        discountButtonInsertAdapter = new DiscountButtonInsertAdapter(this, database);
        new CartDeleteAdapter(database);
        new CartUpdateAdapter(database);
        cartDeleteByStoreAdapter = new CartDeleteByStoreAdapter(database);
        brandPromoDeleteAdapter = new BrandPromoDeleteAdapter(database);
        brandPromoCampaignDeleteAdapter = new BrandPromoCampaignDeleteAdapter(database);
        storeDeleteStatement = new StoreDeleteStatement(database, 0);
        new StoreClearStatement(database, 0);
    }

    /**
     * Returns each Color2 constant's own name, for example Color2.RED_110 gives "RED_110", and
     * stringToColor reverses it; both switches cover the same 35 names. dao.getClass() makes a
     * null dao throw NullPointerException, and a null value also throws NullPointerException at
     * the enum switch. A constant added to Color2 without a case here reaches default and throws
     * IllegalArgumentException, so new colours need a case in both methods.
     */
    public static String colorToString(CartPromoDao dao, Color2 value) {
        dao.getClass();
        switch (value) {
            case WHITE:
                return "WHITE";
            case BLACK:
                return "BLACK";
            case TRANSPARENT:
                return "TRANSPARENT";
            case GRAY_10:
                return "GRAY_10";
            case GRAY_15:
                return "GRAY_15";
            case GRAY_40:
                return "GRAY_40";
            case GRAY_80:
                return "GRAY_80";
            case GRAY_100:
                return "GRAY_100";
            case BLACK_100:
                return "BLACK_100";
            case RED_20:
                return "RED_20";
            case RED_100:
                return "RED_100";
            case RED_110:
                return "RED_110";
            case PURPLE_100:
                return "PURPLE_100";
            case TEAL_20:
                return "TEAL_20";
            case TEAL_100:
                return "TEAL_100";
            case BLUE_20:
                return "BLUE_20";
            case BLUE_100:
                return "BLUE_100";
            case GREEN_10:
                return "GREEN_10";
            case GREEN_100:
                return "GREEN_100";
            case GREEN_110:
                return "GREEN_110";
            case GREEN_120:
                return "GREEN_120";
            case GREEN_130:
                return "GREEN_130";
            case GREEN_140:
                return "GREEN_140";
            case YELLOW_10:
                return "YELLOW_10";
            case YELLOW_20:
                return "YELLOW_20";
            case YELLOW_100:
                return "YELLOW_100";
            case ORANGE_100:
                return "ORANGE_100";
            case NAVY_100:
                return "NAVY_100";
            case NAVY_110:
                return "NAVY_110";
            case CORAL_100:
                return "CORAL_100";
            case FACEBOOK:
                return "FACEBOOK";
            case GOOGLE:
                return "GOOGLE";
            case APPLE:
                return "APPLE";
            case BLIK:
                return "BLIK";
            case EDENRED:
                return "EDENRED";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + value);
        }
    }

    /**
     * Reverses colorToString: value must match a constant name exactly, case included, so
     * "GREEN_10" returns Color2.GREEN_10 while "green_10" throws IllegalArgumentException.
     * value.getClass() rejects null with NullPointerException before the switch. The case order
     * does not matter for a string switch.
     */
    public static Color2 stringToColor(CartPromoDao dao, String value) {
        dao.getClass();
        value.getClass();
        switch (value) {
            case "RED_20":
                return Color2.RED_20;
            case "NAVY_100":
                return Color2.NAVY_100;
            case "NAVY_110":
                return Color2.NAVY_110;
            case "EDENRED":
                return Color2.EDENRED;
            case "YELLOW_10":
                return Color2.YELLOW_10;
            case "YELLOW_20":
                return Color2.YELLOW_20;
            case "TEAL_100":
                return Color2.TEAL_100;
            case "TEAL_20":
                return Color2.TEAL_20;
            case "ORANGE_100":
                return Color2.ORANGE_100;
            case "PURPLE_100":
                return Color2.PURPLE_100;
            case "BLACK_100":
                return Color2.BLACK_100;
            case "YELLOW_100":
                return Color2.YELLOW_100;
            case "BLIK":
                return Color2.BLIK;
            case "APPLE":
                return Color2.APPLE;
            case "BLACK":
                return Color2.BLACK;
            case "WHITE":
                return Color2.WHITE;
            case "BLUE_100":
                return Color2.BLUE_100;
            case "TRANSPARENT":
                return Color2.TRANSPARENT;
            case "GREEN_100":
                return Color2.GREEN_100;
            case "GREEN_110":
                return Color2.GREEN_110;
            case "GREEN_120":
                return Color2.GREEN_120;
            case "GREEN_130":
                return Color2.GREEN_130;
            case "GREEN_140":
                return Color2.GREEN_140;
            case "BLUE_20":
                return Color2.BLUE_20;
            case "GRAY_100":
                return Color2.GRAY_100;
            case "GREEN_10":
                return Color2.GREEN_10;
            case "GRAY_10":
                return Color2.GRAY_10;
            case "GRAY_15":
                return Color2.GRAY_15;
            case "GRAY_40":
                return Color2.GRAY_40;
            case "GRAY_80":
                return Color2.GRAY_80;
            case "CORAL_100":
                return Color2.CORAL_100;
            case "FACEBOOK":
                return Color2.FACEBOOK;
            case "RED_100":
                return Color2.RED_100;
            case "RED_110":
                return Color2.RED_110;
            case "GOOGLE":
                return Color2.GOOGLE;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(value));
        }
    }

    /**
     * Reads back the style text that DiscountButtonInsertAdapter writes, for example
     * "ROUNDED_WRAP" gives ButtonStyle.ROUNDED_WRAP. Both switches list the same 18 names, and any
     * other string throws IllegalArgumentException.
     */
    public static Button.ButtonStyle stringToButtonStyle(CartPromoDao dao, String value) {
        dao.getClass();
        value.getClass();
        switch (value) {
            case "TEXT_BLACK_100":
                return Button.ButtonStyle.TEXT_BLACK_100;
            case "DEFAULT":
                return Button.ButtonStyle.DEFAULT;
            case "TEXT_GREEN_100":
                return Button.ButtonStyle.TEXT_GREEN_100;
            case "TEXT_GREEN_110":
                return Button.ButtonStyle.TEXT_GREEN_110;
            case "SECONDARY_FILLED":
                return Button.ButtonStyle.SECONDARY_FILLED;
            case "GREEN_100_OUTLINE":
                return Button.ButtonStyle.GREEN_100_OUTLINE;
            case "OUTLINE":
                return Button.ButtonStyle.OUTLINE;
            case "SECONDARY_OUTLINE":
                return Button.ButtonStyle.SECONDARY_OUTLINE;
            case "TEXT_VIOLET":
                return Button.ButtonStyle.TEXT_VIOLET;
            case "TEXT":
                return Button.ButtonStyle.TEXT;
            case "ROUNDED_WRAP":
                return Button.ButtonStyle.ROUNDED_WRAP;
            case "BLUE_100":
                return Button.ButtonStyle.BLUE_100;
            case "PRIMARY":
                return Button.ButtonStyle.PRIMARY;
            case "GREEN_100":
                return Button.ButtonStyle.GREEN_100;
            case "ICON_ONLY":
                return Button.ButtonStyle.ICON_ONLY;
            case "TEXT_NAVY_100":
                return Button.ButtonStyle.TEXT_NAVY_100;
            case "RED_100":
                return Button.ButtonStyle.RED_100;
            case "RED_100_OUTLINE":
                return Button.ButtonStyle.RED_100_OUTLINE;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(value));
        }
    }

    @Override
    public final Object getDiscountButtons(DaoContinuation continuation) {
        // In every query built in this class, the first argument to B2.t_2.c equals the number of
        // ? marks in its SQL: 0 here, 2 or 3 in the observe methods. Rows come back with no ORDER
        // BY.
        B2.t_2 query = B2.t_2.c(0, "SELECT * FROM DiscountButton");
        CancellationSignal signal = new CancellationSignal();
        DiscountButtonsCallable callable = new DiscountButtonsCallable(this, query);
        return A9.a_2.t(database, signal, callable, continuation);
    }

    @Override
    public final Object insertStorages(ArrayList list, DaoContinuation continuation) {
        InsertStoragesCallable callable = new InsertStoragesCallable(this, list);
        return A9.a_2.u(database, callable, continuation);
    }

    @Override
    public final Object getAllStorages(BraleZaConfig continuation) {
        // Reads every Cart row with no filter and no ordering; unlike the observe methods, it
        // passes no table list.
        B2.t_2 query = B2.t_2.c(0, "SELECT * FROM Cart");
        CancellationSignal signal = new CancellationSignal();
        AllStoragesCallable callable = new AllStoragesCallable(this, query, 0);
        return A9.a_2.t(database, signal, callable, continuation);
    }

    /**
     * Removes every BrandPromo row of storeId and leaves that store's BrandPromoCampaign rows,
     * which deleteStorageByName removes. db.p() is reached only if q() returns without throwing,
     * while db.k() and statement.c(stmt) run on every path.
     */
    @Override
    public final void deleteStorage(String storeId) {
        B2.r_2 db = this.database;
        db.b();
        B2.y_2 statement = this.brandPromoDeleteAdapter;
        G2.f_2 stmt = statement.a();
        stmt.p(1, storeId);
        // executes the shared statement inside a transaction, then releases it
        try {
            db.c();
            try {
                stmt.q();
                db.p();
            } finally {
                db.k();
            }
        } finally {
            statement.c(stmt);
        }
    }

    /**
     * Follows the same call order as deleteStorage but uses the campaign statement, so it removes
     * every campaign row of storeId whatever its brand_promo_id or campaign_id.
     */
    @Override
    public final void deleteStorageByName(String storeId) {
        B2.r_2 db = this.database;
        db.b();
        B2.y_2 statement = this.brandPromoCampaignDeleteAdapter;
        G2.f_2 stmt = statement.a();
        stmt.p(1, storeId);
        try {
            db.c();
            try {
                stmt.q();
                db.p();
            } finally {
                db.k();
            }
        } finally {
            statement.c(stmt);
        }
    }

    @Override
    public final Object updateStorages(ArrayList list, BraleZaConfig continuation) {
        UpdateStoragesCallable callable = new UpdateStoragesCallable(this, list);
        return A9.a_2.u(database, callable, continuation);
    }

    /**
     * Passes the whole list to e on the campaign adapter between db.c() and db.k(). Its elements
     * must be BrandPromoCampaignItem, since the adapter's d casts to that type. If e throws, for
     * example on a colour missing from colorToString, db.p() is skipped and db.k() still runs.
     * Stored rows absent from the list are not removed, because OR REPLACE only overwrites rows
     * that clash.
     */
    @Override
    public final void replaceCampaignStorages(ArrayList list) {
        B2.r_2 db = this.database;
        db.b();
        db.c();
        try {
            brandPromoCampaignInsertAdapter.e(list);
            db.p();
        } finally {
            db.k();
        }
    }

    @Override
    public final Object insertStorageList(List list, DaoContinuation continuation) {
        InsertStorageListCallable callable = new InsertStorageListCallable(this, list);
        return A9.a_2.u(database, callable, continuation);
    }

    /**
     * Uses the same sequence as replaceCampaignStorages but with brandPromoInsertAdapter, so its
     * elements must be BrandPromoItem.
     */
    @Override
    public final void replaceStorages(ArrayList list) {
        B2.r_2 db = this.database;
        db.b();
        db.c();
        try {
            brandPromoInsertAdapter.e(list);
            db.p();
        } finally {
            db.k();
        }
    }

    /**
     * storeId and brandPromoId fill the two ? marks in that order, and "BrandPromo" is the only
     * table listed, matching the only table the SQL reads.
     */
    @Override
    public final Y_2 observeStorage(String storeId, String brandPromoId) {
        B2.t_2 query = B2.t_2.c(2, "SELECT * FROM BrandPromo WHERE store_id = ? AND brand_promo_id = ?");
        query.p(1, storeId);
        query.p(2, brandPromoId);
        String[] tables = {"BrandPromo"};
        BrandPromoCallable callable = new BrandPromoCallable(0, this, query);
        return A9.a_2.p(database, tables, callable);
    }

    /**
     * Cart rows matching both ids come out with the oldest last_update first; "Cart" is the only
     * table listed.
     */
    @Override
    public final Y_2 observeStorageByKey(String storeId, String productId) {
        B2.t_2 query = B2.t_2.c(2, "SELECT * FROM Cart WHERE store_id = ? AND product_id = ? ORDER BY last_update ASC");
        query.p(1, storeId);
        query.p(2, productId);
        String[] tables = {"Cart"};
        CartItemCallable callable = new CartItemCallable(this, query);
        return A9.a_2.p(database, tables, callable);
    }

    @Override
    public final Object deleteStorages(List list, BraleZaConfig continuation) {
        DeleteStoragesCallable callable = new DeleteStoragesCallable(0, this, list);
        return A9.a_2.u(database, callable, continuation);
    }

    /**
     * Matches BrandPromoCampaign on all three ids, passed to query.p in the order storeId,
     * brandPromoId, campaignId to fit the column order in the SQL.
     */
    @Override
    public final Y_2 observeStorageByNameAndLocale(String storeId, String brandPromoId, String campaignId) {
        B2.t_2 query = B2.t_2.c(3,
                "SELECT * FROM BrandPromoCampaign WHERE store_id = ? AND brand_promo_id = ? AND campaign_id = ?");
        query.p(1, storeId);
        query.p(2, brandPromoId);
        query.p(3, campaignId);
        String[] tables = {"BrandPromoCampaign"};
        BrandPromoCampaignCallable callable = new BrandPromoCampaignCallable(this, query, 0);
        return A9.a_2.p(database, tables, callable);
    }

    /**
     * Removes every Cart row of storeId through cartDeleteByStoreAdapter, with the same call order
     * as deleteStorage; the store's BrandPromo and DiscountButton rows are left in place.
     */
    @Override
    public final void removeStorage(String storeId) {
        B2.r_2 db = this.database;
        db.b();
        B2.y_2 statement = this.cartDeleteByStoreAdapter;
        G2.f_2 stmt = statement.a();
        stmt.p(1, storeId);
        try {
            db.c();
            try {
                stmt.q();
                db.p();
            } finally {
                db.k();
            }
        } finally {
            statement.c(stmt);
        }
    }

    /**
     * Uses storeDeleteStatement, built with the extra argument 0 in the constructor; key is the
     * only value given, at position 1.
     */
    @Override
    public final void deleteStorageKey(String key) {
        B2.r_2 db = this.database;
        db.b();
        B2.y_2 statement = this.storeDeleteStatement;
        G2.f_2 stmt = statement.a();
        stmt.p(1, key);
        try {
            db.c();
            try {
                stmt.q();
                db.p();
            } finally {
                db.k();
            }
        } finally {
            statement.c(stmt);
        }
    }

    /**
     * The SQL names store_id first, so storeId goes to position 1 and productId to position 2, the
     * reverse of the column order product_id, store_id used by DiscountButtonInsertAdapter.
     */
    @Override
    public final Y_2 observeStorageValue(String storeId, String productId) {
        B2.t_2 query = B2.t_2.c(2, "SELECT * FROM DiscountButton WHERE store_id = ? and product_id = ?");
        query.p(1, storeId);
        query.p(2, productId);
        String[] tables = {"DiscountButton"};
        DiscountButtonCallable callable = new DiscountButtonCallable(this, query);
        return A9.a_2.p(database, tables, callable);
    }
}
