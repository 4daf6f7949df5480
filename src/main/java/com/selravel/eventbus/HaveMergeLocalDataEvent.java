package com.selravel.eventbus;

/**
 * 已经合并好本地的重要数据了
 */

public class HaveMergeLocalDataEvent {
}
