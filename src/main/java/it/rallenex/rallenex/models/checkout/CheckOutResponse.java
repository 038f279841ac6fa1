/*
 * Plain data holder for an order returned after checkout: totals and delivery costs, discount
 * code, identifiers, ordered Product details and a list of links.
 */
package it.rallenex.rallenex.models.checkout;

import it.rallenex.rallenex.models.market.Product;

import java.util.List;

public class CheckOutResponse {
    public Order object;

    /**
     * A non-static inner class, so each Order instance belongs to an enclosing CheckOutResponse.
     */
    public class Order {
        public double order_total;
        public String discount_code;
        public String contract;
        public double delivery_cost_fixed;
        public String created_at;
        public String id;
        public String s24_id;
        public List<Link> links;
        public List<Product> details;
        public double delivery_cost_percentage;
    }

    public class Link {

        public String rel;
        public String method;
        public String href;
    }
}
