package com.galtato.library.core.debug;

import android.os.SystemClock;

import java.util.ArrayList;

/**
 * Timer to measure processing time of functions (for debugging purposes)
 *
 * scope: log scope under which the elaped times are logged
 * label: label prefixed to every logged line
 * mSplitLabels: list of labels at split points
 * mSplits: list of split times
 */
public final class Timer {

    /**
     * mSplits and mSplitLabels stay parallel: entry i of each describes the same split, and entry
     * 0 is the start recorded by reset().
     */
    public ArrayList<String> mSplitLabels;
    public ArrayList<Long> mSplits;
    public final String scope;
    public final String label;

    public Timer(String scope, String label) {
        this.scope = scope;
        this.label = label;
        reset();
    }

    public final String getLabel() {
        return label;
    }

    public final ArrayList<String> getMSplitLabels() {
        return mSplitLabels;
    }

    public final ArrayList<Long> getMSplits() {
        return mSplits;
    }

    public final String getScope() {
        return scope;
    }

    /**
     * reset timers, useful if split positions are of different scopes
     **/
    public final Timer reset() {
        // Below debug level the lists are neither created nor cleared, so step() and stop() return
        // early under the same check.
        if (!Log.getLevel().isDebug()) {
            return this;
        }

        if (mSplits == null) {
            mSplits = new ArrayList<>();
            mSplitLabels = new ArrayList<>();
        } else {
            mSplits.clear();
            mSplitLabels.clear();
        }

        // This first, unlabeled split is the start time that stop() measures the total from.
        step(null);
        Log.i(scope, label + ": begin");

        return this;
    }

    public final void setMSplitLabels(ArrayList<String> mSplitLabels) {
        this.mSplitLabels = mSplitLabels;
    }

    public final void setMSplits(ArrayList<Long> mSplits) {
        this.mSplits = mSplits;
    }

    /**
     * mark a split point scoped under scope
     *
     * @param splitLabel mark this point in the log (optional)
     *
     * @return the timer
     **/
    public final Timer step(String splitLabel) {
        if (!Log.getLevel().isDebug()) {
            return this;
        }

        mSplits.add(SystemClock.elapsedRealtime());
        // A null label is stored as an empty string so both lists keep the same length.
        mSplitLabels.add(splitLabel == null ? "" : splitLabel);

        return this;
    }

    /**
     * stop recording split times, print split times and elapsed time in the logs
     * if no split points are set, total elapsed time is logged
     */
    public final void stop() {
        if (!Log.getLevel().isDebug()) {
            return;
        }

        // Read first split to detect 0 splits scenario
        long start = mSplits.get(0);
        long split;
        long prevSplit;
        int size = mSplits.size();
        // Index 0 is the start, so each logged gap is to the previous split. Splits at 100, 250
        // and 400 ms with stop at 500 log 150, 150, then end 400 ms.
        for (int i = 1; i < size; i++) {
            split = mSplits.get(i);
            String splitLabel = mSplitLabels.get(i);
            prevSplit = mSplits.get(i - 1);
            Log.i(scope, label + ":      " + (split - prevSplit) + " ms, " + splitLabel);
        }

        long now = SystemClock.elapsedRealtime();
        Log.i(scope, label + ": end, " + (now - start) + " ms");
    }

}
