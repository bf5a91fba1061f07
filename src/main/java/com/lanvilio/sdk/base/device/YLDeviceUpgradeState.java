package com.lanvilio.sdk.base.device;

/**
 * No Retention is declared, so class retention applies. Zero means no result yet, 1 means success,
 * and -1 to -32 are distinct failure reasons.
 */
public @interface YLDeviceUpgradeState {

  /**
   * SUCCESS is declared first but is 1, not 0. FAILED_UNKNOWN (-1) uses a different prefix from
   * the FAILURE_ constants, so match by value.
   */
  int SUCCESS = 1;
  /**
   * 未设置。
   */
  int NONE = 0;
  /**
   * 升级失败，未知异常
   */
  int FAILED_UNKNOWN = -1;

  /**
   * Rom 包不存在
   */
  int FAILURE_ROM_NOT_EXIST = -2;
  /**
   * 认证失败
   */
  int FAILURE_AUTHENTICATION_FAILED = -3;
  /**
   * Rom 名字限制
   */
  int FAILURE_NAME_LIMIT = -4;
  /**
   * 杀死进程
   */
  int FAILURE_KILL_PROCESS = -5;
  /**
   * 安装Rom失败
   */
  int FAILURE_INSTALL_ROM = -6;
  /**
   * 初始化失败
   */
  int FAILURE_INIT = -7;
  /**
   * 空间不够
   */
  int FAILURE_NO_SPACE = -8;
  /**
   * 内存异常
   */
  int FAILURE_MEMORY_ABNORMAL = -9;
  /**
   * Io 操作失败
   */
  int FAILURE_IO = -10;
  /**
   * 不支持跨版本升级
   */
  int FAILURE_NO_SUPPORT_CROSS_UPGRADE = -11;
  /**
   * 没有导入 license
   */
  int FAILURE_NO_IMPORT_LICENSE = -12;
  /**
   * 获取用户信息失败
   */
  int FAILURE_GET_USER_ENV = -13;
  /**
   * 不支持混合 Rom
   */
  int FAILURE_NO_SUPPORT_MIX_ROM = -14;
  /**
   * 升级过程中
   */
  int FAILURE_IN_UPGRADE = -15;
  /**
   * 解密 rom 包失败
   */
  int FAILURE_DECRYPT_ROM = -16;
  /**
   * Rom 包与业务机型不匹配
   */
  int FAILURE_SOFTWARE_LIMIT = -17;
  /**
   * Rom 包与硬件型号不匹配
   */
  int FAILURE_HARDWARE_LIMIT = -18;
  /**
   * 版本太低，不支持升级
   */
  int FAILURE_LOW_ROM_VERSION = -19;
  /**
   * 调用过度，无法提供服务
   */
  int FAILURE_CALLING_OVERRUN = -20;
  /**
   * ROM 升级块数据异常..
   */
  int FAILURE_ROM_BLOCK_DATA_INVALID = -21;
  /**
   * ROM 校验错误..
   */
  int FAILURE_ROM_BLOCK_VERIFY = -22;
  /**
   * 镜像头校验错误..
   */
  int FAILURE_ROM_HEAD_VERIFY = -23;
  /**
   * 镜像头格式错误...
   */
  int FAILURE_ROM_HEAD_FORMAT_INVALID = -24;
  /**
   * Rom 包格式错误..
   */
  int FAILURE_MAGIC_INVALID = -25;
  /**
   * 与终端不匹配的 IMG 格式
   */
  int FAILURE_TOOL_INVALID = -26;
  /**
   * 不支持的 OEM ID。
   */
  int FAILURE_NO_SUPPORT_OEM = -27;
  /**
   * 当前相同版本的升级包
   */
  int FAILURE_SAME_VERSION = -28;
  /**
   * 设备不匹配
   */
  int FAILURE_DEVICE_MISMATCH = -29;
  /**
   * 无效的软件包（图像）。
   */
  int FAILURE_ROM_INVALID = -30;
  /**
   * 无效的固件路径。
   */
  int FAILURE_PATH_INVALID = -31;
  /**
   * 记录到本地存储空间的错误（写入错误）。
   */
  int FAILURE_LOGGING = -32;
}
