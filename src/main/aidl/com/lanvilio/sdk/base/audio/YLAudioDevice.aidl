package com.lanvilio.sdk.base.audio;

parcelable YLAudioDevice;
