package com.minofen.validate.network.devicefp;

/**
 * Callbacks for DIDHttpClient.post. After an exception or a status other than 200, onFailure
 * receives null rather than a response.
 */
public interface IRequestlistener {
    void onSucess(DidHttpRespon respon);
    void onFailure(DidHttpRespon respon);
}
