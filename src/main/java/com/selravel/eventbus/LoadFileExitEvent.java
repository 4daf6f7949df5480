package com.selravel.eventbus;

/**
 * 加载音频等资源，判断文件存在并开始加载
 */

public class LoadFileExitEvent {
}
