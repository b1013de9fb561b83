package app.log;

/**
 * 日志拼接
 */
public class LogHelper {

    public static StringBuilder createLogBuilder(String title) {
        return new StringBuilder(title);
    }
}
