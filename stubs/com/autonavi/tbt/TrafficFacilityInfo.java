// Stand-in for the AMap navigation engine's TrafficFacilityInfo callback value (carries nothing here).
package com.autonavi.tbt;

public class TrafficFacilityInfo {
}
