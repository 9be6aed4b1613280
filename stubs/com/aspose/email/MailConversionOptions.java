/*
 * Stand-in for Aspose.Email's MailConversionOptions: no options are used.
 */
package com.aspose.email;

public class MailConversionOptions {
}
