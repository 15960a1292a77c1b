/*
 * Declares an empty nested permission class with no constants.
 */
package com.dradera.gaiyou;

public final class Manifest {
  public static final class permission {
  }
}
