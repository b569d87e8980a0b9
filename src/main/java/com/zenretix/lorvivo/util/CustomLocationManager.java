/*
 * Finds the device's most precise cached location and turns it into a LocationInfo with
 * coordinates, province and city. requestLocation is the public entry, reached through the lazily
 * created shared instance. It uses the activity reported by ActivityTracker as the context for the
 * permission check and for the Geocoder. It reads cached fixes through getLastKnownLocation, fills
 * in place names through setProvinceAndCityName, then hands the result to the caller's
 * LocationListener. Everything runs synchronously on the calling thread, and no location updates
 * are requested, so the result reflects only fixes the system already holds.
 */
package com.zenretix.lorvivo.util;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import com.taltevan.base.manager.ActivityTracker;
import com.zenretix.lorvivo.entity.LocationInfo;

import java.io.IOException;
import java.util.List;

/**
 * This class can be used to request the last known location of the device and get back the province and city
 * using the Geocoder by specifying a latitude and longitude
 */
public class CustomLocationManager {

    private static CustomLocationManager instance = null;

    public static CustomLocationManager getInstance() {
        if (instance == null)
            instance = new CustomLocationManager();
        return instance;
    }

    /**
     * Returns null when the coarse-location permission is missing or when no provider has a cached
     * fix.
     */
    private Location getLastKnownLocation(Context context) {
        //检查定位权限
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // 未获得权限
            return null;
        } else {
            // 已经获得了该权限
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            List<String> providers = lm.getAllProviders();
            Location bestLocation = null;
            for (String provider : providers) {
                Location l = lm.getLastKnownLocation(provider);
                if (l == null) {
                    continue;
                }
                // A smaller accuracy value is a tighter radius in metres, so a 20 m GPS fix
                // replaces a 100 m network fix whatever order the providers come in.
                if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                    bestLocation = l;
                }
            }
            return bestLocation;
        }
    }

    /**
     * 使用Geocoder获取当前省市
     */
    private void setProvinceAndCityName(LocationInfo locationInfo, double lat, double lon) {
        List<Address> addressList = null;
        Geocoder ge = new Geocoder(ActivityTracker.getInstance().currentActivity());
        try {
            // Asks for at most one address. On IOException the list stays null, so the province
            // and city are simply left unset.
            addressList = ge.getFromLocation(lat, lon, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (null != addressList && addressList.size() > 0) {
            for (int i = 0; i < addressList.size(); i++) {
                Address ad = addressList.get(i);
                locationInfo.setProvince(ad.getAdminArea());
                locationInfo.setCity(ad.getLocality());
            }
        }
    }

    /**
     * Request the location of the device
     */
    @TargetApi(23)
    public void requestLocation(LocationListener listener) {
        Location location = getLastKnownLocation(ActivityTracker.getInstance().currentActivity());

        LocationInfo locationInfo = new LocationInfo();
        if (location != null) {
            setProvinceAndCityName(locationInfo, location.getLatitude(), location.getLongitude());
            locationInfo.setLatitude(location.getLatitude());
            locationInfo.setLongitude(location.getLongitude());
        }
        // The listener is called in every case, so a missing location yields an empty LocationInfo
        // rather than no callback.
        listener.getLocationInfo(locationInfo);
    }

    public interface LocationListener {
        void getLocationInfo(LocationInfo locationInfo);
    }

}
