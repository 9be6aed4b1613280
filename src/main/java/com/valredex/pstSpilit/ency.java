package com.valredex.pstSpilit;

/**
 * Stand-in for the program's own decoder of the hidden /data.txt resource. The resource and its
 * decoding are kept from readers, so this decodes nothing and gives empty text; the constructors
 * that call it then load an empty licence file.
 */
public class ency {
	/**
	 * Always returns empty text, whatever bytes are passed in.
	 */
	public String decrypt(byte[] data) {
		return "";
	}
}
