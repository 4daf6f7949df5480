package com.selravel.eventbus;

/**
 * 设置首页状态栏全屏或者非全屏
 */

public class FullScreenChangeEvent {
}
