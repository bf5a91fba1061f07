package com.lanvilio.sdk.base.camera;

parcelable YLPresetItem;
