package login2;

/**
 * 字体大小改变
 */
public class FontSizeChangeEvent {
}
