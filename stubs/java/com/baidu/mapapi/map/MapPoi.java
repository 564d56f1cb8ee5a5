// Stand-in for Baidu map's MapPoi (a POI on the map picture). The stand-in map shows no POIs.
package com.baidu.mapapi.map;

public class MapPoi {
}
