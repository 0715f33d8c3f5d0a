/*
 * Empty Serializable base with a fixed serialVersionUID of 1.
 */
package com.ixranor.tool;

import java.io.Serializable;

public class MSCMode implements Serializable {
	private static final long serialVersionUID = 1L;
}
