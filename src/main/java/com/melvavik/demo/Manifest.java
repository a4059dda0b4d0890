/*
 * Holds one permission name as a string constant, nested in the permission class.
 */
package com.melvavik.demo;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.melvavik.kcm.permission.C2D_MESSAGE";
  }
}
