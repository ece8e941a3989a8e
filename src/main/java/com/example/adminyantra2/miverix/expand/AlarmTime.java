/*
 * Immutable string record for one punch entry: the time label, place text, coordinates, location
 * flag and punch type shown in a child row.
 */
package com.example.adminyantra2.miverix.expand;

public class AlarmTime {

    private String mName,latitude,longitude,location, type,locationflag;


    /**
     * The argument order is name, location, latitude, longitude, flag, type, which differs from
     * the field order; callers must follow the parameter order.
     */
    public AlarmTime(String name, String loc, String lat, String longi, String locfla, String typ) {
        mName = name;
        location =loc;
        latitude =lat;
        longitude=longi;
        locationflag=locfla;
        type=typ;
    }

    public String getType() {
        return type;
    }

    public String getLocation() {
        return location;
    }


    public String getName() {
        return mName;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    /**
     * Returns the same value as getName.
     */
    public String getmName() {
        return mName;
    }

    public String getLocationflag() {
        return locationflag;
    }
}
