// Stand-in for Baidu map's BitmapDescriptor: the image of a marker or info window. Nothing is
// drawn, so it holds nothing.
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
