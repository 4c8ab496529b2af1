/*
 * Stand-in for the Baidu location SDK (com.baidu.location), which no registry serves. The app only
 * declares a field of this type and never uses it, so the class is empty.
 */
package com.baidu.location;

public class LocationClient {
}
