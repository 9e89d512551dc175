/*
 * Holds String.format templates for geo URIs and Static Maps URLs, filled with positional
 * arguments; it cannot be instantiated.
 */
package com.valrivio.fuzeapp.util.maps;

public class MapConfigs {

    private MapConfigs() {
    }

    // Formatted address
    public static final String URI_GOOGLE_MAPS_APP_PREFIX = "geo:0,0?q=%1$s";

    // Formatted latitude & longitude
    // eg. "geo:%1$f,%2$f?q=%1$f,%2$f&z=1"
    public static final String URI_GOOGLE_MAPS_APP_PREFIX_LATITUDE = "geo:%1$f,%2$f?q=%1$f,%2$f&z=1";
    /**
     * The arguments are width, height, latitude, longitude and scale; for example, 1080, 1080 and
     * scale 2 give "size=1080x1080" and "scale=2".
     */
    public static final String URL_STATIC_MAPS_API_COORDINATE =
            "https://maps.googleapis.com/maps/api/staticmap?" +
            "size=%1$dx%2$d&markers=color:red|label:A|%3$f,%4$f&scale=%5$d&sensor=false";
    /**
     * The third argument is an encoded address string in place of the coordinates.
     */
    public static final String URL_STATIC_MAPS_API_LOCATION =
            "https://maps.googleapis.com/maps/api/staticmap?" +
            "size=%1$dx%2$d&markers=color:red|label:A|%3$s&scale=%4$d&sensor=false";
}
