package com.selravel.eventbus;

/**
 * 阅读记录数据加载完成
 */

public class ReadProgressDataLoadedEvent {
}
