package app.dao;

public final class ScreenWorkProgressDeleteQuery extends B2.y_2 {
    // 0 clears the Screen table, any other value deletes one WorkProgress row
    public final int variant;

    public ScreenWorkProgressDeleteQuery(B2.r_2 database, int variant) {
        super(database);
        this.variant = variant;
    }

    @Override
    public final String b() {
        switch (this.variant) {
            // Variant 0 removes every Screen row; any other variant uses one placeholder, for
            // work_spec_id.
            case 0:
                return "DELETE FROM Screen";
            default:
                return "DELETE from WorkProgress where work_spec_id=?";
        }
    }
}
