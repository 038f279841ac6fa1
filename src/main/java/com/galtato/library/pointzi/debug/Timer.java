/*
 * Records timestamped splits and logs the time between them, but only while the log level reports
 * debug; at any other level every method returns before touching state. reset creates or clears
 * two parallel lists and records an unlabeled begin split, step appends a time and a label at the
 * same index, and stop logs each interval and the total since the begin split. The constructor
 * calls reset, so a timer built at debug level already holds its begin point. step and stop need
 * reset to have run at debug level first, or the null lists make them throw.
 */
package com.galtato.library.pointzi.debug;

import android.os.SystemClock;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class Timer {

  /**
   * Tag passed to Log.i for every line this timer writes.
   */
  public final String scope;

  /**
   * Prefix of every logged line, so output from several timers can be told apart.
   */
  public final String label;

  /**
   * Timestamps in milliseconds from elapsedRealtime; index 0 is the begin split from reset.
   */
  public ArrayList<Long> mSplits;

  /**
   * Labels kept index for index with mSplits; index 0 is the empty label of the begin split.
   */
  public ArrayList<String> mSplitLabels;

  public Timer(String scope, String label) {
    if (scope == null) {
      Intrinsics.throwNpe("scope");
      throw null;
    }
    if (label == null) {
      Intrinsics.throwNpe("label");
      throw null;
    }
    this.scope = scope;
    this.label = label;
    this.reset();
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

  public final Timer reset() {
    boolean debug = Log.getLevel().isDebug();
    if (!debug) {
      return this;
    }
    // The first debug reset creates both lists; later resets clear the same list objects, so
    // references taken through the getters see the clear.
    if (mSplits == null) {
      mSplits = new ArrayList<>();
      mSplitLabels = new ArrayList<>();
    } else {
      ArrayList<Long> arrayList = this.mSplits;
      if (arrayList == null) {
        Intrinsics.throwNpe();
        throw null;
      }
      arrayList.clear();
      ArrayList<String> splitLabels = this.mSplitLabels;
      if (splitLabels == null) {
        Intrinsics.throwNpe();
        throw null;
      }
      splitLabels.clear();
    }

    // Records the begin split with an empty label; stop measures from it and never prints its
    // label.
    this.step((String) null);
    Log.i(scope, label + ": begin");
    return this;
  }

  /**
   * Replacing one list without the other breaks the index pairing stop relies on.
   */
  public final void setMSplitLabels(ArrayList<String> param) {
    this.mSplitLabels = param;
  }

  public final void setMSplits(ArrayList<Long> param) {
    this.mSplits = param;
  }

  public final Timer step(String label) {
    boolean debug = Log.getLevel().isDebug();
    if (!debug) {
      return this;
    }
    // elapsedRealtime is monotonic and counts time in sleep, so wall-clock changes do not distort
    // intervals.
    long splitTime = SystemClock.elapsedRealtime();
    ArrayList<Long> arrayList = this.mSplits;
    if (arrayList == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    arrayList.add(Long.valueOf(splitTime));
    ArrayList<String> splitLabels = this.mSplitLabels;
    if (splitLabels == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    // A null label is stored as "" so stop can print every entry.
    splitLabels.add(label == null ? "" : label);
    return this;
  }

  public final void stop() {
    boolean debug = Log.getLevel().isDebug();
    if (!debug) {
      return;
    }
    ArrayList<Long> arrayList = this.mSplits;
    if (arrayList == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    // Needs at least the begin split, which reset provides.
    Object object = arrayList.get(0);
    Intrinsics.checkExpressionValueIsNotNull(object, "mSplits!![0]");
    long beginTime = ((Number) object).longValue();

    ArrayList<Long> allSplits = this.mSplits;
    if (allSplits == null) {
      Intrinsics.throwNpe();
      throw null;
    }

    int size = allSplits.size();
    // Starts at 1 and logs each split against the one before it: splits 1000, 1040, 1100 with
    // labels "", "load", "draw" log "40 ms, load" and "60 ms, draw".
    for (int i = 1; i < size; i++) {
      ArrayList<Long> currentSplits = this.mSplits;
      if (currentSplits == null) {
        Intrinsics.throwNpe();
        throw null;
      }
      Object splitObject = currentSplits.get(i);
      Intrinsics.checkExpressionValueIsNotNull(splitObject, "mSplits!![i]");
      long splitTime = ((Number) splitObject).longValue();

      ArrayList<String> splitLabels = this.mSplitLabels;
      if (splitLabels == null) {
        Intrinsics.throwNpe();
        throw null;
      }
      Object labelObject = splitLabels.get(i);
      Intrinsics.checkExpressionValueIsNotNull(labelObject, "mSplitLabels!![i]");
      String splitLabel = (String) labelObject;

      ArrayList<Long> previousSplits = this.mSplits;
      if (previousSplits == null) {
        Intrinsics.throwNpe();
        throw null;
      }
      Object previousObject = previousSplits.get(i - 1);
      Intrinsics.checkExpressionValueIsNotNull(previousObject, "mSplits!![i - 1]");
      long previousTime = ((Number) previousObject).longValue();
      long timeDiff = splitTime - previousTime;
      Log.i(scope,
          label + ":      " + timeDiff + " ms, " + splitLabel);
    }
    // Taken at stop, so the total also covers time after the last step and the logging above.
    long endTime = SystemClock.elapsedRealtime();
    Log.i(scope,
        label + ": end, " + (endTime - beginTime) + " ms");
  }
}
