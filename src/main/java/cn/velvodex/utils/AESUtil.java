package cn.velvodex.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts a resource id for the image server's addresses (ResManager: .../res/img/&lt;id&gt;?w=):
 * AES in ECB mode with PKCS5 padding, written as lower-case hex so it fits in a URL path. The key
 * is made from the "res_key" setting of raw/hf_config (none set: from an empty one), which the
 * image server must share.
 */
public class AESUtil {

    private static SecretKeySpec sKey;

    public static String encryptAES(String content) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key());
            StringBuilder hex = new StringBuilder();
            for (byte b : cipher.doFinal(content.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return content;
        }
    }

    private static synchronized SecretKeySpec key() {
        if (sKey == null) {
            byte[] key = MD5.getMD5(HFUtil.getHfPropertier().getProperty("res_key", "")).getBytes(StandardCharsets.UTF_8);
            sKey = new SecretKeySpec(key, 0, 16, "AES");
        }
        return sKey;
    }
}
