/*
 * Declares an empty public class with no members or behavior.
 */
package com.ixtazo.airpods.net.rx;

public class BaseSubscriber {
}
