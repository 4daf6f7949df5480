package com.selravel.eventbus;

/**
 * 改变阅读过的章节标识
 */

public class ChangeIsReadChapterEvent {
}
