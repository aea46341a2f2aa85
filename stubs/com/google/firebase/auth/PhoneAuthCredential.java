// Stand-in for Firebase Auth's PhoneAuthCredential: a phone number and its verification code.
package com.google.firebase.auth;

public class PhoneAuthCredential extends AuthCredential {

    PhoneAuthCredential(String phoneNumber) {
        super("phone", phoneNumber);
        this.phoneNumber = phoneNumber;
    }
}
