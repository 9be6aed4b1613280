package com.valredex.activation;

/**
 * Product title and the web pages the program opens.
 */
public class All_Data {
	/**
	 * The title also names the licence folder, so changing it means a saved licence is no longer
	 * found.
	 */
	public static String messageboxtitle = "PST Join Merge and Split";
	public static String helpurl = "https://example.com/pst-join-merge/help";
	public static String buyurl = "https://example.com/pst-join-merge/buy";
	public static String infourl = "https://example.com/pst-join-merge";
}
