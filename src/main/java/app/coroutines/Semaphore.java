/*
 * Permit-counting contract: acquire may suspend through a continuation, tryAcquire answers at
 * once, and release returns a permit.
 */
package app.coroutines;

import coroutines.ContinuationImpl;

public interface Semaphore {


    public abstract int availablePermits();

    public abstract void release();

    public abstract Object acquire(ContinuationImpl continuation);

    public abstract boolean tryAcquire();
}
