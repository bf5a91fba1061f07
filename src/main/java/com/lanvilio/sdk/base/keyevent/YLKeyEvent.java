/*
 * Value object for a key event: a key code, a down or up action, and an event time, all set by the
 * constructor and never changed. Static helpers classify hook and channel keys and turn codes into
 * readable names for logging. The nested Callback lets listeners receive down and up events, and
 * each of its methods returns a boolean.
 */
package com.lanvilio.sdk.base.keyevent;

/**
 * Object used to report key events.
 */
public final class YLKeyEvent {

  /**
   * Key codes run from 0 to 22 with no gaps, and the digits 0 to 9 equal their own numeric value,
   * so KEYCODE_7 is 7.
   */
  public static final int KEYCODE_0 = 0;
  public static final int KEYCODE_1 = 1;
  public static final int KEYCODE_2 = 2;
  public static final int KEYCODE_3 = 3;
  public static final int KEYCODE_4 = 4;
  public static final int KEYCODE_5 = 5;
  public static final int KEYCODE_6 = 6;
  public static final int KEYCODE_7 = 7;
  public static final int KEYCODE_8 = 8;
  public static final int KEYCODE_9 = 9;
  public static final int KEYCODE_STAR = 10;
  public static final int KEYCODE_POUND = 11;
  public static final int KEYCODE_VOLUME_DECREASE = 12;
  public static final int KEYCODE_VOLUME_INCREASE = 13;
  public static final int KEYCODE_MUTE = 14;
  public static final int KEYCODE_TRANSFER = 15;
  public static final int KEYCODE_REDIAL = 16;
  public static final int KEYCODE_MESSAGE = 17;
  public static final int KEYCODE_HANDFREE = 18;
  public static final int KEYCODE_HOLD = 19;
  public static final int KEYCODE_HEADSET = 20;
  public static final int KEYCODE_HANDSET_ON_HOOK = 21;
  public static final int KEYCODE_HANDSET_OFF_HOOK = 22;

  /**
   * Key down event.
   */
  public static final int ACTION_DOWN = 0;

  /**
   * Key up event.
   */
  public static final int ACTION_UP = 1;

  /**
   * Set only in the constructor, with no setters.
   */
  private int mAction;
  private int mKeyCode;
  private long mEventTime;

  /**
   * Arguments come in code, action, time order, and the values are stored as given without being
   * checked against the constants.
   */
  public YLKeyEvent(int code, int action, long eventTime) {
    this.mEventTime = eventTime;
    this.mAction = action;
    this.mKeyCode = code;
  }

  /**
   * Get the action of the key event.
   */
  public final int getAction() {
    return mAction;
  }

  /**
   * For {@link #ACTION_UP}: the key has been released.
   */
  public final boolean isUp() {
    // Any action other than 0 or 1 makes both isUp and isDown return false.
    return mAction == ACTION_UP;
  }

  /**
   * For {@link #ACTION_DOWN}: the key has been pressed.
   */
  public final boolean isDown() {
    return mAction == ACTION_DOWN;
  }

  /**
   * Is this a handsfree, headset or handset hook key.
   */
  public static final boolean isChannelKey(int keyCode) {
    // Matches four codes, 18, 20, 21 and 22, so it covers both hook keys plus the handsfree and
    // headset keys.
    switch (keyCode) {
      case KEYCODE_HANDFREE:
      case KEYCODE_HEADSET:
      case KEYCODE_HANDSET_ON_HOOK:
      case KEYCODE_HANDSET_OFF_HOOK:
        return true;
      default:
        return false;
    }
  }

  /**
   * Is this a handset hook key.
   */
  public static final boolean isHookKey(int keycode) {
    // Its two codes are a subset of those in isChannelKey, so every hook key is also a channel
    // key.
    return (keycode == KEYCODE_HANDSET_ON_HOOK) || (keycode == KEYCODE_HANDSET_OFF_HOOK);
  }

  /**
   * Get the key code of the key event.
   */
  public final int getKeyCode() {
    return mKeyCode;
  }

  /**
   * Returns the time of the key event.
   */
  public final long getEventTime() {
    return mEventTime;
  }

  public static String actionToString(int action) {
    switch (action) {
      case ACTION_DOWN:
        return "ACTION_DOWN";
      case ACTION_UP:
        return "ACTION_UP";
      default:
        // Unknown actions fall back to the plain number, so 7 gives "7".
        return Integer.toString(action);
    }
  }

  public static String keyCodeToString(int keyCode) {
    switch (keyCode) {
      case KEYCODE_0:
        return "KEYCODE_0";
      case KEYCODE_1:
        return "KEYCODE_1";
      case KEYCODE_2:
        return "KEYCODE_2";
      case KEYCODE_3:
        return "KEYCODE_3";
      case KEYCODE_4:
        return "KEYCODE_4";
      case KEYCODE_5:
        return "KEYCODE_5";
      case KEYCODE_6:
        return "KEYCODE_6";
      case KEYCODE_7:
        return "KEYCODE_7";
      case KEYCODE_8:
        return "KEYCODE_8";
      case KEYCODE_9:
        return "KEYCODE_9";
      case KEYCODE_STAR:
        return "KEYCODE_STAR";
      case KEYCODE_POUND:
        return "KEYCODE_POUND";
      case KEYCODE_VOLUME_DECREASE:
        // Volume keys are reported with the shorter names KEYCODE_VOL_DOWN and KEYCODE_VOL_UP, not
        // their constant names.
        return "KEYCODE_VOL_DOWN";
      case KEYCODE_VOLUME_INCREASE:
        return "KEYCODE_VOL_UP";
      case KEYCODE_MUTE:
        return "KEYCODE_MUTE";
      case KEYCODE_TRANSFER:
        return "KEYCODE_TRANSFER";
      case KEYCODE_REDIAL:
        return "KEYCODE_REDIAL";
      case KEYCODE_MESSAGE:
        return "KEYCODE_MESSAGE";
      case KEYCODE_HANDFREE:
        return "KEYCODE_HANDFREE";
      case KEYCODE_HOLD:
        return "KEYCODE_HOLD";
      case KEYCODE_HEADSET:
        return "KEYCODE_HEADSET";
      case KEYCODE_HANDSET_ON_HOOK:
        return "KEYCODE_HANDSET_ON_HOOK";
      case KEYCODE_HANDSET_OFF_HOOK:
        return "KEYCODE_HANDSET_OFF_HOOK";
      default:
        // Codes outside 0 to 22 are wrapped, so 30 gives unknown(30).
        return "unknown(" + keyCode + ")";
    }
  }

  @Override
  public String toString() {
    final StringBuilder msg = new StringBuilder();
    msg.append("YLKeyEvent { action=").append(actionToString(mAction));
    // The key code is printed as a raw number rather than through keyCodeToString, so mute shows
    // as keyCode=14.
    msg.append(", keyCode=").append(mKeyCode);
    msg.append(", eventTime=").append(mEventTime);
    msg.append(" }");
    return msg.toString();
  }

  /**
   * The callback related to key events.
   */
  public interface Callback {
    /**
     * Called when a new key down event occurs.
     */
    public boolean onKeyDown(int keyCode, YLKeyEvent event);

    /**
     * Called when a new key up event occurs.
     */
    public boolean onKeyUp(int keyCode, YLKeyEvent event);
  }
}
