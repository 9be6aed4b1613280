/*
 * Stand-in for Aspose.Email's IGenericEnumerable.
 */
package com.aspose.email.system.collections.generic;

public interface IGenericEnumerable<T> extends Iterable<T> {
}
