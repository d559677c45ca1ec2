/*
 * Holds the package-scoped permission name as a string constant.
 */
package com.daltario.twelvethmathsncertsolutions;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "com.daltario.twelvethmathsncertsolutions.permission.C2D_MESSAGE"; 
	}
}
