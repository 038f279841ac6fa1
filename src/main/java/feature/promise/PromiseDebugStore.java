/*
 * Store of promises for debugging: add a whole promise, check or remove by item id, and read every
 * entry as a LinkedHashMap.
 */
package feature.promise;

import it.rallenex.rallenex.data.model.Promise;

import java.util.LinkedHashMap;

public interface PromiseDebugStore {


   public abstract void add(Promise promise);

   public abstract boolean contains(String itemId);

   public abstract void remove(String itemId);

   public abstract LinkedHashMap getItems();
}
