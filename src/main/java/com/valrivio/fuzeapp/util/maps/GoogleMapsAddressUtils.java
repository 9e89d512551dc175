package com.valrivio.fuzeapp.util.maps;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.valrivio.fuzeapp.data.service.NetworkManager;
import com.valrivio.fuzeapp.data.util.LogUtils;
import com.valrivio.fuzeapp.domain.model.contact.content.Address;
import com.valrivio.fuzeapp.domain.model.maps.GeocodingResult;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Simple class that returns a formatted address either for a map picture or for an intent and a
 * resolved address
 */
public final class GoogleMapsAddressUtils {
    private static final LogUtils logger = LogUtils.getInstance();
    private static final String tag = GoogleMapsAddressUtils.class.getSimpleName();

    /**
     * Every method reads this address. Each one calls getFormattedAddressOneLine() on it, so it
     * must not be null there.
     */
    private Address address;
    private Context context;

    private GoogleMapsAddressUtils(Context context, Address address) {
        this.address = address;
        this.context = context;
    }

    /**
     * Returns a new instance on every call.
     */
    public static GoogleMapsAddressUtils with(Context context, Address address) {
        return new GoogleMapsAddressUtils(context, address);
    }

    public interface CheckAddressCallback {
        public void onResult(boolean success);
    }

    public void checkAddress(CheckAddressCallback callback) {
        // The callback may be null, and every path below checks for that.
        final CheckAddressCallback resultCallback = callback;

        NetworkManager.getInstance().getGoogleMapsService().geocodeAddress(address.getFormattedAddressOneLine(), new Callback<GeocodingResult>() {
            @Override
            public void onResponse(Call<GeocodingResult> call, Response<GeocodingResult> response) {
                // A non-success status or an empty body reports false.
                if (response.isSuccessful()) {
                    GeocodingResult result = response.body();
                    if (resultCallback != null && result != null) {
                        resultCallback.onResult(result.isAddressResolved());
                        return;
                    }
                }
                if (resultCallback != null) resultCallback.onResult(false);
            }

            @Override
            public void onFailure(Call<GeocodingResult> call, Throwable t) {
                // A network failure reports false before logging.
                if (resultCallback != null) resultCallback.onResult(false);
                logger.error(tag, "GoogleMaps: Network error checking address", t);
            }
        });
    }

    /**
     * The address returned has a following format:
     * URI_GOOGLE_MAPS_APP_PREFIX
     * URI_GOOGLE_MAPS_APP_PREFIX_LATITUDE
     *
     * @return the geo uri, or null when there is neither an address nor coordinates
     */
    public String getAddressForMap() {
        String addressForMap = null;
        float latitude = address.getLatitude();
        float longitude = address.getLongitude();
        // The address text is trimmed and encoded, then put into the geo query.
        String uri = String.format(MapConfigs.URI_GOOGLE_MAPS_APP_PREFIX, Uri.encode(address.getFormattedAddressOneLine().trim()));

        // Address text wins over coordinates here.
        if (!TextUtils.isEmpty(address.getFormattedAddressOneLine().trim())) {
            addressForMap = uri;
        } else if (latitude != 0 && longitude != 0) {
            // Locale.US keeps '.' as the decimal separator. For example, 45.5 becomes "45.500000".
            addressForMap = String.format(Locale.US, MapConfigs.URI_GOOGLE_MAPS_APP_PREFIX_LATITUDE, latitude, longitude);
        }
        return addressForMap;
    }

    public String getGoogleMapPicture() {
        return getGoogleMapPicture(0, 0);
    }

    /**
     * Builds a static maps url for the address, using the coordinates when both are set and the
     * formatted address otherwise. A width or height of 0 falls back to the screen width.
     *
     * @return the url, or null when there is nothing to show
     */
    public String getGoogleMapPicture(int width, int height) {
        String googleMapPicture = null;

        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        // This screen width fills in for a zero width and also for a zero height, which gives a
        // square image.
        int defaultWidth = metrics.widthPixels;
        if (address != null) {

            // Low and medium density screens ask for scale 1, and all others ask for 2.
            int scaleFactor = metrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM
                    || metrics.densityDpi == DisplayMetrics.DENSITY_LOW ? 1 : 2;

            // Here coordinates win over address text when both are set, the reverse of
            // getAddressForMap.
            if (address.getLatitude() == 0 || address.getLongitude() == 0) {
                if (address.getFormattedAddressOneLine().trim().length() > 0) {
                    googleMapPicture = String.format(Locale.US,  MapConfigs.URL_STATIC_MAPS_API_LOCATION,
                            width == 0 ? defaultWidth : width, height == 0 ? defaultWidth : height,
                            Uri.encode(address.getFormattedAddressOneLine()),
                            scaleFactor);
                }
            } else {
                googleMapPicture = String.format(Locale.US, MapConfigs.URL_STATIC_MAPS_API_COORDINATE,
                        width == 0 ? defaultWidth : width, height == 0 ? defaultWidth : height,
                        address.getLatitude(), address.getLongitude(),
                        scaleFactor);
            }
        }

        return googleMapPicture;
    }
}
