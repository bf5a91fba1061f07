/*
 * String keys for voice channel support, one for each YLVoiceChannel route except NONE. Each key
 * is "channel." followed by the route's name in lowercase.
 */
package com.lanvilio.sdk.base.voicechannel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface YLVoiceChannelCapability {
    /**
     * 听筒
     */
    String HANDSET = "channel.handset";
    String HANDFREE = "channel.handfree";
    String HEADSET = "channel.headset";
    String GROUP = "channel.group";
    String HEADSET_BT = "channel.headset_bt";
    String HEADSET_USB = "channel.headset_usb";
    String HEADSET_GROUP = "channel.headset_group";
    String HANDSET_BT = "channel.handset_bt";
    String HANDSET_GROUP_BT = "channel.handset_group_bt";
    String HEADSET_GROUP_BT = "channel.headset_group_bt";
}
