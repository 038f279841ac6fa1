/*
 * Maps one DiscountButton onto the five placeholders of an INSERT OR REPLACE into DiscountButton.
 * The order is product_id, store_id, style, icon_right and button. The style is written as its
 * constant name by a switch in d that must agree with CartPromoDao.stringToButtonStyle. The right
 * icon is passed through MoshiHolder.moshi, and button is written unchanged.
 */
package app.dao;

import format.MoshiHolder;
import store.promo.DiscountButton;
import it.rallenex.rallenex.data.model.Button;
import it.rallenex.rallenex.data.model.DynamicIcon;
import it.rallenex.rallenex.data.source.database.AppDatabase_Impl;

public final class DiscountButtonInsertAdapter extends B2.h_2 {
    public final CartPromoDao dao;

    @Override
    public final String b() {
        // Here product_id comes before store_id, the reverse of the BrandPromo adapters, and
        // positions 1 and 2 in d follow that order.
        return "INSERT OR REPLACE INTO `DiscountButton` (`product_id`,`store_id`,`style`,`icon_right`,`button`) VALUES (?,?,?,?,?)";
    }

    public DiscountButtonInsertAdapter(CartPromoDao dao, AppDatabase_Impl appDatabase_Impl) {
        super(appDatabase_Impl);
        this.dao = dao;
    }

    @Override
    public final void d(G2.f_2 statement, Object value) {
        String str;
        String str3;
        // The value must be a DiscountButton, or the cast throws ClassCastException; productId and
        // storeId go to p with no null check.
        DiscountButton discountButton = (DiscountButton) value;
        statement.p(1, discountButton.productId);
        statement.p(2, discountButton.storeId);
        Button.ButtonStyle buttonStyle = discountButton.style;
        if (buttonStyle == null) {
            statement.c0(3);
        } else {
            // dao.getClass() throws NullPointerException if dao is null; the mapping below does
            // not otherwise use the DAO.
            this.dao.getClass();
            // Each case writes the constant's own name, for example ButtonStyle.TEXT_VIOLET gives
            // "TEXT_VIOLET", which stringToButtonStyle reads back. A style missing here reaches
            // default and throws IllegalArgumentException before position 3 is given a value.
            switch (buttonStyle) {
                case PRIMARY:
                    str3 = "PRIMARY";
                    break;
                case OUTLINE:
                    str3 = "OUTLINE";
                    break;
                case RED_100_OUTLINE:
                    str3 = "RED_100_OUTLINE";
                    break;
                case RED_100:
                    str3 = "RED_100";
                    break;
                case TEXT:
                    str3 = "TEXT";
                    break;
                case TEXT_VIOLET:
                    str3 = "TEXT_VIOLET";
                    break;
                case TEXT_GREEN_100:
                    str3 = "TEXT_GREEN_100";
                    break;
                case TEXT_GREEN_110:
                    str3 = "TEXT_GREEN_110";
                    break;
                case TEXT_BLACK_100:
                    str3 = "TEXT_BLACK_100";
                    break;
                case TEXT_NAVY_100:
                    str3 = "TEXT_NAVY_100";
                    break;
                case DEFAULT:
                    str3 = "DEFAULT";
                    break;
                case GREEN_100:
                    str3 = "GREEN_100";
                    break;
                case GREEN_100_OUTLINE:
                    str3 = "GREEN_100_OUTLINE";
                    break;
                case ICON_ONLY:
                    str3 = "ICON_ONLY";
                    break;
                case BLUE_100:
                    str3 = "BLUE_100";
                    break;
                case SECONDARY_FILLED:
                    str3 = "SECONDARY_FILLED";
                    break;
                case SECONDARY_OUTLINE:
                    str3 = "SECONDARY_OUTLINE";
                    break;
                case ROUNDED_WRAP:
                    str3 = "ROUNDED_WRAP";
                    break;
                default:
                    throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + buttonStyle);
            }
            statement.p(3, str3);
        }
        com.squareup.moshi.Moshi moshi = MoshiHolder.moshi;
        DynamicIcon dynamicIcon = discountButton.iconRight;
        // A null iconRight leaves str null and takes c0 at position 4. Otherwise the icon goes to
        // the result of MoshiHolder.moshi.a(DynamicIcon.class), which is looked up on every call
        // rather than kept in a field.
        if (dynamicIcon != null) {
            str = MoshiHolder.moshi.a(DynamicIcon.class).f(dynamicIcon);
        } else {
            str = null;
        }
        if (str == null) {
            statement.c0(4);
        } else {
            statement.p(4, str);
        }
        // button is already a String and is written unchanged, or goes to c0 at position 5 when
        // null.
        String str4 = discountButton.button;
        if (str4 == null) {
            statement.c0(5);
        } else {
            statement.p(5, str4);
        }
    }
}
