/*
 * Source-retained int constants naming indicator light colors; INVALID (-1) means no color and RGB
 * (0) means a custom color value.
 */
package com.lanvilio.sdk.base.light;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 定义指示灯颜色
 */
@Retention(RetentionPolicy.SOURCE)
public @interface YLLightColor {
    int INVALID = -1;
    int RGB = 0;
    int GREEN = 1;
    int RED = 2;
    int YELLOW = 3;
    int PURPLE = 4;
    int BLUE = 5;
}
