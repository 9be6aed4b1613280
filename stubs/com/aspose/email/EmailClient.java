/*
 * Stand-in for Aspose.Email's EmailClient: the socket settings have nothing to switch here.
 */
package com.aspose.email;

public class EmailClient {
	public static void setSocketsLayerVersion2(boolean value) {
	}

	public static void setSocketsLayerVersion2DisableSSLCertificateValidation(boolean value) {
	}
}
