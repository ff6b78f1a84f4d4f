/*
 * Commands a bound client uses to run trip tracking and background location mode.
 */
package com.jalrolin.diver.service;

public interface LocationControl {
  void startLocation(String endLatitude,String endLongitude);

  void updateCompleteLocation();

  void stopLocation();

  void startBackgroundLocation();

  void stopBackgroundLocation();

}
