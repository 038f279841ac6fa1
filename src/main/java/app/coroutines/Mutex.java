/*
 * Owner-aware lock contract: lock may suspend through a continuation, tryLock answers at once, and
 * unlock releases for the given owner.
 */
package app.coroutines;

import coroutines.ContinuationImpl;

public interface Mutex {


   public abstract boolean isLocked();

   public abstract Object lock(Object owner, ContinuationImpl continuation);

   public abstract boolean tryLock(Object owner);

   public abstract void unlock(Object owner);
}
