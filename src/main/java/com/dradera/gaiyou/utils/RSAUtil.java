/*
 * Encrypts text with an RSA public key and returns Base64. encrypt decodes the key text from
 * getPublicKey as X.509, sizes chunks with getKeySize, and cryptBlocks encrypts the UTF-8 bytes
 * chunk by chunk. md5Hex runs MD5Util.md5 before encrypt, and both swallow failures.
 */
package com.dradera.gaiyou.utils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.DSAPrivateKeySpec;
import java.security.spec.DSAPublicKeySpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtil {


    private static String publicKey = "signature";

    public static String encrypt(final String content) {
        String result = "";
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(Base64.decode(getPublicKey(), Base64.DEFAULT));
            //生成公钥
            PublicKey publicKey = keyFactory.generatePublic(x509KeySpec);
            //公钥加密
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // PKCS#1 padding takes 11 bytes per block: a 128-byte key carries 117 plaintext bytes,
            // so 300 bytes split into 117, 117 and 66 and become 384 bytes of ciphertext.
            byte[] encryptByte = cryptBlocks(content.getBytes("UTF-8"), cipher, getKeySize(publicKey) - 11);
            result = Base64.encodeToString(encryptByte, Base64.DEFAULT);
        } catch (Exception e) {
        }
        // Because the catch above is empty, any exception leaves result at its initial value.
        return result;
    }

    private static byte[] cryptBlocks(byte[] source, Cipher cipher, int blockSize) throws Exception {
        ByteArrayInputStream bis = new ByteArrayInputStream(source);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[blockSize];

        int n = 0;
        // Each doFinal encrypts one chunk on its own, and the outputs are concatenated; read
        // returns -1 at the end, so an empty source gives an empty array.
        while ((n = bis.read(buf)) >= 0) {
            byte[] encryptedBlock = cipher.doFinal(buf, 0, n);
            bos.write(encryptedBlock, 0, encryptedBlock.length);
        }
        return bos.toByteArray();
    }

    private static int getKeySize(Key key) throws NoSuchAlgorithmException, InvalidKeySpecException {
        String algorithm = key.getAlgorithm();
        KeyFactory keyFact = KeyFactory.getInstance(algorithm);
        if (key instanceof PublicKey) {
            BigInteger prime;
            if ("RSA".equals(algorithm)) {
                RSAPublicKeySpec spec = keyFact.getKeySpec(key, RSAPublicKeySpec.class);
                prime = spec.getModulus();
            } else if ("DSA".equals(algorithm)) {
                DSAPublicKeySpec spec = keyFact.getKeySpec(key, DSAPublicKeySpec.class);
                prime = spec.getP();
            } else {
                throw new NoSuchAlgorithmException("不支持的解密算法：" + algorithm);
            }
            // Radix 2 gives one character per bit, so the length divided by 8 is the size in
            // bytes; a 2048-bit modulus gives 256.
            String primeHexString = prime.toString(2);
            return primeHexString.length() / 8;
        } else if (key instanceof PrivateKey) {
            BigInteger prime;
            if ("RSA".equals(algorithm)) {
                RSAPrivateKeySpec spec = keyFact.getKeySpec(key, RSAPrivateKeySpec.class);
                prime = spec.getModulus();
            } else if ("DSA".equals(algorithm)) {
                DSAPrivateKeySpec spec = keyFact.getKeySpec(key, DSAPrivateKeySpec.class);
                prime = spec.getP();
            } else {
                throw new NoSuchAlgorithmException("不支持的解密算法：" + algorithm);
            }
            String primeHexString = prime.toString(2);
            return primeHexString.length() / 8;
        } else {
            // Keys that are neither public nor private raise an unchecked exception here rather
            // than NoSuchAlgorithmException.
            throw new RuntimeException("不支持的密钥类型：" + key.getClass());
        }
    }


    /**
     * Chooses the Base64 key text that encrypt decodes, by the environment name from
     * FinanceUtils.getEnv().
     */
    private static String getPublicKey() {
        if ("test".equals(FinanceUtils.getEnv())) {
            return "";
        } else if ("".equals(FinanceUtils.getEnv())) {
            return "";
        }
        return "";
    }

    /**
     * Encrypts the lowercase digest hex of content. If md5 throws, the original input comes back,
     * while an encrypt failure returns whatever encrypt falls back to.
     */
    public static String md5Hex(String content) {
        String str = content;
        try {
            content = MD5Util.md5(content);
            str = encrypt(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }
}
