// Stand-in for Firebase Auth's AuthCredential: who signs in, by which provider, with what the
// provider tells of the user.
package com.google.firebase.auth;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class AuthCredential {

    final String provider;
    final String id;
    String displayName;
    String email;
    String phoneNumber;
    String photoUrl;
    /** Set when the credential is known to be wrong, e.g. a wrong phone code. */
    Exception failure;

    AuthCredential(String provider, String id) {
        this.provider = provider;
        this.id = id;
    }

    /**
     * The uid is derived from the provider and id here, while Firebase assigns uids on its
     * servers.
     */
    String uid() {
        return UUID.nameUUIDFromBytes((provider + ":" + id).getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }
}
