/*
 * Holds one custom permission name string for JPush messages.
 */
package com.gx.sazx;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.gx.dev_sazx.permission.JPUSH_MESSAGE";
  }
}
