/*
 * Formats product quantities and unit prices as display strings, and maps order error strings to
 * localized messages. quantity and valuePerType both branch on an integer unit type, and each type
 * gets its own suffix. quantity also has a separate path for packaged items that ignores the type.
 */
package it.rallenex.rallenex.utils;

import android.content.Context;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.models.market.Product;
import it.rallenex.rallenex.utils.math.MathUtils;

import java.util.List;

public class S24Utils {
    private final static String LOG_TAG = "S24Utils";

    /**
     * Returns true as soon as any product has variable_weight set. An empty list gives false.
     */
    public static boolean hasVariableWeight(List<Product> products){
        boolean hasVariableWeight = false;

        for(int i=0;i<products.size();i++){
            Product p =  products.get(i);

            if(p.variable_weight){
                hasVariableWeight = true;
                break;
            }
        }

        return  hasVariableWeight;
    }

    /**
     * Shorthand that adds neither the multiplication sign nor the unit words.
     */
    public static String quantity(int type, boolean is_package, double qty) {
        return quantity(type, is_package, qty,false,false);
    }

    /**
     * Packaged items show only a whole count, optionally prefixed by the multiplication sign, and
     * showtype2 is ignored. For example, qty 3.0 with showtype gives ×3.
     */
    public static String quantity(int type, boolean is_package, double qty, boolean showtype,boolean showtype2) {
        String str = "";

        if(is_package){
            str = "";

            if(showtype){
                str = "\u00d7";
            }

            str = str + String.valueOf((int) qty);
            return  str;
        }

        // Types 2, 7, 4 and 6 keep decimals through MathUtils.priceFormat. Types 3, 9, 10, 8, 5
        // and any unlisted type cut qty to an int.
        switch (type) {
            case 2:
                str = MathUtils.priceFormat(qty) + "g";
                break;
            case 7:
                str = MathUtils.priceFormat(qty) + "hg";
                break;
            case 3:
                // The value is multiplied by 1000 and the fraction is dropped, so 0.25 gives 250g.
                str = String.valueOf((int) (qty * 1000)) + "g";
                break;
            case 4:
                str = MathUtils.priceFormat(qty) + "l";
                break;
            case 9:
                str = String.valueOf((int) qty) + "ml";
                break;
            case 10:
                str = String.valueOf((int) qty) + "cl";
                break;
            case 8:
                // Singular or plural is chosen from the unrounded qty: 1 gives "1 paio" and 2
                // gives "2 paia".
                str = String.valueOf((int) qty) + " pai" + (qty==1 ? "o" : "a");
                break;
            case 5:
                str = "";

                if(showtype){
                    str = "\u00d7";
                }

                str = str + String.valueOf((int) qty);

                if(showtype2) {
                    str = str + (" confezion" + (qty == 1 ? "e" : "i"));
                }
                break;
            case 6:
                str = MathUtils.priceFormat(qty) + "m";
                break;
            // Any other type is counted in pieces. For example, qty 2 with both flags gives ×2
            // pezzi. Only a qty of exactly 1 is singular.
            default:
                str = "";

                if(showtype){
                    str ="\u00d7";
                }

                str = str + String.valueOf((int) qty);

                if(showtype2){
                    str = str + (" pezz" + (qty==1 ? "o" : "i"));
                }

                break;
        }

        return str;
    }
    /**
     * The formatted price is followed by " €". A unit suffix is added only when is_package is
     * true, and for types 5 and 1 only when varie is also true. For example, price 2.5, type 3,
     * packaged gives the formatted price plus " €/kg". Unlisted types get no suffix.
     */
    public static String valuePerType(double price, int type, boolean is_package, boolean varie) {
        StringBuilder valore = new StringBuilder(MathUtils.priceFormat(price));

        valore.append(" €");

        if (is_package) {
            switch (type) {
                case 7:
                    valore.append("/etto");
                    break;
                case 3:
                    valore.append("/kg");
                    break;
                case 4:
                    valore.append("/l");
                    break;
                case 8:
                    valore.append("/paio");
                    break;
                case 5:
                    if(varie){
                        valore.append("/confezione");
                    }
                    break;
                case 2:
                    valore.append("/g");
                    break;
                case 6:
                    valore.append("/m");
                    break;
                case 9:
                    valore.append("/ml");
                    break;
                case 10:
                    valore.append("/cl");
                    break;
                case 1:
                    if(varie){
                        valore.append("/pz");
                    }

                    break;
                default:
                    break;
            }
        }

        return valore.toString();
    }

    /**
     * Matches exact lowercase error strings, and several strings share one message. Anything
     * unrecognised falls to the generic failure text, as do the two listed failure strings. A null
     * error throws NullPointerException, because a switch on a String dereferences it.
     */
    public static String getOrderErrorMessage(Context ctx, String error){
        switch (error) {
            case "invalid available":
                return ctx.getString(R.string.available_unavailable_error);
            case "invalid contract":
                return ctx.getString(R.string.edit_order_payment_method_error);
            case "order not confirmed":
                return ctx.getString(R.string.edit_order_status_error);
            case "s24 not editable":
                return ctx.getString(R.string.order_not_editable_error);
            case "s24 expired":
                return ctx.getString(R.string.edit_order_expired_error);
            case "invalid delivery":
            case "delivery not verified":
                return ctx.getString(R.string.delivery_address_error);
            case "missing stripe user id":
            case "missing stripe card id":
            case "cannot get this card":
                return ctx.getString(R.string.payment_method_error);
            case "missing order details":
            case "no valid order details":
                return ctx.getString(R.string.missing_order_details_error);
            case "s24 invalid data":
            case "s24 failure":
            default:
                return ctx.getString(R.string.order_failure_error);
        }
    }

}
