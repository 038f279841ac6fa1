/*
 * Server payload holding the cart's products and a map of per-key weight limits.
 */
package it.rallenex.rallenex.models.weights;

import it.rallenex.rallenex.models.market.Product;

import java.util.List;
import java.util.Map;

public class WeightResponse {

    public Weights object;

    public class Weights {
        public List<Product> cart;
        public Map<String, Weight> categories;
    }

}
