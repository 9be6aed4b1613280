/*
 * Stand-in for Aspose.Email's MessageInfoCollection.
 */
package com.aspose.email;

import java.util.ArrayList;

public class MessageInfoCollection extends ArrayList<MessageInfo> {
	private static final long serialVersionUID = 1L;
}
