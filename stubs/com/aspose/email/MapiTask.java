/*
 * Stand-in for Aspose.Email's MapiTask: the typed view of a IPM.Task item.
 */
package com.aspose.email;

public class MapiTask {
	final MapiMessage item;

	MapiTask(MapiMessage item) {
		this.item = item;
	}
}
