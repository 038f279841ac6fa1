/*
 * Tracks consecutive failing HTTP response codes and decides when another attempt may run.
 * onResponseCode either resets the count or raises it and sets nextAttemptTime from computeDelay,
 * and canRetry then compares the clock with that time. The four methods are synchronized on the
 * instance. The constructor creates the static SystemClock and RetryConfig instances the first
 * time it runs.
 */
package network;

import clock.SystemClock;
import config.RetryConfig;

import java.util.concurrent.TimeUnit;

public final class RetryPolicy {

    public static final long DEFAULT_DELAY_MS = TimeUnit.HOURS.toMillis(24);
    public static final long MAX_BACKOFF_MS = TimeUnit.MINUTES.toMillis(30);

    public final RetryConfig config;

    public int failureCount;

    public long nextAttemptTime;

    public RetryPolicy()
    {
        if (SystemClock.instance == null)
        {
            SystemClock.instance = new SystemClock();
        }
        SystemClock clock = SystemClock.instance;
        if (RetryConfig.instance == null)
        {
            RetryConfig.instance = new RetryConfig(clock);
        }
        this.config = RetryConfig.instance;
    }

    public final synchronized long computeDelay(int responseCode)
    {
        if (responseCode != 429 && (responseCode < 500 || responseCode >= 600))
        {
            return DEFAULT_DELAY_MS;
        }
        // Exponential backoff plus up to one second of random jitter, capped
        double delay = Math.pow(2.0, this.failureCount)
                + (long) (Math.random() * 1000.0);
        // With failureCount 1 and Math.random() at 0.25 this gives 2 + 250 = 252, well under the
        // 30-minute cap.
        return (long) Math.min(delay, MAX_BACKOFF_MS);
    }

    public final synchronized void onResponseCode(int responseCode)
    {
        if ((responseCode < 200 || responseCode >= 300) && responseCode != 401 && responseCode != 404)
        {
            // The count rises before computeDelay reads it, so the first failure already uses 2^1;
            // 401 and 404 count as success and reset.
            this.failureCount++;
            long delayMs = this.computeDelay(responseCode);
            this.nextAttemptTime = System.currentTimeMillis() + delayMs;
        }
        else
        {
            this.reset();
        }
    }

    public final synchronized boolean canRetry()
    {
        // reset leaves nextAttemptTime as it was, which is never read while the count is zero.
        return this.failureCount == 0 || System.currentTimeMillis() > this.nextAttemptTime;
    }

    public final synchronized void reset()
    {
        this.failureCount = 0;
    }
}
