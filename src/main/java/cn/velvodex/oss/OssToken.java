/*
 * Gson model of the token response data; the capitalised JSON keys are mapped onto fields that
 * Gson fills and that are only read through getters.
 */
package cn.velvodex.oss;

import com.google.gson.annotations.SerializedName;

public class OssToken {

    @SerializedName("BucketName")
    private String bucketName;
    @SerializedName("ObjectPath")
    private String objectPath;
    /**
     * The key id, secret and security token go together into OSSFederationToken in
     * OssBean.initOss, and Expiration is passed along as an unparsed string.
     */
    @SerializedName("AccessKeyId")
    private String ak;
    @SerializedName("AccessKeySecret")
    private String sk;
    @SerializedName("SecurityToken")
    private String token;
    @SerializedName("Expiration")
    private String expiration;
    /**
     * Endpoint, bucket name and object path decide where each upload lands, and the three callback
     * fields fill the callback parameters of every PutObjectRequest.
     */
    @SerializedName("EndPoint")
    private String endpoint;
    @SerializedName("CallbackUrl")
    private String mCallbackUrl;
    @SerializedName("CallbackBody")
    private String mCallbackBody;
    @SerializedName("CallbackBodyType")
    private String mCallbackBodyType;

    public String getAccessKeyId() {
        return ak;
    }

    public String getSecurityToken() {
        return token;
    }

    public String getAccessKeySecret() {
        return sk;
    }

    public String getExpiration() {
        return expiration;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getObjectPath() {
        return objectPath;
    }

    public String getCallbackUrl() {
        return mCallbackUrl;
    }

    public String getCallbackBody() {
        return mCallbackBody;
    }

    public String getCallbackBodyType() {
        return mCallbackBodyType;
    }
}
