/*
 * Creates an instance through its public no-argument constructor by reflection and prints the
 * field initialized to "hello".
 */
package com.valredex.pstSpilit;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class Demo {
	String str = "hello";

	public static void main(String[] args) throws InstantiationException, IllegalAccessException,IllegalArgumentException, InvocationTargetException, NoSuchMethodException, SecurityException {
		Constructor<Demo> obj=Demo.class.getConstructor();
		Demo obj1=obj.newInstance();
		System.out.println(obj1.str);

	}

}
