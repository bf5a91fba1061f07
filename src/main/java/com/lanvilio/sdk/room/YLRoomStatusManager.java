/*
 * Singleton that reads room sensor values (temperature, humidity, ambient light, occupancy) and
 * passes listener registration to the shared RoomStatusListeners registry. Each getter calls
 * getSensorValues with a null first argument and one capability, then returns element 0 of the
 * result. It returns INVALID_ROOM_STATUS_VALUE when the array is null or the call throws.
 */
package com.lanvilio.sdk.room;

import android.os.Handler;
import android.support.annotation.Nullable;

import com.lanvilio.sdk.base.BaseManager;
import com.lanvilio.sdk.base.room.RoomStatusListeners;
import com.lanvilio.sdk.base.room.YLRoomStatusListener;
import com.lanvilio.sdk.base.sensor.YLSensorCapability;
import com.lanvilio.sdk.base.utils.SDKUtil;

public class YLRoomStatusManager extends BaseManager {
    /**
     * Integer.MIN_VALUE (-2147483648, that is -2^31) widened to float is represented exactly, so
     * callers can test a reading against it with ==.
     */
    public static final float INVALID_ROOM_STATUS_VALUE = Integer.MIN_VALUE;

    private YLRoomStatusManager() {
    }

    public float getTemperature() {
        try {
            float[] temperature = getService().getSensorValues(null, YLSensorCapability.TEMPERATURE);
            if (temperature == null) {
                return INVALID_ROOM_STATUS_VALUE;
            }
            // An empty array throws ArrayIndexOutOfBoundsException here, and the catch below turns
            // that into INVALID_ROOM_STATUS_VALUE too.
            return temperature[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return INVALID_ROOM_STATUS_VALUE;
    }

    public float getHumidity() {
        try {
            float[] humidity = getService().getSensorValues(null, YLSensorCapability.HUMIDITY);
            if (humidity == null) {
                return INVALID_ROOM_STATUS_VALUE;
            }
            return humidity[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return INVALID_ROOM_STATUS_VALUE;
    }

    public float getAmbientLight() {
        try {
            float[] ambientLight = getService().getSensorValues(null, YLSensorCapability.AMBIENT_LIGHT);
            if (ambientLight == null) {
                return INVALID_ROOM_STATUS_VALUE;
            }
            return ambientLight[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return INVALID_ROOM_STATUS_VALUE;
    }

    /**
     * Occupancy also comes back as a float, with the same fallback value as the other readings.
     */
    public float getOccupancyState() {
        try {
            float[] occupancyState = getService().getSensorValues(null, YLSensorCapability.OCCUPANCY);
            if (occupancyState == null) {
                return INVALID_ROOM_STATUS_VALUE;
            }
            return occupancyState[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return INVALID_ROOM_STATUS_VALUE;
    }

    /**
     * The listener's callbacks run through a HandlerExecutor built from the given handler.
     */
    public void addListener(YLRoomStatusListener listener, @Nullable Handler handler) {
        RoomStatusListeners.getInstance().addListener(listener, new SDKUtil.HandlerExecutor(handler));
    }

    public void removeListener(YLRoomStatusListener listener) {
        RoomStatusListeners.getInstance().removeListener(listener);
    }

    @Override
    public boolean hasCapability(String capability) {
        return super.hasCapability(capability);
    }

    /**
     * Lazy holder: the instance is created on the first getInstance call, and class initialisation
     * makes it thread-safe.
     */
    private static final class SingleInstanceHolder {
        static final YLRoomStatusManager INSTANCE = new YLRoomStatusManager();
    }

    public static YLRoomStatusManager getInstance() {
        return SingleInstanceHolder.INSTANCE;
    }
}
