package com.selravel.eventbus;

/**
 * 字体字号 切换
 */

public class ReloadAttrEvent {
}
