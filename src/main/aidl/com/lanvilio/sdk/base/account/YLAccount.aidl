package com.lanvilio.sdk.base.account;

parcelable YLAccount;
