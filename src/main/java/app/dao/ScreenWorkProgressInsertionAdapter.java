/*
 * Writes either Screen rows or WorkProgress rows through one adapter type, with variant deciding
 * both the SQL returned by b() and how d() binds an object to it. The placeholders are filled by
 * position, so the binding order in d() must match the column order in each statement. d() casts
 * its object to ScreenValue for variant 0 and to c3.r_2 otherwise, so a mismatched object throws
 * ClassCastException.
 */
package app.dao;

import app.converters.DateConverters;
import app.converters.JsonConverters;
import app.screen2.ScreenValue;

import it.rallenex.rallenex.data.model.screen.Screen;

public final class ScreenWorkProgressInsertionAdapter extends B2.h_2 {
    // 0 inserts a Screen row, any other value a WorkProgress row
    public final int variant;

    public ScreenWorkProgressInsertionAdapter(B2.r_2 database, int variant) {
        super(database);
        this.variant = variant;
    }

    @Override
    public final String b() {
        switch (this.variant) {
            case 0:
                // INSERT OR REPLACE makes SQLite replace an existing row that conflicts on a
                // unique key instead of failing the insert.
                return "INSERT OR REPLACE INTO `Screen` (`name`,`value`,`version`,`locale`,`last_update`) VALUES (?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `WorkProgress` (`work_spec_id`,`progress`) VALUES (?,?)";
        }
    }

    @Override
    public final void d(G2.f_2 statement, Object obj) {
        switch (this.variant) {
            case 0:
                // Positions 1 to 5 follow name, value, version, locale and last_update as listed
                // in the Screen statement.
                ScreenValue value = (ScreenValue) obj;
                statement.p(1, value.name);
                com.squareup.moshi.Moshi moshi = JsonConverters.moshi;
                String json = null;
                Screen screen = value.value;
                if (screen != null) {
                    json = JsonConverters.moshi.a(Screen.class).f(screen);
                }
                // json stays null when value.value is null, and otherwise comes from the adapter
                // JsonConverters.moshi gives for Screen.class; a null result takes the c0 branch
                // instead of binding text.
                if (json == null) {
                    statement.c0(2);
                } else {
                    statement.p(2, json);
                }
                statement.B(3, value.version);
                statement.p(4, value.locale);
                Wi.b_2 formatter = DateConverters.formatter;
                // The timestamp is formatted by DateConverters.format, and a null result is
                // handled the same way through c0 at position 5.
                String lastUpdate = DateConverters.format(value.lastUpdate);
                if (lastUpdate == null) {
                    statement.c0(5);
                    return;
                } else {
                    statement.p(5, lastUpdate);
                    return;
                }
            default:
                // For WorkProgress, position 1 takes the work spec id and position 2 the bytes
                // produced from progress.b, each falling back to c0 when null.
                c3.r_2 progress = (c3.r_2) obj;
                String workSpecId = progress.a;
                if (workSpecId == null) {
                    statement.c0(1);
                } else {
                    statement.p(1, workSpecId);
                }
                byte[] progressBytes = androidx.work.b_2.c(progress.b);
                if (progressBytes == null) {
                    statement.c0(2);
                    return;
                } else {
                    statement.L(2, progressBytes);
                    return;
                }
        }
    }
}
