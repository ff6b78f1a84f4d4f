/*
 * Builds the three guide image addresses from PATH, and an HTML page template whose %s takes an
 * image address and %d a width for String.format.
 */
package com.jalrolin.Content;

public interface NewUserReadRes {
    String PATH="/portal/data/attach/novice_guidance_img/";
    String CONSIGNOR="http://203.0.113.47:80"+PATH+"novice_ship.jpg";
    String DIVER="http://203.0.113.47:80"+PATH+"novice_vehicle.jpg";
    String MANAGER="http://203.0.113.47:80"+PATH+"novice_carrier.jpg";
    String HTML="<html><body>   <style type=\"text/css\">    body{     margin:0px;    }    </style>  <img id=\"img\" src=\"%s\" width=\"%d\"/></body></html>";
}
