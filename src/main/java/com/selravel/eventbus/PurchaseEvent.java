package com.selravel.eventbus;

/**
 * 消费项目变更了，刷帖相关界面
 */

public class PurchaseEvent {
}
