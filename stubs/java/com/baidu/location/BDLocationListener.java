// Stand-in for Baidu location's BDLocationListener (the older interface form).
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
