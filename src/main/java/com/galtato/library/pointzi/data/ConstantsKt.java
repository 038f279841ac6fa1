/*
 * Shared character constant: code 37, the percent sign, used when reading percentages.
 */
package com.galtato.library.pointzi.data;

public final class ConstantsKt {
  public static final char PERCENTAGE_SYMBO = 37;
}
