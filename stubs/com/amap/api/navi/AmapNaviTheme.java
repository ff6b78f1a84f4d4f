// Stand-in for the AMap navigation SDK's built-in page themes.
package com.amap.api.navi;

public enum AmapNaviTheme {
    BLUE
}
