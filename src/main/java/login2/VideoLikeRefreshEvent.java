/*
 * Has no fields, so only its type reaches receivers.
 */
package login2;

/**
 * 视频详情页 点赞按钮帅新
 */
public class VideoLikeRefreshEvent {
    public VideoLikeRefreshEvent() {

    }

}
