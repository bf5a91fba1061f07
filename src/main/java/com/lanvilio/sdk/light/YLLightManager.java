/*
 * Singleton that drives lights through the service. The public light methods take one device, wrap
 * its id in a one-element list and pass it on with the light type and optional params.
 * getLightDevices asks the service for devices, optionally filtered by type. If a service call
 * throws, the exception is printed and the method returns false or null.
 */
package com.lanvilio.sdk.light;

import android.support.annotation.Nullable;

import com.lanvilio.sdk.base.BaseManager;
import com.lanvilio.sdk.base.light.YLLightDevice;
import com.lanvilio.sdk.base.light.YLLightParams;

import java.util.ArrayList;
import java.util.List;

public class YLLightManager extends BaseManager {

    private YLLightManager() {

    }

    public boolean light(YLLightDevice device, int lightType) {
        return light(device, lightType, null);
    }

    /**
     * A null device returns false without calling the service.
     */
    public boolean light(YLLightDevice device, int lightType, @Nullable YLLightParams params) {
        if (device != null) {
            List<String> idList = new ArrayList<>();
            idList.add(device.id);
            return light(idList, lightType, params);
        }
        return false;
    }

    /**
     * Private, so outside callers can light only one device per call.
     */
    private boolean light(List<String> idList, int lightType, @Nullable YLLightParams params) {
        try {
            return getService().light(idList, lightType, params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public List<YLLightDevice> getLightDevices(int type) {
        try {
            return getService().getLightDevices(type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If the service call throws, this returns null rather than an empty list, so callers must
        // check for null.
        return null;
    }

    public List<YLLightDevice> getLightDevices() {
        return getLightDevices(-1);
    }

    @Override
    public boolean hasCapability(String capability) {
        return super.hasCapability(capability);
    }

    /**
     * Lazy holder: INSTANCE is built on the first getInstance call, and JVM class initialisation
     * makes this thread-safe without synchronized.
     */
    private static final class SingleInstanceHolder {
        static final YLLightManager INSTANCE = new YLLightManager();
    }

    public static YLLightManager getInstance() {
        return SingleInstanceHolder.INSTANCE;
    }
}
