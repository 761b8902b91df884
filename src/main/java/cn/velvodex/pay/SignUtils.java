/*
 * Signs text with a PKCS#8 private key supplied as a Base64 string and returns the signature
 * Base64-encoded. Any failure, such as a bad key, an unknown algorithm or a missing provider, is
 * printed and yields null.
 */
package cn.velvodex.pay;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 支付宝签名工具类
 */
public class SignUtils {
    /**
     * 使用私钥签名，返回Base64编码的签名
     * @param content content
     * @param privateKey privateKey
     * @return String
     */
    public static String sign(String content, String privateKey) {
        try {
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64.decode(privateKey));
            // The key factory comes from the provider registered as "BC". If that provider is not
            // installed, getInstance throws and sign returns null.
            KeyFactory keyFactory = KeyFactory.getInstance(AliPayModel.ALGORITHM, "BC");
            PrivateKey priKey = keyFactory.generatePrivate(priPKCS8);

            Signature signature = Signature.getInstance(AliPayModel.SIGN_ALGORITHMS);
            signature.initSign(priKey);
            // The same charset must be used by whoever verifies the signature, since the signed
            // bytes depend on it.
            signature.update(content.getBytes(AliPayModel.DEFAULT_CHARSET));
            byte[] signed = signature.sign();
            return Base64.encode(signed);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
