/*
 * Declares the app's C2D_MESSAGE permission name as a string constant.
 */
package com.telmerix.tunisia;

public final class Manifest {
    public static final class permission {
		public static final String C2D_MESSAGE = "com.telmerix.tunisia.permission.C2D_MESSAGE";
    }
}
