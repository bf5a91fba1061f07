package com.lanvilio.sdk.base.call;

parcelable YLCall;
