// Stand-in for the face liveness SDK: the error that ends a liveness run, and the texts of the per-frame error codes.
package face.live.sdk.core.error;

/**
 * Why a liveness run stopped: where it happened (tag) and a code.
 */
public class ActionError extends Exception {

    private final String tag;
    private final int code;

    public ActionError(String tag, int code) {
        super(tag + "(" + code + ")");
        this.tag = tag;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** Text for a code reported while a frame is checked. */
    public static String describe(int code) {
        switch (code) {
            case -5003:
                return "未检测到人脸";
            case -5004:
                return "请将人脸移到框内";
            case -10600:
                return "人脸太近";
            case -10601:
                return "人脸太远";
            case -10603:
                return "人脸角度过大";
            default:
                return "错误码" + code;
        }
    }
}
