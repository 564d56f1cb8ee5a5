// Stand-in for Baidu map's Projection; the app only declares a field of this type.
package com.baidu.mapapi.map;

public class Projection {
}
