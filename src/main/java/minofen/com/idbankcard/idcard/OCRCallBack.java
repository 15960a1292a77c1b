package minofen.com.idbankcard.idcard;

/**
 * Result of OCRHelper.startRecognition: onOCRSuccess with the parsed VerifyResult, or
 * onOCRFailuer with the HTTP status (or 1 for an unreadable reply) and a message.
 */
public interface OCRCallBack {
    void onOCRFailuer(int code, String msg);

    void onOCRSuccess(Object result);
}
