package it.rallenex.rallenex.models;

import it.rallenex.rallenex.models.market.Product;

import java.util.List;

/**
 * Same shape as RestError, except that errors holds products instead of maps.
 */
public class EditOrderRestError {
    public boolean status;
    public String code;
    public String message;
    /**
     * This is a list of product which is not enough in store
     */
    public List<Product> errors;
}
