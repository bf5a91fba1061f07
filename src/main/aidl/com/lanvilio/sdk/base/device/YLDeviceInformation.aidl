package com.lanvilio.sdk.base.device;

parcelable YLDeviceInformation;
