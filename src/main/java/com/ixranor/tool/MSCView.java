/*
 * Holds the MSCActivity given at construction.
 */
package com.ixranor.tool;

public class MSCView {
	public MSCActivity myActivity;

	public MSCView(MSCActivity myActivity) {
		this.myActivity = myActivity;

	}
}
