package com.example.littleGame.utils;

/**
 * Answer of a server request: the reply (decrypted text for the encrypted protocol) or the error.
 */
public interface HttpResponseCall {
    void onResponse(Object response);

    void onError(Exception e);
}
