/*
 * Writes CartProduct objects into the Cart table through the EntityInsertionAdapter base, which
 * takes the query text and a per-object binding step.
 */
package app.dao;

import app.ui.logout.Database;
import app.ui.logout.EntityInsertionAdapter;
import sqlite.SqlStatement;
import store.promo.CartProduct;
import format.DateTimePatternParser;

public final class CartInsertionAdapter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // With OR REPLACE, SQLite replaces a row whose key clashes with an existing one instead of
        // failing the insert.
        return "INSERT OR REPLACE INTO `Cart` (`store_id`,`product_id`,`quantity`,`last_update`) VALUES (?,?,?,?)";
    }

    @Override
    public final void bind(SqlStatement statement, Object obj) {
        // Parameters 1 to 4 follow the column order in createQuery; a lastUpdate that formats to
        // null is stored as SQL NULL.
        CartProduct cartProduct = (CartProduct) obj;
        statement.bindString(1, cartProduct.storeId);
        statement.bindString(2, cartProduct.productId);
        statement.bindDouble(3, cartProduct.quantity);
        String format = DateTimePatternParser.format(cartProduct.lastUpdate);
        if (format == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, format);
        }
    }

    public CartInsertionAdapter(Database database) {
        super(database);
    }
}
