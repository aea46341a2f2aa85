// Stand-in for Firebase's FirebaseInstanceId (push is a service not rebuilt here): one token per
// app start.
package com.google.firebase.iid;

import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseInstanceId {

    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return FirebaseApp.getInstance().service(FirebaseInstanceId.class, FirebaseInstanceId::new);
    }

    /**
     * Never null here, unlike the public getToken before a token is made.
     */
    public String getToken() {
        return token;
    }
}
