/*
 * Test screen for encrypting and signing strings: each of six buttons runs the trimmed input
 * through either a Java path or a native path and shows the output. The Java AES paths derive the
 * key from getAesKey and share one IV, so text encrypted by encryptAes decrypts with decryptAes.
 * The native paths pass the bytes to SecureUtil's native methods. Ciphertext is shown as Base64,
 * and decrypt input must be Base64.
 */
package com.minofen.zafs.lib;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dradera.gaiyou.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText inputText;
    private TextView resultText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_activity_main);

        inputText = (EditText) findViewById(R.id.input_ori);
        resultText = (TextView) findViewById(R.id.text_result);

        findViewById(R.id.btn_native_encode).setOnClickListener(this);
        findViewById(R.id.btn_java_encode).setOnClickListener(this);
        findViewById(R.id.btn_native_decode).setOnClickListener(this);
        findViewById(R.id.btn_java_decode).setOnClickListener(this);
        findViewById(R.id.btn_java_sign).setOnClickListener(this);
        findViewById(R.id.btn_native_sign).setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Trimmed, so leading and trailing spaces never reach the cipher; an unmatched id leaves
        // the result empty.
        String text = inputText.getText().toString().trim();
        String result = "";

        int id = v.getId();
        if (id == R.id.btn_java_encode) {
            result = encryptAes(text);
        } else if (id == R.id.btn_native_encode) {
            result = encryptNative(text);
        } else if (id == R.id.btn_java_decode) {
            result = decryptAes(text);
        } else if (id == R.id.btn_native_decode) {
            result = decryptNative(text);
        } else if (id == R.id.btn_java_sign) {
            result = signMd5(text);
        } else if (id == R.id.btn_native_sign) {
            result = signNative(text);
        }

        resultText.setText(result);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 使用了AES算法
     */
    private String encryptAes(String originInput) {
        try {
            // The key bytes are MD5Util.md5Bytes of a string built from the device id, so the same
            // device id always yields the same key.
            byte[] key = MD5Util.md5Bytes(getAesKey());

            SecretKeySpec skey = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // decryptAes must use these same IV bytes, or the first block decrypts wrongly.
            IvParameterSpec zeroIv = new IvParameterSpec(new byte[]{49,50,51,52,49,50,51,52,49,50,51,52,49,50,51,52});
            cipher.init(Cipher.ENCRYPT_MODE, skey, zeroIv);
            // getBytes uses the platform default charset, and decryptAes rebuilds the string with
            // that same default.
            byte[] encryptedData = cipher.doFinal(originInput.getBytes());
            // Base64.DEFAULT inserts line breaks in long output, and Base64.decode in decryptAes
            // accepts them.
            return Base64.encodeToString(encryptedData , Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On any failure the input is returned unchanged, so a failed encrypt shows the plaintext.
        return originInput;
    }

    private String decryptAes(String originInput) {
        try {
            byte[] data = Base64.decode(originInput, Base64.DEFAULT);
            byte[] key = MD5Util.md5Bytes(getAesKey());
            SecretKeySpec skey = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec zeroIv = new IvParameterSpec(new byte[]{49,50,51,52,49,50,51,52,49,50,51,52,49,50,51,52});
            cipher.init(Cipher.DECRYPT_MODE, skey, zeroIv);
            byte[] decryptedData = cipher.doFinal(data);
            return new String(decryptedData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null on bad Base64, a wrong key or bad padding.
        return null;
    }


    public String signMd5(String pTimestamp) {
        String salt = getSignSalt();
        // With getDeviceId() returning "deviceId", the salt is "deviceIdappKeydeviceId", so input
        // 123 is hashed as "deviceIdappKeydeviceId123deviceIdappKeydeviceId".
        String unemcrypted = salt + pTimestamp + salt;
        try {
            return MD5Util.md5(unemcrypted);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private String encryptNative(String originInput) {
        byte[] encryptedData = SecureUtil.encryptData(getApplication(), originInput.getBytes());
        // Uses the same Base64.DEFAULT encoding as the Java path, turned into a String from the
        // encoded bytes.
        return new String(Base64.encode(encryptedData, Base64.DEFAULT));
    }

    private String decryptNative(String originInput) {
        // No exception is caught here, so input that is not valid Base64 throws out of onClick.
        byte[] decryptData = Base64.decode(originInput, Base64.DEFAULT);
        byte[] decryptedData = SecureUtil.decryptData(getApplication(), decryptData);
        return new String(decryptedData);
    }

    private String signNative(String pTimestamp) {
        return SecureUtil.getSign(getApplication(), pTimestamp);
    }


    /**
     * 在定义的加密算法基础上，安卓端再对appkey进行MD5处理。
     */
    private String getAesKey() {
        // With the fixed device id, this returns "appKeydeviceIdappKey".
        return "appKey" + SecureUtil.getDeviceId() + "appKey";
    }

    /**
     * 同理，签名salt 最后再算一次md5
     */
    private String getSignSalt() {
        return SecureUtil.getDeviceId() + "appKey" + SecureUtil.getDeviceId();
    }

}
