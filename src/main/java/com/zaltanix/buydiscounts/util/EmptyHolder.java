/*
 * Declares a public class with no members or behaviour.
 */
package com.zaltanix.buydiscounts.util;

public class EmptyHolder {
}
