// Stand-in for the Baidu map SDK's initializer: holds the coordinate system results are given in.
package com.baidu.mapapi;

public class SDKInitializer {
    private static CoordType coordType = CoordType.BD09LL;

    public static void setCoordType(CoordType type) { coordType = type; }

    public static CoordType getCoordType() { return coordType; }
}
