package com.obvetor.zhongfu.changshua.dto;

/**
 * Request metadata that config.SignInterceptor signs. Gson writes the fields in the order they are
 * declared here, so the signed JSON is
 * {"ak":..,"method":..,"nonce":..,"ts":..,"ver":..,"uri":..,"body":..}; a field left null (body
 * for requests without a JSON body) is left out.
 */
public class SignBuilder {

    private String ak;
    private String method;
    private String nonce;
    private String ts;
    private String ver;
    private String uri;
    /** SHA-1 hex of the JSON request body. */
    private String body;

    public String getAk() {
        return ak;
    }

    public void setAk(String ak) {
        this.ak = ak;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
