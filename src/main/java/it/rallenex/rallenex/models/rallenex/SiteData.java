/*
 * Site payload whose expand object pairs the full category tree with the category weights.
 */
package it.rallenex.rallenex.models.rallenex;

import it.rallenex.rallenex.models.weights.WeightResponse;

public class SiteData {

    public Expand expand;

    public class Expand {
        public AllCategoryResponse categories;
        public WeightResponse categories_weight;
    }

}
